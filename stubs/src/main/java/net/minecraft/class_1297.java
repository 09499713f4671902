package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.Entity (class_1297). Only what the mod calls.
 */
public abstract class class_1297 implements class_2165, class_5568, class_1275 {
    protected class_1297() {
    }
    public double field_5969;
    public class_5819 field_5974;
    public String field_5981;
    public float field_5982;
    public float field_6004;
    public int field_6012;
    public double field_6014;
    public double field_6036;
    public boolean method_5626(class_1297 arg0) {
        return false;
    }
    public void method_5636(float arg0) {
    }
    public boolean method_5640(double arg0) {
        return false;
    }
    public boolean method_5643(class_1282 arg0, float arg1) {
        return false;
    }
    public double method_5649(double arg0, double arg1, double arg2) {
        return 0.0D;
    }
    public void method_5650(class_1297.class_5529 arg0) {
    }
    public void method_5652(class_2487 arg0) {
    }
    public void method_5670() {
    }
    public java.util.List method_5685() {
        return null;
    }
    public void method_5693(class_2945.class_9222 arg0) {
    }
    public float method_5695(float arg0) {
        return 0.0F;
    }
    public void method_5697(class_1297 arg0) {
    }
    public double method_5707(class_243 arg0) {
        return 0.0D;
    }
    public void method_5710(float arg0, float arg1) {
    }
    public void method_5712(class_2338 arg0, class_2680 arg1) {
    }
    public boolean method_5715() {
        return false;
    }
    public class_243 method_5720() {
        return null;
    }
    public boolean method_5727(double arg0, double arg1, double arg2) {
        return false;
    }
    public class_2350 method_5735() {
        return null;
    }
    public float method_5739(class_1297 arg0) {
        return 0.0F;
    }
    public void method_5749(class_2487 arg0) {
    }
    public float method_5751() {
        return 0.0F;
    }
    public boolean method_5756(class_1657 arg0) {
        return false;
    }
    public boolean method_5765() {
        return false;
    }
    public void method_5768() {
    }
    public void method_5772() {
    }
    public void method_5773() {
    }
    public class_1542 method_5775(class_1799 arg0) {
        return null;
    }
    public boolean method_5780(String arg0) {
        return false;
    }
    public boolean method_5782() {
        return false;
    }
    public void method_5783(class_3414 arg0, float arg1, float arg2) {
    }
    public void method_5784(class_1313 arg0, class_243 arg1) {
    }
    public boolean method_5804(class_1297 arg0) {
        return false;
    }
    public boolean method_5805() {
        return false;
    }
    public void method_5808(double arg0, double arg1, double arg2, float arg3, float arg4) {
    }
    public boolean method_5810() {
        return false;
    }
    public void method_5814(double arg0, double arg1, double arg2) {
    }
    public boolean method_5818(class_1297 arg0) {
        return false;
    }
    public class_2945 method_5841() {
        return null;
    }
    public String method_5845() {
        return null;
    }
    public void method_5847(float arg0) {
    }
    public void method_5848() {
    }
    public class_1297 method_5854() {
        return null;
    }
    public double method_5858(class_1297 arg0) {
        return 0.0D;
    }
    public void method_5859(double arg0, double arg1, double arg2) {
    }
    public boolean method_5860(class_1297 arg0) {
        return false;
    }
    public void method_5865(class_1297 arg0, class_1297.class_4738 arg1) {
    }
    public boolean method_5873(class_1297 arg0, boolean arg1) {
        return false;
    }
    public boolean method_7325() {
        return false;
    }
    public float method_17681() {
        return 0.0F;
    }
    public class_4050 method_18376() {
        return null;
    }
    public class_243 method_18798() {
        return null;
    }
    public class_243 method_19538() {
        return null;
    }
    public boolean method_21751() {
        return false;
    }
    public double method_23317() {
        return 0.0D;
    }
    public double method_23318() {
        return 0.0D;
    }
    public double method_23321() {
        return 0.0D;
    }
    public void method_24201(class_1297 arg0) {
    }
    public class_243 method_24829(class_1309 arg0) {
        return null;
    }
    public boolean method_30949(class_1297 arg0) {
        return false;
    }
    public class_243 method_30950(float arg0) {
        return null;
    }
    public void method_31472() {
    }
    public int method_31477() {
        return 0;
    }
    public int method_31478() {
        return 0;
    }
    public int method_31479() {
        return 0;
    }
    public class_1799 method_31480() {
        return null;
    }
    public boolean method_31481() {
        return false;
    }
    public class_1297 method_31483() {
        return null;
    }
    public class_238 method_33332() {
        return null;
    }
    public class_243 method_33571() {
        return null;
    }
    public float method_36454() {
        return 0.0F;
    }
    public float method_36455() {
        return 0.0F;
    }
    public void method_36456(float arg0) {
    }
    public void method_36457(float arg0) {
    }
    public class_1937 method_37908() {
        return null;
    }
    public class_8109 method_48923() {
        return null;
    }
    public class_5819 method_59922() {
        return null;
    }
    public class_1297(class_1299 arg0, class_1937 arg1) {
    }

    public static class class_4738 {
        protected class_4738() {
        }
    }

    public enum class_5529 {
        ;
    }
}

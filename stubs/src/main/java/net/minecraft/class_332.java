package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.DrawContext (class_332). Only what the mod calls.
 */
public class class_332 {
    protected class_332() {
    }
    public void method_25290(class_2960 arg0, int arg1, int arg2, float arg3, float arg4, int arg5, int arg6, int arg7, int arg8) {
    }
    public void method_25294(int arg0, int arg1, int arg2, int arg3, int arg4) {
    }
    public void method_25300(class_327 arg0, String arg1, int arg2, int arg3, int arg4) {
    }
    public int method_25303(class_327 arg0, String arg1, int arg2, int arg3, int arg4) {
        return 0;
    }
    public int method_27535(class_327 arg0, class_2561 arg1, int arg2, int arg3, int arg4) {
        return 0;
    }
    public void method_51422(float arg0, float arg1, float arg2, float arg3) {
    }
    public void method_51427(class_1799 arg0, int arg1, int arg2) {
    }
    public int method_51433(class_327 arg0, String arg1, int arg2, int arg3, int arg4, boolean arg5) {
        return 0;
    }
    public int method_51439(class_327 arg0, class_2561 arg1, int arg2, int arg3, int arg4, boolean arg5) {
        return 0;
    }
    public class_4587 method_51448() {
        return null;
    }
    public void method_52706(class_2960 arg0, int arg1, int arg2, int arg3, int arg4) {
    }
    public class_332(class_310 arg0, class_4587 arg1, class_4597.class_4598 arg2) {
    }
    public class_332(class_310 arg0, class_4597.class_4598 arg1) {
    }
}

package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.entity.LockableContainerBlockEntity (class_2624). Only what the mod calls.
 */
public abstract class class_2624 extends class_2586 implements class_1263, class_3908 {
    protected class_2624() {
    }
    public class_1703 method_5465(int arg0, class_1661 arg1) {
        return null;
    }
    public void method_11281(class_2371 arg0) {
    }
    public class_2371 method_11282() {
        return null;
    }
    public class_2561 method_17823() {
        return null;
    }
}

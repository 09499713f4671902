package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.player.PlayerAbilities (class_1656). Only what the mod calls.
 */
public class class_1656 {
    public boolean field_7480;
    public boolean field_7479;
    public boolean field_7478;
    public boolean field_7477;
    public boolean field_7476 = true;

    /**
     * Writes no fly or walk speed, unlike Minecraft, which saves both.
     */
    public void method_7251(class_2487 nbt) {
        nbt.method_10556("invulnerable", this.field_7480);
        nbt.method_10556("flying", this.field_7479);
        nbt.method_10556("mayfly", this.field_7478);
        nbt.method_10556("instabuild", this.field_7477);
        nbt.method_10556("mayBuild", this.field_7476);
    }

    public void method_7249(class_2487 nbt) {
        this.field_7480 = nbt.method_10577("invulnerable");
        this.field_7479 = nbt.method_10577("flying");
        this.field_7478 = nbt.method_10577("mayfly");
        this.field_7477 = nbt.method_10577("instabuild");
        this.field_7476 = !nbt.method_10545("mayBuild") || nbt.method_10577("mayBuild");
    }
}

package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: resource.ResourceType (class_3264). Only what the mod calls.
 */
public enum class_3264 {
    // Client resources live under assets/, server data under data/.
    field_14188("assets"),
    field_14190("data");

    private final String field_14189;

    class_3264(String directory) {
        this.field_14189 = directory;
    }

    public String method_14413() {
        return this.field_14189;
    }
}

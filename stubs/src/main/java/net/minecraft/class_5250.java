package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: text.MutableText (class_5250). Only what the mod calls.
 */
public class class_5250 implements class_2561 {
    private final String literal;
    private final String translationKey;
    private class_2583 style = class_2583.field_24360;

    /**
     * Either a literal string or a translation key; class_2561 makes both.
     */
    class_5250(String literal, String translationKey) {
        this.literal = literal;
        this.translationKey = translationKey;
    }

    public String getString() {
        // A translatable text gives its key here, where Minecraft gives the translated string once
        // a translation is loaded.
        return this.literal != null ? this.literal : this.translationKey;
    }

    public class_5250 method_27692(class_124 arg0) {
        this.style = this.style.method_10977(arg0);
        return this;
    }

    public class_5250 method_27696(class_2583 arg0) {
        this.style = this.style.method_27702(arg0);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 other && java.util.Objects.equals(this.literal, other.literal)
                && java.util.Objects.equals(this.translationKey, other.translationKey) && this.style.equals(other.style);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.literal, this.translationKey, this.style);
    }

    @Override
    public String toString() {
        // Minecraft's toString prints content, siblings and style rather than the plain string.
        return this.getString();
    }
}

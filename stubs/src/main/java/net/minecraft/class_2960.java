/*
 * A namespace and path id restricted to lowercase letters, digits and _ - . (the path also /),
 * parsed with minecraft as the default namespace and ordered by path first.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.Identifier (class_2960). Only what the mod calls.
 */
public class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    /**
     * The id namespace:path; throws IllegalArgumentException where either holds a character an id
     * may not (namespace: a-z 0-9 _ - .; path: those and /).
     */
    public class_2960(String arg0, String arg1) {
        if (!isNamespaceValid(arg0) || !isPathValid(arg1)) {
            // Invalid ids throw IllegalArgumentException here, unlike Minecraft, which throws its
            // own InvalidIdentifierException.
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in id " + arg0 + ":" + arg1);
        }
        this.namespace = arg0;
        this.path = arg1;
    }

    public static class_2960 method_60655(String arg0, String arg1) {
        return new class_2960(arg0, arg1);
    }

    /**
     * An id in the "minecraft" namespace.
     */
    public static class_2960 method_60656(String arg0) {
        return method_60655("minecraft", arg0);
    }

    /**
     * Parses "namespace:path"; without a colon the namespace is "minecraft".
     */
    public static class_2960 method_60654(String arg0) {
        int colon = arg0.indexOf(':');
        if (colon < 0) {
            return method_60655("minecraft", arg0);
        }
        return method_60655(colon == 0 ? "minecraft" : arg0.substring(0, colon), arg0.substring(colon + 1));
    }

    /**
     * Like method_60654, but null where the text is no valid id.
     */
    public static class_2960 method_12829(String arg0) {
        try {
            return method_60654(arg0);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean isNamespaceValid(String namespace) {
        for (int i = 0; i < namespace.length(); i++) {
            char c = namespace.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')) {
                return false;
            }
        }
        return true;
    }

    private static boolean isPathValid(String path) {
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c == '/' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')) {
                return false;
            }
        }
        return true;
    }

    public String method_12836() {
        return this.namespace;
    }

    public String method_12832() {
        return this.path;
    }

    public int compareTo(class_2960 other) {
        int byPath = this.path.compareTo(other.path);
        return byPath != 0 ? byPath : this.namespace.compareTo(other.namespace);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof class_2960 other && this.namespace.equals(other.namespace) && this.path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * this.namespace.hashCode() + this.path.hashCode();
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}

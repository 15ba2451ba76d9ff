package net.minecraft;

// Stand-in for Minecraft's class_2960 (Identifier): namespace:path, minecraft when no namespace is given.
public record class_2960(String namespace, String path) {
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        // Rejects an empty namespace, while Minecraft reads ":x" as minecraft:x.
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) return null;
        return new class_2960(namespace, path);
    }

    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

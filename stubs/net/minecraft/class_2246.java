/*
 * Only seven blocks, each a bare class_2248 without settings, unlike Minecraft's Blocks.
 */
package net.minecraft;

// Stand-in for Minecraft's class_2246 (Blocks): the few vanilla blocks that the example's world uses.
public class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10340 = register("stone");
    public static final class_2248 field_10566 = register("dirt");
    public static final class_2248 field_10219 = register("grass_block");
    public static final class_2248 field_10418 = register("coal_ore");
    public static final class_2248 field_10442 = register("diamond_ore");
    public static final class_2248 field_10431 = register("oak_log");

    private static class_2248 register(String path) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_12829(path), new class_2248());
    }
}

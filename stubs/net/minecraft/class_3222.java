package net.minecraft;

// Stand-in for Minecraft's class_3222 (ServerPlayerEntity).
public class class_3222 extends class_1657 {
    public class_3222(String name) {
        super(name);
    }
}

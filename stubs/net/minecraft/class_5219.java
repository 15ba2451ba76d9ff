package net.minecraft;

// Stand-in for Minecraft's class_5219 (SaveProperties).
public record class_5219(String method_150) {
}

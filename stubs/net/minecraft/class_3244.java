package net.minecraft;

// Stand-in for Minecraft's class_3244 (ServerPlayNetworkHandler).
public record class_3244(class_3222 method_32311) {
}

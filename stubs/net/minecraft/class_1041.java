package net.minecraft;

// Stand-in for Minecraft's class_1041 (Window): its scaled width and height.
public record class_1041(int method_4486, int method_4502) {
}

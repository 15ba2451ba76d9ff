package net.minecraft;

// Stand-in for Minecraft's class_1937 (World).
public abstract class class_1937 {
}

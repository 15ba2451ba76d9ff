package net.minecraft;

// Stand-in for Minecraft's class_124 (Formatting): the colour the mod uses; plain text shows no colour.
public enum class_124 {
    field_1061
}

package net.minecraft;

// Stand-in for Minecraft's class_327 (TextRenderer): a fixed width of 6 per character.
public class class_327 {
    public int method_27525(class_2561 text) {
        return text.getString().length() * 6;
    }
}

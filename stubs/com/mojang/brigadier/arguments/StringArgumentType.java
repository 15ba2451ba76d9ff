/*
 * Accepts any word, while Brigadier's word() rejects some characters.
 */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

// Brigadier replacement: one word.
public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String word) {
        return word;
    }
}

package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

// Brigadier replacement: reads an argument's value from the word typed for it.
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}

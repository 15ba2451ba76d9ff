package com.mojang.brigadier.exceptions;

// Brigadier replacement: a line that is unknown, incomplete or not permitted.
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}

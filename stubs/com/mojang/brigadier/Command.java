package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

// Brigadier replacement: what a command does; its result goes back to the host.
public interface Command<S> {
    /**
     * Unlike Brigadier, this stub has no SINGLE_SUCCESS constant.
     */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}

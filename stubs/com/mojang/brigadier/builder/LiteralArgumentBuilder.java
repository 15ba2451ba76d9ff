/*
 * Builds a plain CommandNode with no argument type, where Brigadier builds a LiteralCommandNode.
 */
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.function.Predicate;

// Brigadier replacement: a word typed as it is.
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected CommandNode<S> createNode(Predicate<S> requirement, Command<S> command) {
        return new CommandNode<>(literal, null, requirement, command, null);
    }
}

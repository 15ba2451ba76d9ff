/*
 * A command tree node; find takes a permitted literal, else the first permitted argument, and,
 * unlike Brigadier's parser, tries no other argument when that parse throws.
 */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

// Brigadier replacement: a literal (no type) or an argument node; a node that the source may not use is as if absent.
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private Command<S> command;
    private final SuggestionProvider<S> suggestionsProvider;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command,
                       SuggestionProvider<S> suggestionsProvider) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
        this.suggestionsProvider = suggestionsProvider;
    }

    public Command<S> getCommand() {
        return command;
    }

    // children of the same name merge, all the way down
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.putIfAbsent(node.name, node);
        if (existing == null) return;
        if (node.command != null) existing.command = node.command;
        for (CommandNode<S> child : node.children.values()) {
            existing.addChild(child);
        }
    }

    // the child that a typed word leads to; an argument's value goes into arguments
    public CommandNode<S> find(String word, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        CommandNode<S> literal = children.get(word);
        if (literal != null && literal.type == null && literal.requirement.test(source)) return literal;
        for (CommandNode<S> child : children.values()) {
            if (child.type != null && child.requirement.test(source)) {
                arguments.put(child.name, child.type.parse(word));
                return child;
            }
        }
        return null;
    }

    public void suggest(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        for (CommandNode<S> child : children.values()) {
            if (!child.requirement.test(context.getSource())) continue;
            if (child.type == null && child.name.startsWith(builder.getRemaining())) builder.suggest(child.name);
            // Without a provider Brigadier falls back to the argument type's suggestions; this
            // stub suggests nothing then.
            if (child.suggestionsProvider != null) child.suggestionsProvider.getSuggestions(context, builder);
        }
    }
}

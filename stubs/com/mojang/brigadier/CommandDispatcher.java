/*
 * Splits the line on single spaces, unlike Brigadier, whose StringReader lets one argument span
 * several spaces.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Brigadier replacement: the command tree; trees registered under the same literal merge.
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    // host: runs a typed line (without its slash) for a source
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = walk(root, input.split(" ", -1), source, arguments, input);
        if (node.getCommand() == null) throw unknown(input, input.length());
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    // host: the suggestions for the last word of a partly typed line (without its slash)
    public List<String> getSuggestions(String input, S source) throws CommandSyntaxException {
        // Brigadier's getSuggestions takes parse results and returns a future; this one takes the
        // raw line and returns the list at once.
        int lastSpace = input.lastIndexOf(' ');
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = lastSpace < 0 ? root
                : walk(root, input.substring(0, lastSpace).split(" ", -1), source, arguments, input);
        SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(lastSpace + 1));
        node.suggest(new CommandContext<>(source, arguments), builder);
        return builder.build().getList();
    }

    private CommandNode<S> walk(CommandNode<S> node, String[] words, S source, Map<String, Object> arguments, String input)
            throws CommandSyntaxException {
        int read = 0;
        for (String word : words) {
            read += word.length();
            node = node.find(word, source, arguments);
            if (node == null) throw unknown(input, read);
            read++;
        }
        return node;
    }

    private static CommandSyntaxException unknown(String input, int position) {
        return new CommandSyntaxException("Unknown or incomplete command: " + input.substring(0, position) + "<--[HERE]");
    }
}

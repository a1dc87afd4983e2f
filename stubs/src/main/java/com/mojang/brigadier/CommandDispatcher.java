// Stand-in for brigadier's CommandDispatcher (not served by a reachable registry): registers command trees, parses typed input word by word and runs it.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true, null);

    public CommandNode<S> getRoot() {
        return root;
    }

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    /**
     * Unlike brigadier, no redirect or fork is followed: only the command of the node where
     * parsing ended runs.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = parse(input, source);
        return context.getCommand().run(context);
    }

    /** Parses the whole input down to a node that has a command; throws with a readable message otherwise. */
    public CommandContext<S> parse(String input, S source) throws CommandSyntaxException {
        // Brigadier's parse returns ParseResults and leaves errors for execute. This stub returns
        // the finished context and throws at once.
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = walk(root, new StringReader(input), arguments, source, true);
        return new CommandContext<>(source, arguments, node.getCommand());
    }

    /** The completions of the last (partly typed) word of the input. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        // Brigadier takes ParseResults here. This stub takes the raw input and offers only the
        // children of the node reached before the last space.
        int start = input.lastIndexOf(' ') + 1;
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> parent;
        try {
            parent = start == 0 ? root : walk(root, new StringReader(input.substring(0, start - 1)), arguments, source, false);
        } catch (CommandSyntaxException e) {
            return new SuggestionsBuilder(input, start).buildFuture();
        }
        CommandContext<S> context = new CommandContext<>(source, arguments, null);
        List<String> all = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(source)) continue;
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            try {
                if (child.getType() == null && child.getName().startsWith(builder.getRemaining())) all.addAll(builder.suggest(child.getName()).build().getList());
                else if (child.getCustomSuggestions() != null) all.addAll(child.getCustomSuggestions().getSuggestions(context, builder).join().getList());
            } catch (CommandSyntaxException ignored) {
            }
        }
        return CompletableFuture.completedFuture(new Suggestions(all));
    }

    /**
     * Reads the words after node: a literal child named like the next word wins, else each argument child is tried.
     * With complete, the last node must have a command.
     */
    private CommandNode<S> walk(CommandNode<S> node, StringReader reader, Map<String, Object> arguments, S source, boolean complete) throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (complete && node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
            return node;
        }
        if (node != root) reader.expect(' ');
        String word = new StringReader(reader).read(c -> c != ' ');
        CommandNode<S> literal = node.getChild(word);
        List<CommandNode<S>> candidates = new ArrayList<>();
        if (literal != null && literal.getType() == null) candidates.add(literal);
        else for (CommandNode<S> child : node.getChildren()) if (child.getType() != null) candidates.add(child);
        CommandSyntaxException error = null;
        for (CommandNode<S> child : candidates) {
            if (!child.canUse(source)) continue;
            StringReader r = new StringReader(reader);
            Map<String, Object> args = new HashMap<>(arguments);
            try {
                if (child.getType() == null) r.read(c -> c != ' ');
                else args.put(child.getName(), child.getType().parse(r));
                if (r.canRead() && r.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                CommandNode<S> end = walk(child, r, args, source, complete);
                arguments.putAll(args);
                return end;
            } catch (CommandSyntaxException e) {
                if (error == null) error = e;
            }
        }
        if (error != null) throw error;
        throw new CommandSyntaxException(node == root ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command");
    }
}

// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses and runs input, completes it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
    static final String INCORRECT_ARGUMENT = "Incorrect argument for command";

    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true, null);

    public CommandDispatcher() {
    }

    /** Adds a top-level literal; one registered again under the same name is merged into the first. */
    public void register(LiteralArgumentBuilder<S> command) {
        // Returns nothing, where Brigadier returns the built literal node.
        root.addChild(command.build());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Match<S> match = walk(root, input, 0, new CommandContext<>(source, Map.of()));
        if (match.node.getCommand() == null) {
            // Unknown commands carry this fixed text here, where Brigadier's own message is
            // "Unknown command".
            throw new CommandSyntaxException(UNKNOWN_COMMAND);
        }
        // No redirects or forks are followed, unlike Brigadier.
        return match.node.getCommand().run(match.context);
    }

    private record Match<S>(CommandNode<S> node, CommandContext<S> context) {
    }

    /** `end` is where the token of `node` ended: at the end of input or at a separating space. */
    private Match<S> walk(CommandNode<S> node, String input, int end, CommandContext<S> context)
            throws CommandSyntaxException {
        if (end >= input.length()) {
            return new Match<>(node, context);
        }
        int start = node == root ? end : end + 1;
        S source = context.getSource();
        if (start < input.length()) {
            String word = wordAt(input, start);
            for (CommandNode<S> child : node.getChildren()) {
                if (child.isLiteral() && child.getName().equals(word) && child.canUse(source)) {
                    return walk(child, input, start + word.length(), context);
                }
            }
            CommandSyntaxException first = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (child.isLiteral() || !child.canUse(source)) {
                    continue;
                }
                try {
                    StringReader reader = new StringReader(input);
                    reader.setCursor(start);
                    Object value = child.getType().parse(reader);
                    if (reader.canRead() && reader.peek() != ' ') {
                        // Trailing text after an argument raises "Incorrect argument for command"
                        // here, where Brigadier throws its expected-whitespace error.
                        throw reader.error(INCORRECT_ARGUMENT);
                    }
                    return walk(child, input, reader.getCursor(), context.withArgument(child.getName(), value));
                } catch (CommandSyntaxException e) {
                    if (first == null) {
                        first = e;
                    }
                }
            }
            if (first != null) {
                throw first;
            }
        }
        String message = node == root || node.isLiteral() ? UNKNOWN_COMMAND : INCORRECT_ARGUMENT;
        throw new CommandSyntaxException(message);
    }

    private static String wordAt(String input, int start) {
        int space = input.indexOf(' ', start);
        return space < 0 ? input.substring(start) : input.substring(start, space);
    }

    /** Completions for the last (possibly partial or empty) token of the input. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        collect(root, input, 0, new CommandContext<>(source, Map.of()), futures);
        List<Suggestions> done = new ArrayList<>();
        for (CompletableFuture<Suggestions> future : futures) {
            // Each provider's future is joined here, blocking, and a completed future is returned,
            // where Brigadier combines them without waiting.
            done.add(future.join());
        }
        return CompletableFuture.completedFuture(Suggestions.merge(done));
    }

    /** `start` is where the token to be read under `node` begins. */
    private void collect(CommandNode<S> node, String input, int start, CommandContext<S> context,
                         List<CompletableFuture<Suggestions>> out) {
        S source = context.getSource();
        String word = wordAt(input, start);
        int wordEnd = start + word.length();
        // First try to walk on through a complete token (one followed by a space).
        if (wordEnd < input.length()) {
            for (CommandNode<S> child : node.getChildren()) {
                if (child.isLiteral() && child.getName().equals(word) && child.canUse(source)) {
                    collect(child, input, wordEnd + 1, context, out);
                    return;
                }
            }
        }
        boolean walked = false;
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral() || !child.canUse(source)) {
                continue;
            }
            try {
                StringReader reader = new StringReader(input);
                reader.setCursor(start);
                Object value = child.getType().parse(reader);
                if (reader.canRead() && reader.peek() == ' ') {
                    walked = true;
                    collect(child, input, reader.getCursor() + 1, context.withArgument(child.getName(), value), out);
                }
            } catch (CommandSyntaxException ignored) {
                // this child cannot take the token
            }
        }
        if (walked || !isLastToken(input, start, wordEnd)) {
            return;
        }
        // The rest of the input is the partial token: offer it from this node's children.
        String partial = input.substring(start).toLowerCase();
        SuggestionsBuilder literals = new SuggestionsBuilder(input, start);
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child.isLiteral()) {
                if (child.getName().toLowerCase().startsWith(partial)) {
                    literals.suggest(child.getName());
                }
            } else if (child.getSuggestionsProvider() != null) {
                SuggestionProvider<S> provider = child.getSuggestionsProvider();
                try {
                    CompletableFuture<Suggestions> future =
                            provider.getSuggestions(context, new SuggestionsBuilder(input, start));
                    if (future != null) {
                        out.add(future);
                    }
                } catch (CommandSyntaxException ignored) {
                    // a failing provider offers nothing
                }
            }
        }
        out.add(literals.buildFuture());
    }

    /** True when no space follows `start`, or the token there is a still-open quoted string. */
    private static boolean isLastToken(String input, int start, int wordEnd) {
        if (wordEnd >= input.length()) {
            return true;
        }
        if (input.charAt(start) != '"') {
            return false;
        }
        StringReader reader = new StringReader(input);
        reader.setCursor(start);
        try {
            reader.readQuotedString();
            return false;
        } catch (CommandSyntaxException e) {
            return true;
        }
    }
}

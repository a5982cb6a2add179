/*
 * Supplies four fixed profile field names as tab-completion suggestions, ignoring the context and
 * the text typed so far. create returns a new instance to pass to an argument's suggests call.
 */
package com.JalteLio.mydomain.command;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;

public class CommandPlayerProfileSuggestionProvider implements SuggestionProvider<class_2168> {

    @Override
    public CompletableFuture<Suggestions> getSuggestions(CommandContext<class_2168> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        builder.suggest("online_mode");
        builder.suggest("currency");
        builder.suggest("uuid");
        builder.suggest("max_domain_count");
        // buildFuture hands back an already-completed future, since no lookup is needed.
        return builder.buildFuture();
    }

    public static CommandPlayerProfileSuggestionProvider create() {
        return new CommandPlayerProfileSuggestionProvider();
    }

}

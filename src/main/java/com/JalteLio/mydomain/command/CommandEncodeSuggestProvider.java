/*
 * Suggests the Identifier of every PluginLanguages entry in the static map, in the map's iteration
 * order. The map keys themselves are not used, and an empty map yields no suggestions.
 */
package com.JalteLio.mydomain.command;

import com.JalteLio.mydomain.utils.PluginLanguages;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;

public class CommandEncodeSuggestProvider implements SuggestionProvider<class_2168> {

    /**
     * The suggestions are built synchronously and returned as an already completed future.
     */
    public CompletableFuture<Suggestions> getSuggestions(CommandContext<class_2168> context, SuggestionsBuilder builder) throws CommandSyntaxException {

        for (Map.Entry<String, PluginLanguages> entry : PluginLanguages.map.entrySet()) {
            String suggestText = entry.getValue().Identifier;
            builder.suggest(suggestText);
        }

        return builder.buildFuture();
    }

    public static CommandEncodeSuggestProvider create() {
        return new CommandEncodeSuggestProvider();
    }

}

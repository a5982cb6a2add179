/*
 * Suggests the names of players in the method_14571 list for player arguments such as the one in
 * pay. When Config.uuid_authentication is set, it adds their UUID strings too. Names come first,
 * then a second pass over the same list adds the ids.
 */
package com.JalteLio.mydomain.command;

import com.JalteLio.mydomain.config.Config;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;

public class CommandPlayerSuggestionProvider implements SuggestionProvider<class_2168> {

    @Override
    public CompletableFuture<Suggestions> getSuggestions(CommandContext<class_2168> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        // Suggestions are produced only when method_44023 returns a player; any other source gets
        // an empty list.
        if (context.getSource().method_44023() != null) {
            MinecraftServer server = context.getSource().method_9211();
            for (class_1657 player : server.method_3760().method_14571()) {
                builder.suggest(player.method_7334().getName());
            }
            // The flag is read on each suggestion request, so a change to it applies to the next
            // request without registering again.
            if (Config.uuid_authentication) {
                for (class_1657 player : server.method_3760().method_14571()) {
                    builder.suggest(player.method_7334().getId().toString());
                }
            }
        }
        return builder.buildFuture();
    }

    /**
     * The provider holds no state, so each new instance behaves the same.
     */
    public static CommandPlayerSuggestionProvider create() {
        return new CommandPlayerSuggestionProvider();
    }

}

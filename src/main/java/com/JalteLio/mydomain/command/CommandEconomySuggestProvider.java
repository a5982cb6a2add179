/*
 * Suggests balance values for a player typing a command. The values are "0", "1000" and the
 * player's current balance, read through the SelectorAccessor cast. Sources without a player get
 * no suggestions.
 */
package com.JalteLio.mydomain.command;

import com.JalteLio.mydomain.root.SelectorAccessor;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;
import net.minecraft.class_2168;

public class CommandEconomySuggestProvider implements SuggestionProvider<class_2168> {

    public CompletableFuture<Suggestions> getSuggestions(CommandContext<class_2168> context, SuggestionsBuilder builder) throws CommandSyntaxException {

        if (context.getSource().method_44023() != null) {
            class_1657 player = context.getSource().method_44023();

            builder.suggest("0");
            builder.suggest("1000");
            // Double.toString formats the balance, so 1234.5 appears as "1234.5" and 10,000,000 as
            // "1.0E7".
            builder.suggest(((SelectorAccessor) player).myDomain$getEconomyManager().getCurrency().toString());
        }
        return builder.buildFuture();
    }

    public static CommandEconomySuggestProvider create() {
        return new CommandEconomySuggestProvider();
    }

}

/*
 * Suggests domain names, the path part of each registry key, for an argument typed by a player. A
 * domain is offered when the player's profile name equals its master (case ignored). Every domain
 * is offered when the player passes method_5687(2) and Config.admin_domain_control is on. A domain
 * meeting both conditions is suggested twice. Non-player sources get an empty suggestion list.
 */
package com.JalteLio.mydomain.command;

import com.JalteLio.mydomain.config.Config;
import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainRegistry;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2960;

public class CommandDomainSuggestionProvider implements SuggestionProvider<class_2168> {

    public CompletableFuture<Suggestions> getSuggestions(CommandContext<class_2168> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        // Both method_44023 being non-null and method_31747 returning true are required before any
        // name is offered.
        if (context.getSource().method_44023() != null && context.getSource().method_44023().method_31747()) {
            class_1657 player = context.getSource().method_44023();
            String player_name = player.method_7334().getName();

            for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
                // method_12832 gives the key's path alone, so a key "ns:home" is suggested as
                // "home".
                String domainName = entry.getKey().method_12832();
                String master = entry.getValue().master;
                if (player_name.equalsIgnoreCase(master)) {
                    builder.suggest(domainName);
                }
                if (player.method_5687(2) && Config.admin_domain_control) {
                    builder.suggest(domainName);
                }
            }
        }
        return builder.buildFuture();
    }

    /**
     * Returns a new provider on each call. The instance holds no state.
     */
    public static CommandDomainSuggestionProvider create() {
        return new CommandDomainSuggestionProvider();
    }

}

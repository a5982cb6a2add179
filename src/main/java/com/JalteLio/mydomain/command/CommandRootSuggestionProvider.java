package com.JalteLio.mydomain.command;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;

/**
 * Suggests a fixed list of flag keys, the same on every call. The list is hand-written, so a new
 * flag shows up here only if it is added below.
 */
public class CommandRootSuggestionProvider implements SuggestionProvider<class_2168> {

    @Override
    public CompletableFuture<Suggestions> getSuggestions(CommandContext<class_2168> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        // Every key is offered and none is skipped based on the typed text. The order below is
        // only the order of the calls.
        builder.suggest("allow_arrow_damage");
        builder.suggest("allow_attack_mob");
        builder.suggest("allow_damage");
        builder.suggest("allow_break_block");
        builder.suggest("allow_drop_item");
        builder.suggest("allow_eating_cake");
        builder.suggest("allow_edit_armor_stand");
        builder.suggest("allow_edit_sign");
        builder.suggest("allow_open_brewing_stand_block");
        builder.suggest("allow_open_chest");
        builder.suggest("allow_open_crafter");
        builder.suggest("allow_open_crafting_table");
        builder.suggest("allow_open_furnace");
        builder.suggest("allow_open_hopper");
        builder.suggest("allow_place_block");
        builder.suggest("allow_torch_dragon_egg");
        builder.suggest("allow_use_anvil");
        builder.suggest("allow_use_bed_block");
        builder.suggest("allow_use_campfire_block");
        builder.suggest("allow_use_chest_minecart");
        builder.suggest("allow_use_door");
        builder.suggest("allow_use_trapdoor");
        builder.suggest("allow_use_fence_gate");
        builder.suggest("allow_use_enchanting_table");
        builder.suggest("allow_use_furnace_minecart");
        builder.suggest("allow_use_item");
        builder.suggest("allow_use_on_block");
        builder.suggest("allow_use_pot_block");
        builder.suggest("allow_use_redstone");
        builder.suggest("allow_use_trapdoor");
        builder.suggest("mob_explosion");
        builder.suggest("tnt_explosion");

        return builder.buildFuture();
    }

    /**
     * Each call returns a new instance. No state is kept between suggestions.
     */
    public static CommandRootSuggestionProvider create() {
        return new CommandRootSuggestionProvider();
    }

}

/*
 * Registers the withdraw command, which turns part of the player's balance into
 * Config.currency_items. run works out how many whole items the balance covers at
 * Config.gold_ingot_value each and gives up to the requested count. It then debits only the value
 * of the items actually taken, cut to one decimal place. The new balance is reported and the
 * manager saved. A request above the affordable count sends the not-enough message and changes
 * nothing.
 */
package com.JalteLio.mydomain.command;

import com.JalteLio.mydomain.MyDomain;
import com.JalteLio.mydomain.config.Config;
import com.JalteLio.mydomain.economy.EconomyManager;
import com.JalteLio.mydomain.root.SelectorAccessor;
import com.JalteLio.mydomain.utils.PluginLanguages;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

public class CommandWithdraw implements CommandBase {

    protected static String[] namespace = new String[] {
            "withdraw", "mydomain:withdraw", "mydomain:withdraw"
    };

    public static void register(CommandDispatcher<class_2168> serverCommandSourceCommandDispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {
        for (String path : namespace) {
            serverCommandSourceCommandDispatcher.register(
                            class_2170.method_9247(path)
                                    .then(class_2170.method_9244("Gold Ingot Amount", IntegerArgumentType.integer(0))
                                            .executes(CommandWithdraw::run)
                                    )
            );
        }
    }

    protected static int run(CommandContext<class_2168> context) {
        // Read before the try block; integer(0) refuses negative counts at parse time.
        int amount = IntegerArgumentType.getInteger(context, "Gold Ingot Amount");
        try {
            class_1657 player = context.getSource().method_44023();
            if (player != null) {

                EconomyManager economyManager = ((SelectorAccessor) player).myDomain$getEconomyManager();
                Double currency = economyManager.getCurrency();
                // Whole items the balance can pay for, rounded down: with a balance of 25.0 and
                // gold_ingot_value 10.0 this is 2, so asking for 3 is refused.
                int max_count = (int) Math.floor(currency / Config.gold_ingot_value);
                Double removed_currency = BigDecimal.valueOf(amount * Config.gold_ingot_value).setScale(1, RoundingMode.DOWN).doubleValue();

                // A count of 0 passes this test, gives nothing, debits 0.0, and still reports and
                // saves.
                if (amount <= max_count) {
                    // Items are handed over before the debit. method_7270 leaves in the stack what
                    // did not fit, and only the items handed over are debited.
                    class_1799 currency_stack = new class_1799(Config.currency_items, amount);
                    player.method_7270(currency_stack);
                    // With amount 3, one item left in the stack and gold_ingot_value 10.0, this
                    // debits (3 - 1) * 10.0 = 20.0. BigDecimal.valueOf uses the double's decimal
                    // string, and DOWN drops digits past the first decimal.
                    removed_currency = BigDecimal.valueOf((amount - currency_stack.method_7947()) * Config.gold_ingot_value).setScale(1, RoundingMode.DOWN).doubleValue();
                    economyManager.remove(removed_currency);
                    // Read back after remove, so the reported balance is the manager's own value
                    // and is not truncated here.
                    Double new_currency = economyManager.getCurrency();
                    String removed = getValue("command.mydomain.money.query.remove") + removed_currency;
                    String now = getValue("command.mydomain.money.query.now") + new_currency;
                    context.getSource().method_9226(() -> class_2561.method_43470(removed), false);
                    context.getSource().method_9226(() -> class_2561.method_43470(now), false);
                    ((SelectorAccessor) player).myDomain$getEconomyManager().save();
                } else {
                    // The refusal sends only a message; no items are given and the balance is left
                    // unchanged.
                    String notEnough = getValue("command.mydomain.money.pay.no.enough");
                    context.getSource().method_9226(() -> class_2561.method_43470(notEnough), false);
                }

            }
        } catch (Exception e) {
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            e.printStackTrace();
        }
        return 0;
    }

    protected static String getValue(String key) {
        return PluginLanguages.getValue(key);
    }

}

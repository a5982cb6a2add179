/*
 * Registers the recharge command, which takes a non-negative whole count and passes it with the
 * player to rechargeGoldIngot on the player's EconomyManager. The returned amount and the
 * resulting balance are both cut to one decimal place for display. A zero result sends the
 * not-enough message instead, and the manager is saved in both cases.
 */
package com.JalteLio.mydomain.command;

import com.JalteLio.mydomain.MyDomain;
import com.JalteLio.mydomain.root.SelectorAccessor;
import com.JalteLio.mydomain.utils.PluginLanguages;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

public class CommandRecharge implements CommandBase {

    /**
     * Each listed name is passed to register in turn as its own root literal.
     */
    protected static String[] namespace = new String[] {
            "recharge", "mydomain:recharge", "mydomain:recharge"
    };

    /**
     * Unlike pay, the bare literal has no executes, so only the form with a count runs.
     */
    public static void register(CommandDispatcher<class_2168> serverCommandSourceCommandDispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {
        for (String path : namespace) {
            serverCommandSourceCommandDispatcher.register(
                            class_2170.method_9247(path)
                                .then(class_2170.method_9244("Gold Ingot Amount", IntegerArgumentType.integer(0))
                                    .executes(CommandRecharge::run)
                            )
            );
        }
    }

    protected static int run(CommandContext<class_2168> context) {
        // Read before the try block; integer(0) has already refused negatives at parse time.
        int count = IntegerArgumentType.getInteger(context, "Gold Ingot Amount");
        try {
            class_1657 player = context.getSource().method_44023();
            if (player != null) {
                Double goldIngot = ((SelectorAccessor) player).myDomain$getEconomyManager().rechargeGoldIngot(player, count);
                // new BigDecimal(double) takes the exact binary value, and DOWN truncates toward
                // zero, so 12.97 shows as 12.9 and is never rounded up.
                Double bal = new BigDecimal(goldIngot).setScale(1, RoundingMode.DOWN).doubleValue();
                Double currency = ((SelectorAccessor) player).myDomain$getEconomyManager().currency;
                currency = new BigDecimal(currency).setScale(1, RoundingMode.DOWN).doubleValue();
                // bal is unboxed for this test, so any recharge below 0.1 truncates to 0.0 and is
                // reported as not enough.
                if (bal != 0) {
                    String added = getValue("command.mydomain.money.query.add") + bal;
                    String now = getValue("command.mydomain.money.query.now") + currency;
                    context.getSource().method_9226(() -> class_2561.method_43470(added), false);
                    context.getSource().method_9226(() -> class_2561.method_43470(now), false);
                } else {
                    String notEnough = getValue("command.mydomain.money.pay.no.enough");
                    context.getSource().method_9226(() -> class_2561.method_43470(notEnough), false);
                }
                ((SelectorAccessor) player).myDomain$getEconomyManager().save();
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

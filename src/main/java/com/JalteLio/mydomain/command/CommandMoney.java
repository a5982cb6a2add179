/*
 * Provides the balance commands under the roots "domain_money" and "mydomain:money", with no
 * permission requirement on either root. With no argument, the command shows the calling player's
 * balance from their EconomyManager. With a player argument, audit reads that player's stored
 * "currency" through EconomyManager.getPlayerAccount, gated by permission or configuration. Both
 * display the balance cut to one decimal place. Errors are logged rather than shown to the user.
 */
package com.JalteLio.mydomain.command;

import com.JalteLio.mydomain.MyDomain;
import com.JalteLio.mydomain.config.Config;
import com.JalteLio.mydomain.economy.EconomyManager;
import com.JalteLio.mydomain.root.SelectorAccessor;
import com.JalteLio.mydomain.utils.PluginLanguages;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

public class CommandMoney implements CommandBase {
    /**
     * Both roots get the same tree: a bare command and one "player" argument.
     */
    protected static String[] namespace = {"domain_money", "mydomain:money"};

    public static void register(CommandDispatcher<class_2168> serverCommandSourceCommandDispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {
        for (String path : namespace) {
            serverCommandSourceCommandDispatcher.register(
                    class_2170.method_9247(path)
                            .executes(CommandMoney::run)
                            .then(class_2170.method_9244("player", StringArgumentType.string())
                                    .suggests(CommandPlayerSuggestionProvider.create())
                                    .executes(CommandMoney::audit)
                            )
            );
        }
    }

    /**
     * The console has no player, so method_44023 returns null and the command replies with
     * nothing.
     */
    protected static int run(CommandContext<class_2168> context) {
        try {
            class_1657 player = context.getSource().method_44023();

            if (player != null) {
                Double bal = ((SelectorAccessor) player).myDomain$getEconomyManager().currency;

                // new BigDecimal(double) takes the exact binary value, and DOWN cuts toward zero.
                // For example, 12.39 shows as 12.3 and -2.57 as -2.5.
                bal = new BigDecimal(bal).setScale(1, RoundingMode.DOWN).doubleValue();
                String message = getValue("command.mydomain.money.query") + bal;
                context.getSource().method_9226(() -> class_2561.method_43470(message), false);
            }
        } catch (Exception e) {
            // Any exception is logged with its stack trace. The sender receives no message, and 0
            // is returned either way.
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Viewing another player's balance is allowed to sources passing method_9259(2), the console
     * among them, or to anyone when allow_check_other_player_accounts is on.
     */
    protected static int audit(CommandContext<class_2168> context) {
        String playerName = StringArgumentType.getString(context, "player");

        try {
            if (context.getSource().method_9259(2) || Config.allow_check_other_player_accounts) {
                // If getPlayerAccount returns null, unboxing in new BigDecimal throws
                // NullPointerException. A non-Double value fails the cast. In both cases the catch
                // below logs the error and the sender sees nothing.
                Double bal = (Double) EconomyManager.getPlayerAccount(playerName, "currency");
                bal = new BigDecimal(bal).setScale(1, RoundingMode.DOWN).doubleValue();
                // The name comes first, so the localised text must read as a continuation, e.g.
                // "Steve" + text + 12.3.
                String message = playerName + getValue("command.mydomain.money.query.other") + bal;
                context.getSource().method_9226(() -> class_2561.method_43470(message), false);
            } else {
                context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.root.no.permission.check")), false);
            }
        } catch (Exception e) {
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            e.printStackTrace();
        }

        return 0;
    }


    /**
     * Looks the key up in PluginLanguages, the same source CommandAccountSettings uses.
     */
    protected static String getValue(String key) {
        return PluginLanguages.getValue(key);
    }

}

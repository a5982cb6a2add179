/*
 * Registers the pay command under each name in namespace and moves currency from the running
 * player to a named target. pay reads the target name and amount and checks the amount against the
 * sender's balance from its EconomyManager. If method_14566 finds the target, pay credits the
 * target's manager and notifies both players. Otherwise it stores the amount as a cheque under
 * that name in the shared ChequeManager.chequeManager. Each balance change is followed by save on
 * the changed manager, and message text comes from PluginLanguages keys through getValue.
 */
package com.JalteLio.mydomain.command;

import com.JalteLio.mydomain.MyDomain;
import com.JalteLio.mydomain.economy.ChequeManager;
import com.JalteLio.mydomain.economy.EconomyManager;
import com.JalteLio.mydomain.root.SelectorAccessor;
import com.JalteLio.mydomain.utils.PluginLanguages;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

public class CommandPay implements CommandBase {

    /**
     * Each entry becomes its own root literal with the same argument tree, so both names behave
     * alike.
     */
    protected static String[] namespace = new String[] {
            "domain_pay",
            "mydomain:pay"
    };

    /**
     * The amount node's floor of 0.0 rejects negative input at parse time, and only the full
     * player-then-amount form reaches pay.
     */
    public static void register(CommandDispatcher<class_2168> serverCommandSourceCommandDispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {
        for (String path : namespace) {
            serverCommandSourceCommandDispatcher.register(
                    class_2170.method_9247(path)
                            .executes(CommandPay::run)
                    .then(class_2170.method_9244("player", StringArgumentType.string())
                            .suggests(CommandPlayerSuggestionProvider.create())
                            .then(class_2170.method_9244("amount", DoubleArgumentType.doubleArg(0.0))
                                    .suggests(CommandEconomySuggestProvider.create())
                                    .executes(CommandPay::pay)
                            )
                    )
            );
        }
    }

    /**
     * Runs for the bare command with no arguments; it sends nothing and returns 0.
     */
    protected static int run(CommandContext<class_2168> context) {
        return 0;
    }

    /**
     * Returns 0 on every path that reaches the end, whether the payment went through or was
     * refused; outcomes reach the sender only as messages.
     */
    protected static int pay(CommandContext<class_2168> context) {
        // These reads sit outside the try, so a failure here is not caught by the handler below.
        String targetName = StringArgumentType.getString(context, "player");
        double amount = DoubleArgumentType.getDouble(context, "amount");
        class_1657 player = context.getSource().method_44023();
        class_3324 playerManager = context.getSource().method_9211().method_3760();

        EconomyManager senderEconomy;
        double currency;

        try {
            if (player != null) {
                senderEconomy = ((SelectorAccessor) player).myDomain$getEconomyManager();
                currency = senderEconomy.getCurrency();
                // The amount must be finite and no more than the balance: a balance of 50 allows
                // exactly 50 but refuses 50.5.
                if (amount >= 0 && !Double.isInfinite(amount) && amount <= currency) {
                    if (playerManager.method_14566(targetName) != null) {
                        class_1657 targetPlayer = playerManager.method_14566(targetName);
                        EconomyManager targetEconomy = ((SelectorAccessor) targetPlayer).myDomain$getEconomyManager();
                        // The target is credited before the sender is debited, and both are saved
                        // only after both changes.
                        targetEconomy.add(amount);
                        senderEconomy.remove(amount);
                        targetEconomy.save();
                        senderEconomy.save();
                        // The target's notice shows the sender's name and the amount as the raw
                        // double, for example 12.5.
                        String notice = player.method_7334().getName() + getValue("command.mydomain.money.pay.success.p4") + amount + getValue("command.mydomain.money.pay.success.p5");
                        targetPlayer.method_5671().method_9226(() -> class_2561.method_43470(notice), false);
                    } else {
                        // Offline or unknown target: the payment is held as a cheque
                        ChequeManager.chequeManager.add(targetName, amount);
                        // The debit matches the online branch, and the cheque store is saved last.
                        senderEconomy.remove(amount);
                        senderEconomy.save();
                        ChequeManager.chequeManager.save();
                    }
                    // Reached from both branches, so the sender gets the same confirmation whether
                    // the target was found or got a cheque.
                    String message = getValue("command.mydomain.money.pay.success.p1") + targetName + getValue("command.mydomain.money.pay.success.p2") + amount + getValue("command.mydomain.money.pay.success.p3");
                    context.getSource().method_9226(() -> class_2561.method_43470(message), false);
                } else {
                    context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.money.pay.no.enough")), false);
                }
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, and changes made before it was thrown are not
            // undone.
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            e.printStackTrace();
        }
        return 0;
    }

    protected static String getValue(String key) {
        return PluginLanguages.getValue(key);
    }

}

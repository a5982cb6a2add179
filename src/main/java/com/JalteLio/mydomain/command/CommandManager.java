/*
 * Hands each command class's static register method to Fabric's command registration event, which
 * calls them when a dispatcher is built.
 */
package com.JalteLio.mydomain.command;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class CommandManager {

    /**
     * Must run during initialisation, as MyDomain.onInitialize does, so the callbacks exist before
     * commands are registered.
     */
    public static void init() {
        register(CommandRoot::register);
        register(CommandMoney::register);
        register(CommandRecharge::register);
        register(CommandWithdraw::register);
        register(CommandPay::register);
        register(CommandAccountSettings::register);
        register(CommandTest::register);
    }

    /**
     * Method references such as CommandRoot::register fit because their parameters match the
     * callback's.
     */
    public static void register(CommandRegistrationCallback callback) {
        CommandRegistrationCallback.EVENT.register(callback);
    }


}

/*
 * Sends the localized no-permission text, which falls back to its key when no translation is
 * active, either to a command context's source or to a player's own source. The player overload
 * returns without sending when field_9236 of the player's method_5770 result is true.
 */
package com.JalteLio.mydomain.utils;

import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2561;

public class Util {
    public static void sendNoPermMsg(CommandContext<class_2168> context) {
        // The text is passed as a supplier, so getValue runs only when method_9226 calls it.
        context.getSource().method_9226(()-> class_2561.method_43470(getValue("command.mydomain.root.no.permission")), false);
    }

    public static void sendNoPermMsg(class_1657 player) {
        // 仅在服务端发送
        if (player.method_5770().field_9236) return;

        player.method_5671().method_9226(()-> class_2561.method_43470(getValue("command.mydomain.root.no.permission")), false);
    }

    /**
     * Delegates to PluginLanguages.getValue, so the message follows whichever table is currently
     * active.
     */
    public static String getValue(String key) {
        return PluginLanguages.getValue(key);
    }
}

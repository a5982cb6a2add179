/*
 * Provides the account administration commands, registered under both roots "domain_account" and
 * "mydomain:account". "set <player> <settings> <value>" changes one field of an online player's
 * EconomyManager, reached through the SelectorAccessor cast, and then saves it. "move <old_player>
 * <new_player>" renames that player's YAML file in ./config/mydomain/playerdata. The root node
 * requires method_9259(2), so Brigadier hides both subcommands from sources that fail it, even
 * though the move branch adds no check of its own. Messages come either from PluginLanguages keys
 * or from fixed English text.
 */
package com.JalteLio.mydomain.command;

import com.JalteLio.mydomain.economy.EconomyManager;
import com.JalteLio.mydomain.root.SelectorAccessor;
import com.JalteLio.mydomain.utils.PluginLanguages;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.io.File;
import java.io.IOException;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3324;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

public class CommandAccountSettings implements CommandBase {
    /**
     * Each string becomes a separate root node with an identical subtree.
     */
    protected static String[] namespace = {"domain_account", "mydomain:account"};

    /**
     * The same requirement is repeated on every node of the set branch. The move branch depends
     * only on the root's requirement.
     */
    public static void register(CommandDispatcher<class_2168> serverCommandSourceCommandDispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {
        for (String path : namespace) {
            serverCommandSourceCommandDispatcher.register(
                    class_2170.method_9247(path).requires((source) -> {
                                return source.method_9259(2);
                            })
                            .executes(CommandAccountSettings::run)
                            .then(class_2170.method_9247("set").requires((source) -> {
                                        return source.method_9259(2);
                                    })
                                    .then(class_2170.method_9244("player", StringArgumentType.string()).requires((source) -> {
                                                return source.method_9259(2);
                                            })
                                            .suggests(CommandPlayerSuggestionProvider.create())
                                            .then(class_2170.method_9244("settings", StringArgumentType.string()).requires((source) -> {
                                                        return source.method_9259(2);
                                                    })
                                                    .suggests(CommandPlayerProfileSuggestionProvider.create())
                                                    .then(class_2170.method_9244("value", StringArgumentType.string()).requires((source) -> {
                                                                return source.method_9259(2);
                                                            })
                                                            .executes(CommandAccountSettings::set)
                                                    )
                                            )
                                    )
                            )
                            .then(class_2170.method_9247("move")
                                    .then(class_2170.method_9244("old_player", StringArgumentType.string())
                                            .then(class_2170.method_9244("new_player", StringArgumentType.string())
                                                    .executes(CommandAccountSettings::move)
                                            )
                                    )
                            )
            );
        }
    }

    /**
     * The bare root command sends nothing back and returns 0.
     */
    public static int run(CommandContext<class_2168> context) {

        return 0;
    }

    /**
     * Renames <old_player>.yml to <new_player>.yml inside ./config/mydomain/playerdata. For
     * example, "Steve" maps to ./config/mydomain/playerdata/Steve.yml.
     */
    public static int move(CommandContext<class_2168> context) {
        // The player manager is only needed to find whether the old player is online.
        MinecraftServer server = context.getSource().method_9211();
        class_3324 playerManager = server.method_3760();
        String old_player = StringArgumentType.getString(context, "old_player");
        String new_player = StringArgumentType.getString(context, "new_player");

        // The relative path resolves against the server process's working directory.
        File dataDir = new File("./config/mydomain/playerdata");
        File old_file = new File(dataDir, old_player + ".yml");
        File newFile = new File(dataDir, new_player + ".yml");
        // Both files must resolve inside the data directory, so a name like "../x" is refused. The
        // old file must also exist, and the new one must not, so no player's data is overwritten.
        if (isWithin(dataDir, old_file) && isWithin(dataDir, newFile) && old_file.exists()) {
            // This is reached only after both paths passed the containment check and the old file
            // exists.
            if (newFile.exists()) {
                context.getSource().method_9226(() -> class_2561.method_43470("This player already exists in the database!!").method_27692(class_124.field_1061), false);
                return 0;
            }
            // method_14566 looks the player up by name. If the old player is online, they get the
            // text through field_13987.method_52396 before the rename runs, whatever its outcome.
            if (playerManager.method_14566(old_player) != null) {
                playerManager.method_14566(old_player).field_13987.method_52396(class_2561.method_43470("Your player data has been updated"));
            }
            // renameTo reports failure by returning false, not by throwing. A successful move
            // sends no confirmation.
            if (!old_file.renameTo(newFile)) {
                context.getSource().method_9226(() -> class_2561.method_43470("The player data could not be moved!!").method_27692(class_124.field_1061), false);
            }
        } else {
            // A missing old file and a path outside the data directory both end here with the same
            // message.
            context.getSource().method_9226(() -> class_2561.method_43470("This player does not exist in the database!!").method_27692(class_124.field_1061), false);
        }

        return 0;
    }

    public static int set(CommandContext<class_2168> context) {
        MinecraftServer server = context.getSource().method_9211();
        class_3324 playerManager = server.method_3760();
        String player = StringArgumentType.getString(context, "player");
        String settings = StringArgumentType.getString(context, "settings");
        String value = StringArgumentType.getString(context, "value");
        // Only online players are found. For an offline name the whole method does nothing, sends
        // no message and returns 0.
        class_1657 playerEntity = playerManager.method_14566(player);

        if (playerEntity != null) {
            EconomyManager economyManager = ((SelectorAccessor) playerEntity).myDomain$getEconomyManager();

            int key;
            // Matching ignores case, so "Currency" and "CURRENCY" both map to 2. Every other name
            // maps to -100.
            switch (settings.toLowerCase()) {
                case "online_mode" -> {
                    key = 1;
                }
                case "currency" -> {
                    key = 2;
                }
                case "uuid" -> {
                    key = 3;
                }
                case "max_domain_count" -> {
                    key = 4;
                }
                default -> {
                    key = -100;
                }
            }

            if (key == -100) {
                context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.key.unknown")), false);
            } else if (key == 1) {
                // Any value other than "true" or "false" (case ignored) leaves online_mode
                // unchanged, yet the message and success line below are still sent.
                if (value.equalsIgnoreCase("true")) {
                    economyManager.online_mode = true;
                } else if (value.equalsIgnoreCase("false")) {
                    economyManager.online_mode = false;
                }
                String message = "Map.put " + value + "#Value to online_mode";
                context.getSource().method_9226(() -> class_2561.method_43470(message), false);
                success(context);
            } else if (key == 2) {
                // The old balance is kept so the catch can restore it. Double.parseDouble accepts
                // "1e3" as 1000.0 but throws on "abc".
                double old_currency = economyManager.getCurrency();
                try {
                    double new_currency = Double.parseDouble(value);
                    String message = "Map.put " + value + "#Value to .currency";
                    economyManager.set(new_currency);
                    context.getSource().method_9226(() -> class_2561.method_43470(message), false);
                    success(context);
                } catch (Exception e) {
                    context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.root.illegal.value")), false);
                    economyManager.set(old_currency);
                }
            } else if (key == 3) {
                // The value is stored as given, without any format check, and this branch sends no
                // success line.
                economyManager.uuid = value;
                String message = "Map.put " + value + "#Value to currency";
                context.getSource().method_9226(() -> class_2561.method_43470(message), false);
            } else if (key == 4) {
                // Integer.parseInt rejects "2.5" or "abc", so the catch restores the previous
                // count. A value such as "-1" is accepted.
                int old_domain_count = economyManager.max_domain_count;
                try {
                    int newDomainCount = Integer.parseInt(value);
                    String message = "Map.put " + value + "#Value to .max_domain_count";
                    economyManager.max_domain_count = newDomainCount;
                    context.getSource().method_9226(() -> class_2561.method_43470(message), false);
                    success(context);
                } catch (Exception e) {
                    context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.root.illegal.value")), false);
                    economyManager.max_domain_count = old_domain_count;
                }
            } else {
                context.getSource().method_9226(() -> class_2561.method_43470("Unknown Command!!").method_27692(class_124.field_1061), false);
            }
            // save runs after every branch for an online player, including an unknown key or a
            // rejected value.
            economyManager.save();
        }

        return 0;
    }

    /**
     * Canonical paths resolve "." and "..", so "../x.yml" becomes ./config/mydomain/x.yml and
     * fails the test. Path.startsWith compares whole name elements, so a sibling directory
     * "playerdata2" does not count as inside "playerdata". An IOException is treated as outside.
     */
    private static boolean isWithin(File base, File file) {
        try {
            return file.getCanonicalFile().toPath().startsWith(base.getCanonicalFile().toPath());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sends the localised "command.mydomain.account.set.success" text to the command source.
     */
    protected static void success(CommandContext<class_2168> context) {
        context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.account.set.success")), false);
    }

    /**
     * Looks the key up in PluginLanguages, as CommandMoney does.
     */
    protected static String getValue(String key) {
        return PluginLanguages.getValue(key);
    }

}

/*
 * Sets up the mod on load: it records the running server at each tick start, registers the
 * commands, runs the six ConfigBuilder checks before the language, config and domain loaders,
 * starts the version check on another thread, and then hooks block and entity attacks. The two
 * attack hooks walk DomainRegistry.domainProviderMap and block the attack when the target lies in
 * a domain, the player's dimension matches that domain's world, the player has no access, and the
 * domain's settings forbid the action. Everything runs inside one try block, so an exception at
 * any step skips every later step, including the event hooks.
 */
package com.JalteLio.mydomain;

import com.JalteLio.mydomain.command.CommandManager;
import com.JalteLio.mydomain.config.Config;
import com.JalteLio.mydomain.config.ConfigBuilder;
import com.JalteLio.mydomain.network.VersionChecker;
import com.JalteLio.mydomain.root.DomainManager;
import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainRegistry;
import com.JalteLio.mydomain.utils.PluginLanguages;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyDomain implements ModInitializer {

    /**
     * Public and static so other classes, such as CommandMoney, log under the same "My-Domain"
     * name.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("My-Domain");
    /**
     * Null until the first server tick starts, then overwritten at the start of every tick by the
     * listener below.
     */
    public static MinecraftServer minecraftServer;

    @Override
    public void onInitialize() {

        try {
            // Registering the listener only stores the lambda, so minecraftServer stays null while
            // the rest of onInitialize runs.
            ServerTickEvents.START_SERVER_TICK.register(server -> minecraftServer = server);
            CommandManager.init();

            // The six checks run before PluginLanguages, Config and DomainManager are initialised.
            ConfigBuilder.check();
            ConfigBuilder.checkDomain();
            ConfigBuilder.checkData();
            ConfigBuilder.checkLanguage();
            ConfigBuilder.checkEcoData();
            ConfigBuilder.checkConfig();

            PluginLanguages.init();
            Config.init();
            DomainManager.init();

            // runAsync runs the check on the common ForkJoinPool, so loading does not wait for it.
            // An exception there ends up in the discarded future, not in this catch.
            CompletableFuture.runAsync(VersionChecker::check);
            LOGGER.info("Installed My-Domain!");

            registerEvents();
        } catch (Exception e) {
            LOGGER.error("Can't loading MyDomain, because some error be thrown!");
            e.printStackTrace();
        }
    }

    /**
     * Each listener tests the domains one by one. The first domain that matches and forbids the
     * action decides the result. If none does, the loop finishes and field_5811 is returned.
     */
    public static void registerEvents() {
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
                DomainProvider provider = entry.getValue();
                // isIn receives the struck block position's three integer coordinates.
                boolean inArea = provider.isIn(pos.method_10263(), pos.method_10264(), pos.method_10260());
                boolean hasAccess = true;
                boolean inWorld = true;

                // Access is granted if any of these holds: the player's profile name equals the
                // master (case ignored), the player passes method_5687(2), the master is "*", or
                // isPermIn accepts either the name or the UUID string.
                hasAccess = provider.master.equalsIgnoreCase(player.method_7334().getName())
                        || player.method_5687(2)
                        || provider.master.equalsIgnoreCase("*")
                        || provider.isPermIn(player.method_7334().getName())
                        || provider.isPermIn(player.method_7334().getId().toString());

                // The player's dimension identifier is compared with an identifier built from the
                // domain's world string.
                inWorld = player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

                // If the domain allows breaking, or the block is outside it, the loop moves on to
                // the next domain.
                if (inArea && !hasAccess && inWorld) {
                    if (!provider.getSettings().ALLOW_BREAK_BLOCK) {
                        // When world.field_9236 is set, a blocked attack still returns field_5811,
                        // so field_5814 is only returned where that flag is false.
                        if (world.field_9236) {
                            return class_1269.field_5811;
                        }
                        return class_1269.field_5814;
                    }
                } else {
                    continue;
                }
            }
            if (world.field_9236) {
                return class_1269.field_5811;
            }
            return class_1269.field_5811;
        });

        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
                DomainProvider provider = entry.getValue();
                // Entity coordinates are floored, so x = -0.5 is checked as -1, not 0.
                boolean inArea = provider.isIn((int) Math.floor(entity.method_23317()), (int) Math.floor(entity.method_23318()), (int) Math.floor(entity.method_23321()));
                boolean hasAccess = true;
                boolean inWorld = true;

                // These are the same access rules as in the block hook above.
                hasAccess = provider.master.equalsIgnoreCase(player.method_7334().getName())
                        || player.method_5687(2)
                        || provider.master.equalsIgnoreCase("*")
                        || provider.isPermIn(player.method_7334().getName())
                        || provider.isPermIn(player.method_7334().getId().toString());

                inWorld = player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

                if (inArea && !hasAccess && inWorld) {
                    // Only ALLOW_ATTACK_MOB is consulted here. ALLOW_BREAK_BLOCK plays no part in
                    // entity attacks.
                    if (!provider.getSettings().ALLOW_ATTACK_MOB) {
                        if (world.field_9236) {
                            return class_1269.field_5811;
                        }
                        return class_1269.field_5814;
                    }
                } else {
                    continue;
                }
            }

            if (world.field_9236) {
                return class_1269.field_5811;
            }
            return class_1269.field_5811;
        });

    }

}

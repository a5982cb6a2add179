/*
 * Registers a Brigadier command tree under each root literal in namespace and routes every
 * subcommand to one static handler in this class. Most handlers read their arguments from the
 * CommandContext, look a domain up in DomainRegistry.domainProviderMap by a class_2960 key built
 * from its name, check that the caller is the domain's master (names compared ignoring case) or
 * passes method_5687(2), then change the DomainProvider and call save(). Delete and give each take
 * two calls: the first stores the target and sets confirm in the player's domain container, and
 * the matching confirm subcommand acts on that state and clears it. Create and size read the
 * selection corners held by the player's domain selector, and create and expand price blocks at
 * Config.unit_block_price and take payment through the player's EconomyManager. Every handler
 * returns 0, and all but update catch any exception and log it instead of letting it reach the
 * dispatcher.
 */
package com.JalteLio.mydomain.command;

import com.JalteLio.mydomain.MyDomain;
import com.JalteLio.mydomain.config.Config;
import com.JalteLio.mydomain.config.ConfigBuilder;
import com.JalteLio.mydomain.economy.EconomyManager;
import com.JalteLio.mydomain.network.VersionChecker;
import com.JalteLio.mydomain.root.DomainManager;
import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainRegistry;
import com.JalteLio.mydomain.root.SelectorAccessor;
import com.JalteLio.mydomain.utils.Codecs;
import com.JalteLio.mydomain.utils.Maths;
import com.JalteLio.mydomain.utils.PlayerVelocity;
import com.JalteLio.mydomain.utils.PluginLanguages;
import com.JalteLio.mydomain.utils.References;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7157;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Holds no instance state, since every handler is static. The per-player state it uses lives
 * behind the SelectorAccessor casts on the player: the domain selector corners, the economy
 * manager, and the domain container that carries pending delete and give requests between two
 * separate command invocations.
 */
public class CommandRoot implements CommandBase {
    /**
     * Each string becomes its own root literal, so the whole tree below is registered once per
     * entry and both spellings reach the same handlers. Adding a string adds another full copy of
     * the tree.
     */
    protected static String[] namespace = {"mydomain", "mydomain:mydomain"};

    /**
     * Builds one literal node per subcommand under each root and binds it to a handler in this
     * class by method reference. Arguments declared with StringArgumentType.string() accept a
     * single word or a quoted phrase, so a name containing spaces must be quoted. Only the encode,
     * reload and update branches carry a requires filter of method_9259(2). Every other subcommand
     * is offered to any source and leaves permission checks to its handler.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment){
        // Registering inside the loop gives each root its own independent tree. No redirect links
        // the roots to each other.
        for (String s : namespace) {
            // The tree fixes the argument names that handlers read back by string: name, rename,
            // player, player_name, key, value, block and Identifier must match the getString,
            // getBool and getInteger calls exactly, or the lookup throws at run time. The literal
            // give appears twice: directly under the root with two arguments, and under confirm
            // with none. The confirm node also holds delete. Expand takes an integer block count,
            // while set takes a boolean value.
            dispatcher.register(
                    class_2170.method_9247(s)
                            .executes(CommandRoot::run)
                            .then(
                                    class_2170.method_9247("create")
                                            .then(
                                                    class_2170.method_9244("name", StringArgumentType.string())
                                                            .executes(CommandRoot::create)
                                            )
                            )
                            .then(
                                    class_2170.method_9247("rename")
                                            .then(
                                                    class_2170.method_9244("name", StringArgumentType.string())
                                                            .suggests(CommandDomainSuggestionProvider.create())
                                                            .then(
                                                                    class_2170.method_9244("rename", StringArgumentType.string())
                                                                            .executes(CommandRoot::rename)
                                                            )
                                            )
                            )
                            .then(
                                    class_2170.method_9247("delete")
                                            .then(
                                                    class_2170.method_9244("name", StringArgumentType.string())
                                                            .suggests(CommandDomainSuggestionProvider.create())
                                                            .executes(CommandRoot::delete)
                                            )
                            )
                            .then(
                                    class_2170.method_9247("tp")
                                            .then(
                                                    class_2170.method_9244("name", StringArgumentType.string())
                                                            .suggests(CommandDomainSuggestionProvider.create())
                                                            .executes(CommandRoot::tp)
                                            )
                            )
                            .then(
                                    class_2170.method_9247("confirm")
                                            .then(
                                                    class_2170.method_9247("delete")
                                                            .executes(CommandRoot::deleteConfirm)
                                            )
                                            .then(
                                                    class_2170.method_9247("give")
                                                            .executes(CommandRoot::giveConfirm)
                                            )
                            )
                            .then(
                                    class_2170.method_9247("list")
                                            .executes(CommandRoot::getList)
                            )
                            .then(
                                    class_2170.method_9247("padd")
                                            .then(
                                                    class_2170.method_9244("name", StringArgumentType.string())
                                                            .suggests(CommandDomainSuggestionProvider.create())
                                                            .then(class_2170.method_9244("player", StringArgumentType.string())
                                                                    .suggests(CommandPlayerSuggestionProvider.create())
                                                                    .executes(CommandRoot::perm_add)
                                                            )
                                            )
                            )
                            .then(
                                    class_2170.method_9247("pdel")
                                            .then(
                                                    class_2170.method_9244("name", StringArgumentType.string())
                                                            .suggests(CommandDomainSuggestionProvider.create())
                                                            .then(class_2170.method_9244("player", StringArgumentType.string())
                                                                    .suggests(CommandPlayerSuggestionProvider.create())
                                                                    .executes(CommandRoot::perm_delete)
                                                            )
                                            )
                            )
                            .then(
                                    class_2170.method_9247("set")
                                            .then(
                                                    class_2170.method_9244("name", StringArgumentType.string())
                                                            .suggests(CommandDomainSuggestionProvider.create())
                                                            .then(class_2170.method_9244("key", StringArgumentType.string())
                                                                    .suggests(CommandRootSuggestionProvider.create())
                                                                    .then(class_2170.method_9244("value", BoolArgumentType.bool())
                                                                            .executes(CommandRoot::setBoolean))
                                                            )
                                            )
                            )
                            .then(
                                    class_2170.method_9247("expand")
                                            .then(
                                                    class_2170.method_9244("name", StringArgumentType.string())
                                                            .suggests(CommandDomainSuggestionProvider.create())
                                                            .then(class_2170.method_9244("block", IntegerArgumentType.integer())
                                                                    .executes(CommandRoot::expand)
                                                            )
                                            )
                            )
                            .then(
                                    class_2170.method_9247("tpset")
                                            .then(
                                                    class_2170.method_9244("name", StringArgumentType.string())
                                                            .suggests(CommandDomainSuggestionProvider.create())
                                                            .executes(CommandRoot::tpset)
                                            )
                            )
                            .then(
                                    class_2170.method_9247("give")
                                            .then(
                                                    class_2170.method_9244("name", StringArgumentType.string())
                                                            .suggests(CommandDomainSuggestionProvider.create())
                                                            .then(class_2170.method_9244("player_name", StringArgumentType.string())
                                                                    .suggests(CommandPlayerSuggestionProvider.create())
                                                                    .executes(CommandRoot::give)))
                            )
                            .then(
                                    class_2170.method_9247("info")
                                            .then(
                                                    class_2170.method_9244("name", StringArgumentType.string())
                                                            .suggests(CommandDomainSuggestionProvider.create())
                                                            .executes(CommandRoot::info))
                            )
                            .then(
                                    class_2170.method_9247("encode")
                                            .requires(serverCommandSource -> serverCommandSource.method_9259(2))
                                            .then(
                                                    class_2170.method_9244("Identifier", StringArgumentType.string())
                                                            .requires(serverCommandSource -> serverCommandSource.method_9259(2))
                                                            .suggests(CommandEncodeSuggestProvider.create())
                                                            .executes(CommandRoot::encode)
                                            )
                            )
                            .then(
                                    class_2170.method_9247("get")
                                            .executes(CommandRoot::getDomain)
                            )
                            .then(
                                    class_2170.method_9247("size")
                                            .executes(CommandRoot::getSize)
                            )
                            .then(
                                    class_2170.method_9247("reload")
                                            .requires(serverCommandSource -> serverCommandSource.method_9259(2))
                                            .executes(CommandRoot::reload)
                            )
                            .then(
                                    class_2170.method_9247("update")
                                            .requires(serverCommandSource -> serverCommandSource.method_9259(2))
                                            .executes(CommandRoot::update)
                            )
                            .then(
                                    class_2170.method_9247("about")
                                            .executes(CommandRoot::about)
                            )
            );
        }
    }

    /**
     * Single entry point for message text, so every keyed reply follows whatever
     * PluginLanguages.init last loaded.
     */
    protected static String getValue(String key){
        return PluginLanguages.getValue(key);
    }

    /**
     * Handler for the bare root literal with no subcommand. It only sends the text stored under
     * command.mydomain.root.
     */
    protected static int run(CommandContext<class_2168> context){
        try {
            // method_9226 receives a lambda, so getValue runs inside that lambda rather than
            // before the call.
            context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.root")), false);
        } catch (Exception exception){
            // The error is logged rather than rethrown, so the dispatcher still sees a normal
            // return of 0.
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }

        return 0;
    }

    /**
     * Reachable only by sources that pass method_9259(2), which the tree requires on both the
     * literal and its argument. It passes the raw Identifier argument to Codecs.Resource.encode,
     * then reports the languages path built from that same string. The reported file name is
     * therefore exactly what was typed, with no lowercasing.
     */
    protected static int encode(CommandContext<class_2168> context){
        String identifier = StringArgumentType.getString(context, "Identifier");

        try {
            // encode runs before the reply is built, so the success text is sent only when encode
            // returns without throwing.
            Codecs.Resource.encode(identifier);
            context.getSource().method_9226(() -> class_2561.method_43470("Encoded in ./config/mydomain/languages/" + identifier + ".yml"), false);
        } catch (Exception exception){
            // On failure the caller receives two lines and the log gets two matching error lines
            // before the stack trace. The success line is skipped because the exception jumps past
            // it.
            context.getSource().method_9226(() -> class_2561.method_43470(getValue("An unknown error occurred in the command system")), false);
            context.getSource().method_9226(() -> class_2561.method_43470(getValue("An unknown error occurred in Codecs")), false);
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            MyDomain.LOGGER.error("An unknown error occurred in Codecs");
            exception.printStackTrace();
        }

        return 0;
    }

    /**
     * Grows an existing domain by a number of blocks in the direction the player is facing and
     * charges for the added volume. If the grown box would collide with another domain or the
     * player cannot pay, the bounds are rolled back.
     */
    protected static int expand(CommandContext<class_2168> context){
        String domain_name = StringArgumentType.getString(context, "name");
        Integer block = IntegerArgumentType.getInteger(context, "block");

        if (block != null){
            // Zero and negative counts are refused before any lookup. For example, block = 0 or -4
            // yields the unknown-key text and no change, so a negative count never reaches expand.
            if (block <= 0) {
                context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.key.unknown")), false);
                return 0;
            }
        }

        try {
            // When the source has no player, the handler returns 0 without sending any message.
            class_1657 player = context.getSource().method_44023();

            if (player == null) return 0;

            // The economy manager is fetched before the domain lookup, so it is read even when the
            // domain name turns out to be unknown.
            EconomyManager economyManager = ((SelectorAccessor) player).myDomain$getEconomyManager().getEconomyManager();

            // An unknown domain name ends the command silently, with no reply.
            if (!DomainRegistry.domainProviderMap.containsKey(new class_2960(domain_name))) return 0;

            if (DomainRegistry.domainProviderMap.containsKey(new class_2960(domain_name))) {
                DomainProvider domainProvider = DomainRegistry.domainProviderMap.get(new class_2960(domain_name));

                // Only the domain's master (profile name compared ignoring case) or a player
                // passing method_5687(2) may expand. Anyone else gets no reply.
                if (!domainProvider.master.equalsIgnoreCase(player.method_7334().getName()) && !player.method_5687(2)) return 0;

                // Yaw and pitch are read once, so the direction key shown to the player and the
                // numeric direction passed to expand come from the same facing.
                double playerYaw = player.method_36454();
                double playerPitch = player.method_36455();

                String key = PlayerVelocity.getKey(playerYaw, playerPitch);
                // getMathPosition maps the facing to a code. Only codes 1 through 6 are handled as
                // directions; any other value falls to the default branch with the expand error
                // text and no change.
                int value = PlayerVelocity.getMathPosition(playerYaw, playerPitch);

                switch (value) {
                    case 1, 2, 3, 4, 5, 6 -> {
                        // All six bound fields are copied before expand changes the provider in
                        // place. Writing these copies back is the only way the code undoes a
                        // rejected expansion.
                        int old_size = domainProvider.getSize();
                        int old_pos_x = domainProvider.x;
                        int old_pos_y = domainProvider.y;
                        int old_pos_z = domainProvider.z;
                        int old_pos_dx = domainProvider.dx;
                        int old_pos_dy = domainProvider.dy;
                        int old_pos_dz = domainProvider.dz;

                        domainProvider.expand(value, block);

                        int new_size = domainProvider.getSize();
                        // The charge covers only the added blocks. For example, if the size goes
                        // from 1000 to 1100, delta_size is 100, and with unit_block_price 0.5 the
                        // price is 50.0.
                        int delta_size = new_size - old_size;

                        // An int times a double yields a double, which is boxed here; the
                        // comparison with currency below unboxes both values.
                        Double price = delta_size * Config.unit_block_price;
                        Double currency = economyManager.getCurrency();

                        // As in create, the grown box may not overlap another domain.
                        boolean overlaps = false;
                        // The loop tests the already grown bounds of this provider and skips that
                        // provider by reference, so it never counts as overlapping itself. There
                        // is no early break, but any single hit leaves overlaps true.
                        for (DomainProvider provider : DomainRegistry.domainProviderMap.values()) {
                            if (provider != domainProvider && Maths.getMathOverlap(domainProvider.x, domainProvider.y, domainProvider.z, domainProvider.dx, domainProvider.dy, domainProvider.dz, provider.x, provider.y, provider.z, provider.dx, provider.dy, provider.dz)) overlaps = true;
                        }

                        // Acceptance needs no overlap and either enough currency or a pass on
                        // method_5687(2). The privileged case still goes through
                        // economyManager.remove(price), so that player's balance is charged as
                        // well.
                        if (!overlaps && (currency >= price || player.method_5687(2))) {
                            String string = getValue("command.mydomain.expand.success.p1") + domain_name + getValue("command.mydomain.expand.success.p2") + key + getValue("command.mydomain.expand.success.p3") + block + getValue("command.mydomain.expand.success.p4");
                            // Money is removed only after both checks pass. By this point the
                            // provider already holds the new bounds.
                            economyManager.remove(price);
                            context.getSource().method_9226(() -> class_2561.method_43470(string), false);

                            // These detail lines are literal text that does not go through
                            // getValue, so they do not change with the loaded language data.
                            context.getSource().method_9226(() -> class_2561.method_43470("Info:"), false);
                            context.getSource().method_9226(() -> class_2561.method_43470("  Price " + price), false);
                            context.getSource().method_9226(() -> class_2561.method_43470("  Delta Size " + delta_size), false);
                            context.getSource().method_9226(() -> class_2561.method_43470("  Old Size " + old_size), false);
                            context.getSource().method_9226(() -> class_2561.method_43470("  New Size " + new_size), false);
                        } else {
                            // The rollback writes back every saved coordinate and calls save(),
                            // leaving the stored domain as it was before the command. The balance
                            // is not touched on this path.
                            domainProvider.x = old_pos_x;
                            domainProvider.y = old_pos_y;
                            domainProvider.z = old_pos_z;
                            domainProvider.dx = old_pos_dx;
                            domainProvider.dy = old_pos_dy;
                            domainProvider.dz = old_pos_dz;
                            domainProvider.save();
                            // Overlap takes priority in the message: when both overlap and lack of
                            // funds apply, only the repeat-domain text is shown. Otherwise the
                            // player sees currency / price, for example 20.0 / 50.0.
                            String message = overlaps ? getValue("command.mydomain.create.repeat.domain") : getValue("command.mydomain.money.pay.no.enough") + currency + " / " + price;
                            context.getSource().method_9226(() -> class_2561.method_43470(message), false);
                        }
                    }
                    // Reached for any direction code outside 1 to 6. The bounds were never
                    // modified on this path, so there is nothing to roll back.
                    default -> {
                        String string = getValue("command.mydomain.expand.error");
                        context.getSource().method_9226(() -> class_2561.method_43470(string), false);
                    }
                }

            }
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Moves the calling player to a domain's stored teleport point. Access is granted to the
     * master, to a player passing method_5687(2), to anyone when the domain's ALLOW_TELEPORT
     * setting is on, or to a name or UUID string listed in perm_players. Otherwise nothing happens
     * and no message is sent.
     */
    protected static int tp(CommandContext<class_2168> context){
        String domain_name = StringArgumentType.getString(context, "name");

        try {
            class_1657 player = context.getSource().method_44023();

            // The server is needed only to resolve the target world by its key.
            MinecraftServer server = context.getSource().method_9211();

            if (player != null) {

                String player_name = player.method_7334().getName();
                // The UUID string is read so perm_players entries may hold either a name or a UUID
                // in its standard text form. Both are matched exactly, case included, unlike the
                // master check.
                String player_uuid = player.method_7334().getId().toString();

                if (DomainRegistry.domainProviderMap.containsKey(new class_2960(domain_name))) {

                    DomainProvider domainProvider = DomainRegistry.domainProviderMap.get(new class_2960(domain_name));

                    List<String> permPlayers = domainProvider.perm_players;

                    // The checks short-circuit from left to right, so getSettings is not consulted
                    // when the player is the master or passes method_5687(2).
                    boolean confirm = domainProvider.master.equalsIgnoreCase(player_name) ||
                            player.method_5687(2) ||
                            domainProvider.getSettings().ALLOW_TELEPORT ||
                            permPlayers.contains(player_name) ||
                            permPlayers.contains(player_uuid);

                    if (confirm){
                        // The stored teleport coordinates are boxed Doubles and are unboxed when
                        // passed to method_14251.
                        Double x = domainProvider.teleport_x;
                        Double y = domainProvider.teleport_y;
                        Double z = domainProvider.teleport_z;
                        String world = domainProvider.world;
                        // The target world is resolved from the provider's stored world string,
                        // not from the player's current world. The destination can therefore lie
                        // in a different world from the caller.
                        class_3218 serverWorld  = server.method_3847(class_5321.method_29179(class_7924.field_41223,new class_2960(world)));
                        // The player is fetched again from the same source. The player's own yaw
                        // and pitch are passed along, so the facing is carried over.
                        context.getSource().method_44023().method_14251(serverWorld, x, y, z, player.method_36454(), player.method_36455());
                        context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.tp.success") + domain_name), false);
                    }

                }
            }
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }

        return 0;
    }

    /**
     * Sets a domain's teleport point to the caller's current position. Only the master or a player
     * passing method_5687(2) may do this; others get the no-permission text, and an unknown domain
     * gets no reply.
     */
    protected static int tpset(CommandContext<class_2168> context){
        String domain_name = StringArgumentType.getString(context, "name");

        try {
            class_1657 player = context.getSource().method_44023();

            if (player != null) {

                if (DomainRegistry.domainProviderMap.containsKey(new class_2960(domain_name))) {
                    DomainProvider domainProvider = DomainRegistry.domainProviderMap.get(new class_2960(domain_name));

                    // The same master-or-method_5687(2) rule as expand applies here. Being in
                    // perm_players or having ALLOW_TELEPORT on gives no right to move the point.
                    if (domainProvider.master.equalsIgnoreCase(player.method_7334().getName()) || player.method_5687(2)) {
                        Double x0 = player.method_23317();
                        Double y0 = player.method_23318();
                        Double z0 = player.method_23321();

                        // A BigDecimal built from a double keeps the double's exact binary value,
                        // so the scale step below truncates the real stored value.
                        BigDecimal x = new BigDecimal(x0);
                        BigDecimal y = new BigDecimal(y0);
                        BigDecimal z = new BigDecimal(z0);

                        // RoundingMode.DOWN truncates toward zero to three decimals: 12.34567
                        // becomes 12.345, and -3.9999 becomes -3.999. The reply prints the
                        // BigDecimal text, which keeps trailing zeros such as 5.100, while the
                        // provider stores the double.
                        x = x.setScale(3, RoundingMode.DOWN);
                        y = y.setScale(3, RoundingMode.DOWN);
                        z = z.setScale(3, RoundingMode.DOWN);

                        domainProvider.setTeleportPoint(x.doubleValue(), y.doubleValue(), z.doubleValue());
                        domainProvider.save();
                        String message = getValue("command.mydomain.tpset.success.p1") + domain_name + getValue("command.mydomain.tpset.success.p2") + x.toString() + "/" + y.toString() + "/" + z.toString();
                        context.getSource().method_9226(() -> class_2561.method_43470(message), false);
                    } else {
                        context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.root.no.permission")), false);
                    }
                }
            }
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }

        return 0;
    }

    /**
     * Reports every domain whose box contains the player's block position in the player's current
     * world.
     */
    protected static int getDomain(CommandContext<class_2168> context){
        class_1657 player = context.getSource().method_44023();
        try {
            if (player != null) {
                // found records whether any domain matched, so the unknown-domain text is sent
                // once after the loop rather than once per non-matching entry.
                boolean found = false;
                for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
                    if(entry == null) return 0;
                    if(DomainRegistry.domainProviderMap.isEmpty()) return 0;

                    DomainProvider provider = entry.getValue();

                    boolean inArea = true;
                    boolean inWorld = true;

                    // Coordinates are floored before the int cast so that negative positions map
                    // to the correct block. For example, x = -0.5 floors to -1, whereas a plain
                    // cast would give 0 and test the wrong column.
                    inArea = provider.isIn((int) Math.floor(player.method_23317()), (int) Math.floor(player.method_23318()), (int) Math.floor(player.method_23321()));
                    // The world test compares the player's world key with a class_2960 built from
                    // provider.world. create stores that string as the key's two parts joined by a
                    // colon, which this comparison rebuilds.
                    inWorld = player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

                    // Domains are not treated as exclusive here: every matching provider prints
                    // its own header and details, so the player may see several blocks of output.
                    if (inArea && inWorld) {
                        found = true;
                        // The name shown is only the path part of the identifier, without its
                        // namespace.
                        String domain_name = provider.identifier.method_12832();
                        String domain_master = provider.master;
                        String domain_world = provider.world;
                        String message = getValue("command.mydomain.get.domain.info");

                        String string = getValue("command.mydomain.get.domain.name") +
                                domain_name +
                                getValue("command.mydomain.get.domain.master") +
                                domain_master +
                                getValue("command.mydomain.get.domain.world") +
                                domain_world;

                        context.getSource().method_9226(() -> class_2561.method_43470(message), false);
                        context.getSource().method_9226(() -> class_2561.method_43470(string), false);
                    }
                }
                if (!found) {
                    String string = getValue("command.mydomain.get.domain.unknown");
                    context.getSource().method_9226(() -> class_2561.method_43470(string), false);
                }
            } else {
                // A source with no player gets no reply at all; only the log records the call.
                MyDomain.LOGGER.error("An unknown error occurred in the command system");
            }
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * First step of handing a domain to another player. It validates the request and stores it in
     * the caller's domain container; ownership does not change until confirm give runs.
     */
    protected static int give(CommandContext<class_2168> context){
        try {
            MinecraftServer server = context.getSource().method_9211();
            String domain_name = StringArgumentType.getString(context, "name");
            String player_name = StringArgumentType.getString(context, "player_name");

            // The target must resolve through method_14566 by name or through method_14602 by
            // UUID. Because of short-circuiting, UUID.fromString runs only when the name lookup
            // misses. A string that is not a UUID then throws IllegalArgumentException, which the
            // catch logs without replying.
            if (server.method_3760().method_14566(player_name) != null ||
                    server.method_3760().method_14602(UUID.fromString(player_name)) != null
            ){
                class_1657 player = context.getSource().method_44023();

                // A source without a player stops here, after the target has already been looked
                // up.
                if (player == null) return 0;

                // A new request is accepted only while no confirmation is pending. A pending
                // delete or give leaves confirm true, so this branch replies with the
                // no_authorization text instead.
                if (!((SelectorAccessor) player).myDomain$getDomainContainer().confirm) {
                    if (DomainRegistry.domainProviderMap.containsKey(new class_2960(domain_name))) {
                        DomainProvider domainProvider = DomainRegistry.domainProviderMap.get(new class_2960(domain_name));
                        // Permission is checked now and checked again at confirm time. When
                        // allow_give is already true, the request is dropped with no message.
                        if ((domainProvider.master.equalsIgnoreCase(player.method_7334().getName()) ||
                                player.method_5687(2)) &&
                                !((SelectorAccessor) player).myDomain$getDomainContainer().allow_give
                        ) {
                            // The pending give stores the domain name and the target exactly as
                            // typed, and clears will_be_deleted_fields. A following confirm delete
                            // is therefore refused, and only confirm give can complete this
                            // request.
                            String string = getValue("command.mydomain.give.warn.1") + domain_name + getValue("command.mydomain.give.warn.2") + player_name;
                            context.getSource().method_9226(() -> class_2561.method_43470(string), false);
                            ((SelectorAccessor) player).myDomain$getDomainContainer().confirm = true;
                            ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_given_fields = domain_name;
                            ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_given_master_fields = player_name;
                            ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_deleted_fields = "";
                        }
                    } else {
                        // This reply is reached when the domain name is not registered, not when
                        // the permission check fails.
                        context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.root.no.permission")), false);
                    }
                } else {
                    context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.no_authorization")), false);
                }
            }
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }

        return 0;
    }

    /**
     * Second step of a give: it makes the stored player the master of the stored domain. Every
     * path past the first check clears the pending state, whether the transfer succeeds, is
     * refused, or finds the domain gone. An exception is the exception: it skips the clearing.
     */
    protected static int giveConfirm(CommandContext<class_2168> context){
        try {
            class_1657 player = context.getSource().method_44023();

            // Both the pending flag and a non-empty target are required, because delete sets
            // confirm but empties will_be_given_fields. For example, give followed by delete
            // leaves confirm true with an empty give target, so confirm give is refused here and
            // nothing is cleared.
            if (!((SelectorAccessor) player).myDomain$getDomainContainer().confirm || ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_given_fields.isEmpty()) {
                context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.no_authorization")), false);
                return 0;
            }

            if (((SelectorAccessor) player).myDomain$getDomainContainer().confirm) {
                // The domain is looked up again by the stored name, since it may have been renamed
                // or deleted between the two commands. A null from DomainRegistry.get leads to the
                // unknown-domain reply.
                if (DomainRegistry.get(new class_2960(((SelectorAccessor) player).myDomain$getDomainContainer().will_be_given_fields)) != null) {
                    DomainProvider provider = DomainRegistry.get(new class_2960(((SelectorAccessor) player).myDomain$getDomainContainer().will_be_given_fields));
                    // Ownership is checked against the current master. If the caller no longer
                    // owns the domain, the give is refused and the pending state is reset.
                    if (!provider.master.equalsIgnoreCase(player.method_7334().getName()) && !player.method_5687(2)) {
                        context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.root.no.permission")), false);
                        ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_given_fields = "";
                        ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_given_master_fields = "";
                        ((SelectorAccessor) player).myDomain$getDomainContainer().allow_give = false;
                        ((SelectorAccessor) player).myDomain$getDomainContainer().confirm = false;
                        return 0;
                    }
                    // The new master is the target argument exactly as typed at give time. It may
                    // be a name or a UUID string, since either one passes the lookup in give,
                    // while later master checks compare it ignoring case against profile names.
                    provider.master = ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_given_master_fields;
                    provider.save();

                    context.getSource().method_9226(() -> class_2561.method_43470(
                            getValue("command.mydomain.give.success.p1")
                                    + ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_given_fields
                                    + getValue("command.mydomain.give.success.p2")
                                    + ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_given_master_fields
                    ), false);
                } else {
                    // Reached when the stored domain no longer exists under that name. The pending
                    // state is still cleared afterwards.
                    context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.get.domain.unknown")), false);
                }

                ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_given_fields = "";
                ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_given_master_fields = "";
                ((SelectorAccessor) player).myDomain$getDomainContainer().allow_give = false;
                ((SelectorAccessor) player).myDomain$getDomainContainer().confirm = false;
            }
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Sets one boolean setting of a domain by key. The settings object's set method returns 0 for
     * success; only then is the domain saved and success reported. Any other result reports the
     * key as unknown, and nothing is saved.
     */
    protected static int setBoolean(CommandContext<class_2168> context){
        try {
            String name = StringArgumentType.getString(context, "name");
            String key = StringArgumentType.getString(context, "key");
            Boolean value = BoolArgumentType.getBool(context, "value");

            class_1657 player = context.getSource().method_44023();

            // An unknown domain name ends the command without a reply.
            if (DomainRegistry.domainProviderMap.containsKey(new class_2960(name))) {
                DomainProvider domainProvider = DomainRegistry.domainProviderMap.get(new class_2960(name));
                if (domainProvider.master.equalsIgnoreCase(player.method_7334().getName()) ||
                        player.method_5687(2)) {

                    int result = domainProvider.getSettings().set(key, value);

                    if (result == 0){
                        domainProvider.save();
                        String string = getValue("command.mydomain.set.boolean.p1") + name + getValue("command.mydomain.set.boolean.p2") + key + getValue("command.mydomain.set.boolean.p3") + value.toString();
                        context.getSource().method_9226(() -> class_2561.method_43470(string), false);
                    } else {
                        // The reply names the rejected key and the value that was not applied.
                        String string = getValue("command.mydomain.key.unknown") + key + " -> " + value.toString();
                        context.getSource().method_9226(() -> class_2561.method_43470(string), false);
                    }

                } else {
                    context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.root.no.permission")), false);
                }
            }
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }

        return 0;
    }

    /**
     * Shows a domain's details by delegating to the provider's own info method with the command
     * context, so the output format lives in DomainProvider. Callers who are neither the master
     * nor pass method_5687(2) get no reply, and neither do unknown names.
     */
    protected static int info(CommandContext<class_2168> context){
        try {
            String domain_name = StringArgumentType.getString(context, "name");
            class_1657 player = context.getSource().method_44023();

            if (DomainRegistry.domainProviderMap.containsKey(new class_2960(domain_name))) {
                DomainProvider domainProvider = DomainRegistry.domainProviderMap.get(new class_2960(domain_name));
                if (domainProvider.master.equalsIgnoreCase(player.method_7334().getName()) ||
                        player.method_5687(2)) {
                    domainProvider.info(context);
                }
            }
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }

        return 0;
    }

    /**
     * Adds a player to a domain's perm_players list, which tp consults. The name is stored exactly
     * as typed, and tp matches entries case-sensitively against the player's profile name or UUID
     * string, so the spelling given here decides whether access works.
     */
    protected static int perm_add(CommandContext<class_2168> context){
        try {
            String domain_name = StringArgumentType.getString(context, "name");
            String player_name = StringArgumentType.getString(context, "player");
            class_1657 player = context.getSource().method_44023();

            if (DomainRegistry.domainProviderMap.containsKey(new class_2960(domain_name))) {
                DomainProvider domainProvider = DomainRegistry.domainProviderMap.get(new class_2960(domain_name));
                if (domainProvider.master.equalsIgnoreCase(player.method_7334().getName()) ||
                        player.method_5687(2)) {
                    domainProvider.perm_players.add(player_name);
                    domainProvider.save();
                    context.getSource().method_9226(() -> class_2561.method_43470(
                            getValue("command.mydomain.padd.success.p1")
                                    + player_name
                                    + getValue("command.mydomain.padd.success.p2")
                                    + domain_name
                                    + getValue("command.mydomain.padd.success.p3")
                    ), false);
                } else {
                    context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.root.no.permission")), false);
                }
            }
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }

        return 0;
    }

    /**
     * Removes a player from a domain's perm_players list. A name that is not in the list leaves
     * the domain unchanged and sends no reply.
     */
    protected static int perm_delete(CommandContext<class_2168> context){
        try {
            String domain_name = StringArgumentType.getString(context, "name");
            String player_name = StringArgumentType.getString(context, "player");
            class_1657 player = context.getSource().method_44023();

            if (DomainRegistry.domainProviderMap.containsKey(new class_2960(domain_name))) {
                DomainProvider domainProvider = DomainRegistry.domainProviderMap.get(new class_2960(domain_name));

                // The permission check returns early with its reply, before the list is examined.
                if (!domainProvider.master.equalsIgnoreCase(player.method_7334().getName()) &&
                        !player.method_5687(2)) {
                    context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.root.no.permission")), false);
                    return 0;
                }

                if (domainProvider.perm_players.contains(player_name)) {
                    // remove(Object) drops the first entry equal to the string, matched exactly.
                    // An entry stored with different case, or as a UUID string, is not removed by
                    // a name.
                    domainProvider.perm_players.remove(player_name);
                    domainProvider.save();
                    context.getSource().method_9226(() -> class_2561.method_43470(
                            getValue("command.mydomain.pdel.success.p1")
                                    + player_name
                                    + getValue("command.mydomain.pdel.success.p2")
                                    + domain_name
                                    + getValue("command.mydomain.pdel.success.p3")
                    ), false);
                }
            }
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }

        return 0;
    }

    /**
     * First step of deleting a domain: it stores the name and raises confirm. The actual removal
     * happens in deleteConfirm.
     */
    protected static int delete(CommandContext<class_2168> context){
        try {
            String domainName = StringArgumentType.getString(context, "name");
            class_1657 player = context.getSource().method_44023();

            if (DomainRegistry.domainProviderMap.containsKey(new class_2960(domainName))) {
                DomainProvider domainProvider = DomainRegistry.domainProviderMap.get(new class_2960(domainName));
                if (domainProvider.master.equalsIgnoreCase(player.method_7334().getName()) ||
                        player.method_5687(2)) {
                    // Unlike give, this step does not test whether a confirmation is already
                    // pending, so a later delete overrides an earlier give request. Clearing
                    // will_be_given_fields makes that earlier give impossible to confirm. When
                    // allow_delete is true, nothing is stored and no reply is sent.
                    if (!((SelectorAccessor) player).myDomain$getDomainContainer().allow_delete) {
                        context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.delete.warn")), false);
                        ((SelectorAccessor) player).myDomain$getDomainContainer().confirm = true;
                        ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_deleted_fields = domainName;
                        ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_given_fields = "";
                    }
                } else {
                    context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.root.no.permission")), false);
                }
            }
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Second step of a delete: it unregisters the stored domain, deletes its .yml file under
     * ./config/mydomain/domains, then clears the pending state. The catch clears the same state,
     * so a delete that fails must be requested again.
     */
    protected static int deleteConfirm(CommandContext<class_2168> context){
        try {
            class_1657 player = context.getSource().method_44023();

            // Requires the pending flag and a non-empty delete target. After a give request
            // will_be_deleted_fields is empty, so this step refuses and leaves the pending give in
            // place.
            if (!((SelectorAccessor) player).myDomain$getDomainContainer().confirm || ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_deleted_fields.isEmpty()) {
                context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.no_authorization")), false);
                return 0;
            }

            if (((SelectorAccessor) player).myDomain$getDomainContainer().confirm) {
                // The permission check applies only when the domain still exists. If get returns
                // null, the code still goes on to unregister the name and delete its file.
                DomainProvider provider = DomainRegistry.get(new class_2960(((SelectorAccessor) player).myDomain$getDomainContainer().will_be_deleted_fields));
                if (provider != null &&
                        !provider.master.equalsIgnoreCase(player.method_7334().getName()) &&
                        !player.method_5687(2)) {
                    context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.root.no.permission")), false);
                    ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_deleted_fields = "";
                    ((SelectorAccessor) player).myDomain$getDomainContainer().allow_delete = false;
                    ((SelectorAccessor) player).myDomain$getDomainContainer().confirm = false;
                    return 0;
                }
                // The domain is unregistered before the file is deleted. If Files.delete throws,
                // for example NoSuchFileException when the file is missing, the domain is already
                // gone from the registry and the catch resets the pending state.
                DomainRegistry.unregister(new class_2960(((SelectorAccessor) player).myDomain$getDomainContainer().will_be_deleted_fields));
                // The path is built from the stored name, which is the name argument as typed at
                // delete time.
                File configFile = new File("./config/mydomain/domains/" + ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_deleted_fields + ".yml");
                Files.delete(configFile.toPath());

                // Success is reported only after both the registry removal and the file deletion
                // have finished.
                context.getSource().method_9226(() -> class_2561.method_43470(
                        getValue("command.mydomain.delete.success.p1")
                                + ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_deleted_fields
                                + getValue("command.mydomain.delete.success.p2")
                ), false);

                ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_deleted_fields = "";
                ((SelectorAccessor) player).myDomain$getDomainContainer().allow_delete = false;
                ((SelectorAccessor) player).myDomain$getDomainContainer().confirm = false;
            }
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");

            // The player is fetched again because the variable from the try block is not in scope
            // here.
            class_1657 player = context.getSource().method_44023();
            ((SelectorAccessor) player).myDomain$getDomainContainer().will_be_deleted_fields = "";
            ((SelectorAccessor) player).myDomain$getDomainContainer().allow_delete = false;
            ((SelectorAccessor) player).myDomain$getDomainContainer().confirm = false;

            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Renames a domain by moving its provider to a new registry key. Only the master, compared
     * against method_5477().getString() ignoring case, may rename; unlike the other handlers,
     * passing method_5687(2) does not grant this.
     */
    protected static int rename(CommandContext<class_2168> context){
        try {
            String oldName = StringArgumentType.getString(context, "name");
            String newName = StringArgumentType.getString(context, "rename");

            // Only the new name is lowercased. The old name is looked up exactly as given.
            newName = newName.toLowerCase();

            class_1657 player = context.getSource().method_44023();

            DomainProvider provider = DomainRegistry.get(new class_2960(oldName));

            if (provider != null){
                if (player.method_5477().getString().equalsIgnoreCase(provider.master)) {
                    // Order matters here. delete() runs while identifier still holds the old name,
                    // and save() runs only after the new identifier and registry entry are in
                    // place.
                    provider.delete();

                    provider.identifier = new class_2960(newName);

                    // The old key is removed from domainProviderMap before register adds the
                    // provider under the new key. From this point the provider is reachable only
                    // under the new name.
                    DomainRegistry.domainProviderMap.remove(new class_2960(oldName));

                    DomainRegistry.register(new class_2960(newName), provider);

                    provider.save();

                    // The reply carries no names; it is the same text for every rename.
                    context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.rename")), false);
                } else {
                    context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.root.no.permission")), false);
                }
            } else {
                context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.get.domain.unknown")), false);
            }
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }

        return 0;
    }

    /**
     * Creates a domain from the player's current selection. It checks, in this order, the
     * per-player domain limit, a unique name, a non-empty selection, payment, and no overlap, and
     * each failure sends its own message.
     */
    protected static int create(CommandContext<class_2168> context){
        try {
            String domainName = StringArgumentType.getString(context, "name");
            // The name is lowercased before the uniqueness check and registration, so My_Home and
            // my_home count as the same name.
            domainName = domainName.toLowerCase();

            class_1657 player = context.getSource().method_44023();
            String playerName = player.method_7334().getName();
            EconomyManager economyManager = ((SelectorAccessor) player).myDomain$getEconomyManager().getEconomyManager();

            // domain_count counts every registered domain whose master matches the caller's
            // profile name ignoring case. It is compared with Config.max_domain below.
            int domain_count = 0;
            Integer x1 = ((SelectorAccessor) player).myDomain$getDomainSelector().select_x;
            Integer y1 = ((SelectorAccessor) player).myDomain$getDomainSelector().select_y;
            Integer z1 = ((SelectorAccessor) player).myDomain$getDomainSelector().select_z;
            Integer x2 = ((SelectorAccessor) player).myDomain$getDomainSelector().select_dx;
            Integer y2 = ((SelectorAccessor) player).myDomain$getDomainSelector().select_dy;
            Integer z2 = ((SelectorAccessor) player).myDomain$getDomainSelector().select_dz;
            // The price is the block count times Config.unit_block_price. For example, a count of
            // 1000 at a unit price of 0.5 costs 500.0.
            int size = Maths.getMathBlockSize(x1,y1,z1,x2,y2,z2);
            Double price = size * Config.unit_block_price;
            Double currency = economyManager.getCurrency();

            for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
                DomainProvider provider = entry.getValue();

                String master = provider.master;
                if (playerName.equalsIgnoreCase(master)){
                    domain_count++;
                }
            }

            // The limit is strict: with max_domain 3, a player who already owns 3 domains is
            // refused, while one who owns 2 may create a third. Passing method_5687(2) bypasses
            // the limit.
            if (domain_count < Config.max_domain || player.method_5687(2)) {
                if (!DomainRegistry.domainProviderMap.containsKey(new class_2960(domainName))) {
                    // All six corners at zero is treated as no selection, so a selection whose
                    // corners really are all at the origin cannot be used.
                    if (x1 == 0 &&
                            y1 == 0 &&
                            z1 == 0 &&
                            x2 == 0 &&
                            y2 == 0 &&
                            z2 == 0
                    ) {
                        context.getSource().method_9226(() -> class_2561.method_43470(
                                getValue("command.mydomain.create.not_select")
                        ), false);
                        return 0;
                    } else {
                        // Funds are checked before overlap, so a player who cannot pay sees that
                        // message even when the box would also overlap. Passing method_5687(2)
                        // bypasses only the funds test, not the overlap test.
                        if (player.method_5687(2) || currency >= price) {
                            boolean overlaps = false;

                            for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
                                DomainProvider provider = entry.getValue();

                                int x3 = provider.x;
                                int x4 = provider.dx;

                                int y3 = provider.y;
                                int y4 = provider.dy;

                                int z3 = provider.z;
                                int z4 = provider.dz;

                                // The selection is normalised with min and max on each axis, while
                                // each stored domain's x/dx, y/dy and z/dz pairs are passed as
                                // stored. The loop stops at the first overlapping domain, and an
                                // empty registry leaves overlaps false.
                                overlaps = Maths.getMathOverlap(Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2), Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2), x3, y3, z3, x4, y4, z4);

                                if (overlaps) break;
                            }

                            if (!overlaps) {
                                DomainRegistry.create(new class_2960(domainName));
                                DomainProvider domainProvider = DomainRegistry.get(new class_2960(domainName));

                                domainProvider.x = x1;
                                domainProvider.dx = x2;

                                domainProvider.y = y1;
                                domainProvider.dy = y2;

                                domainProvider.z = z1;
                                domainProvider.dz = z2;

                                // fixPos runs after all six corners have been copied from the raw
                                // selection, in which either corner may be the greater one on any
                                // axis.
                                domainProvider.fixPos();

                                // The master is taken from method_5477().getString(), the same
                                // value rename checks against. Other handlers compare against the
                                // profile name from method_7334().getName().
                                domainProvider.master = context.getSource().method_44023().method_5477().getString();
                                // The world is stored as namespace and path joined by a colon, the
                                // form that getDomain rebuilds into a class_2960 and that tp
                                // resolves back to a world.
                                domainProvider.world = context.getSource().method_44023().method_5770().method_27983().method_29177().method_12836() + ":" +
                                        player.method_5770().method_27983().method_29177().method_12832();

                                Double x0 = player.method_23317();
                                Double y0 = player.method_23318();
                                Double z0 = player.method_23321();

                                // The creation position becomes the first teleport point,
                                // truncated toward zero to two decimals; for example, 104.789
                                // becomes 104.78. tpset later stores three decimals.
                                domainProvider.teleport_x = new BigDecimal(x0).setScale(2, RoundingMode.DOWN).doubleValue();
                                domainProvider.teleport_y = new BigDecimal(y0).setScale(2, RoundingMode.DOWN).doubleValue();
                                domainProvider.teleport_z = new BigDecimal(z0).setScale(2, RoundingMode.DOWN).doubleValue();

                                // load() and save() run only after every field is set, and the
                                // charge follows the save. economyManager.remove(price) also runs
                                // for privileged players, so their balance is reduced too.
                                domainProvider.load();
                                domainProvider.save();
                                economyManager.remove(price);

                                // domainName is reassigned by toLowerCase, so it is not
                                // effectively final. This copy lets the lambda capture it.
                                String finalName = domainName;
                                context.getSource().method_9226(() -> class_2561.method_43470(
                                        getValue("command.mydomain.create.success.p1")
                                                + finalName
                                                + getValue("command.mydomain.create.success.p2")
                                ), false);
                            } else {
                                context.getSource().method_9226(() -> class_2561.method_43470(
                                        getValue("command.mydomain.create.repeat.domain")
                                ), false);
                            }
                        } else {
                            // The shortfall message shows currency and price as raw values, for
                            // example 120.0 / 500.0.
                            String string = getValue("command.mydomain.money.pay.no.enough") + currency + " / " + price;
                            context.getSource().method_9226(() -> class_2561.method_43470(string), false);
                        }
                    }
                } else {
                    // Reached when the lowercased name is already registered, before the selection
                    // or money is examined.
                    context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.create.repeat.name")), false);
                }
            } else {
                // Reached when the owner count is at or above Config.max_domain and the
                // method_5687(2) check fails.
                context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.create.limit")), false);
            }
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Lists the path part of each registered domain whose master matches the caller's profile name
     * ignoring case. The header is always sent, so a player with no domains sees only the header.
     */
    protected static int getList(CommandContext<class_2168> context){
        try {
            class_1657 player = context.getSource().method_44023();
            String player_name = player.method_7334().getName();

            List<String> domain_list = new ArrayList<>();

            for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
                String domainName = entry.getKey().method_12832();
                DomainProvider domainProvider = entry.getValue();
                String master = domainProvider.master;

                if (player_name.equalsIgnoreCase(master)){
                    domain_list.add(domainName);
                }
            }

            context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.list")), false);

            for (String domain : domain_list) {
                context.getSource().method_9226(() -> class_2561.method_43470("  - " + domain), false);
            }

            domain_list.clear();
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Reports the player's current selection corners and the block count that
     * Maths.getMathBlockSize gives for them, the same count that create multiplies by the unit
     * price. Nothing is charged or stored.
     */
    protected static int getSize(CommandContext<class_2168> context){
        try {
            class_1657 player = context.getSource().method_44023();

            Integer x1 = ((SelectorAccessor) player).myDomain$getDomainSelector().select_x;
            Integer y1 = ((SelectorAccessor) player).myDomain$getDomainSelector().select_y;
            Integer z1 = ((SelectorAccessor) player).myDomain$getDomainSelector().select_z;
            Integer x2 = ((SelectorAccessor) player).myDomain$getDomainSelector().select_dx;
            Integer y2 = ((SelectorAccessor) player).myDomain$getDomainSelector().select_dy;
            Integer z2 = ((SelectorAccessor) player).myDomain$getDomainSelector().select_dz;

            // Each corner is shown as its three values joined by slashes, for example 10/64/-5.
            String xyz = ((SelectorAccessor) player).myDomain$getDomainSelector().select_x
                    + "/"
                    + ((SelectorAccessor) player).myDomain$getDomainSelector().select_y
                    + "/"
                    + ((SelectorAccessor) player).myDomain$getDomainSelector().select_z;

            String d_xyz = ((SelectorAccessor) player).myDomain$getDomainSelector().select_dx
                    + "/"
                    + ((SelectorAccessor) player).myDomain$getDomainSelector().select_dy
                    + "/"
                    + ((SelectorAccessor) player).myDomain$getDomainSelector().select_dz;

            // The count is boxed so that toString can append it to the reply.
            Integer pos_sum = Maths.getMathBlockSize(x1, y1, z1, x2, y2, z2);

            context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.size.0")), false);
            context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.size.1") + xyz), false);
            context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.size.2") + d_xyz), false);
            context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.size.3") + pos_sum.toString()), false);
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Reloads in a fixed order: the ConfigBuilder checks run first, then Config, the language data
     * and the domains are initialised again. The reply is fetched after PluginLanguages.init, so
     * it already uses the reloaded language data. If any step throws, the later steps are skipped
     * and only the log records the failure.
     */
    protected static int reload(CommandContext<class_2168> context){
        try {
            ConfigBuilder.check();
            ConfigBuilder.checkDomain();
            ConfigBuilder.checkConfig();
            Config.init();
            PluginLanguages.init();
            DomainManager.init();
            context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.reload")), false);
        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Sends three lines: a heading from the language data, then two lines whose text is styled
     * with a class_2558 carrying a link and a class_2568 holding the Click to Open URL text.
     */
    protected static int about(CommandContext<class_2168> context){
        try {
            context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.about.0")), false);

            // Each link appears twice, once in the visible text and once inside the class_2558, so
            // changing it means editing both strings.
            context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.about.1") + "Example Author（https://author.example/）")
                    .method_10862(class_2583.field_24360
                            .method_10958(new class_2558(class_2558.class_2559.field_11746, "https://author.example/"))
                            .method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43471("Click to Open URL")))), false);

            context.getSource().method_9226(() -> class_2561.method_43470(getValue("command.mydomain.about.2") + "https://project.example/")
                    .method_10862(class_2583.field_24360
                            .method_10958(new class_2558(class_2558.class_2559.field_11746, "https://project.example/"))
                            .method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43471("Click to Open URL")))), false);

        } catch (Exception exception){
            MyDomain.LOGGER.error("An unknown error occurred in the command system");
            exception.printStackTrace();
        }

        return 0;
    }

    /**
     * Compares the number from VersionChecker.getVersion with References.VERSION_ID and answers
     * with one of three literal texts through method_45068. Unlike the other handlers, it has no
     * try block.
     */
    protected static int update(CommandContext<class_2168> context){
        context.getSource().method_9226(() -> class_2561.method_43470("Checking for updates！"), false);

        // The remote number is fetched while the command runs, and the checking message is sent
        // before that fetch starts.
        int remoteVersion = VersionChecker.getVersion();

        // A larger remote number is reported as a new version. The value -100 is reported as a
        // failed connection, but it is tested only after the greater-than comparison. Any other
        // value, equal or lower, is reported as already current.
        if (remoteVersion > References.VERSION_ID) {
            VersionChecker.LOGGER.info("A new version is available！");
            context.getSource().method_45068(class_2561.method_43470("A new version is available！"));
        } else if (remoteVersion == -100) {
            context.getSource().method_45068(class_2561.method_43470("Could not connect to server.").method_27692(class_124.field_1079));
        } else {
            context.getSource().method_45068(class_2561.method_43470("Your CoreExtensions are already the latest version.").method_27692(class_124.field_1060));
        }

        return 0;
    }
}

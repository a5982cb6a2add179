// Stand-in for the Minecraft server console: loads the mod through the stand-in loader, builds the
// command dispatcher, then reads one line at a time from standard input and prints, with the
// receiver's name, every message and the host-side result of each world action. The verbs are
// listed in the README.
package standin.console;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import standin.loader.ModLoader;

public class Console {
    public final MinecraftServer server;
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final BiConsumer<String, String> output;

    /** Starts a server with the mod loaded; output receives each receiver's name and text. */
    public Console(BiConsumer<String, String> output) {
        this.output = output;
        Event.clearAll();
        server = new MinecraftServer(output);
        ModLoader.loadMods();
        // An empty registry access is passed, whereas Minecraft's command registration gets one
        // backed by the game's registries.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {}, class_2170.class_5364.field_25420);
        server.tick();
    }

    public static void main(String[] args) throws IOException {
        Console console = new Console((receiver, text) -> System.out.println("[" + receiver + "] " + text));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            System.out.println("> " + line);
            console.run(line);
        }
    }

    /** Runs one console line, then one server tick. */
    public void run(String line) {
        // Only leading blanks go: a trailing space asks tab for the next argument.
        line = line.stripLeading();
        if (line.isBlank() || line.startsWith("#")) {
            return;
        }
        try {
            if (line.startsWith("/")) {
                command(null, line.substring(1));
            } else {
                String[] w = line.split(" ");
                switch (w[0]) {
                    case "join" -> join(w[1], w.length > 2 && w[2].equals("op"));
                    case "setblock" -> (w.length > 5 ? server.getWorld(w[5]) : overworld()).setBlock(pos(w, 1), block(w[4]).method_9564());
                    case "spawn" -> spawn(w[1], Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                    case "explode" -> explode(entity(w[1]), w.length > 2 ? w[2] : null);
                    case "tick" -> {
                        for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 1; i--) {
                            server.tick();
                        }
                    }
                    default -> playerAction(player(w[0]), w, line);
                }
            }
        } catch (RuntimeException e) {
            output.accept("Console", "Error: " + e);
        }
        server.tick();
    }

    private void playerAction(class_3222 player, String[] w, String line) {
        class_1937 world = player.method_5770();
        switch (w[1]) {
            case "tab" -> {
                String partial = line.substring(line.indexOf('/') + 1);
                output.accept(player.toString(), "suggestions: " + String.join(", ", dispatcher.getCompletionSuggestions(partial, player.method_5671()).join().getList()));
            }
            case "at" -> player.method_14251(w.length > 5 ? server.getWorld(w[5]) : overworld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), player.method_36454(), player.method_36455());
            case "look" -> player.setRotation(Float.parseFloat(w[2]), Float.parseFloat(w[3]));
            case "hold" -> {
                class_1792 item = class_7923.field_41178.method_10223(new class_2960(w[2]));
                if (item == null) {
                    throw new IllegalArgumentException("Unknown item " + w[2]);
                }
                player.method_31548().method_5447(0, new class_1799(item, w.length > 3 ? Integer.parseInt(w[3]) : 1));
            }
            case "break" -> {
                class_2338 pos = pos(w, 2);
                class_1269 result = AttackBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, pos, class_2350.field_11036);
                if (result != class_1269.field_5811) {
                    world.event(player + " may not break " + world.method_8320(pos) + " at " + pos);
                    return;
                }
                player.interactionManager.method_14263(pos, class_2846.class_2847.field_12968, class_2350.field_11036, 320, 0);
            }
            case "use" -> {
                class_2338 pos = pos(w, 2);
                class_2680 state = world.method_8320(pos);
                // The hit is fixed at the centre of the block's top face, whereas the game takes
                // it from the player's view ray.
                class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5), class_2350.field_11036, pos, false);
                // The block's onUse is called directly, so the game's interaction steps, such as
                // the sneak check and Fabric's UseBlockCallback, do not run.
                class_1269 result = state.method_26204().method_9534(state, world, pos, player, class_1268.field_5808, hit);
                world.event(player + " uses " + state + " at " + pos + ": " + name(result));
                if (result == class_1269.field_5811) {
                    class_1799 stack = player.method_5998(class_1268.field_5808);
                    world.event(player + " uses " + stack.method_7909() + " on " + pos + ": " + name(stack.method_7981(new class_1838(player, class_1268.field_5808, hit))));
                }
            }
            case "useitem" -> {
                class_1799 stack = player.method_5998(class_1268.field_5808);
                // ItemStack use is called directly, so Fabric's UseItemCallback and the game's
                // cooldown checks are not run.
                world.event(player + " uses " + stack.method_7909() + ": " + name(stack.method_7913(world, player, class_1268.field_5808).method_5467()));
            }
            case "drop" -> {
                // As in the game, the stack leaves the hand before dropItem is called.
                class_1799 stack = player.method_5998(class_1268.field_5808);
                String what = stack.toString();
                player.method_31548().method_5447(0, class_1799.field_8037);
                world.event(player + (player.method_7329(stack, false, true) != null ? " dropped " : " could not drop ") + what);
            }
            case "attack" -> {
                class_1297 target = target(w[2]);
                class_1269 result = AttackEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, target, new class_3966(target));
                if (result != class_1269.field_5811) {
                    world.event(player + " may not attack " + target);
                } else if (!target.method_5643(new class_1282("player", player), 1.0f)) {
                    world.event(target + " takes no damage");
                }
            }
            case "interact" -> {
                class_1297 target = entity(w[2]);
                if (target instanceof class_7264 boat) {
                    boat.viewer = null;
                    // openInventory is called directly, whereas the game reaches it through the
                    // boat's interact, and only for a sneaking player or a full boat.
                    boat.method_6722(player);
                    world.event(player + (boat.viewer == player ? " opens " : " may not open ") + boat);
                } else if (target instanceof class_1531) {
                    // Armor stands act on interactAt. The hit position here is fixed at zero
                    // rather than taken from where the player looks.
                    world.event(player + " interacts with " + target + ": " + name(target.method_5664(player, new class_243(0, 0, 0), class_1268.field_5808)));
                } else {
                    world.event(player + " interacts with " + target + ": " + name(target.method_5688(player, class_1268.field_5808)));
                }
            }
            case "shoot" -> {
                class_1297 target = target(w[2]);
                class_1667 arrow = new class_1667(class_1299.field_6122, target.method_5770(), new class_1799(class_1802.field_8600, 1));
                arrow.setPosition(target.method_23317(), target.method_23318(), target.method_23321());
                arrow.method_7432(player);
                float health = ((class_1309) target).health;
                arrow.hit((class_1309) target);
                if (health == ((class_1309) target).health) {
                    world.event(target + " takes no damage from the arrow");
                }
            }
            default -> {
                if (w[1].startsWith("/")) {
                    command(player, line.substring(line.indexOf('/') + 1));
                } else {
                    throw new IllegalArgumentException("Unknown action " + w[1]);
                }
            }
        }
    }

    private void command(class_3222 player, String command) {
        class_2168 source = player == null ? new class_2168(server, null, 4) : player.method_5671();
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            output.accept(player == null ? "Server" : player.toString(), e.getMessage());
        }
    }

    /** A player joins; the join settles (the threads it starts end) before the next line. */
    private void join(String name, boolean op) {
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        class_3222 player = new class_3222(server, overworld(), profile);
        player.permissionLevel = op ? 4 : 0;
        server.method_3760().method_14571().add(player);
        output.accept("Server", name + " joined the game");
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && !thread.isDaemon()) {
                try {
                    thread.join(10000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private void spawn(String type, double x, double y, double z) {
        class_3218 world = overworld();
        class_1297 entity = switch (type) {
            case "armor_stand" -> new class_1531(class_1299.field_6131, world);
            case "chest_minecart" -> new class_1694(class_1299.field_6126, world);
            case "furnace_minecart" -> new class_1696(class_1299.field_6080, world);
            case "tnt_minecart" -> new class_1701(class_1299.field_6053, world);
            case "chest_boat" -> new class_7264(class_1299.field_38096, world);
            case "tnt" -> new class_1541(class_1299.field_6063, world);
            case "creeper" -> new class_1548(class_1299.field_6046, world);
            case "pig" -> new class_1452(class_1299.field_6093, world);
            default -> throw new IllegalArgumentException("Unknown entity " + type);
        };
        entity.setPosition(x, y, z);
        world.addEntity(entity);
        output.accept("World", "spawned " + entity);
    }

    private void explode(class_1297 entity, String type) {
        if (type != null) {
            class_1937.class_7867 source = switch (type) {
                case "none" -> class_1937.class_7867.field_40888;
                case "block" -> class_1937.class_7867.field_40889;
                case "mob" -> class_1937.class_7867.field_40890;
                case "tnt" -> class_1937.class_7867.field_40891;
                default -> throw new IllegalArgumentException("Unknown explosion type " + type);
            };
            // As with a bed or a respawn anchor, a block explosion has no source entity.
            entity.method_5770().method_8437(source == class_1937.class_7867.field_40889 ? null : entity, entity.method_23317(), entity.method_23318(), entity.method_23321(), 4.0f, source);
        } else if (entity instanceof class_1541 tnt) {
            tnt.explode();
        } else if (entity instanceof class_1701 minecart) {
            minecart.explode();
        } else {
            throw new IllegalArgumentException(entity + " cannot explode by itself");
        }
    }

    private class_3222 player(String name) {
        class_3222 player = server.method_3760().method_14566(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name);
        }
        return player;
    }

    private class_1297 target(String idOrName) {
        return idOrName.matches("\\d+") ? entity(idOrName) : player(idOrName);
    }

    private class_1297 entity(String id) {
        for (class_3218 world : server.getWorlds()) {
            class_1297 entity = world.getEntity(Integer.parseInt(id));
            if (entity != null) {
                return entity;
            }
        }
        throw new IllegalArgumentException("No entity " + id);
    }

    private class_3218 overworld() {
        return server.getWorld("minecraft:overworld");
    }

    private static class_2248 block(String id) {
        class_2248 block = class_7923.field_41175.method_10223(new class_2960(id));
        if (block == null) {
            throw new IllegalArgumentException("Unknown block " + id);
        }
        return block;
    }

    private static class_2338 pos(String[] w, int from) {
        return new class_2338(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static String name(class_1269 result) {
        return switch (result) {
            case field_5812 -> "SUCCESS";
            case field_21466 -> "CONSUME";
            case field_5811 -> "PASS";
            case field_5814 -> "FAIL";
        };
    }
}

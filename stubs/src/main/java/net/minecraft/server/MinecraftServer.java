// Stand-in for Minecraft's MinecraftServer: three worlds, the player list, ticks, and an output
// line for every message and world action.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final BiConsumer<String, String> output;

    /** output receives the receiver's name and the text of each message or world action. */
    public MinecraftServer(BiConsumer<String, String> output) {
        this.output = output;
        for (String id : new String[] {"minecraft:overworld", "minecraft:the_nether", "minecraft:the_end"}) {
            class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, new class_2960(id));
            worlds.put(key, new class_3218(this, key));
        }
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_3218 getWorld(String id) {
        return worlds.get(class_5321.method_29179(class_7924.field_41223, new class_2960(id)));
    }

    public void output(String receiver, String text) {
        output.accept(receiver, text);
    }

    public void disconnect(class_3222 player, String reason) {
        // Minecraft's disconnect also saves the player and takes it out of its world; here only
        // the player list drops it.
        playerManager.method_14571().remove(player);
        output("Server", player.method_7334().getName() + " lost connection: " + reason);
    }

    /** One tick: START_SERVER_TICK, then every entity of every world. */
    public void tick() {
        // Unlike Minecraft, END_SERVER_TICK never fires, and worlds, block entities and scheduled
        // ticks are not run.
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 world : worlds.values()) {
            for (class_1297 entity : new ArrayList<>(world.entities)) {
                entity.tick();
            }
        }
    }

    public List<class_3218> getWorlds() {
        return new ArrayList<>(worlds.values());
    }
}

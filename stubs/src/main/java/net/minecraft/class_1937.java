// Stand-in for Minecraft's World: blocks by position, entities, explosions.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936, AutoCloseable {
    public final boolean field_9236;
    public final MinecraftServer server;
    private final class_5321<class_1937> key;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final class_8109 damageSources = new class_8109();

    protected class_1937(MinecraftServer server, class_5321<class_1937> key) {
        // Always false here, unlike Minecraft, which sets it from a constructor argument for
        // client worlds.
        this.field_9236 = false;
        this.server = server;
        this.key = key;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public void setBlock(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (old != state) {
            event("block at " + pos + " in " + key.method_29177() + ": " + old + " -> " + state);
        }
    }

    public void addEntity(class_1297 entity) {
        entities.add(entity);
    }

    public class_1297 getEntity(int id) {
        for (class_1297 entity : entities) {
            if (entity.id == id) {
                return entity;
            }
        }
        return null;
    }

    /** Reports a world action's result on the server console. */
    public void event(String text) {
        server.output("World", text);
    }

    /** createExplosion with no damage source, behaviour or effects. */
    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_7867 sourceType) {
        return method_46668(entity, null, null, x, y, z, power, false, sourceType, true, null, null, null);
    }

    /** createExplosion: a source of type NONE keeps blocks, the others destroy them. */
    public class_1927 method_46668(class_1297 entity, class_1282 damageSource, class_5362 behavior, double x, double y, double z, float power, boolean createFire, class_7867 sourceType, boolean particles, class_2394 particle, class_2394 emitterParticle, class_3414 soundEvent) {
        // Every type other than field_40888 gets field_18687; Minecraft chooses per source type,
        // partly from game rules.
        class_1927.class_4179 destruction = sourceType == class_7867.field_40888 ? class_1927.class_4179.field_40878 : class_1927.class_4179.field_18687;
        class_1927 explosion = new class_1927(this, entity, damageSource, behavior, x, y, z, power, createFire, destruction, particle, emitterParticle, soundEvent);
        explosion.method_8348();
        explosion.method_8350(particles);
        return explosion;
    }

    @Override
    public void close() {
    }

    public enum class_7867 {
        field_40888, field_40889, field_40890, field_40891
    }
}

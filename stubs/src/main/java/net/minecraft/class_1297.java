// Stand-in for Minecraft's Entity: a position, a facing and a world.
package net.minecraft;

public abstract class class_1297 {
    private static int nextId = 1;
    public final int id = nextId++;
    public final class_1299<?> type;
    protected class_1937 world;
    protected double x, y, z;
    protected float yaw, pitch;
    public boolean removed;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_1937 method_5770() {
        return world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(type.name);
    }

    public boolean method_5687(int level) {
        return false;
    }

    public boolean method_31747() {
        return false;
    }

    public class_2168 method_5671() {
        return new class_2168(world.server, null, 0);
    }

    public class_8109 method_48923() {
        return world.damageSources;
    }

    /** damage: a plain entity takes none. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** interact */
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** interactAt */
    public class_1269 method_5664(class_1657 player, class_243 hitPos, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** canExplosionDestroyBlock */
    public boolean method_5853(class_1927 explosion, class_1922 world, class_2338 pos, class_2680 state, float explosionPower) {
        return true;
    }

    /** fall */
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
    }

    /** One server tick of this entity. */
    public void tick() {
    }

    /**
     * Removes the entity from the world's list at once in this stub, while Minecraft's discard
     * records a discarded removal reason and the world drops it through its change listener.
     */
    public void discard() {
        removed = true;
        world.entities.remove(this);
    }

    /**
     * This stub prints only the type name and id, while Minecraft's entity also prints its world
     * and position.
     */
    @Override
    public String toString() {
        return type.name + " #" + id;
    }
}

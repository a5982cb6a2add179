// Stand-in for Minecraft's Explosion: breaks the block under its centre unless it keeps blocks or its entity forbids it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1927 {
    private final class_1937 world;
    private final class_1297 entity;
    private final double x, y, z;
    private final float power;
    private final class_4179 destructionType;
    private final List<class_2338> affectedBlocks = new ArrayList<>();

    public class_1927(class_1937 world, class_1297 entity, class_1282 damageSource, class_5362 behavior, double x, double y, double z, float power, boolean createFire, class_4179 destructionType, class_2394 particle, class_2394 emitterParticle, class_3414 soundEvent) {
        this.world = world;
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
        this.destructionType = destructionType;
    }

    /** collectBlocksAndDamageEntities */
    public void method_8348() {
        // Checks only the block under the centre and damages no entity, unlike Minecraft, which
        // casts rays scaled by power to collect blocks and hurts nearby entities.
        class_2338 below = new class_2338((int) Math.floor(x), (int) Math.floor(y) - 1, (int) Math.floor(z));
        class_2680 state = world.method_8320(below);
        if (destructionType != class_4179.field_40878 && !state.method_26215()
                && (entity == null || entity.method_5853(this, world, below, state, power))) {
            affectedBlocks.add(below);
        }
    }

    /** affectWorld */
    public void method_8350(boolean particles) {
        String where = "explosion at " + (int) Math.floor(x) + " " + (int) Math.floor(y) + " " + (int) Math.floor(z);
        if (affectedBlocks.isEmpty()) {
            world.event(where + " breaks no block");
        }
        for (class_2338 pos : affectedBlocks) {
            world.event(where + " breaks " + world.method_8320(pos) + " at " + pos);
            world.setBlock(pos, class_2246.field_10124.method_9564());
        }
    }

    public enum class_4179 {
        field_40878, field_18687, field_40879
    }
}

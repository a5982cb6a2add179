// Stand-in for Minecraft's LivingEntity: health that damage lowers.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    protected class_1657 field_6258;
    public float health = 20.0f;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    /** damage */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Health just drops, even below zero, without Minecraft's armor, hurt cooldown or death.
        health -= amount;
        if (source.attacker instanceof class_1657 player) {
            field_6258 = player;
        }
        world.event(this + " takes " + amount + " damage, health " + health);
        return true;
    }

    public class_1799 method_5998(class_1268 hand) {
        return class_1799.field_8037;
    }

    public class_1268 method_6058() {
        return class_1268.field_5808;
    }

    /** fall */
    @Override
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
    }
}

// Stand-in for Minecraft's TntMinecartEntity: explodes as TNT; its own rule decides which blocks break.
package net.minecraft;

public class class_1701 extends class_1688 {
    public class_1701(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** explode(DamageSource, double) */
    protected void method_7576(class_1282 damageSource, double power) {
        discard();
        world.method_46668(this, damageSource, null, x, y, z, (float) (4.0 + power), false, class_1937.class_7867.field_40891, true, null, null, null);
    }

    public void explode() {
        method_7576(null, 0.0);
    }

    /** canExplosionDestroyBlock */
    @Override
    public boolean method_5853(class_1927 explosion, class_1922 world, class_2338 pos, class_2680 state, float explosionPower) {
        return true;
    }
}

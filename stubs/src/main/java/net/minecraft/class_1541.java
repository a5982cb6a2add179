// Stand-in for Minecraft's TntEntity: a lit TNT whose fuse burns down each tick, then explodes.
package net.minecraft;

public class class_1541 extends class_1297 implements class_8046 {
    public int fuse = 80;
    public class_1309 owner;

    public class_1541(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void tick() {
        if (--fuse <= 0) {
            discard();
            method_6971();
        }
    }

    /** explode */
    private void method_6971() {
        world.method_8437(this, x, y, z, 4.0f, class_1937.class_7867.field_40891);
    }

    public void explode() {
        discard();
        method_6971();
    }

    @Override
    public class_1297 method_24921() {
        return owner;
    }
}

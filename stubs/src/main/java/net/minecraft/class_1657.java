// Stand-in for Minecraft's PlayerEntity: a game profile, an inventory, a main hand.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final class_1661 field_7514 = new class_1661();
    private volatile GameProfile gameProfile;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(class_1299.field_6097, world);
        setPosition(pos.method_10263(), pos.method_10264(), pos.method_10260());
        this.yaw = yaw;
        this.gameProfile = gameProfile;
    }

    public GameProfile method_7334() {
        return gameProfile;
    }

    public class_1661 method_31548() {
        return field_7514;
    }

    /** giveItemStack */
    public boolean method_7270(class_1799 stack) {
        return field_7514.method_7394(stack);
    }

    @Override
    public boolean method_31747() {
        return true;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(gameProfile.getName());
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        // Always slot 0 and never the offhand, where Minecraft reads the selected hotbar slot and
        // the offhand slot.
        return hand == class_1268.field_5808 ? field_7514.method_5438(0) : class_1799.field_8037;
    }

    @Override
    public String toString() {
        return gameProfile.getName();
    }
}

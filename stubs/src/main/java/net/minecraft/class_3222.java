// Stand-in for Minecraft's ServerPlayerEntity: a connected player with a permission level.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    public final class_3225 interactionManager;
    public class_3244 field_13987;
    public int permissionLevel;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, new class_2338(0, 64, 0), 0.0f, profile);
        this.server = server;
        this.interactionManager = new class_3225(this);
        this.field_13987 = new class_3244(this);
    }

    @Override
    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    @Override
    public class_2168 method_5671() {
        return new class_2168(server, this, permissionLevel);
    }

    /** teleport */
    public void method_14251(class_3218 targetWorld, double x, double y, double z, float yaw, float pitch) {
        this.world = targetWorld;
        setPosition(x, y, z);
        setRotation(yaw, pitch);
        targetWorld.event(this + " is now at " + x + " " + y + " " + z + " in " + targetWorld.method_27983().method_29177());
    }

    /** dropItem: the stack lands in the world as an item entity. */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        // Ignores both flags and spawns at the feet; Minecraft spawns near eye height, moving, and
        // skips empty stacks.
        class_1542 item = new class_1542(world, x, y, z, stack);
        world.addEntity(item);
        return item;
    }
}

// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    /**
     * Takes just the server and key, unlike Minecraft's constructor, which takes many more.
     */
    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(server, key);
    }
}

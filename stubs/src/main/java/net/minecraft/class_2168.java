// Stand-in for Minecraft's ServerCommandSource: who runs a command, and where its feedback goes.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;

    public class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // Ignores broadcastToOps, unlike Minecraft, which can also send the feedback to operators.
        method_45068(feedback.get());
    }

    public void method_45068(class_2561 message) {
        server.output(player == null ? "Server" : player.method_7334().getName(), message.getString());
    }

    public class_3222 method_44023() {
        return player;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }
}

// Stand-in for Minecraft's ServerCommonNetworkHandler: the connection of a player.
package net.minecraft;

public class class_8609 {
    protected final class_3222 player;

    public class_8609(class_3222 player) {
        this.player = player;
    }

    /** Disconnects the player with the given reason. */
    public void method_52396(class_2561 reason) {
        player.server.disconnect(player, reason.getString());
    }
}

// Stand-in for Minecraft's ItemUsageContext: an item used on a block.
package net.minecraft;

public class class_1838 {
    private final class_1657 player;
    private final class_1268 hand;
    protected final class_3965 hit;
    private final class_1937 world;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
        this.world = player.method_5770();
    }

    public class_1657 method_8036() {
        return player;
    }

    public class_2338 method_8037() {
        return hit.method_17777();
    }

    public class_1937 method_8045() {
        return world;
    }

    public class_1799 method_8041() {
        // Rereads the hand on each call, unlike Minecraft, which keeps the stack taken at
        // construction.
        return player.method_5998(hand);
    }
}

// Stand-in for Minecraft's ServerPlayerInteractionManager: a left click starts breaking, and the block breaks at once.
package net.minecraft;

public class class_3225 {
    protected final class_3222 field_14008;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    /** processBlockBreakingAction */
    public void method_14263(class_2338 pos, class_2846.class_2847 action, class_2350 direction, int worldHeight, int sequence) {
        // Ignores the action: any click breaks at once, unlike Minecraft's timed mining.
        class_1937 world = field_14008.method_5770();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) {
            return;
        }
        state.method_26204().method_9606(state, world, pos, field_14008);
        if (world.method_8320(pos) == state && state.method_26204().breaksOnClick()) {
            world.setBlock(pos, class_2246.field_10124.method_9564());
        }
    }
}

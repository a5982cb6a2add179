// Stand-in for Minecraft's DragonEggBlock: a click of either kind teleports the egg.
package net.minecraft;

public class class_2328 extends class_2346 {
    public class_2328(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        teleport(state, world, pos);
        return class_1269.field_5812;
    }

    @Override
    public void method_9606(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
        teleport(state, world, pos);
    }

    @Override
    public boolean breaksOnClick() {
        return false;
    }

    private void teleport(class_2680 state, class_1937 world, class_2338 pos) {
        // Moves a fixed 8 along x, unchecked; Minecraft picks random nearby free spots.
        class_2338 target = new class_2338(pos.method_10263() + 8, pos.method_10264(), pos.method_10260());
        world.setBlock(pos, class_2246.field_10124.method_9564());
        world.setBlock(target, state);
    }
}

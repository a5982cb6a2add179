/*
 * Adds nothing to class_2248 but a constructor forwarding settings, giving BrewingStandBlockMixin
 * a superclass typed as class_4970, class_1935 and FabricBlock.
 */
package com.JalteLio.mydomain.mixin;

import net.fabricmc.fabric.api.block.v1.FabricBlock;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_2248.class)
public abstract class BlockMixin extends class_4970 implements class_1935, FabricBlock {
    public BlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }
}

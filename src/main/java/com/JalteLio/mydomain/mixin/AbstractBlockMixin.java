/*
 * Makes class_4970 implement class_7695, adding no fields, methods or injections.
 */
package com.JalteLio.mydomain.mixin;

import net.minecraft.class_4970;
import net.minecraft.class_7695;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_4970.class)
public abstract class AbstractBlockMixin implements class_7695 {
}

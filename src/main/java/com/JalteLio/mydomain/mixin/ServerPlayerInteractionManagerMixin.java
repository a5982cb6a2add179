/*
 * Hooks the start of processBlockBreakingAction to record the first selection corner. When the
 * item in the player's hand equals Config.item_selector, the block's pos goes into select_x,
 * select_y and select_z of the player's DomainSelector, and the player is told the corner. The
 * hook is not cancellable, so the original block-breaking handling always runs afterwards.
 */
package com.JalteLio.mydomain.mixin;

import com.JalteLio.mydomain.config.Config;
import com.JalteLio.mydomain.root.SelectorAccessor;
import com.JalteLio.mydomain.utils.PluginLanguages;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2846;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3225.class)
public class ServerPlayerInteractionManagerMixin {

    @Shadow @Final protected class_3222 field_14008;

    @Inject(at = @At("HEAD"), method = "processBlockBreakingAction")
    public void mydomain$startBlockBreak(class_2338 pos, class_2846.class_2847 playerAction, class_2350 direction, int worldHeight, int sequence, CallbackInfo ci) {
        if (field_14008 != null) {
            // The hand comes from method_6058(), and the item is read from that hand's stack.
            class_1268 hand = field_14008.method_6058();
            class_1799 itemStack = field_14008.method_5998(hand);
            class_1792 item = itemStack.method_7909();

            // playerAction and direction are never read, so every call made while holding the
            // selector stores pos again.
            if (item.equals(Config.item_selector)) {

                if (field_14008.method_37908().field_9236) {

                }
                ((SelectorAccessor) field_14008).myDomain$getDomainSelector().select_x = pos.method_10263();
                ((SelectorAccessor) field_14008).myDomain$getDomainSelector().select_y = pos.method_10264();
                ((SelectorAccessor) field_14008).myDomain$getDomainSelector().select_z = pos.method_10260();

                field_14008.method_5671().method_9226(() -> class_2561.method_43470(PluginLanguages.getValue("command.mydomain.select.0") + ((SelectorAccessor) field_14008).myDomain$getDomainSelector().getSelect1()), false);

                // As with the second corner, a non-zero sum() is reported and zero is not. A null
                // result would throw on unboxing.
                Integer sum = ((SelectorAccessor) field_14008).myDomain$getDomainSelector().sum();

                if (sum != 0) {
                    field_14008.method_5671().method_9226(() -> class_2561.method_43470(PluginLanguages.getValue("command.mydomain.select.2") + sum), false);
                }
            }
        }
    }
}

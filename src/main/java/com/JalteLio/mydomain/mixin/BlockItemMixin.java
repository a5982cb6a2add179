/*
 * Hooks class_1747's canPlace so that each registered domain can veto placement at the context's
 * target position. Domains are checked only when the context's player is a class_3222; for each
 * one that contains the position, grants the player nothing, shares the player's world and has
 * ALLOW_PLACE_BLOCK off, the result is forced instead of letting canPlace decide.
 */
package com.JalteLio.mydomain.mixin;

import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainRegistry;
import com.JalteLio.mydomain.utils.Util;

import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1747.class)
public class BlockItemMixin {
    //放置锁
    @Inject(method = "canPlace", at = @At(value = "HEAD"), cancellable = true)
    private void mydomain$canPlace(class_1750 context, class_2680 state, CallbackInfoReturnable<Boolean> cir) {
        // Contexts whose player is not a class_3222, including a null one, skip every check and
        // canPlace runs as usual.
        if (context.method_8036() instanceof class_3222 serverPlayerEntity) {
            for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
                DomainProvider provider = entry.getValue();
                class_1657 player = context.method_8036();

                boolean inIt = provider.isIn(context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260());
                boolean isPerm = true;
                boolean isWorld = true;

                isPerm = provider.master.equalsIgnoreCase(player.method_7334().getName()) || player.method_5687(2) || provider.master.equalsIgnoreCase("*") || provider.isPermIn(player.method_7334().getName()) || provider.isPermIn(player.method_7334().getId().toString());

                isWorld = context.method_8036().method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

                // All three conditions must hold; a domain in another world, or one the player is
                // exempt from, leaves the result untouched.
                if (inIt && !isPerm && isWorld) {
                    if (!provider.getSettings().ALLOW_PLACE_BLOCK) {
                        // A field_9236 world returns true here, so this branch allows placement
                        // rather than refusing it.
                        if (player.method_5770().field_9236) {
                            cir.setReturnValue(true);
                            return;
                        }
                        Util.sendNoPermMsg(player);
                        cir.setReturnValue(false);
                    }
                    //如果是不锁或者是允许 那么就正常运作
                }
            }
        }
    }
}

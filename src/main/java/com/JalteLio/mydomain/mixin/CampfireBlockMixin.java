/*
 * Wraps class_3922's onUse with the same per-domain check, keyed on ALLOW_USE_CAMPFIRE_BLOCK. Each
 * domain in DomainRegistry.domainProviderMap is tested for containing the clicked position,
 * exempting the player and matching the player's world; a domain that contains the block, does not
 * exempt the player and shares the world, with the setting off, replaces onUse's result and so
 * prevents the original method from running.
 */
package com.JalteLio.mydomain.mixin;

import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainRegistry;
import com.JalteLio.mydomain.utils.Util;

import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3737;
import net.minecraft.class_3922;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3922.class)
public abstract class CampfireBlockMixin extends class_2237 implements class_3737 {
    protected CampfireBlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    @Inject(method = "onUse", at = @At(value = "HEAD"), cancellable = true)
    public void mydomain$onUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();

            boolean inIt = provider.isIn(pos.method_10263(), pos.method_10264(), pos.method_10260());
            boolean isPerm = true;
            boolean isWorld = true;

            // A master of "*" makes isPerm true for every player, so such a domain never blocks
            // this action.
            isPerm = provider.master.equalsIgnoreCase(player.method_7334().getName()) || player.method_5687(2) || provider.master.equalsIgnoreCase("*") || provider.isPermIn(player.method_7334().getName()) || provider.isPermIn(player.method_7334().getId().toString());

            isWorld = player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

            if(inIt && !isPerm && isWorld) {
                if(!provider.getSettings().ALLOW_USE_CAMPFIRE_BLOCK) {
                    // The field_9236 branch returns early with field_5811 and does not send the
                    // no-permission message.
                    if(world.field_9236) {
                        cir.setReturnValue(class_1269.field_5811);
                        return;
                    }
                    // Util.sendNoPermMsg runs once per blocking domain, since the loop keeps going
                    // after this point.
                    Util.sendNoPermMsg(player);
                    cir.setReturnValue(class_1269.field_5814);
                }
                //否则正常运作
            }
        }
    }
}

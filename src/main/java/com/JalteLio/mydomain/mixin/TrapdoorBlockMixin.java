/*
 * Stops players from using trapdoors inside protected domains. Before the vanilla use handler
 * runs, each registered domain is checked against the clicked block and the player. A domain
 * applies when the block is inside it, the player's current world matches its world, and the
 * player isn't exempt. If that domain's ALLOW_USE_TRAPDOOR setting is off, the use is cancelled
 * with a fixed result and the search ends; otherwise vanilla handling proceeds.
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
import net.minecraft.class_2338;
import net.minecraft.class_2383;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2533.class)
public abstract class TrapdoorBlockMixin extends class_2383 implements class_3737 {
    public TrapdoorBlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    @Inject(
            method = "onUse",
            at = @At(value = "HEAD"),
            cancellable = true
    )
    public void mydomain$onUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();
            boolean isInside = provider.isIn(pos.method_10263(), pos.method_10264(), pos.method_10260());
            boolean isExempt = true;
            boolean inWorld = true;
            // Any one of these makes the player exempt: the name matches the master ignoring case,
            // the method_5687(2) check passes, the master is "*" (which exempts everyone in that
            // domain), or isPermIn lists the player's name or UUID string.
            isExempt = provider.master.equalsIgnoreCase(player.method_7334().getName()) || player.method_5687(2) || provider.master.equalsIgnoreCase("*") || provider.isPermIn(player.method_7334().getName()) || provider.isPermIn(player.method_7334().getId().toString());
            inWorld = player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world));
            if (isInside && !isExempt && inWorld) {
                if (!provider.getSettings().ALLOW_USE_TRAPDOOR) {
                    // The client returns here without sending a message, so the notice goes out
                    // only once, from the server.
                    if (world.field_9236) {
                        cir.setReturnValue(class_1269.field_5811);
                        return;
                    }
                    Util.sendNoPermMsg(player);
                    // Only the server gets here; the client returned above.
                    cir.setReturnValue(class_1269.field_5814);
                    return;
                }
            } else {
                continue;
            }
        }
    }
}

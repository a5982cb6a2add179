/*
 * Hooks the start of the lever's onUse. Each provider in DomainRegistry.domainProviderMap is
 * tested in turn with the lever's block position and the player's world. Access is granted by the
 * owner name, method_5687(2), a master of "*", or membership by name or by id string.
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
import net.minecraft.class_2341;
import net.minecraft.class_2401;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Inside a domain's world, lever use is blocked when ALLOW_USE_REDSTONE is off, unless the player
 * has access.
 */
@Mixin(class_2401.class)
public abstract class LeverBlockMixin extends class_2341 {

    public LeverBlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    @Inject(method = "onUse", at = @At(value = "HEAD"), cancellable = true)
    public void mydomain$onUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();

            // The test uses the lever's pos, not where the player stands, so a lever inside a
            // domain is covered even when it is used from outside.
            boolean inDomain = provider.isIn(pos.method_10263(), pos.method_10264(), pos.method_10260());
            boolean hasAccess = true;
            boolean inWorld = true;

            hasAccess = provider.master.equalsIgnoreCase(player.method_7334().getName()) ||
                    player.method_5687(2) ||
                    provider.master.equalsIgnoreCase("*") ||
                    provider.isPermIn(player.method_7334().getName()) ||
                    provider.isPermIn(player.method_7334().getId().toString());

            // inWorld compares the player's world, while the early return below reads field_9236
            // from the world parameter.
            inWorld = player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

            if (inDomain && !hasAccess && inWorld) {
                if (!provider.getSettings().ALLOW_USE_REDSTONE) {
                    // With field_9236 set, field_5811 is returned with no message. Otherwise the
                    // player is told, field_5814 replaces the result, and the loop goes on to the
                    // remaining providers.
                    if (world.field_9236) {
                        cir.setReturnValue(class_1269.field_5811);
                        return;
                    }
                    Util.sendNoPermMsg(player);
                    cir.setReturnValue(class_1269.field_5814);
                }
            } else {
                continue;
            }
        }
    }
}

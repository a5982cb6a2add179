/*
 * Cancels a TNT entity's explode when its floored position lies in a domain of the same world
 * whose TNT_EXPLOSION setting is off. Ownership and membership play no part, so only that setting
 * can allow the blast.
 */
package com.JalteLio.mydomain.mixin;

import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainRegistry;

import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1541;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_8046;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1541.class)
public abstract class TntEntityMixin extends class_1297 implements class_8046 {

    public TntEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Inject(method = "explode", at = @At("HEAD"), cancellable = true)
    private void mydomain$explode(CallbackInfo ci) {
        // One matching provider is enough to cancel. Providers in other worlds, or whose area does
        // not contain the position, are skipped.
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();

            // The position is floored, so y = 64.9 is tested as 64.
            boolean inDomain = provider.isIn((int) Math.floor(method_23317()), (int) Math.floor(method_23318()), (int) Math.floor(method_23321()));
            boolean hasAccess = true;
            boolean inWorld = true;

            // hasAccess is forced false, so no player or membership exempts an explosion.
            hasAccess = false;

            // The world id is rebuilt from provider.world on each iteration and compared with this
            // entity's world.
            inWorld = method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

            if (inDomain && !hasAccess && inWorld) {
                if (!provider.getSettings().TNT_EXPLOSION) {
                    if (method_5770().field_9236) {

                    }
                    // Cancelling at the head skips the whole original explode for this entity.
                    ci.cancel();
                }
            } else {
                continue;
            }
        }
    }
}

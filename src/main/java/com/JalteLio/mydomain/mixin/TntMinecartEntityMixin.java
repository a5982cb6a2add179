/*
 * Keeps TNT minecart explosions out of domains whose TNT_EXPLOSION setting is off, in two ways.
 * explode is cancelled when the minecart's own floored position is inside such a domain, and
 * canExplosionDestroyBlock returns false for each block position inside one. Both tests use the
 * minecart's world, and no player access is considered.
 */
package com.JalteLio.mydomain.mixin;

import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainRegistry;

import java.util.Map;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1688;
import net.minecraft.class_1701;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1701.class)
public abstract class TntMinecartEntityMixin extends class_1688 {
    public TntMinecartEntityMixin(class_1299<?> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * The descriptor selects the explode overload that takes a damage source and a double, and
     * power is not read.
     */
    @Inject(method = "explode(Lnet/minecraft/entity/damage/DamageSource;D)V", at = @At("HEAD"), cancellable = true)
    protected void mydomain$explode(class_1282 damageSource, double power, CallbackInfo ci) {
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();

            // Example: at (-7.5, 40.2, 3.9) the domain test uses (-8, 40, 3).
            boolean inDomain = provider.isIn((int) Math.floor(method_23317()), (int) Math.floor(method_23318()), (int) Math.floor(method_23321()));
            boolean hasAccess = true;
            boolean inWorld = true;

            // No one is exempt, because hasAccess is always false.
            hasAccess = false;

            inWorld = method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

            if (inDomain && !hasAccess && inWorld) {
                if (!provider.getSettings().TNT_EXPLOSION) {
                    if (method_5770().field_9236) {
                    }
                    // Cancelling here skips the original explode entirely for this minecart.
                    ci.cancel();
                }
            } else {
                continue;
            }
        }
    }

    /**
     * The domain test uses the block's position; state is not consulted. A block inside a domain
     * with TNT_EXPLOSION off is kept, wherever the minecart is, and one outside is left to
     * vanilla.
     */
    @Inject(method = "canExplosionDestroyBlock", at = @At("HEAD"), cancellable = true)
    public void mydomain$canExplosionDestroyBlock(class_1927 explosion, class_1922 world, class_2338 pos, class_2680 state, float explosionPower, CallbackInfoReturnable<Boolean> cir) {
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();

            // Each block is judged alone, so within one blast some blocks may be kept while others
            // are left to the original method.
            boolean inDomain = provider.isIn(pos.method_10263(), pos.method_10264(), pos.method_10260());
            boolean hasAccess = true;
            boolean inWorld = true;
            
            hasAccess = false;

            // inWorld reads the minecart's world through method_5770(), not the world parameter,
            // which this hook never uses.
            inWorld = method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

            if (inDomain && !hasAccess && inWorld) {
                if (!provider.getSettings().TNT_EXPLOSION) {
                    if (method_5770().field_9236) {

                    }
                    // Returning false keeps this block. When no provider matches, no value is set
                    // and the original result stands.
                    cir.setReturnValue(false);
                }
            } else {
                continue;
            }
        }
    }
}

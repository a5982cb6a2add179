/*
 * Stops onUse on class_2478 blocks at its start when the block's position is inside a domain whose
 * settings have ALLOW_EDIT_SIGN false, the player's world matches that domain's world, and the
 * player has no access. Every entry of DomainRegistry.domainProviderMap is checked. The master
 * name, the method_5687(2) test, a "*" master, or isPermIn by name or UUID string each grant
 * access.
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
import net.minecraft.class_2478;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2478.class)
public abstract class AbstractSignBlockMixin extends class_2237 implements class_3737 {

    protected AbstractSignBlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }
    /**
     * A cancellable HEAD inject, so the value set on cir replaces the original onUse result and
     * its body does not run.
     */
    @Inject(method = "onUse", at = @At("HEAD"), cancellable = true)
    public void mydomain$onUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        // Traverse the domain mapping table and process each domain individually
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();

            boolean inDomain = provider.isIn(pos.method_10263(), pos.method_10264(), pos.method_10260());
            boolean hasAccess = true;
            boolean inSameWorld = true;
            // The master comparison ignores case; with master "*", every player passes, so such a
            // domain never blocks here.
            hasAccess = provider.master.equalsIgnoreCase(player.method_7334().getName()) ||
                    player.method_5687(2) ||
                    provider.master.equalsIgnoreCase("*") ||
                    provider.isPermIn(player.method_7334().getName()) ||
                    provider.isPermIn(player.method_7334().getId().toString());
            // The player's current world decides this, not the world the sign sits in.
            inSameWorld = player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world));
            if (inDomain && !hasAccess && inSameWorld) {
                if (!provider.getSettings().ALLOW_EDIT_SIGN) {
                    // When field_9236 is set, the result is field_5811, no message is sent, and
                    // the method leaves without testing the other domains.
                    if (world.field_9236) {
                        cir.setReturnValue(class_1269.field_5811);
                        return;
                    }
                    // No return follows, so later domains are still tested and each matching one
                    // that denies sends one more message.
                    Util.sendNoPermMsg(player);
                    cir.setReturnValue(class_1269.field_5814);
                }
            } else {
                continue;
            }
        }
    }
}

/*
 * Cancels onUse on class_2199 blocks before it runs when the block is inside a domain, in the
 * player's world, that the player cannot access and whose settings have ALLOW_USE_ANVIL false. The
 * loop walks DomainRegistry.domainProviderMap, and access is granted by the master name,
 * method_5687(2), a "*" master, or isPermIn by name or UUID.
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
import net.minecraft.class_2199;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2199.class)
public class AnvilBlockMixin {
    /**
     * Giving cir a return value skips the original onUse and returns that value.
     */
    @Inject(method = "onUse", at = @At("HEAD"), cancellable = true)
    public void mydomain$onUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        // Traverse the domain mapping table and process each domain individually
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();

            boolean inDomain = provider.isIn(pos.method_10263(), pos.method_10264(), pos.method_10260());
            boolean hasAccess = true;
            boolean inSameWorld = true;
            // A single true test is enough; both name checks ignore case.
            hasAccess = provider.master.equalsIgnoreCase(player.method_7334().getName()) ||
                    player.method_5687(2) ||
                    provider.master.equalsIgnoreCase("*") ||
                    provider.isPermIn(player.method_7334().getName()) ||
                    provider.isPermIn(player.method_7334().getId().toString());
            // Built from the player's world id, so a block elsewhere is judged by where the player
            // is.
            inSameWorld = player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

            if (inDomain && !hasAccess && inSameWorld) {
                if (!provider.getSettings().ALLOW_USE_ANVIL) {
                    // With field_9236 set, the result becomes field_5811 without a message and no
                    // later domain is checked.
                    if (world.field_9236) {
                        cir.setReturnValue(class_1269.field_5811);
                        return;
                    }
                    // The loop continues afterwards, so each overlapping domain that also denies
                    // sends its own message.
                    Util.sendNoPermMsg(player);
                    cir.setReturnValue(class_1269.field_5814);
                }
            } else {
                continue;
            }
        }
    }
}

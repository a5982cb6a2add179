/*
 * Cancels onUse on class_2363 blocks before its body runs when the clicked block lies in a domain
 * the player lacks access to, in the player's own world, and that domain's settings have
 * ALLOW_OPEN_FURNACE false. Each DomainProvider in DomainRegistry.domainProviderMap is tested in
 * turn. Access comes from being the master, passing method_5687(2), a "*" master, or isPermIn by
 * name or UUID.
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
import net.minecraft.class_2363;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2363.class)
public abstract class AbstractFurnaceBlockMixin extends class_2237 {

    protected AbstractFurnaceBlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }
    /**
     * Setting a value on cir skips the original onUse body and makes that value its result.
     */
    @Inject(method = "onUse", at = @At("HEAD"), cancellable = true)
    public void mydomain$onUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        // Traverse the domain mapping table and process each domain individually
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();

            boolean inDomain = provider.isIn(pos.method_10263(), pos.method_10264(), pos.method_10260());
            boolean hasAccess = true;
            boolean inSameWorld = true;
            // Any one of the five tests grants access, and names compare ignoring case, so a
            // master of Steve matches a player named steve.
            hasAccess = provider.master.equalsIgnoreCase(player.method_7334().getName()) ||
                    player.method_5687(2) ||
                    provider.master.equalsIgnoreCase("*") ||
                    provider.isPermIn(player.method_7334().getName()) ||
                    provider.isPermIn(player.method_7334().getId().toString());
            // Compares the player's world id, not the block's, with the domain's world string
            // parsed as a class_2960.
            inSameWorld = player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

            if (inDomain && !hasAccess && inSameWorld) {
                if (!provider.getSettings().ALLOW_OPEN_FURNACE) {
                    // When field_9236 is set, it returns field_5811 at once with no message and
                    // checks no later domains.
                    if (world.field_9236) {
                        cir.setReturnValue(class_1269.field_5811);
                        return;
                    }
                    // The loop goes on after this, so each further overlapping domain that denies
                    // sends another message and sets the same result.
                    Util.sendNoPermMsg(player);
                    cir.setReturnValue(class_1269.field_5814);
                }
            } else {
                continue;
            }
        }
    }
}

/*
 * Cancels onHit for class_1667 arrows when the arrow itself is inside a domain, in its owner's
 * world, whose settings have ALLOW_ARROW_DAMAGE false and which the owner cannot access. The owner
 * is found by name on the server's player list, and each DomainProvider in
 * DomainRegistry.domainProviderMap is tested in turn. Access comes from the master name,
 * method_5687(2), a "*" master, or isPermIn by name or UUID.
 */
package com.JalteLio.mydomain.mixin;

import com.JalteLio.mydomain.MyDomain;
import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainRegistry;
import com.JalteLio.mydomain.utils.Util;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1667.class)
public class ArrowEntityMixin extends class_1665 {
    public ArrowEntityMixin(class_1299<? extends class_1665> type, class_1937 world, class_1799 stack) {
        super(type, world, stack);
    }
    /**
     * A cancellable HEAD inject, so ci.cancel() keeps the original onHit body from running against
     * the target.
     */
    @Inject(method = "onHit", at = @At("HEAD"), cancellable = true)
    protected void mydomain$onHit(class_1309 target, CallbackInfo ci) {
        try {
            // Traverse the domain mapping table and process each domain individually
            for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
                DomainProvider provider = entry.getValue();
                // Tests the arrow's own position, floored, not the target's position.
                boolean inDomain = provider.isIn((int) Math.floor(method_23317()), (int) Math.floor(method_23318()), (int) Math.floor(method_23321()));
                boolean hasAccess = true;
                boolean inSameWorld = true;
                class_1657 player = null;
                String player_name = "north";
                // An arrow with no owner leaves player null.
                if (method_24921() != null) {
                    // Looks up the online player who owns this arrow
                    player = MyDomain.minecraftServer.method_3760().method_14566(method_24921().method_5477().getString());
                }
                // Only an owner found this way can have the hit cancelled.
                if (player != null) {
                    hasAccess = provider.master.equalsIgnoreCase(player.method_7334().getName()) ||
                            player.method_5687(2) ||
                            provider.master.equalsIgnoreCase("*") ||
                            provider.isPermIn(player.method_7334().getName()) ||
                            provider.isPermIn(player.method_7334().getId().toString());
                    // The owner's current world is compared, not the arrow's world.
                    inSameWorld = player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

                    if (inDomain && !hasAccess && inSameWorld) {
                        if (!provider.getSettings().ALLOW_ARROW_DAMAGE) {
                            if (method_5770().field_9236){}
                            Util.sendNoPermMsg(player);
                            // Cancelling does not stop the loop, so each further overlapping
                            // domain that denies sends another message.
                            ci.cancel();
                        }
                    } else {
                        continue;
                    }
                } else {
                    // With no owner found, the method ends here for every domain, so the hit goes
                    // ahead.
                    return;
                }
            }
        } catch (Exception e) {
            return;
        }
        return;
    }
}

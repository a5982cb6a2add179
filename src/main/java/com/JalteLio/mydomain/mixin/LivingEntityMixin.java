/*
 * Hooks damage on every class_1309 at its start and cancels it by returning false when the entity
 * stands in a domain of its own world whose ALLOW_DAMAGE is off. Only entities for which
 * method_31747() holds can be shielded this way. For them, ownership, method_5687(2), a "*" master
 * or membership by name lets the damage through. field_6258, when set, receives the refusal
 * message.
 */
package com.JalteLio.mydomain.mixin;

import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainRegistry;
import com.JalteLio.mydomain.utils.Util;

import java.util.Map;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_8149;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 implements class_8149 {
    /**
     * Shadowed so the hook can message this player, and it may be null.
     */
    @Shadow
    @Nullable
    protected class_1657 field_6258;

    @Shadow
    protected abstract void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition);

    public LivingEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    public void mydomain$damage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {

        // Damage from the source returned by method_48923().method_51847() always passes, before
        // any domain is checked.
        if (source.equals(method_48923().method_51847())) {
            return;
        }
        // An amount of exactly Float.MAX_VALUE also passes unchecked, and any smaller amount, such
        // as 3.0f, goes on to the domain test.
        if (amount == Float.MAX_VALUE) {
            return;
        }

        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();
            
            // Example: at (12.6, 70.0, -0.2) the domain test uses (12, 70, -1).
            boolean inDomain = provider.isIn((int) Math.floor(method_23317()), (int) Math.floor(method_23318()), (int) Math.floor(method_23321()));
            boolean hasAccess = true;
            boolean inWorld = true;

            // If method_31747() is false, hasAccess stays true and no domain blocks the damage.
            if (method_31747()) {
                // Names are compared by the display string from method_5477(), and unlike the item
                // and lever hooks no profile id is tried.
                hasAccess = provider.master.equalsIgnoreCase(method_5477().getString()) ||
                        method_5687(2) ||
                        provider.master.equalsIgnoreCase("*") ||
                        provider.isPermIn(method_5477().getString());
            }

            inWorld = method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

            if (inDomain && !hasAccess && inWorld) {
                if (!provider.getSettings().ALLOW_DAMAGE) {
                    if (method_5770().field_9236) {

                    }
                    // The message goes to field_6258, not to the damaged entity. When field_6258
                    // is null, the damage is still refused but with no message.
                    if (field_6258 != null) {
                        Util.sendNoPermMsg(field_6258);
                    }
                    cir.setReturnValue(false);
                }
            } else {
                continue;
            }
        }
    }
}

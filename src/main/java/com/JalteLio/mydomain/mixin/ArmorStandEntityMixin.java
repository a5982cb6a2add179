/*
 * Cancels interactAt on class_1531 entities at its start when the stand stands inside a domain, in
 * the player's world, that the player cannot access and whose settings have ALLOW_EDIT_ARMOR_STAND
 * false. The stand's position, not the player's, is tested against each DomainProvider in
 * DomainRegistry.domainProviderMap. Being master, passing method_5687(2), a "*" master, or
 * isPermIn by name or UUID grants access.
 */
package com.JalteLio.mydomain.mixin;

import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainRegistry;
import com.JalteLio.mydomain.utils.Util;

import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1531.class)
public abstract class ArmorStandEntityMixin extends class_1309 {
    protected ArmorStandEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }
    /**
     * Setting a return value on cir skips the original interactAt and returns that value.
     */
    @Inject(method = "interactAt", at = @At("HEAD"), cancellable = true)
    public void mydomain$interactAt(class_1657 player, class_243 hitPos, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // Traverse the domain mapping table and process each domain individually
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();

            // Uses the stand's own position, floored, so x = -3.7 is tested as -4.
            boolean inDomain = provider.isIn((int) Math.floor(this.method_23317()), (int) Math.floor(this.method_23318()), (int) Math.floor(this.method_23321()));
            boolean hasAccess = true;
            boolean inSameWorld = true;
            // Any one true test gives access; the master and name comparisons ignore case, so Alex
            // and alex match.
            hasAccess = provider.master.equalsIgnoreCase(player.method_7334().getName()) ||
                    player.method_5687(2) ||
                    provider.master.equalsIgnoreCase("*") ||
                    provider.isPermIn(player.method_7334().getName()) ||
                    provider.isPermIn(player.method_7334().getId().toString());
            // Uses the player's world, so the stand's own world only matters when it is the same.
            inSameWorld = player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

            if (inDomain && !hasAccess && inSameWorld) {
                if (!provider.getSettings().ALLOW_EDIT_ARMOR_STAND) {
                    // Reads field_9236 from the stand's own world; when set, the result is
                    // field_5811, no message is sent and no further domains are checked.
                    if (this.method_5770().field_9236) {
                        cir.setReturnValue(class_1269.field_5811);
                        return;
                    }
                    // No return follows, so every further overlapping domain that denies sends one
                    // more message and sets the same result.
                    Util.sendNoPermMsg(player);
                    cir.setReturnValue(class_1269.field_5814);
                }
            } else {
                continue;
            }
        }
    }
}

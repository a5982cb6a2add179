/*
 * Intercepts class_1694's interact so each registered domain can refuse the interaction based on
 * where the entity stands, not where the player stands. The entity's coordinates are floored to
 * whole numbers for isIn, the player's permissions and world are checked as for blocks, and with
 * ALLOW_USE_CHEST_MINECART off a blocking domain sets interact's return value, cancelling the
 * original call.
 */
package com.JalteLio.mydomain.mixin;

import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainRegistry;
import com.JalteLio.mydomain.utils.Util;

import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1693;
import net.minecraft.class_1694;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1694.class)
public abstract class ChestMinecartEntityMixin extends class_1693 {

    public ChestMinecartEntityMixin(class_1299<?> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(method = "interact", at = @At(value = "HEAD"), cancellable = true)
    public void mydomain$interact(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();

            // The entity's position is floored: y = 64.9 gives 64 and z = -3.2 gives -4.
            boolean inIt = provider.isIn((int) Math.floor(this.method_23317()), (int) Math.floor(this.method_23318()), (int) Math.floor(this.method_23321()));
            boolean isPerm = true;
            boolean isWorld = true;

            // A player whose name or UUID string is on the domain's list, or who is its master
            // ignoring case, passes; so does one passing method_5687(2).
            isPerm = provider.master.equalsIgnoreCase(player.method_7334().getName()) || player.method_5687(2) || provider.master.equalsIgnoreCase("*") || provider.isPermIn(player.method_7334().getName()) || provider.isPermIn(player.method_7334().getId().toString());

            isWorld = player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

            if(inIt && !isPerm && isWorld) {
                if(!provider.getSettings().ALLOW_USE_CHEST_MINECART) {
                    // field_9236 is read from the entity's world here, and when set the hook
                    // answers field_5811 without a message.
                    if(this.method_5770().field_9236) {
                        cir.setReturnValue(class_1269.field_5811);
                        return;
                    }
                    Util.sendNoPermMsg(player);
                    cir.setReturnValue(class_1269.field_5814);
                }
            }
        }
    }
}

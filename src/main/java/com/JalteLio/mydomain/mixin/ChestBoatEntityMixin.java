/*
 * Hooks class_7264's void openInventory so that, for each registered domain, the entity's own
 * floored position, the player's permissions and world, and the domain's ALLOW_OPEN_CHEST setting
 * decide whether the inventory opens. A blocking domain sends the no-permission message and
 * cancels the call with ci.cancel(), since there is no return value to set. The class also
 * overrides method_47827 to return the superclass's method_47885.
 */
package com.JalteLio.mydomain.mixin;

import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainRegistry;
import com.JalteLio.mydomain.utils.Util;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_7248;
import net.minecraft.class_7264;
import net.minecraft.class_7265;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_7264.class)
public abstract class ChestBoatEntityMixin extends class_1690 implements class_7248, class_7265 {
    public ChestBoatEntityMixin(class_1299<? extends class_1690> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Cancellable at HEAD, so ci.cancel() stops openInventory before any of its own code.
     */
    @Inject(method = "openInventory", at = @At(value = "HEAD"), cancellable = true)
    public void mydomain$openInventory(class_1657 player, CallbackInfo ci) {
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();

            // The coordinates are floored: x = 12.7 gives 12 and x = -0.5 gives -1.
            boolean inIt = provider.isIn((int) Math.floor(this.method_23317()), (int) Math.floor(this.method_23318()), (int) Math.floor(this.method_23321()));
            boolean isPerm = true;
            boolean isWorld = true;

            isPerm = provider.master.equalsIgnoreCase(player.method_7334().getName()) || player.method_5687(2) || provider.master.equalsIgnoreCase("*") || provider.isPermIn(player.method_7334().getName()) || provider.isPermIn(player.method_7334().getId().toString());

            // The world is read from the player, while the position is the entity's.
            isWorld = player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

            if(inIt && !isPerm && isWorld) {
                if(!provider.getSettings().ALLOW_OPEN_CHEST) {
                    if(this.method_5770().field_9236) {
                    }
                    Util.sendNoPermMsg(player);
                    ci.cancel();
                }
            }
        }
    }

    /**
     * Simply delegates to super.method_47885(), returning its result as an Object.
     */
    @Override
    public Object method_47827() {
        return super.method_47885();
    }
}

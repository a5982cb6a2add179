/*
 * Applies the domain check to class_2331 blocks: at the head of onUse every DomainProvider is
 * scanned. When the clicked position is inside a domain of the player's current world, the player
 * has no rights there and ALLOW_USE_ENCHANTING_TABLE is false, onUse is cut short.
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
import net.minecraft.class_2331;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2331.class)
public abstract class EnchantingTableBlockMixin extends class_2237 {
    public EnchantingTableBlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    @Inject(at = {@At("HEAD")}, method = "onUse", cancellable = true)
    public void mydomain$onUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
        DomainProvider provider = entry.getValue();

            boolean perm = true;
            boolean dimension = true;

            // A domain with master "*" makes this true for all players and never blocks. Otherwise
            // a name match ignoring case, player.method_5687(2), or isPermIn on the name or id
            // string grants rights.
            perm = (provider.master.equalsIgnoreCase(player.method_7334().getName())) ||
                    (player.method_5687(2)) ||
                    (provider.master.equalsIgnoreCase("*")) ||
                    (provider.isPermIn(player.method_7334().getName())) ||
                    (provider.isPermIn(player.method_7334().getId().toString()));

            // provider.world is parsed into a class_2960 on every iteration and compared by equals
            // with the identifier of the player's world key.
            dimension = (player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world)));
            if(provider.isIn(pos.method_10263(), pos.method_10264(), pos.method_10260()) && !perm && dimension){
                if(!provider.getSettings().ALLOW_USE_ENCHANTING_TABLE){
                    if(world.field_9236) {
                            cir.setReturnValue(class_1269.field_5811);
                            return;
                    }
                    // Only reached when world.field_9236 is false; class_1269.field_5814 becomes
                    // the result of onUse.
                    Util.sendNoPermMsg(player);
                    cir.setReturnValue(class_1269.field_5814);
                }
            } else {
                continue;
            }
        }
    }
}

/*
 * Refuses interaction with class_1696 entities in domains where ALLOW_USE_FURNACE_MINECART is
 * false. A cancellable HEAD injection into interact uses the entity's own position instead of a
 * block position. It then applies the same rights and world tests as the block hooks over each
 * DomainProvider.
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
import net.minecraft.class_1688;
import net.minecraft.class_1696;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1696.class)
public abstract class FurnaceMinecartEntityMixin extends class_1688 {
    /**
     * Mixin never instantiates this class; the constructor only satisfies the class_1688
     * superclass.
     */
    public FurnaceMinecartEntityMixin(class_1299<?> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(at = {@At("HEAD")}, method = "interact", cancellable = true)
    public void mydomain$interact(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
        DomainProvider provider = entry.getValue();

            boolean perm = true;
            boolean dimension = true;

            // Rights come from a case-insensitive master name match, player.method_5687(2), a
            // master of "*", or isPermIn on the name or the id string.
            perm = (provider.master.equalsIgnoreCase(player.method_7334().getName())) ||
                    (player.method_5687(2)) ||
                    (provider.master.equalsIgnoreCase("*")) ||
                    (provider.isPermIn(player.method_7334().getName())) ||
                    (provider.isPermIn(player.method_7334().getId().toString()));

            // The world test still uses the player's world, while the position checked below comes
            // from the entity through this.
            dimension = (player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world)));
            // The cart's double coordinates are floored, so -0.5 becomes -1 and 0.5 becomes 0.
            if(provider.isIn((int) Math.floor(this.method_23317()), (int) Math.floor(this.method_23318()), (int) Math.floor(this.method_23321())) && !perm && dimension){
                if(!provider.getSettings().ALLOW_USE_FURNACE_MINECART){
                    // The side check reads this.method_5770() because interact has no world
                    // parameter. When field_9236 is true, class_1269.field_5811 is returned at
                    // once with no message.
                    if(this.method_5770().field_9236) {
                            cir.setReturnValue(class_1269.field_5811);
                            return;
                    }
                    Util.sendNoPermMsg(player);
                    cir.setReturnValue(class_1269.field_5814);
                }
            } else {
                continue;
            }
        }
    }
}

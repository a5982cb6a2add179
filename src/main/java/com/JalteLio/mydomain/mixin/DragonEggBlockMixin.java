/*
 * Guards class_2328 blocks in domains where ALLOW_TORCH_DRAGON_EGG is false through two
 * cancellable HEAD injections, one into onUse and one into onBlockBreakStart. Both share the same
 * rights, world and position tests over every DomainProvider in DomainRegistry.domainProviderMap.
 * The onUse hook replaces the result; the onBlockBreakStart hook has no result and cancels
 * instead.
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
import net.minecraft.class_2328;
import net.minecraft.class_2338;
import net.minecraft.class_2346;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2328.class)
public abstract class DragonEggBlockMixin extends class_2346 {
    /**
     * Mixin never instantiates this class; the constructor exists only to compile against
     * class_2346.
     */
    public DragonEggBlockMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    @Inject(at = {@At("HEAD")}, method = "onUse", cancellable = true)
    public void mydomain$onUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
        DomainProvider provider = entry.getValue();

            boolean perm = true;
            boolean dimension = true;

            // Rights hold if master equals the player's name ignoring case, player.method_5687(2)
            // is true, master is "*", or isPermIn finds the name or the id string.
            perm = (provider.master.equalsIgnoreCase(player.method_7334().getName())) ||
                    (player.method_5687(2)) ||
                    (provider.master.equalsIgnoreCase("*")) ||
                    (provider.isPermIn(player.method_7334().getName())) ||
                    (provider.isPermIn(player.method_7334().getId().toString()));

            dimension = (player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world)));
            if(provider.isIn(pos.method_10263(), pos.method_10264(), pos.method_10260()) && !perm && dimension){
                if(!provider.getSettings().ALLOW_TORCH_DRAGON_EGG){
                    // A true world.field_9236 returns class_1269.field_5811 silently. A false one
                    // sends the message and sets class_1269.field_5814, and later domains are
                    // still checked.
                    if(world.field_9236) {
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

    /**
     * Applies the same test as onUse when a break starts; the only difference is how the hook
     * stops the original method.
     */
    @Inject(at = {@At("HEAD")}, method = "onBlockBreakStart", cancellable = true)
    public void mydomain$onBlockBreakStart(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, CallbackInfo ci) {
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
        DomainProvider provider = entry.getValue();

            boolean perm = true;
            boolean dimension = true;

            perm = (provider.master.equalsIgnoreCase(player.method_7334().getName())) ||
                    (player.method_5687(2)) ||
                    (provider.master.equalsIgnoreCase("*")) ||
                    (provider.isPermIn(player.method_7334().getName())) ||
                    (provider.isPermIn(player.method_7334().getId().toString()));

            dimension = (player.method_5770().method_27983().method_29177().equals(new class_2960(provider.world)));
            if(provider.isIn(pos.method_10263(), pos.method_10264(), pos.method_10260()) && !perm && dimension){
                if(!provider.getSettings().ALLOW_TORCH_DRAGON_EGG){
                    if(world.field_9236) {
                    }
                    // Unlike onUse, the message is sent whatever world.field_9236 is, and
                    // ci.cancel() stops onBlockBreakStart. The loop carries on, so overlapping
                    // blocking domains each send a message.
                    Util.sendNoPermMsg(player);
                    ci.cancel();
                }
            } else {
                continue;
            }
        }
    }
}

package com.JalteLio.mydomain.mixin;

import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainRegistry;
import com.JalteLio.mydomain.utils.Util;
import com.mojang.authlib.GameProfile;

import java.util.Map;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Cancels dropItem with a null result inside a domain whose ALLOW_DROP_ITEM is off, unless the
 * player has access. The stack, already taken from the inventory, is put back into it.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin extends class_1657 {
    @Unique
    private final class_1657 player = (class_1657) (Object)this;

    public ServerPlayerEntityMixin(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(world, pos, yaw, gameProfile);
    }

    @Inject(method = "dropItem", at = @At("HEAD"), cancellable = true)
    public void mydomain$dropItem(class_1799 stack, boolean throwRandomly, boolean retainOwnership, CallbackInfoReturnable<class_1542> cir) {
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();

            // The position is floored, so at z = -0.4 the domain test uses -1.
            boolean inDomain = provider.isIn((int) Math.floor(method_23317()), (int) Math.floor(method_23318()), (int) Math.floor(method_23321()));
            boolean hasAccess = true;
            boolean inWorld = true;
            
            // hasAccess stays true unless method_31747() holds. The check matches only the name, not
            // ids.
            if (method_31747()) {
                hasAccess = provider.master.equalsIgnoreCase(method_5477().getString()) ||
                        method_5687(2) ||
                        provider.master.equalsIgnoreCase("*") ||
                        provider.isPermIn(method_5477().getString());
            }
            inWorld = method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

            if (inDomain && !hasAccess && inWorld) {
                if (!provider.getSettings().ALLOW_DROP_ITEM) {
                    if (method_5770().field_9236) {
                        cir.setReturnValue(null);
                    }
                    // Each denying domain sends its own message.
                    Util.sendNoPermMsg(player);
                    player.method_7270(stack);
                    cir.setReturnValue(null);
                }
            } else {
                continue;
            }
        }
    }
}

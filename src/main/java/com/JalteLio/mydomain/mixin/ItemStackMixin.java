/*
 * Hooks the start of the item stack's useOnBlock and use calls. The first useOnBlock hook turns a
 * click with Config.item_selector into the second corner of the player's DomainSelector, reached
 * through SelectorAccessor. The second useOnBlock hook refuses block use inside domains whose
 * ALLOW_USE_ON_BLOCK is off, and use does the same with ALLOW_USE_ITEM. Each domain check walks
 * every provider in DomainRegistry.domainProviderMap and refuses only when the position is inside,
 * access fails and the current world id equals provider.world.
 */
package com.JalteLio.mydomain.mixin;

import com.JalteLio.mydomain.config.Config;
import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainRegistry;
import com.JalteLio.mydomain.root.SelectorAccessor;
import com.JalteLio.mydomain.utils.PluginLanguages;
import com.JalteLio.mydomain.utils.Util;

import java.util.Map;

import net.fabricmc.fabric.api.item.v1.FabricItemStack;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackMixin implements FabricItemStack {

    @Inject(at = @At("HEAD"), method = "useOnBlock", cancellable = true)
    public void mydomain$useOnBlock(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        // When method_8036() is null, nothing is recorded or cancelled and the original method
        // runs.
        if (context.method_8036() != null) {
            class_1657 player = context.method_8036();
            // The item is read from this stack, the one used in whichever hand.
            class_1799 itemStack = (class_1799) (Object) this;
            class_1792 item = itemStack.method_7909();

            if (item.equals(Config.item_selector)) {

                // When field_9236 is set, the hook returns before touching the selector and sets
                // no return value, so the original method goes on.
                if (context.method_8045().field_9236) {
                    return;
                }
                ((SelectorAccessor) player).myDomain$getDomainSelector().select_dx = context.method_8037().method_10263();
                ((SelectorAccessor) player).myDomain$getDomainSelector().select_dy = context.method_8037().method_10264();
                ((SelectorAccessor) player).myDomain$getDomainSelector().select_dz = context.method_8037().method_10260();

                context.method_8036().method_5671().method_9226(() -> class_2561.method_43470(PluginLanguages.getValue("command.mydomain.select.1") + ((SelectorAccessor) player).myDomain$getDomainSelector().getSelect2()), false);

                // sum() is read after the new corner is stored. It is boxed as Integer and unboxed
                // by the comparison below, so a null result would throw.
                Integer sum = ((SelectorAccessor) player).myDomain$getDomainSelector().sum();

                // A sum of zero suppresses the second message, and any other value, negative
                // included, is shown.
                if (sum != 0) {
                    player.method_5671().method_9226(() -> class_2561.method_43470(PluginLanguages.getValue("command.mydomain.select.2") + sum), false);
                }
                // Setting a return value cancels the original useOnBlock, so a selector click that
                // gets this far does not also act on the marked block.
                cir.setReturnValue(class_1269.field_5811);
            }
        }
    }

    /**
     * A second HEAD hook on useOnBlock, which checks domains only when method_8036() is a
     * class_3222 instance.
     */
    @Inject(at = @At("HEAD"), method = "useOnBlock", cancellable = true)
    public void mydomain$denyUseOnBlock(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        if (context.method_8036() instanceof class_3222) {
        // The loop does not stop after a refusal, so several matching domains each send a message
        // and set field_5814 again.
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();

            class_1657 player = context.method_8036();

            // inDomain tests the clicked block, not where the player stands.
            boolean inDomain = provider.isIn(context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260());
            boolean hasAccess = true;
            boolean inWorld = true;

            // the player may act freely here: owner, operator, public domain or listed member
            hasAccess = provider.master.equalsIgnoreCase(player.method_7334().getName()) ||
                    player.method_5687(2) ||
                    provider.master.equalsIgnoreCase("*") ||
                    provider.isPermIn(player.method_7334().getName()) ||
                    provider.isPermIn(player.method_7334().getId().toString());

            // inWorld limits the rule to the world named by provider.world.
            inWorld = context.method_8036().method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

            // Example: a non-member clicks a block at (10, 64, -5) inside a domain of the current
            // world. inDomain and inWorld hold and hasAccess fails, and only then is
            // ALLOW_USE_ON_BLOCK read.
            if (inDomain && !hasAccess && inWorld) {
                if (!provider.getSettings().ALLOW_USE_ON_BLOCK) {
                    // With field_9236 set, field_5811 is returned at once with no message.
                    // Otherwise the player is told and field_5814 is returned.
                    if (player.method_5770().field_9236) {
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

    /**
     * The user's position is floored, so x = -3.7 is tested as -4.
     */
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    public void use(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir) {

        // This hook has no player-type guard and tests where the user stands, not a clicked block.
        for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
            DomainProvider provider = entry.getValue();

            class_1799 itemStack = user.method_5998(hand);

            boolean inDomain = provider.isIn((int) Math.floor(user.method_23317()), (int) Math.floor(user.method_23318()), (int) Math.floor(user.method_23321()));
            boolean hasAccess = true;
            boolean inWorld = true;
            boolean exempt = false;

            hasAccess = provider.master.equalsIgnoreCase(user.method_7334().getName()) ||
                    user.method_5687(2) ||
                    provider.master.equalsIgnoreCase("*") ||
                    provider.isPermIn(user.method_7334().getName()) ||
                    provider.isPermIn(user.method_7334().getId().toString());

            inWorld = user.method_5770().method_27983().method_29177().equals(new class_2960(provider.world));

            // A stack for which method_19267() or method_7963() holds is never refused, whatever
            // the domain settings.
            exempt = itemStack.method_19267() || itemStack.method_7963();

            if (inDomain && !hasAccess && inWorld && !exempt) {
                if (!provider.getSettings().ALLOW_USE_ITEM) {
                    // With field_9236 set, the result is method_22430 and the loop ends. Otherwise
                    // it is method_22431. Neither branch sends a message.
                    if (user.method_5770().field_9236) {
                        cir.setReturnValue(class_1271.method_22430(itemStack));
                        return;
                    }
                    cir.setReturnValue(class_1271.method_22431(itemStack));
                }
            } else {
                continue;
            }
        }
    }
}

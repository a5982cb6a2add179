/*
 * Replaces explosions inside domains. At the head of the world's explosion method, each registered
 * domain is checked against the floored blast position and this world's key. For the first domain
 * that contains the blast and whose settings block its source type, mydomain$boom builds and runs
 * a substitute explosion and returns it as the result, which cancels the vanilla call. Domains
 * that don't contain the blast, or that allow its source type, are skipped. If no domain applies,
 * the vanilla explosion runs unchanged.
 */
package com.JalteLio.mydomain.mixin;

import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainRegistry;

import java.util.Map;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1927;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_5362;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1937.class)
public abstract class WorldMixin implements class_1936, AutoCloseable {
    /**
     * Shadows the world's own registry-key accessor so the domain check can read which world this
     * is.
     */
    @Shadow
    public abstract class_5321<class_1937> method_27983();

    @Inject(
            method = "createExplosion(Lnet/minecraft/entity/Entity;Lnet/minecraft/entity/damage/DamageSource;Lnet/minecraft/world/explosion/ExplosionBehavior;DDDFZLnet/minecraft/world/World$ExplosionSourceType;ZLnet/minecraft/particle/ParticleEffect;Lnet/minecraft/particle/ParticleEffect;Lnet/minecraft/sound/SoundEvent;)Lnet/minecraft/world/explosion/Explosion;",
            at = @At("HEAD"),
            cancellable = true
    )
    public void mydomain$createExplosion(class_1297 entity, class_1282 damageSource, class_5362 behavior, double x, double y, double z, float power, boolean createFire, class_1937.class_7867 explosionSourceType, boolean particles, class_2394 particle, class_2394 emitterParticle, class_3414 soundEvent, CallbackInfoReturnable<class_1927> cir) {
        // Any exception is swallowed and lets the vanilla explosion run. The entity may be null,
        // as for a bed or a respawn anchor, so the world is this one.
        try {
            for (Map.Entry<class_2960, DomainProvider> entry : DomainRegistry.domainProviderMap.entrySet()) {
                DomainProvider provider = entry.getValue();
                class_1937 world = (class_1937) (Object) this;
                // Flooring makes x = -0.5 check block -1, not 0.
                boolean isInside = provider.isIn((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
                boolean inWorld = true;
                // Both identifiers are turned into strings and compared ignoring case, so a
                // provider.world value that parses to the same identifier matches.
                inWorld = method_27983().method_29177().toString().equalsIgnoreCase(new class_2960(provider.world).toString());
                if (isInside && inWorld) {
                    // This source type is replaced in every containing domain without checking any
                    // setting. The MOB_EXPLOSION and TNT_EXPLOSION branches below act only when
                    // their flag is false.
                    if (explosionSourceType == class_1937.class_7867.field_40889) {
                        // On the client the cancel comes first, but the substitute explosion is
                        // still built on both sides.
                        if (world.field_9236) {
                            cir.cancel();
                        }
                        mydomain$boom(entity, damageSource, behavior, x, y, z, power, createFire, explosionSourceType, particles, particle, emitterParticle, soundEvent, cir);
                        cir.cancel();
                        return;
                    }
                    if (!provider.getSettings().MOB_EXPLOSION && explosionSourceType == class_1937.class_7867.field_40890) {
                        if (world.field_9236) {
                            cir.cancel();
                        }
                        mydomain$boom(entity, damageSource, behavior, x, y, z, power, createFire, explosionSourceType, particles, particle, emitterParticle, soundEvent, cir);
                        cir.cancel();
                        return;
                    }
                    if (!provider.getSettings().TNT_EXPLOSION && explosionSourceType == class_1937.class_7867.field_40891) {
                        if (world.field_9236) {
                            cir.cancel();
                        }
                        mydomain$boom(entity, damageSource, behavior, x, y, z, power, createFire, explosionSourceType, particles, particle, emitterParticle, soundEvent, cir);
                        cir.cancel();
                        return;
                    }
                } else {
                    continue;
                }
            }
        } catch (Exception exception) {
            /*NOOP*/
        }
    }
    /**
     * Builds the substitute on this world from the caller's arguments, but with destruction type
     * field_40878 in place of the one the original call would choose. It runs method_8348 and then
     * method_8350 with the particles flag, and sets the explosion as the return value. In Mixin,
     * setting the return value of a cancellable callback also cancels the target, so callers still
     * receive an Explosion object.
     */
    @Unique
    public void mydomain$boom(class_1297 entity, class_1282 damageSource, class_5362 behavior, double x, double y, double z, float power, boolean createFire, class_1937.class_7867 explosionSourceType, boolean particles, class_2394 particle, class_2394 emitterParticle, class_3414 soundEvent, CallbackInfoReturnable<class_1927> cir) {
        class_1927.class_4179 destructionType = class_1927.class_4179.field_40878;
        class_1927 explosion = new class_1927((class_1937) (Object) this, entity, damageSource, behavior, x, y, z, power, createFire, destructionType, particle, emitterParticle, soundEvent);
        explosion.method_8348();
        explosion.method_8350(particles);
        cir.setReturnValue(explosion);
    }
}

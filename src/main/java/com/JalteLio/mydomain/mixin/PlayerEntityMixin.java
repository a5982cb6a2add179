/*
 * Gives every class_1657 its own DomainSelector, DomainContainer and EconomyManager, all exposed
 * through the SelectorAccessor getters. ItemStackMixin and ServerPlayerInteractionManagerMixin
 * cast a player to SelectorAccessor to reach the selector and write the two corners.
 */
package com.JalteLio.mydomain.mixin;

import com.JalteLio.mydomain.economy.EconomyManager;
import com.JalteLio.mydomain.root.DomainContainer;
import com.JalteLio.mydomain.root.DomainSelector;
import com.JalteLio.mydomain.root.SelectorAccessor;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1309 implements SelectorAccessor {
    @Shadow @Final private class_1661 field_7514;

    @Unique public int select_x = 0;
    @Unique public int select_y = 0;
    @Unique public int select_z = 0;

    @Unique public int select_dx = 0;
    @Unique public int select_dy = 0;
    @Unique public int select_dz = 0;

    /**
     * player is declared before economyManager, so it is already set when the EconomyManager is
     * built, because field initializers run in textual order.
     */
    @Unique
    private final class_1657 player = (class_1657) (Object)this;

    /**
     * One selector per player object holds both corners. The block-break hook writes select_x/y/z,
     * and the use-on-block hook writes select_dx/dy/dz.
     */
    @Unique
    public DomainSelector domainSelector = new DomainSelector();

    @Unique
    public DomainContainer domainContainer = new DomainContainer();

    /**
     * Built once per player object with that player, and the getter below returns this same
     * instance each time.
     */
    @Unique
    public EconomyManager economyManager = new EconomyManager(player);

    protected PlayerEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    @Unique
    public DomainSelector myDomain$getDomainSelector() {
        return domainSelector;
    }

    @Override
    @Unique
    public DomainContainer myDomain$getDomainContainer() {
        return domainContainer;
    }

    @Override
    @Unique
    public EconomyManager myDomain$getEconomyManager() {
        return economyManager;
    }
}

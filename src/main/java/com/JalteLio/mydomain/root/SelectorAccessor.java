/*
 * Declares getters through which an implementing object exposes its domain selector, domain
 * container and economy manager.
 */
package com.JalteLio.mydomain.root;

import com.JalteLio.mydomain.economy.EconomyManager;

public interface SelectorAccessor {
    DomainSelector myDomain$getDomainSelector();
    
    DomainContainer myDomain$getDomainContainer();
    
    EconomyManager myDomain$getEconomyManager();
}

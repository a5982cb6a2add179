/*
 * Holds every known DomainProvider in one static map that the whole program shares, keyed by
 * identifier. register, set and create all overwrite an existing entry. Only register(identifier)
 * builds a provider that reads its file, and unregister drops the entry without touching the file.
 */
package com.JalteLio.mydomain.root;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

public class DomainRegistry {

    public static Map<class_2960, DomainProvider> domainProviderMap = new HashMap<>();
    
    // Registers a provider without reading its file
    public static void create(class_2960 identifier) {
        DomainRegistry.domainProviderMap.put(identifier, new DomainProvider(identifier, 0));
    }

    public static void register(class_2960 identifier, DomainProvider domainProvider){
        if (!domainProviderMap.containsKey(identifier)){
            domainProviderMap.put(identifier, domainProvider);
        } else {
            set(identifier, domainProvider);
        }
    }

    public static void register(class_2960 identifier){
        if (!domainProviderMap.containsKey(identifier)){
            domainProviderMap.put(identifier, new DomainProvider(identifier));
        } else {
            set(identifier, new DomainProvider(identifier));
        }
    }

    /**
     * set calls register only for an absent key, and register calls set only for a present key, so
     * the two never loop into each other.
     */
    public static void set(class_2960 identifier, DomainProvider domainProvider){
        if (!domainProviderMap.containsKey(identifier)){
            register(identifier, domainProvider);
        }
        domainProviderMap.replace(identifier, domainProvider);
    }

    public static void unregister(class_2960 identifier){
        if (domainProviderMap.containsKey(identifier)){
            domainProviderMap.remove(identifier);
        }
    }

    public static DomainProvider get(class_2960 identifier){
        return domainProviderMap.getOrDefault(identifier, null);
    }
}

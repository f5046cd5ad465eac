package com.telviren.si.bio_sdk.zone;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Gives zone rules by zone id. Implementations named in
 * META-INF/services/com.telviren.si.bio_sdk.zone.ZoneRulesProvider are registered by
 * {@link ZoneRulesInitializer.ServiceLoaderInitializer}; each needs a public no-argument
 * constructor.
 */
public abstract class ZoneRulesProvider {

    /**
     * The registered providers by zone id.
     */
    private static final ConcurrentMap<String, ZoneRulesProvider> ZONES = new ConcurrentHashMap<String, ZoneRulesProvider>();

    /**
     * The zone ids this provider has rules for.
     */
    protected abstract Set<String> provideZoneIds();

    /**
     * The rules of one of the ids that provideZoneIds gives.
     */
    protected abstract ZoneRules provideRules(String zoneId);

    /**
     * Registers the provider under each of its zone ids; an id already registered is a
     * ZoneRulesException, and the ids before it stay registered.
     */
    public static void registerProvider(ZoneRulesProvider provider) {
        for (String zoneId : provider.provideZoneIds()) {
            ZoneRulesProvider old = ZONES.putIfAbsent(zoneId, provider);
            if (old != null) {
                throw new ZoneRulesException("Zone id already registered: " + zoneId + ", by " + old);
            }
        }
    }

    /**
     * The rules of a registered zone id; an unknown id is a ZoneRulesException.
     */
    public static ZoneRules getRules(String zoneId) {
        ZoneRulesProvider provider = ZONES.get(zoneId);
        if (provider == null) {
            throw new ZoneRulesException("Unknown zone id: " + zoneId);
        }
        return provider.provideRules(zoneId);
    }
}

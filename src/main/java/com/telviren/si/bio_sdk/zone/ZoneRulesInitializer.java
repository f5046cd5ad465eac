/*
 * Base for a pluggable step that loads zone-rule providers, with a shared flag and a provider slot
 * held in atomic types. ServiceLoaderInitializer finds each ZoneRulesProvider through
 * ServiceLoader, using the class loader of ZoneRulesProvider itself, and registers it.
 */
package com.telviren.si.bio_sdk.zone;

import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ZoneRulesInitializer {

    public static final AtomicBoolean registered = new AtomicBoolean(false);
    public static final AtomicReference<ZoneRulesInitializer> provider = new AtomicReference<>();

    public abstract void load();

    public static class ServiceLoaderInitializer extends ZoneRulesInitializer {
        @Override
        public void load() {
            // ServiceLoader creates the providers lazily, one per iteration, so each provider is
            // registered in the order it is found.
            for (ZoneRulesProvider provider : ServiceLoader.load(ZoneRulesProvider.class, ZoneRulesProvider.class.getClassLoader())) {
                try {
                    ZoneRulesProvider.registerProvider(provider);
                } catch (ServiceConfigurationError ex) {
                    // A ServiceConfigurationError caused by a SecurityException skips only that
                    // provider and the loop goes on; an error with any other cause stops loading.
                    if (ex.getCause() instanceof SecurityException == false) {
                        throw ex;  // ignore the security exception, but propagate any other
                    }
                }
            }
        }
    }
}

/*
 * Adds one rule to Robolectric's default instrumentation setup: sandbox class loaders leave the
 * named class to the loader that runs the tests.
 */
package com.lanrivel.privacydefender

import org.robolectric.config.AndroidConfigurer
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Interceptors
import org.robolectric.internal.bytecode.ShadowProviders

/**
 * Robolectric plugin (META-INF/services): utils.Secrets, which loads the native libsecrets, comes
 * from the test's own class loader instead of each sandbox's, so the library is loaded once per
 * JVM. The JVM refuses to load one library into a second class loader, and tests with another
 * graphics mode run in another sandbox.
 */
class NativeLibraryConfigurer(shadowProviders: ShadowProviders) : AndroidConfigurer(shadowProviders) {
    override fun configure(builder: InstrumentationConfiguration.Builder, interceptors: Interceptors) {
        // super runs first, so all of Robolectric's default rules stay and this only adds an
        // exception.
        super.configure(builder, interceptors)
        // The name must match the class exactly.
        builder.doNotAcquireClass("com.lanrivel.privacydefender.utils.Secrets")
    }
}

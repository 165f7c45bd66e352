/*
 * Carries the checkout URL argument for the payment destination and recreates it from a navigation
 * bundle. The static fromBundle forwards to the shared Companion, which reads the entry and hands
 * it to the constructor. Both reject null, so getCheckoutUrl never returns null.
 */
package com.lanrivel.privacydefender.stripe;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StripeFragmentArgs {
    public static final Companion Companion = new Companion(null);
    public final String checkoutUrl;

    public StripeFragmentArgs(String checkoutUrl) {
        Intrinsics.checkNotNullParameter(checkoutUrl, "checkoutUrl");
        this.checkoutUrl = checkoutUrl;
    }

    public final String getCheckoutUrl() {
        return this.checkoutUrl;
    }

    public static StripeFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final StripeFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before the first read so entries are resolved with this class's loader.
            bundle.setClassLoader(StripeFragmentArgs.class.getClassLoader());
            String checkoutUrl;
            // The bundle key is checkout_url, not the field name. Whoever fills the bundle must
            // use that spelling, or this throws the missing-argument error below.
            if (bundle.containsKey("checkout_url")) {
                checkoutUrl = bundle.getString("checkout_url");
                if (checkoutUrl == null) {
                    throw new IllegalArgumentException("Argument \"checkout_url\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"checkout_url\" is missing and does not have an android:defaultValue");
            }

            return new StripeFragmentArgs(checkoutUrl);
        }

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StripeFragmentArgs)) return false;
        StripeFragmentArgs that = (StripeFragmentArgs) other;
        if (!Intrinsics.areEqual(this.checkoutUrl, that.checkoutUrl)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Dereferenced without a null check because the constructor guarantees a value. Equal URLs
        // give equal hashes, as equals requires.
        return this.checkoutUrl.hashCode();
    }

    @Override
    public String toString() {
        return "StripeFragmentArgs(checkoutUrl=" + this.checkoutUrl + ')';
    }
}

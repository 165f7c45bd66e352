/*
 * Holds the single required string argument of the PIN-creation screen and rebuilds it from a
 * navigation Bundle. fromBundle, reached statically or through Companion, checks that the key
 * exists and holds a non-null value before constructing. Direct construction also rejects null.
 */
package com.lanrivel.privacydefender.ui.pin;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreatePinFragmentArgs {
    public static final Companion Companion = new Companion(null);

    /**
     * Static shortcut so Java callers need not go through Companion.
     */
    public static CreatePinFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }
    public final String intentSource;

    public CreatePinFragmentArgs(String intentSource) {
        Intrinsics.checkNotNullParameter(intentSource, "intentSource");
        this.intentSource = intentSource;
    }

    public final String getIntentSource() {
        return this.intentSource;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreatePinFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.intentSource, ((CreatePinFragmentArgs) obj).intentSource);
    }

    public int hashCode() {
        return this.intentSource.hashCode();
    }

    public String toString() {
        return "CreatePinFragmentArgs(intentSource=" + this.intentSource + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final CreatePinFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets this class's loader on the bundle before reading, so any parcelled values in it
            // unmarshal with the app's classes.
            bundle.setClassLoader(CreatePinFragmentArgs.class.getClassLoader());
            // A missing key and a key mapped to null fail with different messages. The first means
            // the argument was never supplied; the second means it was supplied as null.
            if (!bundle.containsKey("intentSource")) {
                throw new IllegalArgumentException("Required argument \"intentSource\" is missing and does not have an android:defaultValue");
            }
            String string2 = bundle.getString("intentSource");
            // getString also returns null when the key holds a value of another type, so that case
            // ends in the null error too.
            if (string2 != null) {
                return new CreatePinFragmentArgs(string2);
            }
            throw new IllegalArgumentException("Argument \"intentSource\" is marked as non-null but was passed a null value.");
        }
    }
}

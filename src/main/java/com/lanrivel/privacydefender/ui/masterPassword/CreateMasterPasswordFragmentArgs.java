/*
 * Holds the intentSource argument handed to the create-master-password destination and rebuilds it
 * from a bundle. The static fromBundle is declared ahead of the field and forwards to the shared
 * Companion. That static field is initialized when the class loads, before any call can reach it.
 * The Companion validates the entry and passes it to the constructor, which checks for null again.
 */
package com.lanrivel.privacydefender.ui.masterPassword;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateMasterPasswordFragmentArgs {
    public static final Companion Companion = new Companion(null);

    public static CreateMasterPasswordFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }
    public final String intentSource;

    public CreateMasterPasswordFragmentArgs(String intentSource) {
        Intrinsics.checkNotNullParameter(intentSource, "intentSource");
        this.intentSource = intentSource;
    }

    public final String getIntentSource() {
        return this.intentSource;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final CreateMasterPasswordFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before the read so the bundle resolves its contents with this class's loader.
            bundle.setClassLoader(CreateMasterPasswordFragmentArgs.class.getClassLoader());
            String intentSource;
            // A missing key and a null value are separate errors with separate messages. In either
            // case no object is built, so intentSource is never null afterwards.
            if (bundle.containsKey("intentSource")) {
                intentSource = bundle.getString("intentSource");
                if (intentSource == null) {
                    throw new IllegalArgumentException("Argument \"intentSource\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"intentSource\" is missing and does not have an android:defaultValue");
            }

            return new CreateMasterPasswordFragmentArgs(intentSource);
        }

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CreateMasterPasswordFragmentArgs)) return false;
        CreateMasterPasswordFragmentArgs that = (CreateMasterPasswordFragmentArgs) other;
        if (!Intrinsics.areEqual(this.intentSource, that.intentSource)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The direct call with no null guard relies on the non-null rule kept by the constructor.
        return this.intentSource.hashCode();
    }

    @Override
    public String toString() {
        return "CreateMasterPasswordFragmentArgs(intentSource=" + this.intentSource + ')';
    }
}

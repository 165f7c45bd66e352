/*
 * Unpacks the vault detail screen's photoType argument from a navigation Bundle into an immutable
 * value object. Equality and hashing use that one long.
 */
package com.lanrivel.privacydefender.ui.secureVault.details;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VaultDetailFragmentArgs {
    public static final Companion Companion = new Companion(null);

    public static VaultDetailFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }
    public final long photoType;

    public VaultDetailFragmentArgs(long photoType) {
        this.photoType = photoType;
    }

    public final long getPhotoType() {
        return this.photoType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VaultDetailFragmentArgs)) {
            return false;
        }
        return this.photoType == ((VaultDetailFragmentArgs) obj).photoType;
    }

    public int hashCode() {
        return Long.hashCode(this.photoType);
    }

    public String toString() {
        long photoType = this.photoType;
        return "VaultDetailFragmentArgs(photoType=" + photoType + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final VaultDetailFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets this class's loader for any parcelled values before the key lookup.
            bundle.setClassLoader(VaultDetailFragmentArgs.class.getClassLoader());
            // getLong returns 0 for an absent key, so this containsKey check is the only thing
            // that separates a missing argument from a real photoType of 0.
            if (!bundle.containsKey("photoType")) {
                throw new IllegalArgumentException("Required argument \"photoType\" is missing and does not have an android:defaultValue");
            }
            // A key that holds a non-long value also comes back as getLong's default of 0 instead
            // of failing.
            return new VaultDetailFragmentArgs(bundle.getLong("photoType"));
        }
    }
}

/*
 * Holds the toShow argument of the V4 permission screen and rebuilds it from a navigation Bundle.
 * fromBundle demands that the "toShow" key be present with a non-null string and throws
 * IllegalArgumentException in either failing case. equality, hashing and the text form all depend
 * on that string alone.
 */
package com.lanrivel.privacydefender.newUI.ui.premission;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionFragmentV4Args {
    @NotNull
    public final String toShow;
    @NotNull
    public static final PermissionFragmentV4ArgsFactory Companion;

    /**
     * Null is rejected up front, so getToShow never returns null.
     */
    public PermissionFragmentV4Args(@NotNull String toShow) {
        Intrinsics.checkNotNullParameter(toShow, "toShow");
        this.toShow = toShow;
    }

    @NotNull
    public final String getToShow() {
        return this.toShow;
    }

    static {
        Companion = new PermissionFragmentV4ArgsFactory((DefaultConstructorMarker)null);
    }

    public static final class PermissionFragmentV4ArgsFactory {
        public PermissionFragmentV4ArgsFactory() {
        }

        public PermissionFragmentV4ArgsFactory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final PermissionFragmentV4Args fromBundle(@NotNull Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The loader is set before reading so the Bundle unparcels with this app's classes.
            bundle.setClassLoader(PermissionFragmentV4Args.class.getClassLoader());
            // A Bundle without the key fails here. A Bundle where the key maps to null gets past
            // this test and fails on the next one, with a different message.
            if (!bundle.containsKey("toShow")) {
                throw new IllegalArgumentException("Required argument \"toShow\" is missing and does not have an android:defaultValue");
            } else {
                String toShow = bundle.getString("toShow");
                if (toShow == null) {
                    throw new IllegalArgumentException("Argument \"toShow\" is marked as non-null but was passed a null value.");
                } else {
                    return new PermissionFragmentV4Args(toShow);
                }
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof PermissionFragmentV4Args)) {
                return false;
            }

            PermissionFragmentV4Args that = (PermissionFragmentV4Args) other;
            // The only field is toShow, so equality comes down to comparing the two strings.
            return Intrinsics.areEqual(this.toShow, that.toShow);
        }
    }

    @Override
    public int hashCode() {
        // toShow is never null, so its hash can be taken directly.
        return this.toShow.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "PermissionFragmentV4Args(toShow=" + this.toShow + ")";
    }
}

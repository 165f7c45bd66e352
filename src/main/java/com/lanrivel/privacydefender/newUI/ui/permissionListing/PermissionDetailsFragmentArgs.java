/*
 * Holds the single permission argument of the permission details screen and rebuilds it from the
 * Bundle that navigation passes in. fromBundle accepts the Bundle only if the "permission" key is
 * present and maps to a non-null string, and throws IllegalArgumentException otherwise. equals,
 * hashCode and toString all depend on that one string.
 */
package com.lanrivel.privacydefender.newUI.ui.permissionListing;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDetailsFragmentArgs {
    @NotNull
    public final String permission;
    @NotNull
    public static final PermissionDetailsFragmentArgs.PermissionDetailsFragmentArgsFactory Companion;

    /**
     * A null value is rejected here, so every instance holds a non-null permission.
     */
    public PermissionDetailsFragmentArgs(@NotNull String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        this.permission = permission;
    }

    @NotNull
    public final String getPermission() {
        return this.permission;
    }

    static {
        Companion = new PermissionDetailsFragmentArgs.PermissionDetailsFragmentArgsFactory((DefaultConstructorMarker)null);
    }

    public static final class PermissionDetailsFragmentArgsFactory {
        public PermissionDetailsFragmentArgsFactory() {
        }

        public PermissionDetailsFragmentArgsFactory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final PermissionDetailsFragmentArgs fromBundle(@NotNull Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The Bundle's class loader is set to this class's loader before any value is read, so
            // that unparcelling the Bundle can resolve the app's own classes.
            bundle.setClassLoader(PermissionDetailsFragmentArgs.class.getClassLoader());
            // A missing key and a key mapped to null are checked separately and give different
            // messages. For example, a Bundle filled with putString("permission", null) passes
            // this containsKey test and fails the null test that follows.
            if (!bundle.containsKey("permission")) {
                throw new IllegalArgumentException("Required argument \"permission\" is missing and does not have an android:defaultValue");
            } else {
                String permission = bundle.getString("permission");
                if (permission == null) {
                    throw new IllegalArgumentException("Argument \"permission\" is marked as non-null but was passed a null value.");
                } else {
                    return new PermissionDetailsFragmentArgs(permission);
                }
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof PermissionDetailsFragmentArgs)) {
                return false;
            }

            PermissionDetailsFragmentArgs that = (PermissionDetailsFragmentArgs) other;
            // Two args objects are equal when their permission strings are equal.
            return Intrinsics.areEqual(this.permission, that.permission);
        }
    }

    @Override
    public int hashCode() {
        return this.permission.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "PermissionDetailsFragmentArgs(permission=" + this.permission + ")";
    }
}

/*
 * Builds the navigation action that goes from the permission listing screen to the permission
 * details screen and carries one non-null permission string. Callers use the static Companion
 * factory, whose toPermissionDetailsFragment checks the string and wraps it in a NavDirections.
 * That object returns a fixed action id and a Bundle holding the string under the key
 * "permission", which PermissionDetailsFragmentArgs.fromBundle reads back on the receiving side.
 */
package com.lanrivel.privacydefender.newUI.ui.permissionListing;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ActionPermissionListingFragmentDirections {
    @NotNull
    public static final ActionPermissionListingFragmentDirections.ActionPermissionListingFragmentDirectionsFactory Companion;

    static {
        // The single factory instance is created once, when the class loads. The marker
        // constructor does nothing except call the no-argument constructor.
        Companion = new ActionPermissionListingFragmentDirections.ActionPermissionListingFragmentDirectionsFactory((DefaultConstructorMarker)null);
    }

    public static final class ActionPermissionListingFragmentDirectionsFactory {
        public ActionPermissionListingFragmentDirectionsFactory() {
        }

        public ActionPermissionListingFragmentDirectionsFactory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final NavDirections toPermissionDetailsFragment(@NotNull String permission) {
            // Fails straight away on a null permission, before any direction object is built.
            Intrinsics.checkNotNullParameter(permission, "permission");
            return (NavDirections)(new ActionPermissionListingFragmentDirections.ActionPermissionListingFragmentToPermissionDetailsFragment(permission));
        }
    }

    public static final class ActionPermissionListingFragmentToPermissionDetailsFragment implements NavDirections {
        @NotNull
        public final String permission;
        public final int actionId;

        public ActionPermissionListingFragmentToPermissionDetailsFragment(@NotNull String permission) {
            Intrinsics.checkNotNullParameter(permission, "permission");
            this.permission = permission;
            // Every instance carries the same action id. That is why equals and hashCode compare
            // only the permission.
            this.actionId = 2131361914;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @NotNull
        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call. The key "permission" must stay the same as the
            // one PermissionDetailsFragmentArgs.fromBundle looks up.
            Bundle result = new Bundle();
            result.putString("permission", this.permission);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (!(other instanceof ActionPermissionListingFragmentDirections.ActionPermissionListingFragmentToPermissionDetailsFragment)) {
                    return false;
                }

                ActionPermissionListingFragmentDirections.ActionPermissionListingFragmentToPermissionDetailsFragment that = (ActionPermissionListingFragmentDirections.ActionPermissionListingFragmentToPermissionDetailsFragment)other;
                // Equality depends on the permission alone, because actionId is the same for every
                // instance.
                return Intrinsics.areEqual(this.permission, that.permission);
            }
        }

        @Override
        public int hashCode() {
            // The constructor rejects null, so permission can be hashed here without a null
            // branch.
            return this.permission.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "ActionPermissionListingFragmentToPermissionDetailsFragment(permission=" + this.permission + ")";
        }
    }
}

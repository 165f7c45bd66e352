/*
 * Creates the single navigation action from the vault screen to its detail screen, carrying a
 * numeric photoType. The shared Actions instance builds a VaultDetailAction. That action reports
 * its fixed action id and writes photoType into a new Bundle as a long. Its equality and hashing
 * depend on photoType alone.
 */
package com.lanrivel.privacydefender.ui.secureVault;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanrivel.privacydefender.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SecureVaultFragmentDirections {
    public static final Actions actions = new Actions(null);

    public static final class Actions {
        public Actions() {
        }

        public Actions(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Any long is accepted, including 0 and negative values; no range is checked.
         */
        public final NavDirections vaultDetailAction(long photoType) {
            return new VaultDetailAction(photoType);
        }
    }

    public static final class VaultDetailAction implements NavDirections {
        public final long photoType;
        public final int actionId;

        public VaultDetailAction(long photoType) {
            this.photoType = photoType;
            this.actionId = R.id.action_securityVaultFragment2_to_vaultDetailFragment2;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof VaultDetailAction)) {
                return false;
            }
            return this.photoType == ((VaultDetailAction) obj).photoType;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return this.actionId;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // VaultDetailFragmentArgs reads this back with getLong under the same key.
            bundle.putLong("photoType", this.photoType);
            return bundle;
        }

        public int hashCode() {
            // Long.hashCode folds the high 32 bits into the low 32 bits. Example: photoType 5
            // gives 5, and 1L << 32 gives 1.
            return Long.hashCode(this.photoType);
        }

        public String toString() {
            long photoType = this.photoType;
            return "ActionSecurityVaultFragment2ToVaultDetailFragment2(photoType=" + photoType + ")";
        }
    }
}

/*
 * Defines the navigation from the verify-master-key screen to the create-PIN screen, carrying one
 * string, intentSource. The shared builder's toCreatePin checks the string for null and wraps it
 * in an action object. That object's action id is fixed in the constructor, and its getArguments
 * puts the value under the key intentSource.
 */
package com.lanrivel.privacydefender.ui.masterPassword;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanrivel.privacydefender.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class VerifyMasterKeyDirections {
    /**
     * This is the only entry point here; there is no static helper, so callers use this builder
     * instance.
     */
    public static final DirectionsBuilder Companion = new DirectionsBuilder(null);

    public static final class VerifyMasterKeyToCreatePinAction implements NavDirections {
        public final String intentSource;
        public final int actionId;

        public VerifyMasterKeyToCreatePinAction(String intentSource) {
            // Checked again because the action class is public and can be built without the
            // builder.
            Intrinsics.checkNotNullParameter(intentSource, "intentSource");
            this.intentSource = intentSource;
            this.actionId = R.id.action_verifyMasterKeyFragment2_to_createPinFragment2;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof VerifyMasterKeyToCreatePinAction)) return false;
            VerifyMasterKeyToCreatePinAction that = (VerifyMasterKeyToCreatePinAction) other;
            // Two actions with the same intentSource are equal whatever their identity, since the
            // action id never differs between instances.
            if (!Intrinsics.areEqual(this.intentSource, that.intentSource)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.intentSource.hashCode();
        }

        @Override
        public String toString() {
            return "ActionVerifyMasterKeyFragment2ToCreatePinFragment2(intentSource=" + this.intentSource + ')';
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putString("intentSource", this.intentSource);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }
    }

    public static final class DirectionsBuilder {
        public DirectionsBuilder(DefaultConstructorMarker marker) {
            this();
        }

        public DirectionsBuilder() {
        }

        public final NavDirections toCreatePin(String intentSource) {
            Intrinsics.checkNotNullParameter(intentSource, "intentSource");
            return new VerifyMasterKeyToCreatePinAction(intentSource);
        }
    }
}

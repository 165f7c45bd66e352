/*
 * Defines the navigation from the create-master-password screen to the create-PIN screen, which
 * carries one string, intentSource. The shared builder's toCreatePin checks the string for null
 * and wraps it in an action object. A NavController given that object uses its fixed action id and
 * the bundle that getArguments builds, with the value under the key intentSource.
 */
package com.lanrivel.privacydefender.ui.masterPassword;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanrivel.privacydefender.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CreateMasterPasswordDirections {
    /**
     * This is the single builder instance, and there is no static shortcut here, so callers reach
     * toCreatePin through this field.
     */
    public static final DirectionsBuilder Companion = new DirectionsBuilder(null);

    public static final class CreateMasterPasswordToCreatePinAction implements NavDirections {
        public final String intentSource;
        public final int actionId;

        public CreateMasterPasswordToCreatePinAction(String intentSource) {
            Intrinsics.checkNotNullParameter(intentSource, "intentSource");
            this.intentSource = intentSource;
            this.actionId = R.id.action_createMasterPasswordFragment2_to_createPinFragment2;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CreateMasterPasswordToCreatePinAction)) return false;
            CreateMasterPasswordToCreatePinAction that = (CreateMasterPasswordToCreatePinAction) other;
            // actionId is constant for the class, so equality and hashCode depend on intentSource
            // only.
            if (!Intrinsics.areEqual(this.intentSource, that.intentSource)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.intentSource.hashCode();
        }

        @Override
        public String toString() {
            return "ActionCreateMasterPasswordFragment2ToCreatePinFragment2(intentSource=" + this.intentSource + ')';
        }

        @Override
        public Bundle getArguments() {
            // A fresh bundle is built on each call, and its key string must match the key the
            // receiving screen reads.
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
            return new CreateMasterPasswordToCreatePinAction(intentSource);
        }
    }
}

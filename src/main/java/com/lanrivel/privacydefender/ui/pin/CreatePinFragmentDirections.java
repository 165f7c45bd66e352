/*
 * Supplies the three argument-free navigation actions out of the PIN-creation screen through one
 * shared Actions instance. Each call returns a new ActionOnlyNavDirections that holds only an
 * action resource id and an empty arguments bundle.
 */
package com.lanrivel.privacydefender.ui.pin;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanrivel.privacydefender.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CreatePinFragmentDirections {
    public static final Actions actions = new Actions(null);

    public static final class Actions {
        public Actions() {
        }

        /**
         * The marker parameter is ignored; this constructor only builds the static instance.
         */
        public Actions(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections homeAction() {
            return new ActionOnlyNavDirections(R.id.action_createPinFragment_to_homeFragment);
        }

        public final NavDirections resetAction() {
            return new ActionOnlyNavDirections(R.id.action_createPinFragment_to_resetPinFragment);
        }

        public final NavDirections setupAction() {
            return new ActionOnlyNavDirections(R.id.action_createPinFragment_to_setupPinFragment);
        }
    }
}

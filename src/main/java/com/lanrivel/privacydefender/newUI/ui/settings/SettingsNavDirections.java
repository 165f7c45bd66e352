/*
 * Supplies the navigation actions that leave the settings screen. A single shared builder returns
 * argument-free directions for the advanced-settings and general-settings actions, and two static
 * helpers forward to it.
 */
package com.lanrivel.privacydefender.newUI.ui.settings;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanrivel.privacydefender.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SettingsNavDirections {
    /**
     * Both static helpers use this one instance; the marker argument is ignored and only chains to
     * the no-argument constructor.
     */
    public static final DirectionsBuilder Companion = new DirectionsBuilder(null);

    /** The upgrade card's way out: the advanced-settings action (to the paywall). */
    public static NavDirections toUpgrade() {
        return Companion.toAdvancedSettings();
    }

    /** The account row's way out: the general-settings action. */
    public static NavDirections toAccount() {
        return Companion.toGeneralSettings();
    }

    public static final class DirectionsBuilder {
        public DirectionsBuilder(DefaultConstructorMarker marker) {
            this();
        }

        public DirectionsBuilder() {
        }

        /**
         * Each call makes a new object that carries only an action id and an empty argument
         * bundle, so the target needs no arguments.
         */
        public final NavDirections toAdvancedSettings() {
            return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_advSettingsFragment);
        }

        public final NavDirections toGeneralSettings() {
            return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_generalSettingsFragment);
        }
    }
}

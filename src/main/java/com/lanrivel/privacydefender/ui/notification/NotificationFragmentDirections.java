/*
 * Builds the navigation requests that leave the notification screen for the androidx Navigation
 * component. Callers ask the shared Companion for a factory method. Each method returns a
 * NavDirections whose getActionId gives a navigation action resource and whose getArguments packs
 * the action's fields into a new Bundle under fixed string keys. The four argument-carrying
 * actions are immutable value classes with equals, hashCode and toString over their fields. Home
 * and settings carry no arguments at all.
 */
package com.lanrivel.privacydefender.ui.notification;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanrivel.privacydefender.R;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class NotificationFragmentDirections {
    /**
     * Shared, stateless factory holder; the actions field below points at this same instance, so
     * both names reach identical methods.
     */
    public static final Companion Companion = new Companion(null);
    /** The name Kotlin callers use for the holder of the factories. */
    public static final Companion actions = Companion;

    public static final class Companion {
        /**
         * The Kotlin marker argument only gives this constructor a distinct signature; it is
         * ignored and construction goes to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * appName is not checked and may be null, but a null toShow throws a NullPointerException
         * naming the parameter before any action is built.
         */
        public final NavDirections blockTrafficAction(String appName, String toShow) {
            Intrinsics.checkNotNullParameter(toShow, "toShow");
            return new BlockTrafficAction(appName, toShow);
        }

        /**
         * ActionOnlyNavDirections carries only the action resource id; its arguments bundle is
         * empty.
         */
        public final NavDirections homeAction() {
            return new ActionOnlyNavDirections(R.id.action_notificationFragment2_to_home_graph);
        }

        /** Insecure traffic for toShow, with no sensor. */
        public final NavDirections insecureTrafficAction(String toShow) {
            return insecureTrafficAction(toShow, null);
        }

        /**
         * sensor is optional and may be null; only toShow is null-checked.
         */
        public final NavDirections insecureTrafficAction(String toShow, String sensor) {
            Intrinsics.checkNotNullParameter(toShow, "toShow");
            return new InsecureTrafficAction(toShow, sensor);
        }

        public final NavDirections notificationDetailAction(String data) {
            Intrinsics.checkNotNullParameter(data, "data");
            return new NotificationDetailAction(data);
        }

        /**
         * fragArgArrayString may be null and is stored by reference in the action, with no copy
         * made here.
         */
        public final NavDirections securityIssueScanAction(String data, String[] fragArgArrayString) {
            Intrinsics.checkNotNullParameter(data, "data");
            return new SecurityIssueScanAction(data, fragArgArrayString);
        }

        // Default-argument variant: bit 2 of the mask means fragArgArrayString was omitted.
        public static NavDirections securityIssueScanAction$default(Companion companion, String data, String[] fragArgArrayString, int mask, Object marker) {
            // Example: mask 2 or 3 makes (mask & 2) non-zero, so null replaces the array; mask 0
            // or 1 keeps the caller's array. The marker object is never read.
            return companion.securityIssueScanAction(data, (mask & 2) != 0 ? null : fragArgArrayString);
        }

        public final NavDirections settingsAction() {
            return new ActionOnlyNavDirections(R.id.action_notificationFragment_to_settings_graph);
        }
    }

    /**
     * Action value holding an optional appName and a required toShow, both written into the
     * arguments bundle as strings.
     */
    public static final class BlockTrafficAction implements NavDirections {
        public final String appName;

        public final String toShow;

        /**
         * Set once per class in the constructor, so getActionId only returns it.
         */
        public final int actionId;

        public BlockTrafficAction(String appName, String toShow) {
            Intrinsics.checkNotNullParameter(toShow, "toShow");
            this.appName = appName;
            this.toShow = toShow;
            actionId = R.id.action_notificationFragment_to_blockTrafficFragment;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BlockTrafficAction)) {
                return false;
            }
            BlockTrafficAction blockTrafficAction = (BlockTrafficAction) obj;
            // Intrinsics.areEqual treats two nulls as equal, so two actions with null appName and
            // equal toShow compare equal.
            return Intrinsics.areEqual(appName, blockTrafficAction.appName) && Intrinsics.areEqual(toShow, blockTrafficAction.toShow);
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return actionId;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            // Each call builds a new Bundle, so changing the returned arguments does not affect
            // the action. A null appName is stored as a null value under its key rather than being
            // left out.
            Bundle bundle = new Bundle();
            bundle.putString("appName", appName);
            bundle.putString("toShow", toShow);
            return bundle;
        }

        public int hashCode() {
            String str = appName;
            // A null appName contributes 0. Example: appName null and toShow "a" give 0 * 31 + 97
            // = 97, which agrees with equals treating the two nulls as equal.
            return ((str == null ? 0 : str.hashCode()) * 31) + toShow.hashCode();
        }

        public String toString() {
            return "ActionNotificationFragment2ToBlockTrafficFragment(appName=" + appName + ", toShow=" + toShow + ")";
        }
    }

    public static final class InsecureTrafficAction implements NavDirections {
        public final String toShow;

        public final String sensor;

        public final int actionId;

        /**
         * Only toShow is required; a null sensor is kept and later written to the bundle as a null
         * value.
         */
        public InsecureTrafficAction(String toShow, String sensor) {
            Intrinsics.checkNotNullParameter(toShow, "toShow");
            this.toShow = toShow;
            this.sensor = sensor;
            actionId = R.id.action_notificationFragment2_to_insecureTrafficFragment;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InsecureTrafficAction)) {
                return false;
            }
            InsecureTrafficAction insecureTrafficAction = (InsecureTrafficAction) obj;
            return Intrinsics.areEqual(toShow, insecureTrafficAction.toShow) && Intrinsics.areEqual(sensor, insecureTrafficAction.sensor);
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return actionId;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putString("toShow", toShow);
            bundle.putString("sensor", sensor);
            return bundle;
        }

        public int hashCode() {
            // Uses the same 31-multiplier scheme with the required field first. Example: toShow
            // "a" and sensor null give 97 * 31 + 0 = 3007.
            int hashCode = toShow.hashCode() * 31;
            String str = sensor;
            return hashCode + (str == null ? 0 : str.hashCode());
        }

        public String toString() {
            return "ActionNotificationFragment2ToInsecureTrafficFragment(toShow=" + toShow + ", sensor=" + sensor + ")";
        }
    }

    public static final class NotificationDetailAction implements NavDirections {
        public final String data;

        public final int actionId;

        public NotificationDetailAction(String data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
            actionId = R.id.action_notificationFragment2_to_notificationDetailFragment2;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NotificationDetailAction)) {
                return false;
            }
            return Intrinsics.areEqual(data, ((NotificationDetailAction) obj).data);
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return actionId;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            return bundle;
        }

        public int hashCode() {
            // The constructor's null check guarantees data is non-null, so hashing it directly
            // cannot throw.
            return data.hashCode();
        }

        public String toString() {
            return "ActionNotificationFragment2ToNotificationDetailFragment2(data=" + data + ")";
        }
    }

    public static final class SecurityIssueScanAction implements NavDirections {
        public final String data;

        public final String[] fragArgArrayString;

        public final int actionId;

        public SecurityIssueScanAction(String data, String[] fragArgArrayString) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
            this.fragArgArrayString = fragArgArrayString;
            actionId = R.id.action_notificationFragment_to_securityIssueScanFragment;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SecurityIssueScanAction)) {
                return false;
            }
            SecurityIssueScanAction securityIssueScanAction = (SecurityIssueScanAction) obj;
            // For arrays, areEqual falls back to Object.equals, which compares identity, so equal
            // actions must share one array instance. The content-based hashCode still agrees for
            // such actions.
            return Intrinsics.areEqual(data, securityIssueScanAction.data) && Intrinsics.areEqual(fragArgArrayString, securityIssueScanAction.fragArgArrayString);
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return actionId;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            // putStringArray keeps a null array as a null value under its key.
            bundle.putStringArray("fragArgArrayString", fragArgArrayString);
            return bundle;
        }

        public int hashCode() {
            int hashCode = data.hashCode() * 31;
            String[] array = fragArgArrayString;
            // A null array hashes as 0; otherwise Arrays.hashCode combines the element hashes in
            // order.
            return hashCode + (array == null ? 0 : Arrays.hashCode(array));
        }

        public String toString() {
            String str = data;
            // Arrays.toString prints the elements, for example [a, b], or "null" for a null array,
            // instead of the array's identity string.
            String arrays = Arrays.toString(fragArgArrayString);
            return "ActionNotificationFragment2ToSecurityIssueScanFragment(data=" + str + ", fragArgArrayString=" + arrays + ")";
        }
    }
}

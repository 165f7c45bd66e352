/*
 * Builds the navigation requests issued from the insecure-traffic screen. The nested Actions
 * class, reached through the static actions field, offers one request that carries usage-access
 * arguments and one action-only request with no arguments. ActionInsecureTrafficToUsageAccess
 * packs its five strings into a fresh Bundle under fixed keys and compares by value, just like the
 * home screen's usage-access request but with its own action id.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Abstract, so it cannot be instantiated directly; callers go through the static actions instance.
 */
public abstract class InsecureTrafficFragmentDirections {

    public static final com.lanrivel.privacydefender.newUI.ui.insecureTraffic.InsecureTrafficFragmentDirections.Actions actions = new com.lanrivel.privacydefender.newUI.ui.insecureTraffic.InsecureTrafficFragmentDirections.Actions();

    /**
     * Has no state; each call returns a new request object.
     */
    public static final class Actions {

        public Actions() {
        }

        @NonNull()
        public final NavDirections toUsageAccess(@NonNull String toShow, String appName, String packageName, String sensor, String sensorUsageCount) {
            return new ActionInsecureTrafficToUsageAccess(toShow, appName, packageName, sensor, sensorUsageCount);
        }

        /**
         * Returns directions with a fixed action id and an empty argument set.
         */
        @NonNull()
        public final NavDirections toActionWithoutArgs() {
            return new ActionOnlyNavDirections(2131361898);
        }
    }

    /**
     * Mirrors the home screen's usage-access request in fields, keys and equality, but carries its
     * own action id and is a different class, so the two never compare equal.
     */
    public static final class ActionInsecureTrafficToUsageAccess implements NavDirections {

        @NonNull
        public final String toShow;

        @Nullable
        public final String appName;

        @Nullable
        public final String packageName;

        @Nullable
        public final String sensor;

        @Nullable
        public final String sensorUsageCount;

        public final int actionId;

        public ActionInsecureTrafficToUsageAccess(@NonNull String toShow,
                                                  String appName, String packageName, String sensor, String sensorUsageCount) {
            this.toShow = toShow;
            this.appName = appName;
            this.packageName = packageName;
            this.sensor = sensor;
            this.sensorUsageCount = sensorUsageCount;
            // Every instance gets this same id, which is why equals and hashCode ignore it.
            this.actionId = 2131361899;
        }

        @Override
        public Bundle getArguments() {
            // Uses the same five key names as the home screen's usage-access request, so the
            // destination gets the same argument layout from either source; null values are still
            // stored under their keys.
            Bundle result = new Bundle();
            result.putString("toShow", this.toShow);
            result.putString("appName", this.appName);
            result.putString("packageName", this.packageName);
            result.putString("sensor", this.sensor);
            result.putString("sensorUsageCount", this.sensorUsageCount);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        /**
         * Checks for the same class first, then compares the five strings in order with null-safe
         * Objects.equals, returning false at the first mismatch.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                com.lanrivel.privacydefender.newUI.ui.insecureTraffic.InsecureTrafficFragmentDirections.ActionInsecureTrafficToUsageAccess that = (com.lanrivel.privacydefender.newUI.ui.insecureTraffic.InsecureTrafficFragmentDirections.ActionInsecureTrafficToUsageAccess) o;
                if (!Objects.equals(this.toShow, that.toShow)) {
                    return false;
                } else if (!Objects.equals(this.appName, that.appName)) {
                    return false;
                } else if (!Objects.equals(this.packageName, that.packageName)) {
                    return false;
                } else if (!Objects.equals(this.sensor, that.sensor)) {
                    return false;
                } else {
                    return Objects.equals(this.sensorUsageCount, that.sensorUsageCount);
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // toShow is hashed without a null check, so it must be non-null; each nullable field
            // adds 0 when null before the next multiplication by 31.
            int result = this.toShow.hashCode();
            result = 31 * result + (this.appName != null ? appName.hashCode() : 0);
            result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
            result = 31 * result + (sensor != null ? sensor.hashCode() : 0);
            result = 31 * result + (sensorUsageCount != null ? sensorUsageCount.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Prints every argument, with null values shown as "null".
            return "ActionInsecureTrafficFragmentToUsageAccessFragment(toShow=" + this.toShow + ", appName=" + this.appName + ", packageName=" + this.packageName + ", sensor=" + this.sensor + ", sensorUsageCount=" + this.sensorUsageCount + ")";
        }
    }
}

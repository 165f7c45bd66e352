/*
 * Builds the navigation action that goes from the V4 permission screen to the usage access screen.
 * The Companion factory requires a non-null toShow and accepts four optional strings: appName,
 * packageName, sensor and sensorUsageCount. It returns them wrapped in a NavDirections with a
 * fixed action id. getArguments writes all five values under keys named after the fields, and
 * equals and hashCode cover all five, so two actions with the same toShow but a different sensor
 * are not equal.
 */
package com.lanrivel.privacydefender.newUI.ui.premission;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PermissionFragmentV4Directions {
    @NotNull
    public static final PermissionFragmentV4DirectionsFactory Companion;

    static {
        Companion = new PermissionFragmentV4DirectionsFactory((DefaultConstructorMarker)null);
    }

    public static final class PermissionFragmentV4DirectionsFactory {
        public PermissionFragmentV4DirectionsFactory() {
        }

        public PermissionFragmentV4DirectionsFactory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final NavDirections toUsageAccessFragment(@NotNull String toShow, @Nullable String appName, @Nullable String packageName, @Nullable String sensor, @Nullable String sensorUsageCount) {
            // Only toShow is checked. The other four values may be null and pass through
            // unchanged.
            Intrinsics.checkNotNullParameter(toShow, "toShow");
            return (NavDirections)(new PermissionFragmentV4Directions.ActionPermissionFragmentV4ToUsageAccessFragment(toShow, appName, packageName, sensor, sensorUsageCount));
        }
    }

    public static final class ActionPermissionFragmentV4ToUsageAccessFragment implements NavDirections {
        @NotNull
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

        public ActionPermissionFragmentV4ToUsageAccessFragment(@NotNull String toShow, @Nullable String appName, @Nullable String packageName, @Nullable String sensor, @Nullable String sensorUsageCount) {
            Intrinsics.checkNotNullParameter(toShow, "toShow");
            this.toShow = toShow;
            this.appName = appName;
            this.packageName = packageName;
            this.sensor = sensor;
            this.sensorUsageCount = sensorUsageCount;
            // A fixed action id shared by every instance, so it does not take part in equals or
            // hashCode.
            this.actionId = 2131361913;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @NotNull
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // The optional values are written even when they are null, so the receiving Bundle
            // holds all five keys, with null for any value that was absent.
            result.putString("toShow", this.toShow);
            result.putString("appName", this.appName);
            result.putString("packageName", this.packageName);
            result.putString("sensor", this.sensor);
            result.putString("sensorUsageCount", this.sensorUsageCount);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (!(other instanceof PermissionFragmentV4Directions.ActionPermissionFragmentV4ToUsageAccessFragment)) {
                    return false;
                }

                PermissionFragmentV4Directions.ActionPermissionFragmentV4ToUsageAccessFragment that = (PermissionFragmentV4Directions.ActionPermissionFragmentV4ToUsageAccessFragment)other;
                // Fields are compared in declaration order and the method stops at the first
                // mismatch. areEqual treats two nulls as equal, so two absent optional values
                // count as equal.
                if (!Intrinsics.areEqual(this.toShow, that.toShow)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.appName, that.appName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.packageName, that.packageName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.sensor, that.sensor)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.sensorUsageCount, that.sensorUsageCount);
                }
            }
        }

        @Override
        public int hashCode() {
            // Each step multiplies by 31 and adds the next field's hash, using 0 for null. For
            // example, when all four optional fields are null the result is h*31^4 = h*923521,
            // where h is toShow's hash. int overflow wraps around silently.
            int toShowHash = this.toShow.hashCode();
            int result = (toShowHash * 31) + (this.appName == null ? 0 : this.appName.hashCode());
            result = (result * 31) + (this.packageName == null ? 0 : this.packageName.hashCode());
            result = (result * 31) + (this.sensor == null ? 0 : this.sensor.hashCode());
            return (result * 31) + (this.sensorUsageCount == null ? 0 : this.sensorUsageCount.hashCode());
        }

        @NotNull
        @Override
        public String toString() {
            // Absent optional fields appear as "null" in this text.
            return "ActionPermissionFragmentV4ToUsageAccessFragment(toShow=" + this.toShow + ", appName=" + this.appName + ", packageName=" + this.packageName + ", sensor=" + this.sensor + ", sensorUsageCount=" + this.sensorUsageCount + ")";
        }
    }
}

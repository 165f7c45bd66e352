/*
 * Holds the five string arguments of the usage-detail destination and rebuilds them from a
 * navigation bundle. Callers use the static fromBundle, which forwards to the single shared
 * Companion. The Companion reads each key in a fixed order, throws IllegalArgumentException for
 * the first missing one, and passes the values to the constructor. Only toShow must be non-null;
 * the other four must be present but may hold null, which equals, hashCode and toString all
 * tolerate.
 */
package com.lanrivel.privacydefender.newUI.ui.usageDetail;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UsageAccessFragmentArgs {
    public static final Companion Companion = new Companion(null);
    /**
     * Never null, because both the constructor and fromBundle reject null; hashCode relies on
     * this.
     */
    public final String toShow;
    /**
     * This field and the three below may be null when the bundle carried the key with a null
     * value.
     */
    public final String appName;
    public final String packageName;
    public final String sensor;
    public final String sensorUsageCount;

    public UsageAccessFragmentArgs(String toShow, String appName, String packageName, String sensor, String sensorUsageCount) {
        Intrinsics.checkNotNullParameter(toShow, "toShow");
        this.toShow = toShow;
        this.appName = appName;
        this.packageName = packageName;
        this.sensor = sensor;
        this.sensorUsageCount = sensorUsageCount;
    }

    public final String getToShow() {
        return this.toShow;
    }

    /** The Safe Args entry point that callers use: reads the arguments from the destination's bundle. */
    public static UsageAccessFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final UsageAccessFragmentArgs fromBundle(Bundle bundle) {
            String toShow;
            String appName;
            String packageName;
            String sensor;
            String sensorUsageCount;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before any read so that values in the bundle are resolved with this class's
            // loader.
            bundle.setClassLoader(UsageAccessFragmentArgs.class.getClassLoader());
            // containsKey separates an absent key from one present with a null value; for toShow
            // both are errors but give different messages.
            if (bundle.containsKey("toShow")) {
                toShow = bundle.getString("toShow");
                if (toShow == null) {
                    throw new IllegalArgumentException("Argument \"toShow\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"toShow\" is missing and does not have an android:defaultValue");
            }
            // Unlike toShow, a present key holding null is accepted here and in the later checks,
            // and only absence throws. Checks run in field order, so a bundle missing both appName
            // and sensor reports appName.
            if (bundle.containsKey("appName")) {
                appName = bundle.getString("appName");
            } else {
                throw new IllegalArgumentException("Required argument \"appName\" is missing and does not have an android:defaultValue");
            }
            if (bundle.containsKey("packageName")) {
                packageName = bundle.getString("packageName");
            } else {
                throw new IllegalArgumentException("Required argument \"packageName\" is missing and does not have an android:defaultValue");
            }
            if (bundle.containsKey("sensor")) {
                sensor = bundle.getString("sensor");
            } else {
                throw new IllegalArgumentException("Required argument \"sensor\" is missing and does not have an android:defaultValue");
            }
            if (bundle.containsKey("sensorUsageCount")) {
                sensorUsageCount = bundle.getString("sensorUsageCount");
            } else {
                throw new IllegalArgumentException("Required argument \"sensorUsageCount\" is missing and does not have an android:defaultValue");
            }

            return new UsageAccessFragmentArgs(toShow, appName, packageName, sensor, sensorUsageCount);
        }

    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getSensor() {
        return this.sensor;
    }

    public final String getSensorUsageCount() {
        return this.sensorUsageCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UsageAccessFragmentArgs)) return false;
        UsageAccessFragmentArgs that = (UsageAccessFragmentArgs) other;
        // Intrinsics.areEqual treats two nulls as equal, so args objects with the same null fields
        // compare equal.
        if (!Intrinsics.areEqual(this.toShow, that.toShow)) return false;
        if (!Intrinsics.areEqual(this.appName, that.appName)) return false;
        if (!Intrinsics.areEqual(this.packageName, that.packageName)) return false;
        if (!Intrinsics.areEqual(this.sensor, that.sensor)) return false;
        if (!Intrinsics.areEqual(this.sensorUsageCount, that.sensorUsageCount)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier fold with 0 for null fields, and int overflow wraps. For example,
        // toShow "a" (hash 97) with the other four fields null gives 97 × 31^4 = 97 × 923521 =
        // 89581537.
        int result = this.toShow.hashCode();
        result = result * 31 + (this.appName == null ? 0 : this.appName.hashCode());
        result = result * 31 + (this.packageName == null ? 0 : this.packageName.hashCode());
        result = result * 31 + (this.sensor == null ? 0 : this.sensor.hashCode());
        result = result * 31 + (this.sensorUsageCount == null ? 0 : this.sensorUsageCount.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "UsageAccessFragmentArgs(" +
                "toShow=" + this.toShow + ", " +
                "appName=" + this.appName + ", " +
                "packageName=" + this.packageName + ", " +
                "sensor=" + this.sensor + ", " +
                "sensorUsageCount=" + this.sensorUsageCount +
                ')';
    }
}

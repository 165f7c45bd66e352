/*
 * Reads the two arguments that the insecure-traffic screen receives out of a navigation Bundle and
 * holds them as an immutable pair. Factory.fromBundle is the entry point: it checks that both keys
 * are present and that toShow is non-null, then builds the instance, and the getters, equals,
 * hashCode and toString all work on the stored pair.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class InsecureTrafficFragmentArgs {

    /**
     * Shared factory instance with no state; fromBundle is called on it.
     */
    public static final com.lanrivel.privacydefender.newUI.ui.insecureTraffic.InsecureTrafficFragmentArgs.Factory factory = new com.lanrivel.privacydefender.newUI.ui.insecureTraffic.InsecureTrafficFragmentArgs.Factory();

    @NonNull
    public final String toShow;

    @Nullable
    public final String sensor;

    public InsecureTrafficFragmentArgs(@NonNull String toShow, @Nullable String sensor) {
        this.toShow = toShow;
        this.sensor = sensor;
    }

    @NonNull()
    public final String getToShow() {
        return this.toShow;
    }

    @Nullable()
    public final String getSensor() {
        return this.sensor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            InsecureTrafficFragmentArgs that = (InsecureTrafficFragmentArgs) o;
            if (!Objects.equals(this.toShow, that.toShow)) {
                return false;
            } else {
                return Objects.equals(this.sensor, that.sensor);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // toShow is hashed without a null check, which fromBundle supports because it never passes
        // a null toShow; a null sensor adds 0.
        int result = this.toShow.hashCode();
        result = 31 * result + (this.sensor != null ? this.sensor.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "InsecureTrafficFragmentArgs(toShow=" + this.toShow + ", sensor=" + this.sensor + ")";
    }

    public static final class Factory {

        public Factory() {
        }

        @NonNull()
        public final InsecureTrafficFragmentArgs fromBundle(@NonNull Bundle bundle) {
            // Sets the class loader before any read so that the Bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(InsecureTrafficFragmentArgs.class.getClassLoader());
            String toShow;
            // A missing key and a key holding null both throw, each with its own message, so
            // toShow is never null after this block.
            if (bundle.containsKey("toShow")) {
                toShow = bundle.getString("toShow");
                if (toShow == null) {
                    throw new IllegalArgumentException("Argument \"toShow\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"toShow\" is missing and does not have an android:defaultValue");
            }

            // The sensor key must be present even though its value may be null; a Bundle from
            // ActionToInsecureTraffic always has the key, while a Bundle without it throws.
            if (bundle.containsKey("sensor")) {
                String sensor = bundle.getString("sensor");
                return new InsecureTrafficFragmentArgs(toShow, sensor);
            } else {
                throw new IllegalArgumentException("Required argument \"sensor\" is missing and does not have an android:defaultValue");
            }
        }
    }
}

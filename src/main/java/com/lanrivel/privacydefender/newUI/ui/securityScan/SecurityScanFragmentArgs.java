/*
 * Holds three flags for the security scan screen, each read from the navigation Bundle under its
 * own name. No key is required: fromBundle uses false for any flag whose key is missing, so an
 * empty Bundle gives all three as false. The static fromBundle forwards to the Companion factory's
 * method, so both routes give the same result.
 */
package com.lanrivel.privacydefender.newUI.ui.securityScan;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SecurityScanFragmentArgs {
    /**
     * The three flags are independent of each other. Nothing here stops more than one of them from
     * being true at the same time.
     */
    public final boolean isWifiScan;
    public final boolean isVirusScan;
    public final boolean isNewScan;
    @NotNull
    public static final SecurityScanFragmentArgs.SecurityScanFragmentArgsFactory Companion;

    public SecurityScanFragmentArgs(boolean isWifiScan, boolean isVirusScan, boolean isNewScan) {
        this.isWifiScan = isWifiScan;
        this.isVirusScan = isVirusScan;
        this.isNewScan = isNewScan;
    }

    public final boolean getIsNewScan() {
        return this.isNewScan;
    }

    public final boolean getIsVirusScan() {
        return this.isVirusScan;
    }

    public final boolean getIsWifiScan() {
        return this.isWifiScan;
    }

    static {
        Companion = new SecurityScanFragmentArgs.SecurityScanFragmentArgsFactory((DefaultConstructorMarker)null);
    }

    /** The factory's fromBundle as a static, the form Kotlin callers use. */
    @NotNull
    public static SecurityScanFragmentArgs fromBundle(@NotNull Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public static final class SecurityScanFragmentArgsFactory {
        public SecurityScanFragmentArgsFactory() {
        }

        public SecurityScanFragmentArgsFactory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final SecurityScanFragmentArgs fromBundle(@NotNull Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before reading so that unparcelling the Bundle resolves the
            // app's classes.
            bundle.setClassLoader(SecurityScanFragmentArgs.class.getClassLoader());
            boolean isWifiScan;
            // The explicit check makes the default visible in the code. getBoolean would also
            // return false for a missing key, so a missing flag reads as false either way.
            if (bundle.containsKey("isWifiScan")) {
                isWifiScan = bundle.getBoolean("isWifiScan");
            } else {
                isWifiScan = false;
            }

            boolean isVirusScan;
            if (bundle.containsKey("isVirusScan")) {
                isVirusScan = bundle.getBoolean("isVirusScan");
            } else {
                isVirusScan = false;
            }

            boolean isNewScan;
            if (bundle.containsKey("isNewScan")) {
                isNewScan = bundle.getBoolean("isNewScan");
            } else {
                isNewScan = false;
            }

            return new SecurityScanFragmentArgs(isWifiScan, isVirusScan, isNewScan);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof SecurityScanFragmentArgs)) {
                return false;
            }

            SecurityScanFragmentArgs that = (SecurityScanFragmentArgs) other;
            // The flags are compared one at a time, and the first mismatch returns false.
            if (this.isWifiScan != that.isWifiScan) {
                return false;
            } else if (this.isVirusScan != that.isVirusScan) {
                return false;
            } else {
                return this.isNewScan == that.isNewScan;
            }
        }
    }

    @Override
    public int hashCode() {
        int wifiScanHash = this.isWifiScan ? 1 : 0;
        int virusScanHash = this.isVirusScan ? 1 : 0;
        int newScanHash = this.isNewScan ? 1 : 0;

        // Each flag counts as 1 or 0 and is folded in with a factor of 31, so the position of each
        // flag matters. For example, wifi true, virus false and new true give (1*31+0)*31+1 = 962,
        // while virus alone gives (0+1)*31+0 = 31.
        return (wifiScanHash * 31 + virusScanHash) * 31 + newScanHash;
    }

    @NotNull
    @Override
    public String toString() {
        return "SecurityScanFragmentArgs(isWifiScan=" + this.isWifiScan + ", isVirusScan=" + this.isVirusScan + ", isNewScan=" + this.isNewScan + ")";
    }
}

/*
 * Builds the two navigation actions that leave the security scan screen. One goes to the
 * notification detail screen and carries a data string; the other goes to the scan issue sheet and
 * carries data plus an optional string array. The Companion factory builds each action after
 * checking data for null, and the static methods forward to the factory; the one-argument
 * toScanIssueDialogFragment2 passes a null array. The sheet action writes "data" and
 * "fragArgArrayString", which are the keys ScanIssueDialogFragmentArgs.fromBundle reads.
 */
package com.lanrivel.privacydefender.newUI.ui.securityScan;

import android.os.Bundle;

import java.util.Arrays;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SecurityScanFragmentDirections {
    @NotNull
    public static final SecurityScanFragmentDirections.SecurityScanFragmentDirectionsFactory Companion;

    static {
        Companion = new SecurityScanFragmentDirections.SecurityScanFragmentDirectionsFactory((DefaultConstructorMarker)null);
    }

    /** The factory's directions as statics, the form Kotlin callers use. */
    @NotNull
    public static NavDirections toNotificationDetailFragment2(@NotNull String data) {
        return Companion.toNotificationDetailFragment2(data);
    }

    @NotNull
    public static NavDirections toScanIssueDialogFragment2(@NotNull String data, @Nullable String[] fragArgArray) {
        return Companion.toScanIssueDialogFragment2(data, fragArgArray);
    }

    /**
     * The overload without an array sends null, which is the same as leaving the argument out.
     */
    @NotNull
    public static NavDirections toScanIssueDialogFragment2(@NotNull String data) {
        return Companion.toScanIssueDialogFragment2(data, null);
    }

    public static final class SecurityScanFragmentDirectionsFactory {
        public SecurityScanFragmentDirectionsFactory() {
        }

        public SecurityScanFragmentDirectionsFactory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final NavDirections toNotificationDetailFragment2(@NotNull String data) {
            // Rejects a null data string before the action is built.
            Intrinsics.checkNotNullParameter(data, "data");
            return (NavDirections)(new SecurityScanFragmentDirections.ActionSecurityScanFragmentToNotificationDetailFragment2(data));
        }

        @NotNull
        public final NavDirections toScanIssueDialogFragment2(@NotNull String data, @Nullable String[] fragArgArray) {
            // Only data is checked. The array is passed on as it is, null included.
            Intrinsics.checkNotNullParameter(data, "data");
            return (NavDirections)(new SecurityScanFragmentDirections.ActionSecurityScanFragmentToScanIssueDialogFragment2(data, fragArgArray));
        }

        // Bit 2 of the mask means fragArgArray was omitted and defaults to null.
        public static NavDirections toScanIssueDialogFragment2$default(SecurityScanFragmentDirections.SecurityScanFragmentDirectionsFactory factory, String data, String[] fragArgArray, int mask, Object unused) {
            // Other bits of the mask have no effect, and data always passes through unchanged. For
            // example, a mask of 2 replaces whatever array was given with null, while a mask of 0
            // keeps it.
            if ((mask & 2) != 0) {
                fragArgArray = (String[])null;
            }

            return factory.toScanIssueDialogFragment2(data, fragArgArray);
        }
    }

    public static final class ActionSecurityScanFragmentToNotificationDetailFragment2 implements NavDirections {
        @NotNull
        public final String data;
        public final int actionId;

        public ActionSecurityScanFragmentToNotificationDetailFragment2(@NotNull String data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
            // A fixed id shared by every instance of this action and different from the sheet
            // action's id. equality ignores it.
            this.actionId = 2131361915;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @NotNull
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // A new Bundle is built on each call, holding the one string under "data".
            result.putString("data", this.data);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (!(other instanceof SecurityScanFragmentDirections.ActionSecurityScanFragmentToNotificationDetailFragment2)) {
                    return false;
                }

                SecurityScanFragmentDirections.ActionSecurityScanFragmentToNotificationDetailFragment2 that = (SecurityScanFragmentDirections.ActionSecurityScanFragmentToNotificationDetailFragment2)other;
                // Equality depends on data alone, since actionId never varies.
                return Intrinsics.areEqual(this.data, that.data);
            }
        }

        @Override
        public int hashCode() {
            // data cannot be null after the constructor check, so it is hashed directly.
            return this.data.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "ActionSecurityScanFragmentToNotificationDetailFragment2(data=" + this.data + ")";
        }
    }

    public static final class ActionSecurityScanFragmentToScanIssueDialogFragment2 implements NavDirections {
        @NotNull
        public final String data;
        @Nullable
        public final String[] fragArgArray;
        /**
         * Fixed per action type, so equals and hashCode leave it out.
         */
        public final int actionId;

        public ActionSecurityScanFragmentToScanIssueDialogFragment2(@NotNull String data, @Nullable String[] fragArgArray) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
            // The reference is kept without a copy, so the same array object ends up in the
            // Bundle.
            this.fragArgArray = fragArgArray;
            this.actionId = 2131361916;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @NotNull
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putString("data", this.data);
            // A null array is still stored under its key. On the receiving side, fromBundle finds
            // the key, reads null, and so ends up with the same result as when the key is missing.
            result.putStringArray("fragArgArrayString", this.fragArgArray);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (!(other instanceof SecurityScanFragmentDirections.ActionSecurityScanFragmentToScanIssueDialogFragment2)) {
                    return false;
                }

                SecurityScanFragmentDirections.ActionSecurityScanFragmentToScanIssueDialogFragment2 that = (SecurityScanFragmentDirections.ActionSecurityScanFragmentToScanIssueDialogFragment2)other;
                if (!Intrinsics.areEqual(this.data, that.data)) {
                    return false;
                } else {
                    // Like the args class, this compares the arrays by identity, not by their
                    // contents.
                    return Intrinsics.areEqual(this.fragArgArray, that.fragArgArray);
                }
            }
        }

        @Override
        public int hashCode() {
            int dataHash = this.data.hashCode();
            String[] fragArgArray = this.fragArgArray;
            // Hashing uses the array's contents, and no array adds 0. For example, data with hash
            // h and no array gives h*31.
            return dataHash * 31 + (fragArgArray == null ? 0 : Arrays.hashCode(fragArgArray));
        }

        @NotNull
        @Override
        public String toString() {
            // The array is shown under its Bundle key name, or as "null" when there is none.
            return "ActionSecurityScanFragmentToScanIssueDialogFragment2(data=" + this.data + ", fragArgArrayString=" + Arrays.toString(this.fragArgArray) + ")";
        }
    }
}

/*
 * Holds the arguments of the scan issue sheet: a required issue code in data and an optional
 * string array stored under the key "fragArgArrayString". fromBundle reads both from a navigation
 * Bundle. It throws IllegalArgumentException when data is missing or null, and it leaves the array
 * null when its key is absent. ScanIssueDialogFragment reads only getData, while equality and
 * hashing cover both fields.
 */
package com.lanrivel.privacydefender.newUI.ui.securityScan;

import android.os.Bundle;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScanIssueDialogFragmentArgs {
    @NotNull
    public final String data;
    /**
     * The reference passed in is kept as it is, not copied, so later changes to the caller's array
     * show up here.
     */
    @Nullable
    public final String[] fragArgArray;
    @NotNull
    public static final ScanIssueDialogFragmentArgs.ScanIssueDialogFragmentArgsFactory Companion;

    /**
     * Only data is checked for null. The array may be null.
     */
    public ScanIssueDialogFragmentArgs(@NotNull String data, @Nullable String[] fragArgArray) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.fragArgArray = fragArgArray;
    }

    @NotNull
    public final String getData() {
        return this.data;
    }

    static {
        Companion = new ScanIssueDialogFragmentArgs.ScanIssueDialogFragmentArgsFactory((DefaultConstructorMarker)null);
    }

    public static final class ScanIssueDialogFragmentArgsFactory {
        public ScanIssueDialogFragmentArgsFactory() {
        }

        public ScanIssueDialogFragmentArgsFactory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final ScanIssueDialogFragmentArgs fromBundle(@NotNull Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The loader is set before any read so the Bundle unparcels with the app's classes.
            bundle.setClassLoader(ScanIssueDialogFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("data")) {
                throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
            } else {
                String data = bundle.getString("data");
                if (data == null) {
                    throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
                } else {
                    String[] fragArgArray;
                    // A missing key gives null, and so does a key that maps to null. The two cases
                    // cannot be told apart afterwards.
                    if (bundle.containsKey("fragArgArrayString")) {
                        fragArgArray = bundle.getStringArray("fragArgArrayString");
                    } else {
                        fragArgArray = (String[])null;
                    }

                    return new ScanIssueDialogFragmentArgs(data, fragArgArray);
                }
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof ScanIssueDialogFragmentArgs)) {
                return false;
            }

            ScanIssueDialogFragmentArgs that = (ScanIssueDialogFragmentArgs) other;
            if (!Intrinsics.areEqual(this.data, that.data)) {
                return false;
            } else {
                // areEqual falls back to Object.equals, which compares arrays by identity. Two
                // args holding different array objects with the same contents are therefore not
                // equal.
                return Intrinsics.areEqual(this.fragArgArray, that.fragArgArray);
            }
        }
    }

    @Override
    public int hashCode() {
        int dataHash = this.data.hashCode();
        String[] fragArgArray = this.fragArgArray;
        // Arrays.hashCode goes by the array's contents, and a missing array adds 0. For example,
        // data "NFC" (hash 77195) with no array gives 77195*31 = 2393045.
        return dataHash * 31 + (fragArgArray == null ? 0 : Arrays.hashCode(fragArgArray));
    }

    @NotNull
    @Override
    public String toString() {
        // The array is printed under its Bundle key name. Arrays.toString prints "null" when the
        // array is absent.
        return "ScanIssueDialogFragmentArgs(data=" + this.data + ", fragArgArrayString=" + Arrays.toString(this.fragArgArray) + ")";
    }


}

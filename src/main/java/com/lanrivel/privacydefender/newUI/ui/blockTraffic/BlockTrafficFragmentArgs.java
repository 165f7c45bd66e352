/*
 * Holds the two string arguments for the block-traffic screen. fromBundle reads them from a
 * navigation Bundle. Both keys must be present. appName may hold null, but toShow must not, and a
 * missing key or a null toShow throws IllegalArgumentException. equals and hashCode compare both
 * fields, so two instances read from equal bundles compare equal.
 */
package com.lanrivel.privacydefender.newUI.ui.blockTraffic;

import android.os.Bundle;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BlockTrafficFragmentArgs {
    /**
     * A single shared Companion carries the bundle-parsing logic; the static fromBundle delegates
     * to it.
     */
    public static final Companion Companion = new Companion(null);
    public final String appName;
    public final String toShow;

    public BlockTrafficFragmentArgs(String appName, String toShow) {
        this.appName = appName;
        this.toShow = toShow;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getToShow() {
        return this.toShow;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlockTrafficFragmentArgs)) {
            return false;
        }
        BlockTrafficFragmentArgs blockTrafficFragmentArgs = (BlockTrafficFragmentArgs) obj;
        if (!Objects.equals(this.appName, blockTrafficFragmentArgs.appName)) {
            return false;
        }
        if (!Objects.equals(this.toShow, blockTrafficFragmentArgs.toShow)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.appName;
        // A null appName adds 0, so the result is hash(appName) * 31 + hash(toShow). toShow is
        // dereferenced directly, which relies on it being non-null, as fromBundle guarantees.
        return ((str == null ? 0 : str.hashCode()) * 31) + this.toShow.hashCode();
    }

    @Override
    public String toString() {
        return "BlockTrafficFragmentArgs(appName=" + this.appName + ", toShow=" + this.toShow + ')';
    }

    /** The Safe Args entry point that callers use: reads the arguments from the destination's bundle. */
    public static BlockTrafficFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * The marker is ignored; this constructor only lets the static field be created through
         * the Kotlin-style signature.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BlockTrafficFragmentArgs fromBundle(Bundle bundle) {
            // The class loader is set before any value is read from the Bundle.
            bundle.setClassLoader(BlockTrafficFragmentArgs.class.getClassLoader());
            String str = null;
            if (bundle.containsKey("appName")) {
                // A key that is present with a null value is accepted here, so appName can end up
                // null.
                str = bundle.getString("appName");
            } else {
                throw new IllegalArgumentException("Required argument \"appName\" is missing and does not have an android:defaultValue");
            }
            if (!bundle.containsKey("toShow")) {
                throw new IllegalArgumentException("Required argument \"toShow\" is missing and does not have an android:defaultValue");
            }
            // Unlike appName, a present but null toShow is rejected below.
            String string = bundle.getString("toShow");
            if (string != null) {
                return new BlockTrafficFragmentArgs(str, string);
            }
            throw new IllegalArgumentException("Argument \"toShow\" is marked as non-null but was passed a null value.");
        }
    }
}

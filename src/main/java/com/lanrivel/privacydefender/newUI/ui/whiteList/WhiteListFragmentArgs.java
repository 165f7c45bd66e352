/*
 * Wraps the single required string argument toShow for the whitelist destination. The static
 * fromBundle forwards to the shared Companion, which validates the bundle entry and builds the
 * object. The constructor also rejects null, so every instance holds a non-null value.
 */
package com.lanrivel.privacydefender.newUI.ui.whiteList;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WhiteListFragmentArgs {
    public static final Companion Companion = new Companion(null);
    public final String toShow;

    public WhiteListFragmentArgs(String toShow) {
        Intrinsics.checkNotNullParameter(toShow, "toShow");
        this.toShow = toShow;
    }

    public final String getToShow() {
        return this.toShow;
    }

    /** The Safe Args entry point that callers use: reads the arguments from the destination's bundle. */
    public static WhiteListFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final WhiteListFragmentArgs fromBundle(Bundle bundle) {
            String toShow;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before reading so the bundle resolves its contents with this class's loader.
            bundle.setClassLoader(WhiteListFragmentArgs.class.getClassLoader());
            // An absent key and a present key holding null both throw IllegalArgumentException,
            // each with its own message, so an args object is never built from incomplete input.
            if (bundle.containsKey("toShow")) {
                toShow = bundle.getString("toShow");
                if (toShow == null) {
                    throw new IllegalArgumentException("Argument \"toShow\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"toShow\" is missing and does not have an android:defaultValue");
            }

            return new WhiteListFragmentArgs(toShow);
        }

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WhiteListFragmentArgs)) return false;
        WhiteListFragmentArgs that = (WhiteListFragmentArgs) other;
        // Only toShow decides equality, matching hashCode, which can call toShow.hashCode()
        // directly because the field is never null.
        if (!Intrinsics.areEqual(this.toShow, that.toShow)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.toShow.hashCode();
    }

    @Override
    public String toString() {
        return "WhiteListFragmentArgs(toShow=" + this.toShow + ')';
    }
}

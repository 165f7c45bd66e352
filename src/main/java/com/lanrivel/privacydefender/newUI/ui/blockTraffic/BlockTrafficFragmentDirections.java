/*
 * Describes navigation from the block-traffic screen to the block-apps screen. actionDomain goes
 * through the Companion to build an ActionBlockTrafficFragmentToBlockAppsFragment. That class
 * pairs the fixed action id with a new Bundle that holds the two strings. The public names differ
 * from the Bundle keys: domain is stored under "url" and listType under "currentDest". Whatever
 * screen reads these arguments must use those keys.
 */
package com.lanrivel.privacydefender.newUI.ui.blockTraffic;

import android.os.Bundle;

import com.lanrivel.privacydefender.R;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.navigation.NavDirections;

public abstract class BlockTrafficFragmentDirections {

    /**
     * A single shared Companion builds the action; the static actionDomain delegates to it.
     */
    public static final Companion Companion = new Companion(null);

    /** The entry point that callers use: the action to the apps that reached [domain] in the list [listType]. */
    public static NavDirections actionDomain(String domain, String listType) {
        return Companion.actionBlockTrafficFragmentToBlockAppsFragment(domain, listType);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionBlockTrafficFragmentToBlockAppsFragment(String url, String currentDest) {
            return new ActionBlockTrafficFragmentToBlockAppsFragment(url, currentDest);
        }
    }

    public static final class ActionBlockTrafficFragmentToBlockAppsFragment implements NavDirections {
        public final String url;

        public final String currentDest;

        /**
         * Always set to the same resource id in the constructor, which is why equals and hashCode
         * can leave it out.
         */
        public final int actionId;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionBlockTrafficFragmentToBlockAppsFragment)) {
                return false;
            }
            ActionBlockTrafficFragmentToBlockAppsFragment actionBlockTrafficFragmentToBlockAppsFragment = (ActionBlockTrafficFragmentToBlockAppsFragment) obj;
            if (!Objects.equals(this.url, actionBlockTrafficFragmentToBlockAppsFragment.url)) {
                return false;
            }
            if (!Objects.equals(this.currentDest, actionBlockTrafficFragmentToBlockAppsFragment.currentDest)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computed as hash(url) * 31 + hash(currentDest). Both fields are dereferenced
            // directly, so this relies on both being non-null.
            return (this.url.hashCode() * 31) + this.currentDest.hashCode();
        }

        @Override
        public String toString() {
            return "ActionBlockTrafficFragmentToBlockAppsFragment(url=" + this.url + ", currentDest=" + this.currentDest + ')';
        }

        public ActionBlockTrafficFragmentToBlockAppsFragment(String url, String currentDest) {
            this.url = url;
            this.currentDest = currentDest;
            this.actionId = R.id.action_blockTrafficFragment_to_blockAppsFragment;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call, so changes made by the receiver do not affect
            // this action.
            Bundle __outBundle = new Bundle();
            __outBundle.putString("url", this.url);
            __outBundle.putString("currentDest", this.currentDest);
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }
    }
}

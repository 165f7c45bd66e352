/*
 * Builds the one navigation action from the advanced surveillance options screen to the permission
 * screen, carrying a single string argument. Callers go through actionAvdOptions, which forwards
 * to the shared builder. The builder checks the string for null and wraps it in an action object
 * whose bundle holds the value under the key toShow and whose action id is fixed at construction.
 */
package com.lanrivel.privacydefender.newUI.ui.surviellanceAdvance;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanrivel.privacydefender.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SurveillanceAdvNavDirections {
    public static final DirectionsBuilder Companion = new DirectionsBuilder(null);

    public static NavDirections actionAvdOptions(String toShow) {
        return Companion.toPermissionFragment(toShow);
    }

    public static final class ToPermissionAction implements NavDirections {
        public final String toShow;
        public final int actionId;

        public ToPermissionAction(String toShow) {
            // Null is rejected here as well as in the builder, because the public class can also
            // be built directly.
            Intrinsics.checkNotNullParameter(toShow, "toShow");
            this.toShow = toShow;
            this.actionId = R.id.action_surveillanceAdvOptionFragment_to_permissionFragmentV4;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // Equality and hashCode rest on toShow alone because actionId is the same for every
            // instance, so two actions with equal strings are interchangeable.
            if (!(other instanceof ToPermissionAction)) return false;
            ToPermissionAction that = (ToPermissionAction) other;
            if (!Intrinsics.areEqual(this.toShow, that.toShow)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.toShow.hashCode();
        }

        @Override
        public String toString() {
            return "ActionSurveillanceAdvOptionFragmentToPermissionFragmentV4(toShow=" + this.toShow + ')';
        }

        @Override
        public Bundle getArguments() {
            // A new bundle is built on each call, so changing a returned bundle does not affect
            // this action.
            Bundle result = new Bundle();
            result.putString("toShow", this.toShow);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }
    }

    public static final class DirectionsBuilder {
        public DirectionsBuilder(DefaultConstructorMarker marker) {
            this();
        }

        public DirectionsBuilder() {
        }

        public final NavDirections toPermissionFragment(String toShow) {
            Intrinsics.checkNotNullParameter(toShow, "toShow");
            return new ToPermissionAction(toShow);
        }
    }
}

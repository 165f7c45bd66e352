/*
 * Holds a FrameLayout root and the Lottie animation view inside it. inflate creates the layout
 * detached, adds it to the parent when asked and calls bind, which returns the holder or throws
 * NullPointerException naming the missing animation view's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingAnimationBinding {
    public final LottieAnimationView animationView;

    public final FrameLayout root;

    public LoadingAnimationBinding(FrameLayout root, LottieAnimationView animationView) {
        this.root = root;
        this.animationView = animationView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static LoadingAnimationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoadingAnimationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only supplies layout parameters; attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(2131558492, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingAnimationBinding bind(View rootView) {
        int id = 2131362430;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            // A root that is not a FrameLayout throws ClassCastException here.
            return new LoadingAnimationBinding((FrameLayout) rootView, animationView);
        }
        String resourceId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}

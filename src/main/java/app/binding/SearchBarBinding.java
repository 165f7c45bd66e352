/*
 * Binds a search bar layout with a ConstraintLayout root holding an included card, an icon, a
 * nested ConstraintLayout, a text input, a label and a button. The included card is bound through
 * ShortcutCardBinding. inflate creates the view tree and hands it to bind, which resolves each
 * view in a fixed order and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lanrivel.privacydefender.R;

public final class SearchBarBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShortcutCardBinding includeSearch;

    @NonNull
    public final ImageView icon;

    /**
     * Holds the view with id R.id.container, which bind passes in through the constructor's
     * container parameter.
     */
    @NonNull
    public final ConstraintLayout loadingLayout;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final TextView label;

    @NonNull
    public final Button button;

    public SearchBarBinding(ConstraintLayout root, ShortcutCardBinding includeSearch, ImageView icon, ConstraintLayout container, TextInputEditText input, TextView label, Button button) {
        this.root = root;
        this.includeSearch = includeSearch;
        this.icon = icon;
        this.loadingLayout = container;
        this.input = input;
        this.label = label;
        this.button = button;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. When attachToParent is true the parent must
        // be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        int i = R.id.include_search;
        View includeSearch = ViewBindings.findChildViewById(rootView, R.id.include_search);
        if (includeSearch != null) {
            // The include is bound as soon as it is found, so a view missing inside it surfaces
            // from ShortcutCardBinding.bind before any later lookup here runs.
            ShortcutCardBinding binding = ShortcutCardBinding.bind(includeSearch);
            // The icon field is filled from R.id.icon_view.
            i = R.id.icon_view;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_view);
            if (icon != null) {
                i = R.id.container;
                ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container);
                if (container != null) {
                    i = R.id.input;
                    TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.input);
                    if (input != null) {
                        i = R.id.label;
                        TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
                        if (label != null) {
                            i = R.id.button;
                            Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.button);
                            if (button != null) {
                                // The root is cast last, so a root of another type throws
                                // ClassCastException rather than the missing-view exception.
                                return new SearchBarBinding((ConstraintLayout) rootView, binding, icon, container, input, label, button);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

}

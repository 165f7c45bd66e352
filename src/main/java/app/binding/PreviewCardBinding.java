/*
 * Binds a card layout whose ConstraintLayout root holds a required image and a required text view;
 * bind returns the holder or throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class PreviewCardBinding {
    public final TextView headerText;

    public final ConstraintLayout container;

    public final ImageView backButton;

    public final ConstraintLayout root;

    public PreviewCardBinding(ConstraintLayout root, ImageView icon, ConstraintLayout container,
            TextView labelText) {
        this.root = root;
        this.backButton = icon;
        this.container = container;
        this.headerText = labelText;
    }

    public static PreviewCardBinding bind(View view) {
        int id = 2131362009;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            // The root is cast before the second lookup, so a root of another type fails with
            // ClassCastException even when the text view is present; root and container end up the
            // same object.
            ConstraintLayout container = (ConstraintLayout) view;
            id = 2131362924;
            TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelText != null) {
                return new PreviewCardBinding(container, icon, container, labelText);
            }
        }
        String resourceId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}

/*
 * Wraps a card layout made of a ConstraintLayout root with an image and a title text. bind finds
 * the image, casts the root, then finds the text, and throws NullPointerException with the missing
 * id's resource name if either child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ShortcutCardBinding {
    public final ConstraintLayout container;

    public final TextView titleText;

    public final ConstraintLayout root;

    public final ImageView icon;

    public ShortcutCardBinding(ConstraintLayout root, ImageView icon, ConstraintLayout container,
            TextView titleText) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
    }

    public static ShortcutCardBinding bind(View view) {
        int id = 2131362009;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            // The cast sits between the two lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException before the title is searched; root and container share
            // this one instance.
            ConstraintLayout container = (ConstraintLayout) view;
            id = 2131362924;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                return new ShortcutCardBinding(container, icon, container, titleText);
            }
        }
        String resourceId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}

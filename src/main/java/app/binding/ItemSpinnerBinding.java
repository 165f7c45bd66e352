/*
 * Binds a row layout with a title text, a Spinner and a value text under a ConstraintLayout root.
 * bind looks the three children up in that order and stops at the first one missing, throwing
 * NullPointerException with that id's resource name. Callers must pass a view that is already
 * inflated.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ItemSpinnerBinding {
    public final ConstraintLayout container;

    public final TextView titleText;

    public final Spinner spinner;

    public final TextView valueText;

    public final ConstraintLayout root;

    public ItemSpinnerBinding(ConstraintLayout root, TextView titleText, Spinner spinner,
            TextView valueText, ConstraintLayout container) {
        this.root = root;
        this.titleText = titleText;
        this.spinner = spinner;
        this.valueText = valueText;
        this.container = container;
    }

    public static ItemSpinnerBinding bind(View view) {
        int id = 2131362009;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = 2131362171;
            Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, id);
            if (spinner != null) {
                id = 2131362172;
                TextView valueText = (TextView) ViewBindings.findChildViewById(view, id);
                if (valueText != null) {
                    // The root is cast only after all three children are found; root and container
                    // end up as the same object.
                    ConstraintLayout container = (ConstraintLayout) view;
                    return new ItemSpinnerBinding(container, titleText, spinner, valueText, container);
                }
            }
        }
        String resourceId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}

/*
 * Binds a two-line row: a ConstraintLayout root with a title and a subtitle text view. bind finds
 * both in order and returns the holder, or throws NullPointerException naming the first id not
 * found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class TwoTextRowBinding {
    public final ConstraintLayout mainLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ConstraintLayout root;

    public TwoTextRowBinding(ConstraintLayout root, TextView titleText, TextView subtitleText,
            ConstraintLayout container) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.mainLayout = container;
    }

    public static TwoTextRowBinding bind(View view) {
        int id = 2131362009;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = 2131362083;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                // The cast happens only after both children are found; the same root instance goes
                // into both root and mainLayout.
                ConstraintLayout container = (ConstraintLayout) view;
                return new TwoTextRowBinding(container, titleText, subtitleText, container);
            }
        }
        String resourceId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}

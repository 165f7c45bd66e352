/*
 * Binds a row layout whose ConstraintLayout root holds one required TextView; bind checks that the
 * child exists and returns the holder, otherwise it throws NullPointerException naming the id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ItemInfoBinding {
    public final ConstraintLayout mainLayout;

    public final TextView icon;

    public final ConstraintLayout root;

    /**
     * bind passes the same ConstraintLayout for root and container, so root and mainLayout refer
     * to one instance.
     */
    public ItemInfoBinding(ConstraintLayout root, TextView statusText, ConstraintLayout container) {
        this.root = root;
        this.icon = statusText;
        this.mainLayout = container;
    }

    public static ItemInfoBinding bind(View view) {
        int id = 2131362338;
        TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
        if (statusText != null) {
            ConstraintLayout container = (ConstraintLayout) view;
            return new ItemInfoBinding(container, statusText, container);
        }
        String resourceId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}

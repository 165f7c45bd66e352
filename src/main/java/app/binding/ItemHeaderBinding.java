/*
 * Binds an already-inflated row of one ImageView and two TextViews under a LinearLayout root. bind
 * looks each child up by ID, and the first missing view stops it with an exception naming that ID.
 * There is no inflate, so the caller or a parent binding supplies the view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class ItemHeaderBinding {
    public final LinearLayout view;
    public final ImageView icon;
    public final LinearLayout rootView;
    public final TextView item;
    public final TextView value;

    public ItemHeaderBinding(LinearLayout rootView, ImageView image, TextView title, TextView value, LinearLayout container) {
        this.rootView = rootView;
        this.icon = image;
        this.item = title;
        this.value = value;
        // rootView and view are the same LinearLayout object, because bind passes it for both.
        this.view = container;
    }

    public static ItemHeaderBinding bind(View rootView) {
        int i = 2131362015;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362015);
        if (imageView != null) {
            i = 2131362549;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131362549);
            if (textView != null) {
                i = 2131362550;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131362550);
                if (textView2 != null) {
                    // The cast requires the bound view itself to be a LinearLayout.
                    LinearLayout linearLayout = (LinearLayout) rootView;
                    return new ItemHeaderBinding(linearLayout, imageView, textView, textView2, linearLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

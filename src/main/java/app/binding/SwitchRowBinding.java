/*
 * Binds an already-inflated row of two TextViews, an ImageView and a SwitchMaterial under a
 * ConstraintLayout root. bind looks up the four children by ID in a fixed order and throws, naming
 * the first one missing. With no inflate method, a parent binding or the caller supplies the view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding {
    public final ImageView icon;
    public final ConstraintLayout root;
    public final SwitchMaterial switchView;
    public final TextView subtitle;
    public final TextView title;

    public SwitchRowBinding(ConstraintLayout root, TextView title, TextView subtitle, ImageView icon, SwitchMaterial switchView) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.switchView = switchView;
    }

    public static SwitchRowBinding bind(View rootView) {
        // i tracks the ID being searched, so if the SwitchMaterial lookup fails the message names
        // 2131362562.
        int i = 2131362140;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131362140);
        if (textView != null) {
            i = 2131362326;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131362326);
            if (textView2 != null) {
                i = 2131362338;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362338);
                if (imageView != null) {
                    i = 2131362562;
                    SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(rootView, 2131362562);
                    if (switchMaterial != null) {
                        // The cast needs the bound view to be a ConstraintLayout; title, subtitle,
                        // icon and switchView follow lookup order.
                        return new SwitchRowBinding((ConstraintLayout) rootView, textView, textView2, imageView, switchMaterial);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

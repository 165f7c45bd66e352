/*
 * Binds one switch row: a ConstraintLayout root with a title, a description, an icon and a
 * Material switch. bind is the only way to build one and needs a root that is already inflated. It
 * finds the four children in order and throws, naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lanrivel.privacydefender.R;

public final class SwitchRowBinding2 {

    public final ConstraintLayout root;

    public final TextView title;

    public final TextView description;

    public final ImageView icon;

    public final SwitchMaterial switchButton;

    /**
     * Field names differ from the view ids: description comes from subtitle_view and switchButton
     * from toggle_switch.
     */
    public SwitchRowBinding2(ConstraintLayout root, TextView titleView, TextView subtitleView, ImageView iconView, SwitchMaterial toggleSwitch) {
        this.root = root;
        this.title = titleView;
        this.description = subtitleView;
        this.icon = iconView;
        this.switchButton = toggleSwitch;
    }

    public static SwitchRowBinding2 bind(View rootView) {
        // i follows each lookup. For example, a missing icon_view leaves i at R.id.icon_view when
        // the exception is built.
        int i = R.id.title_view;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_view);
        if (titleView != null) {
            i = R.id.subtitle_view;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_view);
            if (subtitleView != null) {
                i = R.id.icon_view;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_view);
                if (iconView != null) {
                    i = R.id.toggle_switch;
                    SwitchMaterial toggleSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.toggle_switch);
                    if (toggleSwitch != null) {
                        return new SwitchRowBinding2((ConstraintLayout) rootView, titleView, subtitleView, iconView, toggleSwitch);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i))
        );
    }

}

/*
 * Holds typed references to a button bar's views under a root that must be a LinearLayoutCompat.
 * bind builds it from a view tree the caller supplies, since there is no inflate method. It casts
 * the root, then looks up the primary button, the left panel, the status text and the right panel
 * in that order, and throws on the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.privacydefender.R;

public final class ButtonBarBinding {

    @NonNull
    public final LinearLayoutCompat containerA;

    @NonNull
    public final LinearLayoutCompat containerB;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout rightPanel;

    public ButtonBarBinding(LinearLayoutCompat containerA, LinearLayoutCompat containerB, Button primaryButton, LinearLayout leftPanel, TextView statusText, LinearLayout rightPanel) {
        this.containerA = containerA;
        this.containerB = containerB;
        this.primaryButton = primaryButton;
        this.leftPanel = leftPanel;
        this.statusText = statusText;
        this.rightPanel = rightPanel;
    }

    @NonNull
    public static ButtonBarBinding bind(@NonNull View rootView) {
        // The root itself is cast, not searched for, so a root of another type throws
        // ClassCastException. Both container fields end up holding this same root view.
        LinearLayoutCompat containerA = (LinearLayoutCompat) rootView;
        // i always holds the id of the lookup in progress, so the exception below names the first
        // missing view. For example, if left_panel is absent, i is R.id.left_panel when the
        // message is built, and the later lookups never run.
        int i = R.id.primary_button;
        Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, R.id.primary_button);
        if (primaryButton != null) {
            i = R.id.left_panel;
            LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.left_panel);
            if (leftPanel != null) {
                i = R.id.status_text;
                TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, R.id.status_text);
                if (statusText != null) {
                    i = R.id.right_panel;
                    LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.right_panel);
                    if (rightPanel != null) {
                        return new ButtonBarBinding(containerA, containerA, primaryButton, leftPanel, statusText, rightPanel);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

}

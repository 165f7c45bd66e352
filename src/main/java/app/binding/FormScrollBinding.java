/*
 * Holds typed references to the views of one scrollable form layout: a submit button, an image,
 * four check boxes, a row layout, two text inputs with their input layouts and three text views.
 * inflate inflates the layout without attaching it, optionally adds it to the parent, then hands
 * the root to bind. bind looks up each required child by id in a fixed order and either builds the
 * holder from all fifteen views or throws NullPointerException naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormScrollBinding {
    public final TextView errorText;

    public final ImageView avatar;

    public final TextView hintText;

    public final Button submitButton;

    public final TextView descriptionText;

    public final LinearLayout actionRow;

    /**
     * The inflated root itself; getRoot returns this same instance.
     */
    public final ScrollView root;

    public final CheckBox rememberCheck;

    public final TextInputEditText confirmPassword;

    public final CheckBox agreeCheck;

    public final CheckBox showCheck;

    public final TextInputLayout confirmLayout;

    public final TextInputEditText password;

    public final CheckBox termsCheck;

    public final TextInputLayout passwordLayout;

    /**
     * Only stores the views; bind is the usual way to build a holder because it checks that each
     * view exists first.
     */
    public FormScrollBinding(ScrollView root, Button submitButton, ImageView avatar,
            CheckBox rememberCheck, TextInputEditText passwordInput, CheckBox showCheck,
            LinearLayout actionRow, CheckBox agreeCheck, TextInputEditText confirmInput,
            TextInputLayout passwordLayout, TextInputLayout confirmLayout, TextView errorText,
            TextView hintText, TextView descriptionText, CheckBox termsCheck) {
        this.root = root;
        this.submitButton = submitButton;
        this.avatar = avatar;
        this.rememberCheck = rememberCheck;
        this.confirmPassword = passwordInput;
        this.showCheck = showCheck;
        this.actionRow = actionRow;
        this.agreeCheck = agreeCheck;
        this.password = confirmInput;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
        this.errorText = errorText;
        this.hintText = hintText;
        this.descriptionText = descriptionText;
        this.termsCheck = termsCheck;
    }

    public ScrollView getRoot() {
        return root;
    }

    public static FormScrollBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static FormScrollBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent supply layout parameters
        // while the add step is left to the code below.
        View root = inflater.inflate(2131558490, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only if the previous one succeeded, and id is updated just before it, so on
     * failure id still holds the missing view's id. For example, if the button and image are found
     * but the first check box is not, control falls out of the nesting with id set to that check
     * box's id.
     */
    public static FormScrollBinding bind(View rootView) {
        int id = 2131361864;
        // findChildViewById returns null when nothing under rootView carries the id, which is what
        // each null check below catches.
        Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (submitButton != null) {
            id = 2131362009;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = 2131362078;
                CheckBox rememberCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                if (rememberCheck != null) {
                    id = 2131362094;
                    TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                    if (passwordInput != null) {
                        id = 2131362145;
                        CheckBox showCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                        if (showCheck != null) {
                            id = 2131362413;
                            LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (actionRow != null) {
                                id = 2131362433;
                                CheckBox agreeCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                if (agreeCheck != null) {
                                    id = 2131362603;
                                    TextInputEditText confirmInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                    if (confirmInput != null) {
                                        id = 2131362604;
                                        TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (passwordLayout != null) {
                                            id = 2131362839;
                                            TextInputLayout confirmLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (confirmLayout != null) {
                                                id = 2131362855;
                                                TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (errorText != null) {
                                                    id = 2131362856;
                                                    TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (hintText != null) {
                                                        id = 2131362857;
                                                        TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (descriptionText != null) {
                                                            id = 2131362973;
                                                            CheckBox termsCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                                            if (termsCheck != null) {
                                                                // The cast assumes the root is a ScrollView; any
                                                                // other root type throws ClassCastException even
                                                                // after all children were found.
                                                                return new FormScrollBinding((ScrollView) rootView,
                                                                        submitButton, avatar, rememberCheck,
                                                                        passwordInput, showCheck, actionRow,
                                                                        agreeCheck, confirmInput, passwordLayout,
                                                                        confirmLayout, errorText, hintText,
                                                                        descriptionText, termsCheck);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns the id into its resource
        // name for the message.
        String resourceId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}

/*
 * Binds a ConstraintLayout-rooted form made of two TextViews, two MaterialCardViews, a Button,
 * twelve RadioButtons, a RadioGroup and a nested PreviewCardBinding. inflate creates the tree from
 * a layout resource and passes it to bind. bind resolves nineteen children one at a time in a
 * fixed order and returns the binding only when all are present. The first null lookup ends the
 * chain, and the method throws with that ID's resource name. The widgets are exposed as public
 * final fields, and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class RadioGroupBinding {
    public final MaterialCardView card1;
    public final MaterialCardView card2;
    public final Button button;
    public final RadioGroup radioGroup;
    public final ConstraintLayout root;
    public final TextView subtitle;
    public final TextView title;
    /**
     * option1 through option12 are numbered in the order bind looks them up: option1 is the first
     * RadioButton ID searched and option12 the last, so reordering the lookups would shift which
     * button each field holds.
     */
    public final RadioButton option1;
    public final RadioButton option2;
    public final RadioButton option3;
    public final RadioButton option4;
    public final RadioButton option5;
    public final RadioButton option6;
    public final RadioButton option7;
    public final RadioButton option8;
    public final RadioButton option9;
    public final RadioButton option10;
    public final RadioButton option11;
    public final RadioButton option12;
    /**
     * header is the only nested binding and is built last, after every plain view has been found.
     */
    public final PreviewCardBinding header;

    /**
     * Arguments are stored one to one in the same-named fields; the order here must match the call
     * at the end of bind, because swapping two same-typed arguments would still compile but bind
     * the wrong widget.
     */
    public RadioGroupBinding(ConstraintLayout root, TextView title, TextView subtitle, MaterialCardView card1, MaterialCardView card2, Button button, RadioButton option1, RadioButton option2, RadioButton option3, RadioButton option4, RadioButton option5, RadioButton option6, RadioButton option7, RadioButton option8, RadioButton option9, RadioButton option10, RadioButton option11, RadioButton option12, RadioGroup radioGroup, PreviewCardBinding header) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.card1 = card1;
        this.card2 = card2;
        this.button = button;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.option7 = option7;
        this.option8 = option8;
        this.option9 = option9;
        this.option10 = option10;
        this.option11 = option11;
        this.option12 = option12;
        this.radioGroup = radioGroup;
        this.header = header;
    }

    /**
     * Returns the same ConstraintLayout that bind cast from its argument.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * No-parent form; the view is created detached and without parent layout params.
     */
    public static RadioGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static RadioGroupBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps inflate's return value the new root instead of viewGroup, while
        // viewGroup still supplies layout params.
        View inflate = inflater.inflate(2131558430, viewGroup, false);
        // Adding the view only after inflation lets bind receive the new root; attachToParent true
        // needs a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RadioGroupBinding bind(View rootView) {
        // i mirrors each ID just before its lookup, so at the throw it identifies the missing
        // view; e.g. if the seventh RadioButton lookup returns null, i is 2131362665 and the
        // message names that ID.
        int i = 2131361808;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131361808);
        if (textView != null) {
            i = 2131362378;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131362378);
            if (textView2 != null) {
                i = 2131362382;
                // The cast fails with ClassCastException if the view under this ID is some other
                // type; a null result passes the cast and is caught by the check that follows.
                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131362382);
                if (materialCardView != null) {
                    i = 2131362383;
                    MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131362383);
                    if (materialCardView2 != null) {
                        i = 2131362643;
                        Button button = (Button) ViewBindings.findChildViewById(rootView, 2131362643);
                        if (button != null) {
                            i = 2131362659;
                            // The twelve RadioButtons are looked up one by one in the same
                            // pattern, each guarded by its own null check, before the RadioGroup.
                            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362659);
                            if (radioButton != null) {
                                i = 2131362660;
                                RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362660);
                                if (radioButton2 != null) {
                                    i = 2131362661;
                                    RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362661);
                                    if (radioButton3 != null) {
                                        i = 2131362662;
                                        RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362662);
                                        if (radioButton4 != null) {
                                            i = 2131362663;
                                            RadioButton radioButton5 = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362663);
                                            if (radioButton5 != null) {
                                                i = 2131362664;
                                                RadioButton radioButton6 = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362664);
                                                if (radioButton6 != null) {
                                                    i = 2131362665;
                                                    RadioButton radioButton7 = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362665);
                                                    if (radioButton7 != null) {
                                                        i = 2131362666;
                                                        RadioButton radioButton8 = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362666);
                                                        if (radioButton8 != null) {
                                                            i = 2131362667;
                                                            RadioButton radioButton9 = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362667);
                                                            if (radioButton9 != null) {
                                                                i = 2131362668;
                                                                RadioButton radioButton10 = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362668);
                                                                if (radioButton10 != null) {
                                                                    i = 2131362669;
                                                                    RadioButton radioButton11 = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362669);
                                                                    if (radioButton11 != null) {
                                                                        i = 2131362670;
                                                                        RadioButton radioButton12 = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362670);
                                                                        if (radioButton12 != null) {
                                                                            i = 2131362671;
                                                                            // The RadioGroup is looked up after the buttons;
                                                                            // bind does not check where the buttons sit in the
                                                                            // tree.
                                                                            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, 2131362671);
                                                                            if (radioGroup != null) {
                                                                                i = 2131362932;
                                                                                View headerView = ViewBindings.findChildViewById(rootView, 2131362932);
                                                                                if (headerView != null) {
                                                                                    // A missing view inside the header layout makes
                                                                                    // PreviewCardBinding.bind throw its own exception.
                                                                                    PreviewCardBinding header = PreviewCardBinding.bind(headerView);
                                                                                    // Only reached when all nineteen lookups succeeded;
                                                                                    // the root must be a ConstraintLayout for the cast
                                                                                    // to hold.
                                                                                    return new RadioGroupBinding((ConstraintLayout) rootView, textView, textView2, materialCardView, materialCardView2, button, radioButton, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, radioButton8, radioButton9, radioButton10, radioButton11, radioButton12, radioGroup, header);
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
                        }
                    }
                }
            }
        }
        // Every null branch falls through to this single throw; getResourceName maps i back to its
        // resource name for the message, and the unchecked NullPointerException needs no throws
        // clause.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

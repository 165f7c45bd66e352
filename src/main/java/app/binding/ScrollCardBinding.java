/*
 * Binds a form whose root is a ScrollView: two MaterialCardViews, a ConstraintLayout, an
 * AppCompatButton, two CheckBoxes, two ImageViews and six TextViews, with no nested bindings.
 * inflate builds the tree from a layout resource and passes it to bind, which looks up the
 * fourteen children by ID in a fixed order. It returns a filled binding only when every lookup
 * succeeds; otherwise it throws, naming the first ID not found. Callers use the public final
 * fields and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ScrollCardBinding {
    public final AppCompatButton button;
    public final TextView caption;
    public final CheckBox checkBox;
    public final CheckBox checkBox2;
    public final TextView footer;
    public final ImageView image;
    public final ImageView image2;
    public final ConstraintLayout layout;
    public final TextView label;
    public final TextView note;
    public final MaterialCardView primaryCard;
    public final ScrollView rootView;
    public final MaterialCardView secondaryCard;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Arguments map one to one onto same-named fields; many share a type (six TextViews, two
     * CheckBoxes, two ImageViews, two cards), so a reordered call in bind would still compile but
     * bind the wrong widget.
     */
    public ScrollCardBinding(ScrollView rootView, TextView title, AppCompatButton button, CheckBox checkBox, ImageView image, TextView subtitle, TextView caption, MaterialCardView primaryCard, ConstraintLayout layout, MaterialCardView secondaryCard, ImageView image2, CheckBox checkBox2, TextView label, TextView note, TextView footer) {
        this.rootView = rootView;
        this.title = title;
        this.button = button;
        this.checkBox = checkBox;
        this.image = image;
        this.subtitle = subtitle;
        this.caption = caption;
        this.primaryCard = primaryCard;
        this.layout = layout;
        this.secondaryCard = secondaryCard;
        this.image2 = image2;
        this.checkBox2 = checkBox2;
        this.label = label;
        this.note = note;
        this.footer = footer;
    }

    /**
     * Returns the ScrollView that bind cast from its argument.
     */
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * No-parent form; the view is created detached.
     */
    public static ScrollCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ScrollCardBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attach false, inflate returns the new root rather than viewGroup, and viewGroup
        // still provides layout params.
        View inflate = inflater.inflate(2131558429, viewGroup, false);
        // Adding the view by hand afterwards keeps bind working on the new root; this branch
        // requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ScrollCardBinding bind(View rootView) {
        // i is set to each ID right before its lookup, so the exception names the missing view;
        // e.g. if checkBox2 under 2131362834 is absent, i is 2131362834 at the throw.
        int i = 2131361808;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131361808);
        if (textView != null) {
            i = 2131362093;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131362093);
            if (appCompatButton != null) {
                i = 2131362189;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, 2131362189);
                if (checkBox != null) {
                    i = 2131362190;
                    // image and image2 are both ImageViews; which is which depends only on lookup
                    // order.
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362190);
                    if (imageView != null) {
                        i = 2131362366;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131362366);
                        if (textView2 != null) {
                            i = 2131362378;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, 2131362378);
                            if (textView3 != null) {
                                i = 2131362382;
                                // primaryCard is the first MaterialCardView found, and
                                // secondaryCard is the later one under 2131362453.
                                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131362382);
                                if (materialCardView != null) {
                                    i = 2131362427;
                                    // layout is a plain ConstraintLayout child, stored as a view
                                    // rather than wrapped in a nested binding.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362427);
                                    if (constraintLayout != null) {
                                        i = 2131362453;
                                        MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131362453);
                                        if (materialCardView2 != null) {
                                            i = 2131362647;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, 2131362647);
                                            if (imageView2 != null) {
                                                i = 2131362834;
                                                CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(rootView, 2131362834);
                                                if (checkBox2 != null) {
                                                    i = 2131362859;
                                                    // The last three TextViews become label, note and
                                                    // footer, in lookup order.
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, 2131362859);
                                                    if (textView4 != null) {
                                                        i = 2131362860;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, 2131362860);
                                                        if (textView5 != null) {
                                                            i = 2131362861;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, 2131362861);
                                                            if (textView6 != null) {
                                                                // Reached only after all fourteen lookups return
                                                                // views; rootView must be a ScrollView for the cast.
                                                                return new ScrollCardBinding((ScrollView) rootView, textView, appCompatButton, checkBox, imageView, textView2, textView3, materialCardView, constraintLayout, materialCardView2, imageView2, checkBox2, textView4, textView5, textView6);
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
        // Every null branch ends here; getResourceName turns i into the resource name shown in the
        // NullPointerException message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

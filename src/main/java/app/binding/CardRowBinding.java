/*
 * Binds a FrameLayout-rooted layout to typed references for its twenty-four named descendant
 * views, so callers reach each one through a final field instead of repeated lookups. The static
 * bind method looks up each view by resource ID in a fixed order, stops at the first one it cannot
 * find, and otherwise hands all of them, plus the root cast to FrameLayout, to the constructor.
 * The resulting object only holds references and keeps no other state. It does not inflate
 * anything itself, so the view tree must already exist before bind is called.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a binding always points at the views
 * found during a single bind call; a new view tree needs a new instance.
 */
public final class CardRowBinding {
    /**
     * The root view itself, which bind obtains by casting its argument rather than by an ID
     * lookup.
     */
    public final FrameLayout rootFrame;
    public final TextView titleText;
    public final LinearLayout headerLayout;
    public final TextView subtitleText;
    public final LinearLayout bodyLayout;
    /**
     * dividerTop and dividerBottom are typed as plain View, so bind accepts any view class under
     * their IDs without a cast.
     */
    public final View dividerTop;
    public final View dividerBottom;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final SwitchMaterial toggleSwitch;
    public final LinearLayout rowOne;
    public final MaterialCardView cardThree;
    public final TextView valueText;
    public final LinearLayout rowTwo;
    /**
     * Guideline is a ConstraintLayout helper view; it must still be present under its ID, or bind
     * fails as it does for any other lookup.
     */
    public final Guideline guideline;
    public final LinearLayout rowThree;
    public final TextView labelText;
    public final MaterialCardView cardFour;
    public final ImageView iconImage;
    public final MaterialCardView cardFive;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final MaterialCardView cardSix;
    public final TextView labelFour;

    /**
     * Stores each argument in the field of the same name without null checks. bind only calls it
     * after every lookup has succeeded, but a direct caller may pass nulls and the fields will
     * hold them.
     */
    public CardRowBinding(FrameLayout rootFrame, TextView titleText, LinearLayout headerLayout, TextView subtitleText,
            LinearLayout bodyLayout, View dividerTop, View dividerBottom, MaterialCardView cardOne,
            MaterialCardView cardTwo, SwitchMaterial toggleSwitch, LinearLayout rowOne,
            MaterialCardView cardThree, TextView valueText, LinearLayout rowTwo,
            Guideline guideline, LinearLayout rowThree, TextView labelText,
            MaterialCardView cardFour, ImageView iconImage, MaterialCardView cardFive,
            TextView labelOne, TextView labelTwo, TextView labelThree, MaterialCardView cardSix,
            TextView labelFour) {
        this.rootFrame = rootFrame;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.bodyLayout = bodyLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.toggleSwitch = toggleSwitch;
        this.rowOne = rowOne;
        this.cardThree = cardThree;
        this.valueText = valueText;
        this.rowTwo = rowTwo;
        this.guideline = guideline;
        this.rowThree = rowThree;
        this.labelText = labelText;
        this.cardFour = cardFour;
        this.iconImage = iconImage;
        this.cardFive = cardFive;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.cardSix = cardSix;
        this.labelFour = labelFour;
    }

    /**
     * Walks the required IDs in a fixed order, nesting each lookup inside the success of the
     * previous one, and builds the binding only at the innermost level. Any null result skips all
     * remaining lookups and falls through to the error path below.
     */
    public static CardRowBinding bind(View root) {
        // id is reassigned before each lookup so that, whichever lookup returns null, it still
        // holds the ID that failed when control reaches the error path.
        int id = 2131361802;
        // ViewBindings.findChildViewById searches the children of root and their descendants, not
        // root itself. The cast to TextView throws ClassCastException if a different view type
        // carries this ID, which is a separate failure from the null check.
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            id = 2131361803;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (headerLayout != null) {
                id = 2131361804;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
                if (subtitleText != null) {
                    id = 2131361805;
                    LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (bodyLayout != null) {
                        id = 2131361810;
                        View dividerTop = ViewBindings.findChildViewById(root, id);
                        if (dividerTop != null) {
                            id = 2131361811;
                            View dividerBottom = ViewBindings.findChildViewById(root, id);
                            if (dividerBottom != null) {
                                id = 2131361821;
                                MaterialCardView cardOne = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                if (cardOne != null) {
                                    id = 2131361822;
                                    MaterialCardView cardTwo = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                    if (cardTwo != null) {
                                        id = 2131361929;
                                        // The cast to SwitchMaterial requires that exact Material
                                        // switch class, or a subclass of it, under this ID; a
                                        // plain framework Switch would fail the cast rather than
                                        // the null check.
                                        SwitchMaterial toggleSwitch = (SwitchMaterial) ViewBindings.findChildViewById(root, id);
                                        if (toggleSwitch != null) {
                                            id = 2131361972;
                                            LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                            if (rowOne != null) {
                                                id = 2131362011;
                                                MaterialCardView cardThree = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                if (cardThree != null) {
                                                    id = 2131362012;
                                                    TextView valueText = (TextView) ViewBindings.findChildViewById(root, id);
                                                    if (valueText != null) {
                                                        id = 2131362034;
                                                        LinearLayout rowTwo = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                        if (rowTwo != null) {
                                                            id = 2131362317;
                                                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, id);
                                                            if (guideline != null) {
                                                                id = 2131362359;
                                                                LinearLayout rowThree = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                if (rowThree != null) {
                                                                    id = 2131362367;
                                                                    TextView labelText = (TextView) ViewBindings.findChildViewById(root, id);
                                                                    if (labelText != null) {
                                                                        id = 2131362440;
                                                                        MaterialCardView cardFour = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                                        if (cardFour != null) {
                                                                            id = 2131362446;
                                                                            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, id);
                                                                            if (iconImage != null) {
                                                                                id = 2131362815;
                                                                                MaterialCardView cardFive = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                                                if (cardFive != null) {
                                                                                    id = 2131362816;
                                                                                    TextView labelOne = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                    if (labelOne != null) {
                                                                                        id = 2131362921;
                                                                                        TextView labelTwo = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                        if (labelTwo != null) {
                                                                                            id = 2131362922;
                                                                                            TextView labelThree = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                            if (labelThree != null) {
                                                                                                id = 2131362968;
                                                                                                MaterialCardView cardSix = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                                                                if (cardSix != null) {
                                                                                                    id = 2131362969;
                                                                                                    TextView labelFour = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                    if (labelFour != null) {
                                                                                                        // The root is cast to FrameLayout only here, after
                                                                                                        // all twenty-four lookups succeed, so a root of
                                                                                                        // another type fails with ClassCastException rather
                                                                                                        // than the missing-view error. The argument order
                                                                                                        // must match the constructor's parameter list
                                                                                                        // exactly, since many neighbouring parameters share
                                                                                                        // a type and a swap would still compile.
                                                                                                        return new CardRowBinding((FrameLayout) root, titleText, headerLayout, subtitleText, bodyLayout, dividerTop, dividerBottom, cardOne, cardTwo, toggleSwitch, rowOne, cardThree, valueText, rowTwo, guideline, rowThree, labelText, cardFour, iconImage, cardFive, labelOne, labelTwo, labelThree, cardSix, labelFour);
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if the first two lookups
        // succeed and the subtitle lookup fails, id still holds the third ID and its resource name
        // goes into the message. getResourceName itself throws Resources.NotFoundException if the
        // ID is not a known resource.
        String resourceName = root.getResources().getResourceName(id);
        // Missing views surface as a NullPointerException carrying the resource name, not as a
        // null return, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}

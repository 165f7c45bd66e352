/*
 * Holds typed references to the widgets of one view tree whose top view is a FrameLayout, so
 * callers reach each widget through a field instead of repeated lookups. The static bind method is
 * the only code here that finds views. It searches the given root once per ID in a fixed order and
 * throws at the first ID that has no match. When every lookup succeeds, it passes the found views
 * and the cast root to the constructor. The fields are final, so a binding always points at the
 * tree it was bound to, and a new tree needs a new bind call.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanrivel.privacydefender.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

/**
 * Keeps twenty-two child views plus the root. A binding built through bind has all of them
 * non-null, because bind throws before it reaches the constructor if any lookup fails.
 */
public final class DialogOptionsBinding {
    public final MaterialCardView firstCard;
    public final LinearLayoutCompat firstRow;
    public final MaterialCardView secondCard;
    public final LinearLayoutCompat secondRow;
    public final MaterialButton actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final LinearLayoutCompat rowOne;
    public final LinearLayoutCompat rowTwo;
    public final LinearLayoutCompat rowThree;
    public final TextView valueText;
    public final LinearLayoutCompat rowFour;
    public final MaterialCardView footerCard;
    /**
     * Filled from the view with ID footer_toggle rather than an ID named toggle, so a change to
     * that ID in the layout must be matched in bind.
     */
    public final SwitchMaterial toggle;
    public final ImageView icon;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    /**
     * The tree's top view, which bind does not look up by ID. bind fills it by casting its own
     * argument to FrameLayout, so that argument must be the inflated layout's top view and not one
     * of its children.
     */
    public final FrameLayout root;

    /**
     * Stores each argument as given, with no checks. The parameters run root first, then the
     * children in the order bind finds them, and must match the call at the end of bind. Many
     * parameters share a type, so swapping two would still compile but would wire the wrong widget
     * to a field.
     */
    public DialogOptionsBinding(FrameLayout root, MaterialCardView firstCard,
            LinearLayoutCompat firstRow, MaterialCardView secondCard,
            LinearLayoutCompat secondRow, MaterialButton actionButton, TextView titleText,
            TextView subtitleText, TextView captionText, LinearLayoutCompat rowOne,
            LinearLayoutCompat rowTwo, LinearLayoutCompat rowThree, TextView valueText,
            LinearLayoutCompat rowFour, MaterialCardView footerCard, SwitchMaterial toggle,
            ImageView icon, TextView labelOne, TextView labelTwo, TextView labelThree,
            TextView labelFour, TextView labelFive, TextView labelSix) {
        this.root = root;
        this.firstCard = firstCard;
        this.firstRow = firstRow;
        this.secondCard = secondCard;
        this.secondRow = secondRow;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.valueText = valueText;
        this.rowFour = rowFour;
        this.footerCard = footerCard;
        this.toggle = toggle;
        this.icon = icon;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }
    /**
     * Each lookup takes the same steps: set id, search rootView with
     * ViewBindings.findChildViewById, cast to the field's type, and throw NullPointerException
     * naming the resource if the result is null. A view that exists but has another class fails at
     * the cast with ClassCastException, before the null check. Because the checks run in order,
     * only the first absent ID is reported. For example, if both row_two and label_six were
     * absent, the message would name row_two.
     */
    public static DialogOptionsBinding bind(View rootView) {
        // id is reused for every lookup, so each throw passes getResourceName exactly the ID that
        // was just searched for.
        int id = R.id.first_card;
        MaterialCardView firstCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
        if (firstCard == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.first_row;
        LinearLayoutCompat firstRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (firstRow == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.second_card;
        MaterialCardView secondCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
        if (secondCard == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.second_row;
        LinearLayoutCompat secondRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (secondRow == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.action_button;
        MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.subtitle_text;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.caption_text;
        TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (captionText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.row_one;
        LinearLayoutCompat rowOne = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (rowOne == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.row_two;
        LinearLayoutCompat rowTwo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (rowTwo == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.row_three;
        LinearLayoutCompat rowThree = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (rowThree == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.value_text;
        TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.row_four;
        LinearLayoutCompat rowFour = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (rowFour == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.footer_card;
        MaterialCardView footerCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
        if (footerCard == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.footer_toggle;
        SwitchMaterial toggle = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
        if (toggle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.label_one;
        TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelOne == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.label_two;
        TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelTwo == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.label_three;
        TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelThree == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.label_four;
        TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelFour == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.label_five;
        TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelFive == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.label_six;
        TextView labelSix = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelSix == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // Reached only when all twenty-two lookups succeed. The cast of rootView to FrameLayout
        // comes last, so a root of another type throws ClassCastException here only after every
        // child has been found.
        return new DialogOptionsBinding((android.widget.FrameLayout) rootView, firstCard, firstRow,
                secondCard, secondRow, actionButton, titleText, subtitleText, captionText, rowOne,
                rowTwo, rowThree, valueText, rowFour, footerCard, toggle, icon, labelOne, labelTwo,
                labelThree, labelFour, labelFive, labelSix);
    }

}

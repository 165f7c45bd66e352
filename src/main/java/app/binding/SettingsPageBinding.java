/*
 * Gives typed, final access to the widgets of the settings_page layout, whose top view is a
 * LinearLayoutCompat. Callers either inflate the layout with one of the two inflate overloads,
 * which both end in bind, or call bind on a tree they already hold. bind first resolves two
 * included subtrees and hands each to its own binding class. It then looks up thirty-three more
 * child IDs in order, throwing on the first one that is absent, and finally passes everything to
 * the constructor. Two fields have names that differ from their IDs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrivel.privacydefender.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

public final class SettingsPageBinding {
    /**
     * Built by passing the view found at include_row to ItemHeaderBinding2.bind. The type name
     * does not follow the ID name, so search by ID when tracing this field.
     */
    public final ItemHeaderBinding2 includeRow;
    /**
     * Built by passing the view found at include_header to ShortcutCardBinding.bind.
     */
    public final ShortcutCardBinding includeHeader;
    /**
     * Holds the view with ID first_container. The constructor receives it as firstContainer and
     * stores it under this name.
     */
    public final ConstraintLayout loadingLayout;
    public final ConstraintLayout secondContainer;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ConstraintLayout thirdContainer;
    public final ImageView thirdIcon;
    public final TextView thirdTitle;
    public final ConstraintLayout fourthContainer;
    public final ImageView fourthIcon;
    public final ConstraintLayout fifthContainer;
    public final ImageView fifthIcon;
    public final TextView fifthTitle;
    public final ConstraintLayout sixthContainer;
    public final MaterialCardView card;
    public final SwitchMaterial toggle;
    public final ConstraintLayout seventhContainer;
    public final ImageView seventhIcon;
    public final TextView seventhTitle;
    public final ConstraintLayout eighthContainer;
    public final ImageView eighthIcon;
    /**
     * Holds the view with ID ninth_container, which the constructor receives as ninthContainer.
     */
    public final ConstraintLayout cancelStoreSubscription;
    public final ImageView ninthIcon;
    public final TextView ninthTitle;
    public final ConstraintLayout tenthContainer;
    public final ImageView tenthIcon;
    /**
     * The eleventh icon and title have no container field in this binding. bind finds each of them
     * directly by ID, like every other child.
     */
    public final ImageView eleventhIcon;
    public final TextView eleventhTitle;
    public final ConstraintLayout twelfthContainer;
    public final ImageView twelfthIcon;
    public final TextView firstValue;
    public final TextView secondValue;
    public final TextView thirdValue;
    public final TextView fourthValue;
    /**
     * The layout's top view, set by casting bind's argument. getRoot returns this same object.
     */
    public final LinearLayoutCompat root;

    /**
     * Stores each argument with no checks. firstContainer is stored in loadingLayout and
     * ninthContainer in cancelStoreSubscription. With thirty-six parameters, many of the same
     * type, the order must match bind's final call exactly, since a swap compiles and quietly
     * wires the wrong view.
     */
    public SettingsPageBinding(LinearLayoutCompat root, ItemHeaderBinding2 includeRow,
            ShortcutCardBinding includeHeader, ConstraintLayout firstContainer,
            ConstraintLayout secondContainer, ImageView firstIcon, ImageView secondIcon,
            ConstraintLayout thirdContainer, ImageView thirdIcon, TextView thirdTitle,
            ConstraintLayout fourthContainer, ImageView fourthIcon,
            ConstraintLayout fifthContainer, ImageView fifthIcon, TextView fifthTitle,
            ConstraintLayout sixthContainer, MaterialCardView card, SwitchMaterial toggle,
            ConstraintLayout seventhContainer, ImageView seventhIcon, TextView seventhTitle,
            ConstraintLayout eighthContainer, ImageView eighthIcon,
            ConstraintLayout ninthContainer, ImageView ninthIcon, TextView ninthTitle,
            ConstraintLayout tenthContainer, ImageView tenthIcon, ImageView eleventhIcon,
            TextView eleventhTitle, ConstraintLayout twelfthContainer, ImageView twelfthIcon,
            TextView firstValue, TextView secondValue, TextView thirdValue, TextView fourthValue) {
        this.root = root;
        this.includeRow = includeRow;
        this.includeHeader = includeHeader;
        this.loadingLayout = firstContainer;
        this.secondContainer = secondContainer;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdContainer = thirdContainer;
        this.thirdIcon = thirdIcon;
        this.thirdTitle = thirdTitle;
        this.fourthContainer = fourthContainer;
        this.fourthIcon = fourthIcon;
        this.fifthContainer = fifthContainer;
        this.fifthIcon = fifthIcon;
        this.fifthTitle = fifthTitle;
        this.sixthContainer = sixthContainer;
        this.card = card;
        this.toggle = toggle;
        this.seventhContainer = seventhContainer;
        this.seventhIcon = seventhIcon;
        this.seventhTitle = seventhTitle;
        this.eighthContainer = eighthContainer;
        this.eighthIcon = eighthIcon;
        this.cancelStoreSubscription = ninthContainer;
        this.ninthIcon = ninthIcon;
        this.ninthTitle = ninthTitle;
        this.tenthContainer = tenthContainer;
        this.tenthIcon = tenthIcon;
        this.eleventhIcon = eleventhIcon;
        this.eleventhTitle = eleventhTitle;
        this.twelfthContainer = twelfthContainer;
        this.twelfthIcon = twelfthIcon;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }
    /**
     * Inflates with no parent and no attach, so the new tree has no parent to draw layout params
     * from and is added nowhere.
     */
    public static SettingsPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * Inflates settings_page with attachToRoot fixed at false, so the parent is used only to build
     * the top view's layout params. When attach is true the view is added afterwards with addView;
     * in both cases the result goes through bind. root must be non-null whenever attach is true.
     */
    public static SettingsPageBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attach) {
        View v = inflater.inflate(R.layout.settings_page, root, false);
        // Adding the view here, instead of letting the inflater attach it, keeps v as the layout's
        // own top view. When attaching, the inflater returns the parent, which bind could not cast
        // to LinearLayoutCompat.
        if (attach) root.addView(v);
        return bind(v);
    }
    /**
     * Each ID goes through the same steps: set id, search rootView with
     * ViewBindings.findChildViewById, and throw NullPointerException naming the resource when
     * nothing is found. The two included subtrees come first and are delegated to their own bind
     * methods, so anything those throw surfaces before the plain lookups. A view of the wrong
     * class fails at its cast with ClassCastException. Only the first absent ID is reported: with
     * both card and fourth_value gone, the message names card.
     */
    public static SettingsPageBinding bind(View rootView) {
        int id = R.id.include_row;
        // The include is fetched as a plain View and only its own binding class interprets it. The
        // same child variable is then reused for include_header.
        View child = ViewBindings.findChildViewById(rootView, id);
        if (child == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        ItemHeaderBinding2 bindingShortcutRowIncludeRow = ItemHeaderBinding2.bind(child);
        id = R.id.include_header;
        child = ViewBindings.findChildViewById(rootView, id);
        if (child == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        ShortcutCardBinding bindingShortcutNinthCardIncludeHeader = ShortcutCardBinding.bind(child);
        // From here on, each result is cast straight to its field type, unlike the two includes
        // above.
        id = R.id.first_container;
        ConstraintLayout firstContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (firstContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.second_container;
        ConstraintLayout secondContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (secondContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.first_icon;
        ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (firstIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.second_icon;
        ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (secondIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.third_container;
        ConstraintLayout thirdContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (thirdContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.third_icon;
        ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (thirdIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.third_title;
        TextView thirdTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (thirdTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.fourth_container;
        ConstraintLayout fourthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (fourthContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.fourth_icon;
        ImageView fourthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (fourthIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.fifth_container;
        ConstraintLayout fifthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (fifthContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.fifth_icon;
        ImageView fifthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (fifthIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.fifth_title;
        TextView fifthTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (fifthTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.sixth_container;
        ConstraintLayout sixthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (sixthContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.card;
        MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
        if (card == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.toggle;
        SwitchMaterial toggle = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
        if (toggle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.seventh_container;
        ConstraintLayout seventhContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (seventhContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.seventh_icon;
        ImageView seventhIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (seventhIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.seventh_title;
        TextView seventhTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (seventhTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.eighth_container;
        ConstraintLayout eighthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (eighthContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.eighth_icon;
        ImageView eighthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (eighthIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.ninth_container;
        ConstraintLayout ninthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (ninthContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.ninth_icon;
        ImageView ninthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ninthIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.ninth_title;
        TextView ninthTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (ninthTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.tenth_container;
        ConstraintLayout tenthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (tenthContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.tenth_icon;
        ImageView tenthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (tenthIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.eleventh_icon;
        ImageView eleventhIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (eleventhIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.eleventh_title;
        TextView eleventhTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (eleventhTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.twelfth_container;
        ConstraintLayout twelfthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (twelfthContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.twelfth_icon;
        ImageView twelfthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (twelfthIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.first_value;
        TextView firstValue = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstValue == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.second_value;
        TextView secondValue = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (secondValue == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.third_value;
        TextView thirdValue = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (thirdValue == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.fourth_value;
        TextView fourthValue = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (fourthValue == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // Runs only after all thirty-five lookups succeed. The LinearLayoutCompat cast of rootView
        // is the last check, so a root of another type fails here with ClassCastException.
        return new SettingsPageBinding((LinearLayoutCompat) rootView, bindingShortcutRowIncludeRow,
                bindingShortcutNinthCardIncludeHeader, firstContainer, secondContainer, firstIcon,
                secondIcon, thirdContainer, thirdIcon, thirdTitle, fourthContainer, fourthIcon,
                fifthContainer, fifthIcon, fifthTitle, sixthContainer, card, toggle,
                seventhContainer, seventhIcon, seventhTitle, eighthContainer, eighthIcon,
                ninthContainer, ninthIcon, ninthTitle, tenthContainer, tenthIcon, eleventhIcon,
                eleventhTitle, twelfthContainer, twelfthIcon, firstValue, secondValue, thirdValue,
                fourthValue);
    }

    /**
     * Returns the same object as the public root field.
     */
    public LinearLayoutCompat getRoot() {
        return root;
    }
}

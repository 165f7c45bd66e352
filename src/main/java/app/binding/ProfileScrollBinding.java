/*
 * Binds the widgets of a view tree rooted at a ScrollView to final, typed fields. bind resolves
 * seventeen child IDs one after another against the given root and throws at the first one that
 * finds nothing. It then passes the found views and the cast root to the constructor, which only
 * stores them. Unlike the settings and web bindings, this class has no inflate method or getRoot
 * accessor, so the caller inflates the layout itself and reads the root field directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrivel.privacydefender.R;

import androidx.viewbinding.ViewBindings;

public final class ProfileScrollBinding {
    /**
     * Each child field here comes from the lookup of its own ID in bind, and all are non-null when
     * built that way.
     */
    public final ConstraintLayout container;
    public final LinearLayout firstLinear;
    /**
     * The three icon fields come from IDs with a profile_ prefix, such as profile_first_icon. The
     * other fields use IDs that match their names, so search for the prefixed ID when changing
     * these.
     */
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final LinearLayout secondLinear;
    public final LinearLayout thirdLinear;
    public final LinearLayout fourthLinear;
    public final LinearLayout fifthLinear;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    /**
     * The two panels share the ConstraintLayout type with container. A mix-up between them in the
     * constructor call would compile without complaint.
     */
    public final ConstraintLayout firstPanel;
    public final ConstraintLayout secondPanel;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    /**
     * Set by casting bind's argument to ScrollView. It is the tree's top view and is not searched
     * for by ID.
     */
    public final ScrollView root;

    /**
     * Assigns the arguments as given, with no null checks; bind is the path that makes each one
     * non-null. The parameter order must match bind's final call, because swapping two of the same
     * type would compile and wire the wrong view.
     */
    public ProfileScrollBinding(ScrollView root, ConstraintLayout container,
            LinearLayout firstLinear, ImageView firstIcon, ImageView secondIcon,
            ImageView thirdIcon, LinearLayout secondLinear, LinearLayout thirdLinear,
            LinearLayout fourthLinear, LinearLayout fifthLinear, TextView firstText,
            TextView secondText, TextView thirdText, ConstraintLayout firstPanel,
            ConstraintLayout secondPanel, TextView firstLabel, TextView secondLabel,
            TextView thirdLabel) {
        this.root = root;
        this.container = container;
        this.firstLinear = firstLinear;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.secondLinear = secondLinear;
        this.thirdLinear = thirdLinear;
        this.fourthLinear = fourthLinear;
        this.fifthLinear = fifthLinear;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
    /**
     * Every lookup sets id, searches with ViewBindings.findChildViewById, casts to the field's
     * type, and throws NullPointerException with the resource name if the result is null. A view
     * found with the wrong class fails at the cast with ClassCastException before the null check
     * runs. Lookups run in field order, so with both second_linear and third_label absent, the
     * message would name second_linear.
     */
    public static ProfileScrollBinding bind(View rootView) {
        // id is reassigned before each search, so the message in each throw names the ID that just
        // failed.
        int id = R.id.container;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (container == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.first_linear;
        LinearLayout firstLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (firstLinear == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.profile_first_icon;
        ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (firstIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.profile_second_icon;
        ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (secondIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.profile_third_icon;
        ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (thirdIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.second_linear;
        LinearLayout secondLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (secondLinear == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.third_linear;
        LinearLayout thirdLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (thirdLinear == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.fourth_linear;
        LinearLayout fourthLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (fourthLinear == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.fifth_linear;
        LinearLayout fifthLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (fifthLinear == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.first_text;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.second_text;
        TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.third_text;
        TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (thirdText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.first_panel;
        ConstraintLayout firstPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (firstPanel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.second_panel;
        ConstraintLayout secondPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (secondPanel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.first_label;
        TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstLabel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.second_label;
        TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (secondLabel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.third_label;
        TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (thirdLabel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // The root is cast to ScrollView only after all seventeen lookups. A root of another type
        // therefore throws ClassCastException only once every child has been found.
        return new ProfileScrollBinding((ScrollView) rootView, container, firstLinear, firstIcon,
                secondIcon, thirdIcon, secondLinear, thirdLinear, fourthLinear, fifthLinear,
                firstText, secondText, thirdText, firstPanel, secondPanel, firstLabel, secondLabel,
                thirdLabel);
    }

}

/*
 * Declares the data-binding base for the lock screen layout: twenty-five view fields handed in
 * through the constructor, a view model slot, and static inflate methods that go through the data
 * binding library. The subclass LockScreenBindingImpl in this package maps the views out of the
 * inflated layout and implements setViewModel. Callers then set the view model and add the root to
 * a window, because inflation here never attaches it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrivel.privacydefender.R;
import com.lanrivel.privacydefender.viewModules.LockScreenViewModel;

/**
 * Base binding for the activity_lock_screen layout. The view fields are fixed when the binding is built.
 * Only viewModel changes afterwards, through setViewModel.
 */
public abstract class LockScreenBinding extends ViewDataBinding {

    public final ImageView iconBack;

    public final ImageView iconShare;

    public final ImageView iconDelete;

    public final ImageView iconEdit;

    public final ImageView iconLock;

    public final ImageView iconInfo;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final ImageView toggleIcon;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView labelFive;

    public final TextView labelSix;

    public final TextView labelSeven;

    public final TextView labelEight;

    public final TextView labelNine;

    public final TextView labelTen;

    public final LinearLayout listContainer;

    public final TextView footerOne;

    public final TextView footerTwo;

    public final TextView footerThree;

    public final TextView footerFour;

    /**
     * Starts as null and may be set back to null. The subclass reads it at the moment of each
     * click rather than copying it into views, so a change takes effect for the next click.
     */
    public LockScreenViewModel viewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable local fields the
     * binding tracks. The view arguments are stored as given, with no null checks, so a subclass
     * must pass them in exactly this order.
     */
    public LockScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconBack, ImageView iconShare, ImageView iconDelete, ImageView iconEdit, ImageView iconLock, ImageView iconInfo, ConstraintLayout headerLayout, ConstraintLayout contentLayout, TextView titleText, ImageView toggleIcon, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen, LinearLayout listContainer, TextView footerOne, TextView footerTwo, TextView footerThree, TextView footerFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconBack = iconBack;
        this.iconShare = iconShare;
        this.iconDelete = iconDelete;
        this.iconEdit = iconEdit;
        this.iconLock = iconLock;
        this.iconInfo = iconInfo;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.toggleIcon = toggleIcon;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.listContainer = listContainer;
        this.footerOne = footerOne;
        this.footerTwo = footerTwo;
        this.footerThree = footerThree;
        this.footerFour = footerFour;
    }

    /**
     * In the subclass, this stores the model, marks the binding dirty and schedules a rebind.
     * Passing null makes later clicks do nothing.
     */
    public abstract void setViewModel(@Nullable LockScreenViewModel viewModel);

    /**
     * Delegates to the two-argument overload with a null component.
     */
    public static LockScreenBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Inflates activity_lock_screen with no parent and without attaching, so the caller must add the root
     * to a view tree. component may be null.
     */
    public static LockScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_lock_screen, null, false, component);
    }

}

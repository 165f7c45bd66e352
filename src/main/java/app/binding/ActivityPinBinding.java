/*
 * Holds typed references to the views of one data-bound layout: six dot images, ten digit keys, an
 * icon key, an action key, several text labels, the keypad and its containers, plus the
 * PinViewModel currently bound. The constructor only stores the views it is handed and passes the
 * root and observed-field count up to ViewDataBinding. Subclasses must implement setViewModel. The
 * static inflate methods inflate one fixed layout resource with no parent and return whatever
 * binding the data-binding runtime pairs with that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrivel.privacydefender.viewModules.PinViewModel;

public abstract class ActivityPinBinding extends ViewDataBinding {
    /**
     * Set by the subclass's setViewModel and returned as is by getViewModel; null until a model is
     * bound.
     */
    public PinViewModel mViewModel;

    public final ImageView dot1;

    public final ImageView dot2;

    public final ImageView dot3;

    public final ImageView dot4;

    public final ImageView dot5;

    public final ImageView dot6;

    public final LinearLayoutCompat keypad;

    public final ConstraintLayout pinContainer;

    public final TextView keyEight;

    public final ImageView iconKey;

    public final ImageView deleteButton;

    public final TextView keyFive;

    public final TextView labelText;

    public final TextView keyFour;

    public final TextView hintText;

    public final TextView keyNine;

    public final TextView actionKey;

    public final TextView keyOne;

    public final TextView keySeven;

    public final TextView keySix;

    public final TextView subtitleText;

    public final LinearLayout bottomRow;

    public final TextView titleText;

    public final TextView keyThree;

    public final TextView keyTwo;

    public final TextView keyZero;

    /**
     * Arguments arrive in the order the subclass unpacks them from its mapped-views array, and
     * each is stored once in a final field, so the view references cannot change after
     * construction; _localFieldCount tells ViewDataBinding how many observable fields it must
     * track.
     */
    public ActivityPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView dot1, ImageView dot2, ImageView dot3, ImageView dot4, ImageView dot5,
            ImageView dot6, LinearLayoutCompat keypad, ConstraintLayout pinContainer,
            TextView keyEight, ImageView iconKey, ImageView image, TextView keyFive,
            TextView labelText, TextView keyFour, TextView hintText, TextView keyNine,
            TextView actionKey, TextView keyOne, TextView keySeven, TextView keySix,
            TextView subtitleText, LinearLayout bottomRow, TextView titleText, TextView keyThree,
            TextView keyTwo, TextView keyZero) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.dot5 = dot5;
        this.dot6 = dot6;
        this.keypad = keypad;
        this.pinContainer = pinContainer;
        this.keyEight = keyEight;
        this.iconKey = iconKey;
        this.deleteButton = image;
        this.keyFive = keyFive;
        this.labelText = labelText;
        this.keyFour = keyFour;
        this.hintText = hintText;
        this.keyNine = keyNine;
        this.actionKey = actionKey;
        this.keyOne = keyOne;
        this.keySeven = keySeven;
        this.keySix = keySix;
        this.subtitleText = subtitleText;
        this.bottomRow = bottomRow;
        this.titleText = titleText;
        this.keyThree = keyThree;
        this.keyTwo = keyTwo;
        this.keyZero = keyZero;
    }

    /**
     * Implementations store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(PinViewModel viewModel);

    public PinViewModel getViewModel() {
        return mViewModel;
    }

    public static ActivityPinBinding inflate(LayoutInflater inflater) {
        // A null component is passed on below, so the layout is inflated with no custom
        // DataBindingComponent.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static ActivityPinBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToParent false, so the returned binding's root is
        // detached and the caller must add it to a view hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, 2131558491, null, false, component);
    }
}

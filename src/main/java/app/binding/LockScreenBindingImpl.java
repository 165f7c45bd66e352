/*
 * Connects the lock screen layout's clickable views to a view model. The constructor locates views
 * through the data binding library, builds twelve ViewClickListener instances that call back into
 * this object, and marks the binding dirty. The library later runs executeBindings, which installs
 * those listeners; each click then returns through onClick with the listener's number and is
 * forwarded to LockScreenViewModel.onKeyPressed with the clicked view. dirtyFlags is the state
 * shared by the setter, the dirty checks and the rebind pass, and it is only touched under the
 * object's monitor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrivel.privacydefender.R;
import com.lanrivel.privacydefender.viewModules.LockScreenViewModel;

import callback.ViewClickListener;

public class LockScreenBindingImpl extends LockScreenBinding implements ViewClickListener.ClickCallback {

    // Views without binding expressions, mapped to their slot in the bindings array.
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Slots 13 to 25 belong to views found by id, while mapBindings fills slots 0 to 12 from
        // the layout's binding tags. The array size of 26 passed in the constructor must cover the
        // highest slot used here.
        sViewIds.put(R.id.icon_back, 13);
        sViewIds.put(R.id.header_layout, 14);
        sViewIds.put(R.id.icon_edit, 15);
        sViewIds.put(R.id.content_layout, 16);
        sViewIds.put(R.id.list_container, 17);
        sViewIds.put(R.id.btn_pin_1, 18);
        sViewIds.put(R.id.btn_pin_2, 19);
        sViewIds.put(R.id.btn_pin_3, 20);
        sViewIds.put(R.id.btn_pin_4, 21);
        sViewIds.put(R.id.btn_pin_5, 22);
        sViewIds.put(R.id.btn_pin_6, 23);
        sViewIds.put(R.id.icon_summarize, 24);
        sViewIds.put(R.id.footer_tab_one, 25);
    }

    /**
     * The layout's root view, taken from slot 0. It is not one of the base class's view fields.
     */
    public final ConstraintLayout rootLayout;

    public final View.OnClickListener onShareClick;

    public final View.OnClickListener onDeleteClick;

    public final View.OnClickListener onBackClick;

    public final View.OnClickListener onLockClick;

    public final View.OnClickListener onTabClick;

    public final View.OnClickListener onEditClick;

    public final View.OnClickListener onInfoClick;

    public final View.OnClickListener onToggleClick;

    public final View.OnClickListener onNextClick;

    public final View.OnClickListener onMenuClick;

    public final View.OnClickListener onCloseClick;

    public final View.OnClickListener onSaveClick;

    // Bit 1: view model changed; bit 2: click listeners still to be set.
    public long dirtyFlags = -1L;

    /**
     * Builds the 26-slot bindings array from the root and hands it to the three-argument
     * constructor.
     */
    public LockScreenBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 26, null, sViewIds));
    }

    /**
     * Each base-class field receives the view in the slot given here, so the slot number, not the
     * field name, decides which view a field holds. For example, iconBack receives slot 18, which
     * sViewIds assigns to R.id.btn_pin_1.
     */
    public LockScreenBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0, (ImageView) _bindings[18], (ImageView) _bindings[19], (ImageView) _bindings[20], (ImageView) _bindings[21], (ImageView) _bindings[22], (ImageView) _bindings[23], (ConstraintLayout) _bindings[13], (ConstraintLayout) _bindings[24], (TextView) _bindings[8], (ImageView) _bindings[10], (TextView) _bindings[5], (TextView) _bindings[25], (TextView) _bindings[4], (TextView) _bindings[15], (TextView) _bindings[9], (TextView) _bindings[12], (TextView) _bindings[1], (TextView) _bindings[7], (TextView) _bindings[6], (TextView) _bindings[16], (LinearLayout) _bindings[17], (TextView) _bindings[14], (TextView) _bindings[3], (TextView) _bindings[2], (TextView) _bindings[11]);
        // Clears the tag on each tagged view and on the root layout once it is mapped, which
        // leaves the tag free for other uses.
        titleText.setTag(null);
        toggleIcon.setTag(null);
        labelOne.setTag(null);
        labelThree.setTag(null);
        rootLayout = (ConstraintLayout) _bindings[0];
        rootLayout.setTag(null);
        labelFive.setTag(null);
        labelSix.setTag(null);
        labelSeven.setTag(null);
        labelEight.setTag(null);
        labelNine.setTag(null);
        footerTwo.setTag(null);
        footerThree.setTag(null);
        footerFour.setTag(null);
        // Stores this binding on the root view so the library can later find the binding from the
        // view.
        setRootTag(_root);
        // Each number given to a ViewClickListener matches one case in onClick. The numbers 1 to
        // 12 must stay unique.
        onShareClick = new ViewClickListener(this, 5);
        onDeleteClick = new ViewClickListener(this, 3);
        onBackClick = new ViewClickListener(this, 11);
        onLockClick = new ViewClickListener(this, 1);
        onTabClick = new ViewClickListener(this, 9);
        onEditClick = new ViewClickListener(this, 7);
        onInfoClick = new ViewClickListener(this, 8);
        onToggleClick = new ViewClickListener(this, 4);
        onNextClick = new ViewClickListener(this, 2);
        onMenuClick = new ViewClickListener(this, 12);
        onCloseClick = new ViewClickListener(this, 10);
        onSaveClick = new ViewClickListener(this, 6);
        // Marks the listeners as pending and requests a rebind, so they are installed in the first
        // executeBindings pass rather than here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole flag word with bit 2 alone, which also drops any pending bit 1.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass, and again after any
            // setViewModel or invalidateAll call.
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            // The copy and the clear happen under one lock. A flag raised by setViewModel on
            // another thread therefore either lands in this copy or stays set for the next pass;
            // it is never lost.
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Only bit 2 leads to any work. For example, labelSeven gets onLockClick, whose number 1
        // routes its clicks to case 1 of onClick. A pass with only bit 1 set changes no view,
        // since onClick reads the view model at click time.
        if ((_dirtyFlags & 2L) != 0) {
            titleText.setOnClickListener(onInfoClick);
            toggleIcon.setOnClickListener(onCloseClick);
            labelOne.setOnClickListener(onShareClick);
            labelThree.setOnClickListener(onToggleClick);
            labelFive.setOnClickListener(onTabClick);
            labelSix.setOnClickListener(onMenuClick);
            labelSeven.setOnClickListener(onLockClick);
            labelEight.setOnClickListener(onEditClick);
            labelNine.setOnClickListener(onSaveClick);
            footerTwo.setOnClickListener(onDeleteClick);
            footerThree.setOnClickListener(onNextClick);
            footerFour.setOnClickListener(onBackClick);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        boolean viewModelJavaLangObjectNull = false;
        switch (sourceId) {
            case 1: {
                // The field is read into a local once, so a concurrent setViewModel(null) after
                // the null check cannot cause a NullPointerException in this call.
                LockScreenViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onKeyPressed((view));
                }
                break;
            }
            case 2: {
                LockScreenViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onKeyPressed((view));
                }
                break;
            }
            case 3: {
                LockScreenViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onKeyPressed((view));
                }
                break;
            }
            case 4: {
                LockScreenViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onKeyPressed((view));
                }
                break;
            }
            case 5: {
                LockScreenViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onKeyPressed((view));
                }
                break;
            }
            case 6: {
                LockScreenViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onKeyPressed((view));
                }
                break;
            }
            case 7: {
                LockScreenViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onKeyPressed((view));
                }
                break;
            }
            case 8: {
                LockScreenViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onKeyPressed((view));
                }
                break;
            }
            case 9: {
                LockScreenViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onKeyPressed((view));
                }
                break;
            }
            case 10: {
                LockScreenViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onKeyPressed((view));
                }
                break;
            }
            case 11: {
                LockScreenViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onKeyPressed((view));
                }
                break;
            }
            case 12: {
                LockScreenViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onKeyPressed((view));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setViewModel(@Nullable LockScreenViewModel viewModel) {
        // The field is written before the flag is raised, so a click that arrives after this line
        // already reaches the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding with property id 2, then schedules a
        // rebind pass for the new bit 1.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}

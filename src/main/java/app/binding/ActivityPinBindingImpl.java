/*
 * Implements the binding for the PIN layout. It locates all its views in one pass, wires twelve
 * clickable views to numbered click listeners, and forwards each of those clicks to the bound
 * PinViewModel. A long bit set, dirtyFlags, records pending work: value 2 means listeners must be
 * installed and 1 means the view model changed. invalidateAll and setViewModel set bits and
 * request a rebind, and executeBindings later takes and clears the bits and attaches listeners
 * when bit 2 is set. Clicks read mViewModel at click time, so swapping the model needs no listener
 * change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrivel.privacydefender.viewModules.PinViewModel;

import callback.ViewClickListener;

public class ActivityPinBindingImpl extends ActivityPinBinding implements ViewClickListener.ClickCallback {
    // Maps ids of views without binding expressions to their slot in the bindings array.
    public static final SparseIntArray viewIdMap;

    /**
     * Top-level view taken from slot 0 of the mapped array; setRootTag marks it so the runtime can
     * find this binding from the view.
     */
    public final ConstraintLayout root;

    /**
     * Each callbackN is a ViewClickListener built with id N in the constructor; executeBindings
     * attaches them to the keys and onClick receives N back.
     */
    public final View.OnClickListener callback11;

    public final View.OnClickListener callback8;

    public final View.OnClickListener callback6;

    public final View.OnClickListener callback4;

    public final View.OnClickListener callback2;

    public final View.OnClickListener callback12;

    public final View.OnClickListener callback10;

    public final View.OnClickListener callback9;

    public final View.OnClickListener callback7;

    public final View.OnClickListener callback5;

    public final View.OnClickListener callback3;

    public final View.OnClickListener callback1;

    /**
     * Pending rebind work as bits: 2 means listeners need installing, 1 means the view model
     * changed; read and written under this instance's lock.
     */
    public long dirtyFlags;

    public ActivityPinBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 27-slot array once, placing tagged views at their tag index and the
        // views listed in viewIdMap at their mapped slots 13 to 26.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, viewIdMap));
    }

    public ActivityPinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Each cast must match the slot layout produced by mapBindings; for example slot 1 becomes
        // keyOne, slot 11 keyZero, slot 13 the keypad and slots 18 to 23 the six dots.
        super(bindingComponent, root, 0, (ImageView)objects[18], (ImageView)objects[19], (ImageView)objects[20], (ImageView)objects[21], (ImageView)objects[22], (ImageView)objects[23], (LinearLayoutCompat)objects[13], (ConstraintLayout)objects[24], (TextView)objects[8], (ImageView)objects[10], (ImageView)objects[25], (TextView)objects[5], (TextView)objects[26], (TextView)objects[4], (TextView)objects[15], (TextView)objects[9], (TextView)objects[12], (TextView)objects[1], (TextView)objects[7], (TextView)objects[6], (TextView)objects[16], (LinearLayout)objects[17], (TextView)objects[14], (TextView)objects[3], (TextView)objects[2], (TextView)objects[11]);
        // Marks every bit dirty until invalidateAll below narrows the flags to 2.
        this.dirtyFlags = -1L;
        // Clears the tags on the views that were located by tag; views found through viewIdMap
        // keep theirs.
        this.keyEight.setTag(null);
        this.iconKey.setTag(null);
        this.keyFive.setTag(null);
        this.keyFour.setTag(null);
        this.root = (ConstraintLayout)objects[0];
        this.root.setTag(null);
        this.keyNine.setTag(null);
        this.actionKey.setTag(null);
        this.keyOne.setTag(null);
        this.keySeven.setTag(null);
        this.keySix.setTag(null);
        this.keyThree.setTag(null);
        this.keyTwo.setTag(null);
        this.keyZero.setTag(null);
        setRootTag(root);
        // The number given to each listener is what onClick later receives; which key gets which
        // number is fixed in executeBindings.
        this.callback11 = new ViewClickListener(this, 11);
        this.callback8 = new ViewClickListener(this, 8);
        this.callback6 = new ViewClickListener(this, 6);
        this.callback4 = new ViewClickListener(this, 4);
        this.callback2 = new ViewClickListener(this, 2);
        this.callback12 = new ViewClickListener(this, 12);
        this.callback10 = new ViewClickListener(this, 10);
        this.callback9 = new ViewClickListener(this, 9);
        this.callback7 = new ViewClickListener(this, 7);
        this.callback5 = new ViewClickListener(this, 5);
        this.callback3 = new ViewClickListener(this, 3);
        this.callback1 = new ViewClickListener(this, 1);
        // Schedules the first pass, which installs all twelve listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so afterwards only bit 2 is pending; executeBindings tests
            // only that bit.
            this.dirtyFlags = 2L;
        }
        // The flag is set before the request so the scheduled pass sees it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while either bit is pending; after executeBindings clears the flags it reports
            // false until the next invalidateAll or setViewModel.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports whether this binding owns the variable id; any id other than 2 leaves the
        // binding unchanged and returns false.
        boolean variableSet = true;
        // Variable id 2 is the view model.
        if (2 == variableId) {
            // A value that is not a PinViewModel throws ClassCastException here; null is accepted
            // and unbinds the model, after which clicks are ignored.
            setViewModel((PinViewModel)value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PinViewModel viewModel) {
        // Stored before the flag is set, so a rebind triggered by the flag already sees the new
        // model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies observers of property id 2, the same id setVariable accepts; the rebind that
        // follows does no view work for bit 1 alone.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, as the local field count passed up is 0, so no
        // field change ever requires a rebind.
        return false;
    }

    /**
     * Receives the id each ViewClickListener was built with. Ids 1 to 12 all resolve the same way:
     * the current model, if not null, gets onKeyClick with the tapped view, so the view model
     * tells keys apart by the view. For example tapping keyZero arrives as id 11 and calls
     * onKeyClick(keyZero). Unknown ids and a null model do nothing.
     */
    @Override
    public final void onClick(int callbackId, View view) {
        PinViewModel viewModel;
        boolean handled = false;
        switch (callbackId) {
            case 1:
                viewModel = this.mViewModel;
                handled = viewModel != null;
                break;
            case 2:
                viewModel = this.mViewModel;
                handled = viewModel != null;
                break;
            case 3:
                viewModel = this.mViewModel;
                handled = viewModel != null;
                break;
            case 4:
                viewModel = this.mViewModel;
                handled = viewModel != null;
                break;
            case 5:
                viewModel = this.mViewModel;
                handled = viewModel != null;
                break;
            case 6:
                viewModel = this.mViewModel;
                handled = viewModel != null;
                break;
            case 7:
                viewModel = this.mViewModel;
                handled = viewModel != null;
                break;
            case 8:
                viewModel = this.mViewModel;
                handled = viewModel != null;
                break;
            case 9:
                viewModel = this.mViewModel;
                handled = viewModel != null;
                break;
            case 10:
                viewModel = this.mViewModel;
                handled = viewModel != null;
                break;
            case 11:
                viewModel = this.mViewModel;
                handled = viewModel != null;
                break;
            case 12:
                viewModel = this.mViewModel;
                handled = viewModel != null;
                break;
            default:
                viewModel = null;
                break;
        }
        if (handled && viewModel != null) {
            viewModel.onKeyClick(view);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsSnapshot;
        // Snapshot and clear happen under the lock, so bits set during this pass stay pending for
        // the next one instead of being lost.
        synchronized (this) {
            dirtyFlagsSnapshot = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are attached only after a full invalidation. The pairing is keyOne to 1
        // through keyNine to 9, iconKey to 10, keyZero to 11 and actionKey to 12; bit 1 alone
        // changes no views.
        if ((dirtyFlagsSnapshot & 2L) != 0L) {
            this.keyEight.setOnClickListener(this.callback8);
            this.iconKey.setOnClickListener(this.callback10);
            this.keyFive.setOnClickListener(this.callback5);
            this.keyFour.setOnClickListener(this.callback4);
            this.keyNine.setOnClickListener(this.callback9);
            this.actionKey.setOnClickListener(this.callback12);
            this.keyOne.setOnClickListener(this.callback1);
            this.keySeven.setOnClickListener(this.callback7);
            this.keySix.setOnClickListener(this.callback6);
            this.keyThree.setOnClickListener(this.callback3);
            this.keyTwo.setOnClickListener(this.callback2);
            this.keyZero.setOnClickListener(this.callback11);
        }
    }

    static {
        // Filled in the static initializer, so the table is complete before any constructor hands
        // it to mapBindings; its slots must match the constructor's casts, such as 13 for the
        // keypad and 24 for pinContainer.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362097, 13);
        viewIdMap.put(2131362867, 14);
        viewIdMap.put(2131362349, 15);
        viewIdMap.put(2131362788, 16);
        viewIdMap.put(2131362846, 17);
        viewIdMap.put(2131362072, 18);
        viewIdMap.put(2131362073, 19);
        viewIdMap.put(2131362074, 20);
        viewIdMap.put(2131362075, 21);
        viewIdMap.put(2131362076, 22);
        viewIdMap.put(2131362077, 23);
        viewIdMap.put(2131362098, 24);
        viewIdMap.put(2131362264, 25);
        viewIdMap.put(2131362289, 26);
    }
}

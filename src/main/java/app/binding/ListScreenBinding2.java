/*
 * Data-binding subclass of MainScreenBinding for a layout with a LinearLayout root and twelve
 * mapped child views. The public constructor asks ViewDataBinding.mapBindings to fill a 13-slot
 * array, using sViewsWithIds to place each view id at its index. The second constructor then hands
 * slots 1 to 12 to the superclass and keeps slot 0 as the root. mDirtyFlags is guarded by this
 * object's monitor: invalidateAll sets it and requests a rebind, and executeBindings clears it
 * without binding any values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ListScreenBinding2 extends MainScreenBinding  {

    /**
     * Maps each view id to its slot in the array from mapBindings; no id maps to slot 0, which the
     * constructor reads as the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362009, 1);
        sViewsWithIds.put(2131362020, 2);
        sViewsWithIds.put(2131362639, 3);
        sViewsWithIds.put(2131362635, 4);
        sViewsWithIds.put(2131362636, 5);
        sViewsWithIds.put(2131362996, 6);
        sViewsWithIds.put(2131362992, 7);
        sViewsWithIds.put(2131362993, 8);
        sViewsWithIds.put(2131362259, 9);
        sViewsWithIds.put(2131362256, 10);
        sViewsWithIds.put(2131362257, 11);
        sViewsWithIds.put(2131361936, 12);
    }
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until executeBindings
     * clears it; invalidateAll later sets it to 1.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;

    public ListScreenBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public ListScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order; for
        // example, slot 12 goes first as the FloatingActionButton.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[12]
            , (ImageView) bindings[1]
            , (SwitchCompat) bindings[2]
            , (TextView) bindings[10]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}

/*
 * A concrete vault list binding that maps the inflated views into nine slots and hands eight of
 * them to VaultListBinding's fields. It binds no variables, so its dirty flag only records that an
 * invalidation is pending until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VaultListBindingImpl extends VaultListBinding  {

  /**
   * Maps view ids to slot numbers 1 to 8 for mapBindings; slot 0 is the root. For example, the id
   * put with slot 1 becomes leftIcon, and the one put with slot 6 becomes fab.
   */
  @NonNull
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362009, 1);
    sViewsWithIds.put(2131362915, 2);
    sViewsWithIds.put(2131362429, 3);
    sViewsWithIds.put(2131362130, 4);
    sViewsWithIds.put(2131362355, 5);
    sViewsWithIds.put(2131361936, 6);
    sViewsWithIds.put(2131362475, 7);
    sViewsWithIds.put(2131362549, 8);
  }
  // views
  @NonNull
  public final LinearLayout container2;

  public VaultListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus the eight ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  public VaultListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FloatingActionButton) bindings[6]
        , (ImageView) bindings[1]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[3]
        , (RecyclerView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[2]
        );
    // Slot 0 is the root LinearLayout, kept separately from container, which is slot 3.
    this.container2 = (LinearLayout) bindings[0];
    this.container2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Sets the single flag, so hasPendingBindings() reports pending work until executeBindings() clears it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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

  @Override
  public void executeBindings() {
    // Only clears the flag, since there are no expressions to apply.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}

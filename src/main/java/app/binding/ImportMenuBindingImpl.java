/*
 * Wires three floating action buttons in a LinearLayout to the import menu dialog. The constructor
 * maps the inflated views into four slots, creates one ViewClickListener per button with source
 * numbers 1 to 3, and calls invalidateAll. The next executeBindings sees flag 0x2 and attaches the
 * listeners. A tap reaches onClick with its source number, which reads mImportMenu at that moment
 * and calls the matching picker. If no menu has been set, the tap does nothing. Dirty flags are
 * read and written under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanrivel.privacydefender.ui.secureVault.importDialog.ImportMenuDialog;

import callback.ViewClickListener;

public class ImportMenuBindingImpl extends ImportMenuBinding implements ViewClickListener.ClickCallback {

  /**
   * There is no id table, so mapBindings fills the slots without id lookups.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final FloatingActionButton mboundView3;
  @NonNull
  public final FloatingActionButton mboundView2;
  @NonNull
  public final FloatingActionButton mboundView1;
  // listeners
  public final android.view.View.OnClickListener mCallback3;
  public final android.view.View.OnClickListener mCallback1;
  public final android.view.View.OnClickListener mCallback2;

  public ImportMenuBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: slot 0 is the root LinearLayout and slots 1 to 3 are the buttons, as the other
    // constructor reads them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  public ImportMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        );
    // Clears the tag that mapBindings used to locate this view.
    this.container.setTag(null);
    this.mboundView3 = (FloatingActionButton) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView2 = (FloatingActionButton) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView1 = (FloatingActionButton) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new ViewClickListener(this, 3);
    mCallback1 = new ViewClickListener(this, 1);
    mCallback2 = new ViewClickListener(this, 2);
    // Sets flag 0x2 so that the first executeBindings attaches the listeners.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public void setImportMenu(@Nullable com.lanrivel.privacydefender.ui.secureVault.importDialog.ImportMenuDialog ImportMenu) {
    this.mImportMenu = ImportMenu;
    synchronized(this) {
        // This sets only flag 0x1, which executeBindings() ignores, because the handlers read mImportMenu at tap
        // time.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, then applies them outside it. A set made
      // during binding therefore re-marks the object instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // In this class, only invalidateAll and the field's initial value set this bit, so listeners
    // are reattached once per invalidation.
    if ((dirtyFlags & 0x2L) != 0) {
        this.mboundView3.setOnClickListener(mCallback3);
        this.mboundView2.setOnClickListener(mCallback2);
        this.mboundView1.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // Source 3 launches the PDF picker, 1 the image picker and 2 the document picker; if the menu
    // is unset, the tap does nothing.
    switch(sourceId) {
      case 3: {
        // Read into a local once, so the null check and the call use the same reference even if
        // setImportMenu runs in between.
        com.lanrivel.privacydefender.ui.secureVault.importDialog.ImportMenuDialog importMenu = mImportMenu;
        boolean importMenuJavaLangObjectNull = false;
        importMenuJavaLangObjectNull = (importMenu) != (null);
        if (importMenuJavaLangObjectNull) {
            importMenu.launchPdfPicker();
        }
        break;
      }
      case 1: {
        com.lanrivel.privacydefender.ui.secureVault.importDialog.ImportMenuDialog importMenu = mImportMenu;
        boolean importMenuJavaLangObjectNull = false;
        importMenuJavaLangObjectNull = (importMenu) != (null);
        if (importMenuJavaLangObjectNull) {
            importMenu.launchImagePicker();
        }
        break;
      }
      case 2: {
        com.lanrivel.privacydefender.ui.secureVault.importDialog.ImportMenuDialog importMenu = mImportMenu;
        boolean importMenuJavaLangObjectNull = false;
        importMenuJavaLangObjectNull = (importMenu) != (null);
        if (importMenuJavaLangObjectNull) {
            importMenu.launchDocumentPicker();
        }
        break;
      }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): importMenu
      flag 1 (0x2L): null
    flag mapping end*/
}

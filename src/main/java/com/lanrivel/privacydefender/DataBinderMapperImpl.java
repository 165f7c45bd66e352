/*
 * Connects each of this app's data-binding layouts to the binding class that wraps its inflated
 * views. A static table turns a layout resource id into a small local index. The single-view
 * getDataBinder switches on that index, checks the root view's tag and builds the matching
 * binding. Layouts that are not in the table give null, and collectDependencies returns the
 * base-adapters mapper so the data binding library also consults it.
 */
package com.lanrivel.privacydefender;

import android.util.SparseIntArray;
import android.view.View;

import app.binding.ActivityPinBindingImpl;
import app.binding.ImportMenuBindingImpl;
import app.binding.LockScreenBindingImpl;
import app.binding.ListScreenBinding2;
import app.binding.VaultListBindingImpl;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not one of these five.
   */
  private static final int LAYOUT_ACTIVITYLOCKSCREEN = 1;

  private static final int LAYOUT_DIALOGIMPORTMENU = 2;

  private static final int LAYOUT_FRAGMENTCREATEPIN = 3;

  private static final int LAYOUT_SECURITYVAULTFRAGMENT = 4;

  private static final int LAYOUT_VAULTDETAILFRAGMENT = 5;

  // Maps layout resource ids to the local binding indices above.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    // Keys are the generated R.layout ids and values are the indices above; the capacity of 5
    // matches the five entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_screen, LAYOUT_ACTIVITYLOCKSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_import_menu, LAYOUT_DIALOGIMPORTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_pin, LAYOUT_FRAGMENTCREATEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_vault_fragment, LAYOUT_SECURITYVAULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vault_detail_fragment, LAYOUT_VAULTDETAILFRAGMENT);
  }

  /**
   * The data binding library also asks each mapper returned here, so bindings from the base
   * adapters library are found without being listed in this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId looks up to 0, fails the check below and falls through to return null,
    // which leaves the layout to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Inflated binding layouts carry a tag naming their layout, and that tag is checked before
      // any binding is built. For example, R.layout.dialog_import_menu maps to 2, and a view
      // tagged "layout/dialog_import_menu_0" yields an ImportMenuBindingImpl. A missing tag throws
      // RuntimeException and any other tag throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOCKSCREEN: {
          if ("layout/activity_lock_screen_0".equals(tag)) {
            return new LockScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMPORTMENU: {
          if ("layout/dialog_import_menu_0".equals(tag)) {
            return new ImportMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_import_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEPIN: {
          if ("layout/fragment_create_pin_0".equals(tag)) {
            return new ActivityPinBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_SECURITYVAULTFRAGMENT: {
          if ("layout/security_vault_fragment_0".equals(tag)) {
            return new ListScreenBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for security_vault_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VAULTDETAILFRAGMENT: {
          if ("layout/vault_detail_fragment_0".equals(tag)) {
            return new VaultListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vault_detail_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and only to throw when it is missing; no binding is
      // built here, so this method reaches null whenever it does not throw.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}

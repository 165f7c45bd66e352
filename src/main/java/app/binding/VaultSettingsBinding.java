/*
 * Binds the vault settings layout under a LinearLayoutCompat root. The layout holds an included
 * app bar wrapped in its own binding, a switch, a search field, tabs, a toggle button, a recycler
 * view and several text views. Both inflate overloads hand the new root to bind. bind searches the
 * eleven children in a fixed order and binds the included layout as soon as it is found. It then
 * either returns the full binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class VaultSettingsBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * A nested binding for an included layout; its inner views are reached through it.
   */
  @NonNull
  public final PreviewCardBinding appBar;

  @NonNull
  public final TextView label;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final TextView hintText;

  /**
   * Filled from the constructor parameter searchInput.
   */
  @NonNull
  public final TextInputEditText query;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ToggleButton modeToggle;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView list;

  /**
   * Stores the views as given; only bind checks that each one was found.
   */
  public VaultSettingsBinding(@NonNull LinearLayoutCompat rootView, @NonNull PreviewCardBinding appBar,
      @NonNull TextView label, @NonNull SwitchMaterial toggle, @NonNull TextView hintText,
      @NonNull TextInputEditText searchInput, @NonNull TabLayout tabs,
      @NonNull TextView emptyText, @NonNull TextView countText, @NonNull ToggleButton modeToggle,
      @NonNull TextView footerText, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.label = label;
    this.toggle = toggle;
    this.hintText = hintText;
    this.query = searchInput;
    this.tabs = tabs;
    this.emptyText = emptyText;
    this.countText = countText;
    this.modeToggle = modeToggle;
    this.footerText = footerText;
    this.list = list;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaultSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root, which bind needs. parent still
    // shapes its layout params, and addView attaches it only on request, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131558507, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaultSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null from any lookup breaks out of this block with id left at that step. The return below
    // is reached only when all eleven children exist.
    missingId: {
      id = 2131361986;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Bound right after it is found, before any later child is checked.
      PreviewCardBinding binding_appBar = PreviewCardBinding.bind(appBar);

      id = 2131361995;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131362026;
      SwitchMaterial toggle = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = 2131362027;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131362656;
      // A view with this id but of another type throws ClassCastException on this cast instead of
      // taking the missing-view path.
      TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362819;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = 2131362863;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131362865;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131362927;
      ToggleButton modeToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (modeToggle == null) {
        break missingId;
      }

      id = 2131362954;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131363019;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only beneath it. A
      // root of another type throws ClassCastException here.
      return new VaultSettingsBinding((LinearLayoutCompat) rootView, binding_appBar, label, toggle,
          hintText, searchInput, tabs, emptyText, countText, modeToggle, footerText, list);
    }
    // For example, if modeToggle is absent, the eight lookups before it passed, id holds its id,
    // and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

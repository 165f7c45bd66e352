/*
 * An abstract data-binding type for the vault list layout, exposing a floating action button,
 * three icons, a container, a recycler view and two text views. Both inflate overloads reach
 * ViewDataBinding.inflateInternal with no parent, so the root is never attached here. The concrete
 * binding that call returns is cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class VaultListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyText;

  /**
   * _localFieldCount is passed on to ViewDataBinding; VaultListBindingImpl passes 0.
   */
  public VaultListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, ImageView leftIcon, ImageView rightIcon, ImageView menuIcon,
      LinearLayout container, RecyclerView recyclerView, TextView titleText, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.menuIcon = menuIcon;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.emptyText = emptyText;
  }

  @NonNull
  public static VaultListBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is looked up but not passed on; inflation uses none.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static VaultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToParent false. The cast throws ClassCastException if the
    // layout's binding is not a VaultListBinding.
    return (VaultListBinding) ViewDataBinding.inflateInternal(inflater, 2131558625, null, false, bindingComponent);
  }
}

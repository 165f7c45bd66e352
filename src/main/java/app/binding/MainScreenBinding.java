/*
 * Declares the vault screen's data-binding holder. The constructor receives views that have
 * already been found and hands the binding component, the root and the observable field count to
 * ViewDataBinding. The inflate methods let the data-binding runtime inflate the layout and create
 * the concrete binding. Callers receive this abstract type and work through its public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanrivel.privacydefender.R;

/**
 * Data-binding base for the secure vault (security_vault_fragment): the back button, the
 * fingerprint switch, the add-media button, and for photos, videos and files a heading, an empty
 * note and a grid. ListScreenBinding2 is the class the mapper builds for the layout.
 */
public abstract class MainScreenBinding extends ViewDataBinding {
  /** Add media (addMedia). */
  @NonNull
  public final FloatingActionButton fab;

  /** Back (back). */
  @NonNull
  public final ImageView image;

  /** Fingerprint unlock (biometric_switch). */
  @NonNull
  public final SwitchCompat switchControl;

  /** Note shown when there are no files (fileNote). */
  @NonNull
  public final TextView title;

  /** Files grid (fileRecycler). */
  @NonNull
  public final RecyclerView list;

  /** Files heading, opens all files (files). */
  @NonNull
  public final TextView text1;

  /** Note shown when there are no photos (photoNote). */
  @NonNull
  public final TextView text2;

  /** Photos grid (photoRecycler). */
  @NonNull
  public final RecyclerView list2;

  /** Photos heading, opens all photos (photos). */
  @NonNull
  public final TextView text3;

  /** Note shown when there are no videos (videoNote). */
  @NonNull
  public final TextView text4;

  /** Videos grid (videoRecycler). */
  @NonNull
  public final RecyclerView list3;

  /** Videos heading, opens all videos (videos). */
  @NonNull
  public final TextView text5;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the concrete binding tracks.
   */
  protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, ImageView image, SwitchCompat switchControl, TextView title,
      RecyclerView list, TextView text1, TextView text2, RecyclerView list2, TextView text3,
      TextView text4, RecyclerView list3, TextView text5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.image = image;
    this.switchControl = switchControl;
    this.title = title;
    this.list = list;
    this.text1 = text1;
    this.text2 = text2;
    this.list2 = list2;
    this.text3 = text3;
    this.text4 = text4;
    this.list3 = list3;
    this.text5 = text5;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set through DataBindingUtil, which is null unless the app
    // installs one. Passing a component lets binding adapters that need one receive it for each
    // inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout with no parent and without attaching, then asks the
    // data-binding mapper for that layout's binding; the result is returned as this abstract type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.security_vault_fragment, null, false,
        component);
  }
}

/*
 * Builds the main screen from a LinearLayoutCompat root holding seven included sub-layouts, each
 * wrapped by its own binding class. inflate creates the view tree and passes it to bind. bind
 * finds each include by id and at once calls that type's bind on it, so each nested bind runs
 * before the next include is looked up. The first include that is absent stops the process with a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

public final class ScreenMainBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final PreviewCardBinding header;

  @NonNull
  public final PhotoCardBinding rootCheck;

  @NonNull
  public final PhotoCardBinding usbCheck;

  @NonNull
  public final DetailItemBinding virusCheck;

  @NonNull
  public final DualCardBinding wifiCheck;

  @NonNull
  public final AnimatedCardBinding scanProgress;

  @NonNull
  public final ItemRowBinding scanResult;

  /**
   * Parameter names differ from the fields they fill: toolbarSection becomes header, itemFirst
   * becomes rootCheck, footer becomes scanResult, and so on in order.
   */
  public ScreenMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PreviewCardBinding toolbarSection, @NonNull PhotoCardBinding itemFirst,
      @NonNull PhotoCardBinding itemSecond, @NonNull DetailItemBinding sectionOne,
      @NonNull DualCardBinding sectionTwo, @NonNull AnimatedCardBinding sectionThree,
      @NonNull ItemRowBinding footer) {
    this.rootView = rootView;
    this.header = toolbarSection;
    this.rootCheck = itemFirst;
    this.usbCheck = itemSecond;
    this.virusCheck = sectionOne;
    this.wifiCheck = sectionTwo;
    this.scanProgress = sectionThree;
    this.scanResult = footer;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned View is the inflated root itself rather than
    // parent; attaching happens just after, before bind.
    View root = inflater.inflate(2131558504, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMainBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that fails breaks out with its id.
    missingId: {
      id = 2131361986;
      View toolbarSection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSection == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here; the error path below covers only
      // the case where the include itself is absent.
      PreviewCardBinding binding_toolbarSection = PreviewCardBinding.bind(toolbarSection);

      id = 2131362393;
      View itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }
      // Both photo-card includes use the same binding class on different ids, giving two
      // PhotoCardBinding results over different views.
      PhotoCardBinding binding_itemFirst = PhotoCardBinding.bind(itemFirst);

      id = 2131362394;
      View itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }
      PhotoCardBinding binding_itemSecond = PhotoCardBinding.bind(itemSecond);

      id = 2131362395;
      View sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }
      DetailItemBinding binding_sectionOne = DetailItemBinding.bind(sectionOne);

      id = 2131362396;
      View sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }
      DualCardBinding binding_sectionTwo = DualCardBinding.bind(sectionTwo);

      id = 2131362425;
      View sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }
      AnimatedCardBinding binding_sectionThree = AnimatedCardBinding.bind(sectionThree);

      id = 2131362940;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ItemRowBinding binding_footer = ItemRowBinding.bind(footer);

      // The root is cast only here, after all seven includes are bound, so a root of another type
      // shows up as ClassCastException at this point.
      return new ScreenMainBinding((LinearLayoutCompat) rootView, binding_toolbarSection,
          binding_itemFirst, binding_itemSecond, binding_sectionOne, binding_sectionTwo,
          binding_sectionThree, binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

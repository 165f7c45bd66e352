/*
 * Inflates or binds a CoordinatorLayout-rooted list screen holding an animation view, a nested
 * preview card, two RecyclerViews, five switches, a floating action button, a banner image, a
 * search field and three containers. inflate creates the tree from R.layout.screen_list and passes
 * the root to bind. bind searches for each child by id in a fixed order, wraps the card_header
 * view with PreviewCardBinding.bind, and returns a binding only when all 15 searches succeed. The
 * first search that returns null leaves id at that view, and id is then converted into a resource
 * name for a NullPointerException.
 */
package app.binding;

import com.lanrivel.privacydefender.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ScreenListBinding {
   public final CoordinatorLayout coordinatorRoot;

   public final LottieAnimationView lottieView;

   /**
    * Holds the result of PreviewCardBinding.bind for the card_header view; no field here keeps
    * that view directly.
    */
   public final PreviewCardBinding headerBinding;

   public final RecyclerView recyclerMain;

   /**
    * switchFirst to switchThird are AppCompat SwitchCompat views, while switchFour and switchFive
    * are Material SwitchMaterial views. Each lookup casts to its declared class, so the layout
    * must use matching widgets.
    */
   public final SwitchCompat switchFirst;

   public final SwitchCompat switchSecond;

   public final SwitchCompat switchThird;

   public final RecyclerView recyclerSecond;

   /**
    * Several fields take their values from ids with other names: fab from R.id.fab_add, permission
    * from R.id.panel_top, normalLayout from R.id.panel_bottom and query from R.id.search_input.
    * The constructor parameters carry the id-style names.
    */
   public final FloatingActionButton fab;

   public final ImageView imageBanner;

   public final LinearLayoutCompat permission;

   public final SwitchMaterial switchFour;

   public final LinearLayoutCompat normalLayout;

   public final EditText query;

   public final LinearLayout rowBottom;

   public final SwitchMaterial switchFive;

   /**
    * Arguments are stored without checks; only bind guarantees that every one is non-null.
    */
   public ScreenListBinding(
       CoordinatorLayout coordinatorRoot,
       LottieAnimationView lottieView,
       PreviewCardBinding headerBinding,
       RecyclerView recyclerMain,
       SwitchCompat switchFirst,
       SwitchCompat switchSecond,
       SwitchCompat switchThird,
       RecyclerView recyclerSecond,
       FloatingActionButton fabAdd,
       ImageView imageBanner,
       LinearLayoutCompat panelTop,
       SwitchMaterial switchFour,
       LinearLayoutCompat panelBottom,
       EditText searchInput,
       LinearLayout rowBottom,
       SwitchMaterial switchFive
   ) {
      this.coordinatorRoot = coordinatorRoot;
      this.lottieView = lottieView;
      this.headerBinding = headerBinding;
      this.recyclerMain = recyclerMain;
      this.switchFirst = switchFirst;
      this.switchSecond = switchSecond;
      this.switchThird = switchThird;
      this.recyclerSecond = recyclerSecond;
      this.fab = fabAdd;
      this.imageBanner = imageBanner;
      this.permission = panelTop;
      this.switchFour = switchFour;
      this.normalLayout = panelBottom;
      this.query = searchInput;
      this.rowBottom = rowBottom;
      this.switchFive = switchFive;
   }

   public CoordinatorLayout getRoot() {
      return coordinatorRoot;
   }

   public static ScreenListBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ScreenListBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      // attachToRoot is false, so the inflater uses parent only for layout parameters. Attaching
      // happens below through addView, which needs a non-null parent whenever attachToParent is
      // true.
      View root = inflater.inflate(R.layout.screen_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ScreenListBinding bind(View rootView) {
      int id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView != null) {
         id = R.id.card_header;
         View cardHeader = ViewBindings.findChildViewById(rootView, id);
         if (cardHeader != null) {
            // PreviewCardBinding.bind runs before recycler_main is searched, so anything it throws
            // propagates ahead of any later missing id in this layout.
            PreviewCardBinding headerBinding = PreviewCardBinding.bind(cardHeader);
            id = R.id.recycler_main;
            RecyclerView recyclerMain = ViewBindings.findChildViewById(rootView, id);
            if (recyclerMain != null) {
               id = R.id.switch_first;
               SwitchCompat switchFirst = ViewBindings.findChildViewById(rootView, id);
               if (switchFirst != null) {
                  id = R.id.switch_second;
                  SwitchCompat switchSecond = ViewBindings.findChildViewById(rootView, id);
                  if (switchSecond != null) {
                     id = R.id.switch_third;
                     SwitchCompat switchThird = ViewBindings.findChildViewById(rootView, id);
                     if (switchThird != null) {
                        id = R.id.recycler_second;
                        RecyclerView recyclerSecond = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerSecond != null) {
                           id = R.id.fab_add;
                           FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
                           if (fabAdd != null) {
                              id = R.id.image_banner;
                              ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
                              if (imageBanner != null) {
                                 id = R.id.panel_top;
                                 LinearLayoutCompat panelTop = ViewBindings.findChildViewById(rootView, id);
                                 if (panelTop != null) {
                                    id = R.id.switch_four;
                                    SwitchMaterial switchFour = ViewBindings.findChildViewById(rootView, id);
                                    if (switchFour != null) {
                                       id = R.id.panel_bottom;
                                       LinearLayoutCompat panelBottom = ViewBindings.findChildViewById(rootView, id);
                                       if (panelBottom != null) {
                                          id = R.id.search_input;
                                          // search_input must be an EditText or a subclass; bind
                                          // only locates it and leaves its text and listeners
                                          // alone.
                                          EditText searchInput = ViewBindings.findChildViewById(rootView, id);
                                          if (searchInput != null) {
                                             id = R.id.row_bottom;
                                             LinearLayout rowBottom = ViewBindings.findChildViewById(rootView, id);
                                             if (rowBottom != null) {
                                                id = R.id.switch_five;
                                                SwitchMaterial switchFive = ViewBindings.findChildViewById(rootView, id);
                                                if (switchFive != null) {
                                                   // rootView is cast to CoordinatorLayout only here,
                                                   // after all 15 searches, so a root of another class
                                                   // fails with ClassCastException at this point.
                                                   return new ScreenListBinding((CoordinatorLayout) rootView, lottieView, headerBinding, recyclerMain, switchFirst, switchSecond, switchThird, recyclerSecond, fabAdd, imageBanner, panelTop, switchFour, panelBottom, searchInput, rowBottom, switchFive);
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached from any failed search with id holding that search's id, so the message names
      // exactly one missing view even when several are absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

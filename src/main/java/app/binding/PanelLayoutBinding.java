/*
 * Inflates or binds a panel whose root is a LinearLayoutCompat holding three included sub-layouts
 * and a RecyclerView. inflate builds the tree from R.layout.panel_layout, adds it to a parent only
 * when asked, and hands the root to bind. bind looks up each child by id and wraps each of the
 * three included views with its own binding class's bind. It fails with a NullPointerException
 * naming the first id it could not find.
 */
package app.binding;

import com.lanrivel.privacydefender.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class PanelLayoutBinding {
   public final LinearLayoutCompat rootContainer;

   public final ShortcutCardBinding headerPanel;

   public final ItemActionBinding bodyPanel;

   public final ItemHeaderBinding footerPanel;

   public final RecyclerView listView;

   public PanelLayoutBinding(
       LinearLayoutCompat rootContainer,
       ShortcutCardBinding headerPanel,
       ItemActionBinding bodyPanel,
       ItemHeaderBinding footerPanel,
       RecyclerView listView
   ) {
      this.rootContainer = rootContainer;
      this.headerPanel = headerPanel;
      this.bodyPanel = bodyPanel;
      this.footerPanel = footerPanel;
      this.listView = listView;
   }

   public LinearLayoutCompat getRoot() {
      return rootContainer;
   }

   public static PanelLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static PanelLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      // attachToRoot is always false here, so the inflater uses parent only for layout parameters
      // and the explicit addView below does the attaching. With attachToParent true, parent must
      // be non-null or addView throws; the one-argument overload passes null with false and never
      // reaches addView.
      View root = inflater.inflate(R.layout.panel_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static PanelLayoutBinding bind(View rootView) {
      int id = R.id.header_panel;
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel != null) {
         // The nested bind runs as soon as the header view is found, so any exception it raises
         // propagates before body_panel and the later ids are searched.
         ShortcutCardBinding headerPanelBinding = ShortcutCardBinding.bind(headerPanel);
         id = R.id.body_panel;
         View bodyPanel = ViewBindings.findChildViewById(rootView, id);
         if (bodyPanel != null) {
            ItemActionBinding bodyPanelBinding = ItemActionBinding.bind(bodyPanel);
            id = R.id.footer_panel;
            View footerPanel = ViewBindings.findChildViewById(rootView, id);
            if (footerPanel != null) {
               ItemHeaderBinding footerPanelBinding = ItemHeaderBinding.bind(footerPanel);
               id = R.id.list_view;
               RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
               if (listView != null) {
                  // rootView is cast to LinearLayoutCompat only after all four lookups succeed, so
                  // a root of another class is reported as ClassCastException rather than as a
                  // missing id.
                  return new PanelLayoutBinding((LinearLayoutCompat) rootView, headerPanelBinding, bodyPanelBinding, footerPanelBinding, listView);
               }
            }
         }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

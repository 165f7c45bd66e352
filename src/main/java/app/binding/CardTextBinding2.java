/*
 * Binds a text card whose root is a ConstraintLayout and which must hold four TextViews, found by
 * id under the root in the order title, subtitle, value and footer. bind works through a labeled
 * block step by step. Any lookup that returns null breaks out with id still naming the missing
 * view, and the code after the block turns that id into a resource name and throws
 * NullPointerException. A completed pass constructs the binding, whose blockCountStatus field is
 * the root itself.
 */
package app.binding;

import com.lanrivel.privacydefender.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CardTextBinding2 {
   public final ConstraintLayout rootView;

   public final TextView title;

   public final ConstraintLayout blockCountStatus;

   public final TextView subtitle;

   public final TextView count;

   public final TextView label;

   /**
    * title, subtitle, count and label receive the views found under the titleText, subtitleText,
    * valueText and footerText ids, in that order; no argument is checked for null here.
    */
   public CardTextBinding2(ConstraintLayout rootView,
       TextView titleText, ConstraintLayout contentLayout,
       TextView subtitleText, TextView valueText,
       TextView footerText) {
     this.rootView = rootView;
     this.title = titleText;
     this.blockCountStatus = contentLayout;
     this.subtitle = subtitleText;
     this.count = valueText;
     this.label = footerText;
   }

   public static CardTextBinding2 bind(View rootView) {
     int id;
     missingId: {
       id = R.id.titleText;
       TextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       // The root is cast here, before the last three lookups, so a root that is not a
       // ConstraintLayout fails with ClassCastException even when those three views are absent.
       ConstraintLayout contentLayout = (ConstraintLayout) rootView;

       id = R.id.subtitleText;
       TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       id = R.id.valueText;
       TextView valueText = ViewBindings.findChildViewById(rootView, id);
       if (valueText == null) {
         break missingId;
       }

       id = R.id.footerText;
       TextView footerText = ViewBindings.findChildViewById(rootView, id);
       if (footerText == null) {
         break missingId;
       }

       return new CardTextBinding2((ConstraintLayout) rootView, titleText, contentLayout,
           subtitleText, valueText, footerText);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

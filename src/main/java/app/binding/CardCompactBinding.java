/*
 * Turns an existing card view tree into typed references: bind finds two required TextViews under
 * the root by id and returns them together with the root cast to ConstraintLayout. Inside the
 * labeled block each failed lookup breaks out with id still set to that lookup, and the code after
 * the block converts it to a resource name for the thrown NullPointerException.
 */
package app.binding;

import com.lanrivel.privacydefender.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CardCompactBinding {
   public final ConstraintLayout rootView;

   public final TextView titleText;

   public final TextView clearAll;

   public final ConstraintLayout mainLayout;

   /**
    * clearAll receives the view bound to R.id.valueText, and mainLayout gets the same object as
    * rootView, because bind passes the cast root for both parameters.
    */
   public CardCompactBinding(ConstraintLayout rootView, TextView titleText,
       TextView valueText, ConstraintLayout contentLayout) {
     this.rootView = rootView;
     this.titleText = titleText;
     this.clearAll = valueText;
     this.mainLayout = contentLayout;
   }

   public static CardCompactBinding bind(View rootView) {
     int id;
     missingId: {
       id = R.id.titleText;
       TextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = R.id.valueText;
       TextView valueText = ViewBindings.findChildViewById(rootView, id);
       if (valueText == null) {
         break missingId;
       }

       ConstraintLayout contentLayout = (ConstraintLayout) rootView;

       return new CardCompactBinding((ConstraintLayout) rootView, titleText, valueText,
           contentLayout);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

/*
 * Keeps pooling-container state in view tags: a b_2 listener holder for each view under one tag
 * id, and a boolean flag under another. b releases the holders of a group's direct children, while
 * a releases a view and every descendant. c creates a holder on first use, so callers never get
 * null.
 */
package u0;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;
import androidx.core.view.ViewKt;
import androidx.customview.poolingcontainer.R;

import java.util.Iterator;

public abstract class a_2 {
   public static final int a;
   public static final int b;

   static {
      a = R.id.pooling_container_listener_holder_tag;
      b = R.id.is_pooling_container_tag;
   }

   public static final void b(ViewGroup group) {
      Iterator iterator = ViewGroupKt.getChildren(group).iterator();

      while(iterator.hasNext()) {
         c((View)iterator.next()).a();
      }

   }

   public static final void a(View view) {
      Iterator iterator = ViewKt.getAllViews(view).iterator();

      while(iterator.hasNext()) {
         c((View)iterator.next()).a();
      }

   }

   public static final b_2 c(View view) {
      int tagKey = a;
      b_2 tag = (b_2)view.getTag(tagKey);
      b_2 holder = tag;
      // Storing the new holder back on the tag makes later calls return the same instance.
      if (tag == null) {
         holder = new b_2();
         view.setTag(tagKey, holder);
      }

      return holder;
   }

   public static final void d(View view, boolean isPoolingContainer) {
      view.setTag(b, isPoolingContainer);
   }
}

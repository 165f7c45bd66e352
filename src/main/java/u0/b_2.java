/*
 * Holds PoolingContainerListener entries and notifies them newest first. An empty list makes a() a
 * no-op, and notified entries are not removed.
 */
package u0;

import java.util.ArrayList;

import androidx.customview.poolingcontainer.PoolingContainerListener;

import kotlin.collections.CollectionsKt;

public final class b_2 {
   public final ArrayList a = new ArrayList();

   public final void a() {
      for (int lastIndex = CollectionsKt.getLastIndex(this.a); -1 < lastIndex; lastIndex--) {
         ((PoolingContainerListener) this.a.get(lastIndex)).onRelease();
      }
   }
}

package u0;

import java.util.ArrayList;

import zd.j_2;

/**
 * The per-view holder that u0.a_2.c keeps under tag a.
 */
public final class b_2 {
   public final ArrayList a = new ArrayList();

   public final void a() {
      int lastIndex = j_2.l(this.a);
      if (-1 < lastIndex) {
         android.support.v4.media.session.b_2.a(this.a.get(lastIndex));
         throw null;
      }
   }
}

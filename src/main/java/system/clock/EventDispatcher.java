/*
 * Queues events onto the main thread, where notifyListeners walks the listener set while holding
 * its lock.
 */
package system.clock;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.b_2;

import events.Event;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class EventDispatcher {
   public final Set listeners = new LinkedHashSet();

   public static final void notifyListeners(EventDispatcher dispatcher, Event event) {
      synchronized (dispatcher.listeners) {
         Iterator iterator = dispatcher.listeners.iterator();
         if (iterator.hasNext()) {
            b_2.a(iterator.next());
            throw null;
         }
      }
   }

   public final void postToMainThread(Event event) {
      // A new Handler is created on each call. Posting from any thread runs the notification later
      // on the main looper, in the order the events were posted.
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(() -> notifyListeners(this, event));
   }

   public final void publish(Event event) {
      this.postToMainThread(event);
   }
}

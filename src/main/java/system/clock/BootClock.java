/*
 * Supplies device timing through ClockSource: milliseconds since boot from SystemClock, the
 * wall-clock time at boot, and the global boot counter from system settings.
 */
package system.clock;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

import timing.ClockSource;

public final class BootClock implements ClockSource {
   public final Context context;

   public BootClock(Context context) {
      super();
      this.context = context;
   }

   @Override
   public long elapsedRealtime() {
      return SystemClock.elapsedRealtime();
   }

   @Override
   public long elapsedSinceBoot() {
      // Wall time minus time since boot gives the moment of boot; for example, 1,000,000 − 400,000
      // = 600,000 ms since the epoch.
      return System.currentTimeMillis() - this.elapsedRealtime();
   }

   @Override
   public Integer getBootCount() {
      try {
         // Settings.SettingNotFoundException is thrown when the setting is absent, and rethrow
         // passes it on without wrapping it.
         return Settings.Global.getInt(this.context.getContentResolver(), "boot_count");
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable unchanged without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

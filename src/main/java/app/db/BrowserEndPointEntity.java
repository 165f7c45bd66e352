/*
 * Holds one sensor-use record as immutable public fields plus a mutable id. The constructor
 * rejects a null sensorName or usedBy through Kotlin's checkNotNullParameter, which throws before
 * any field is set. Several getters return the same field under a second name: getPermission for
 * sensorName, getPackageName for usedBy, and getFirstSeen and getLastSeen for the start and end
 * times.
 */
package app.db;

import kotlin.jvm.internal.Intrinsics;

/**
 * One row of the SurveillanceData table: a sensor (camera, mic, location) used by a package from
 * startTime to endTime. usedBy is the package name; id is set after construction.
 */
public final class BrowserEndPointEntity {
   public final String sensorName;
   public final String usedBy;
   public final long time;
   public final boolean isAllowed;
   public final long startTime;
   public final long endTime;
   /**
    * Not final and not set by the constructor, so it stays 0 until setId is called.
    */
   public int id;

   public BrowserEndPointEntity(String sensorName, String usedBy, long time, boolean isAllowed, long startTime, long endTime) {
      Intrinsics.checkNotNullParameter(sensorName, "sensorName");
      Intrinsics.checkNotNullParameter(usedBy, "usedBy");
      this.sensorName = sensorName;
      this.usedBy = usedBy;
      this.time = time;
      this.isAllowed = isAllowed;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   public final String getSensorName() {
      return this.sensorName;
   }

   /** The sensor, as the permission the API reports. */
   public final String getPermission() {
      return this.sensorName;
   }

   public final String getUsedBy() {
      return this.usedBy;
   }

   public final String getPackageName() {
      return this.usedBy;
   }

   public final long getTime() {
      return this.time;
   }

   public final boolean isAllowed() {
      return this.isAllowed;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   public final long getFirstSeen() {
      return this.startTime;
   }

   public final long getEndTime() {
      return this.endTime;
   }

   public final long getLastSeen() {
      return this.endTime;
   }

   /**
    * Derived, not stored: endTime minus startTime in their own unit, so 1000 to 4500 gives 3500.
    * It is negative if endTime comes before startTime.
    */
   public final long getDuration() {
      return this.endTime - this.startTime;
   }

   public final int getId() {
      return this.id;
   }

   public final void setId(int id) {
      this.id = id;
   }
}

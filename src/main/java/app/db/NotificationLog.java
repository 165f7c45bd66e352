/*
 * Stores one notification entry with three required strings: title, message and source. It also
 * holds a time, nine optional strings describing the action, app, domain, sensor, rule and server
 * details, and two flags: whether the action was performed and whether the entry counts. Fields
 * are public and non-final, and the only setters are for message, id and hasActionPerformed.
 * equals and hashCode read every constructor argument, so setMessage and setHasActionPerformed
 * change both results.
 */
package app.db;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationLog {
   /**
    * title, message and source are the strings guaranteed non-null by construction, and hashCode
    * dereferences them without a check.
    */
   public String title;
   public String message;
   public String source;
   public long time;
   public String action;
   public String packageName;
   public String appVersionCode;
   public String appVersionName;
   public String appName;
   public String domain;
   public String sensor;
   public String ruleId;
   public String serverNotificationDetails;
   public boolean hasActionPerformed;
   /**
    * Read through isCounted rather than a getter named after the field.
    */
   public boolean doesCount;
   /**
    * id is not set by the constructor and is left out of equals, hashCode and toString. It starts
    * at 0, and setId never changes equality or the hash.
    */
   public int id;

   /**
    * Checks title, then message, then source, and throws at the first null before any field is
    * assigned; the nine optional strings may be null, and time is stored unchanged.
    */
   public NotificationLog(String title, String message, String source, long time, String action, String packageName, String appVersionCode, String appVersionName, String appName, String domain, String sensor, String ruleId, String serverNotificationDetails, boolean hasActionPerformed, boolean doesCount) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(source, "source");
      this.title = title;
      this.message = message;
      this.source = source;
      this.time = time;
      this.action = action;
      this.packageName = packageName;
      this.appVersionCode = appVersionCode;
      this.appVersionName = appVersionName;
      this.appName = appName;
      this.domain = domain;
      this.sensor = sensor;
      this.ruleId = ruleId;
      this.serverNotificationDetails = serverNotificationDetails;
      this.hasActionPerformed = hasActionPerformed;
      this.doesCount = doesCount;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getPackageName() {
      return this.packageName;
   }

   public final String getAppVersionCode() {
      return this.appVersionCode;
   }

   public final String getAppVersionName() {
      return this.appVersionName;
   }

   public final String getAppName() {
      return this.appName;
   }

   public final String getSensor() {
      return this.sensor;
   }

   public final String getRuleId() {
      return this.ruleId;
   }

   public final String getServerNotificationDetails() {
      return this.serverNotificationDetails;
   }

   public final boolean hasActionPerformed() {
      return this.hasActionPerformed;
   }

   public final String getMessage() {
      return this.message;
   }

   /**
    * Rejects null because hashCode calls message.hashCode() directly. The new text changes the
    * hash, so remove the entry from any hash-based collection before calling this.
    */
   public final void setMessage(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.message = value;
   }

   public final String getSource() {
      return this.source;
   }

   public final long getTime() {
      return this.time;
   }

   public final String getAction() {
      return this.action;
   }

   public final boolean isCounted() {
      return this.doesCount;
   }

   public final String getDomain() {
      return this.domain;
   }

   public final int getId() {
      return this.id;
   }

   public final void setId(int value) {
      this.id = value;
   }

   /**
    * Changes a field that both equals and hashCode read, so an entry held in a HashSet or as a
    * HashMap key must be taken out before the change and put back after it.
    */
   public final void setHasActionPerformed(boolean value) {
      this.hasActionPerformed = value;
   }

   @Override
   public String toString() {
      String title = this.title;
      String message = this.message;
      String source = this.source;
      long time = this.time;
      String action = this.action;
      String packageName = this.packageName;
      String appVersionCode = this.appVersionCode;
      String appVersionName = this.appVersionName;
      String appName = this.appName;
      String domain = this.domain;
      String sensor = this.sensor;
      String ruleId = this.ruleId;
      String serverNotificationDetails = this.serverNotificationDetails;
      boolean hasActionPerformed = this.hasActionPerformed;
      boolean doesCount = this.doesCount;
      return "NotificationLog(title=" + title + ", message=" + message + ", source=" + source + ", time=" + time + ", action=" + action + ", packageName=" + packageName + ", appVersionCode=" + appVersionCode + ", appVersionName=" + appVersionName + ", appName=" + appName + ", domain=" + domain + ", sensor=" + sensor + ", ruleId=" + ruleId + ", serverNotificationDetails=" + serverNotificationDetails + ", hasActionPreformed=" + hasActionPerformed + ", doesCount=" + doesCount + ")";
   }

   @Override
   public int hashCode() {
      // Chains the four required fields, then adds each optional string as 0 when null or as its
      // hash otherwise, multiplying by 31 between steps. Example: with every optional string null
      // and both flags false, the result is the required-field chain multiplied by 31 eleven
      // times, with wrapping on overflow.
      int result = (((this.title.hashCode() * 31 + this.message.hashCode()) * 31 + this.source.hashCode()) * 31 + Long.hashCode(this.time)) * 31;
      result = (result + (this.action == null ? 0 : this.action.hashCode())) * 31;
      result = (result + (this.packageName == null ? 0 : this.packageName.hashCode())) * 31;
      result = (result + (this.appVersionCode == null ? 0 : this.appVersionCode.hashCode())) * 31;
      result = (result + (this.appVersionName == null ? 0 : this.appVersionName.hashCode())) * 31;
      result = (result + (this.appName == null ? 0 : this.appName.hashCode())) * 31;
      result = (result + (this.domain == null ? 0 : this.domain.hashCode())) * 31;
      result = (result + (this.sensor == null ? 0 : this.sensor.hashCode())) * 31;
      result = (result + (this.ruleId == null ? 0 : this.ruleId.hashCode())) * 31;
      result = (result + (this.serverNotificationDetails == null ? 0 : this.serverNotificationDetails.hashCode())) * 31;
      result = (result + (this.hasActionPerformed ? 1 : 0)) * 31;
      return result + (this.doesCount ? 1 : 0);
   }

   @Override
   public boolean equals(Object other) {
      // Checks the same fifteen fields that hashCode mixes. id is not among them.
      if (this == other) {
         return true;
      } else if (!(other instanceof NotificationLog)) {
         return false;
      } else {
         NotificationLog log = (NotificationLog)other;
         // Strings go through Intrinsics.areEqual, so two null optional fields match and a null
         // never equals a non-null value; the chain stops at the first difference.
         if (!Intrinsics.areEqual(this.title, log.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.message, log.message)) {
            return false;
         } else if (!Intrinsics.areEqual(this.source, log.source)) {
            return false;
         } else if (this.time != log.time) {
            return false;
         } else if (!Intrinsics.areEqual(this.action, log.action)) {
            return false;
         } else if (!Intrinsics.areEqual(this.packageName, log.packageName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.appVersionCode, log.appVersionCode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.appVersionName, log.appVersionName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.appName, log.appName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.domain, log.domain)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sensor, log.sensor)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ruleId, log.ruleId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.serverNotificationDetails, log.serverNotificationDetails)) {
            return false;
         } else if (this.hasActionPerformed != log.hasActionPerformed) {
            return false;
         } else {
            return this.doesCount == log.doesCount;
         }
      }
   }
}

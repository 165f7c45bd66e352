/*
 * Holds one app's reputation verdict: package and app name, malicious, suspicious and unknown
 * flags, two category strings, an optional hash and reason, an upload flag and a time stamp. The
 * first constructor checks the four required strings and stores all eleven values. The other two
 * constructors forward to it and fill the time stamp from System.currentTimeMillis(), either
 * always or when the mask asks. equals and hashCode cover every field, so changing a category or
 * the reason through its setter changes both results.
 */
package app.db;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppReputation {
   public final String packageName;
   public final String appName;
   public final boolean isMalicious;
   public final boolean isSuspicious;
   /**
    * One of three non-final fields, with malCategory and reason; the two category setters reject
    * null, while setReason accepts it.
    */
   public String malSubCategory;
   public String malCategory;
   /**
    * hash and reason are the only strings allowed to be null; hashCode counts a null as 0, and
    * equals compares through Intrinsics.areEqual, so two nulls match.
    */
   public final String hash;
   public final boolean isUnknown;
   public final boolean uploadedToServer;
   public String reason;
   public final long timeStamp;

   /**
    * Throws through Intrinsics.checkNotNullParameter at the first null among packageName, appName,
    * malSubCategory and malCategory, before any field is assigned; hash and reason pass unchecked.
    */
   public AppReputation(String packageName, String appName, boolean isMalicious, boolean isSuspicious, String malSubCategory, String malCategory, String hash, boolean isUnknown, boolean uploadedToServer, String reason, long timeStamp) {
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intrinsics.checkNotNullParameter(appName, "appName");
      Intrinsics.checkNotNullParameter(malSubCategory, "malSubCategory");
      Intrinsics.checkNotNullParameter(malCategory, "malCategory");
      this.packageName = packageName;
      this.appName = appName;
      this.isMalicious = isMalicious;
      this.isSuspicious = isSuspicious;
      this.malSubCategory = malSubCategory;
      this.malCategory = malCategory;
      this.hash = hash;
      this.isUnknown = isUnknown;
      this.uploadedToServer = uploadedToServer;
      this.reason = reason;
      this.timeStamp = timeStamp;
   }

   /** The form callers use: the time stamp left out, so the current time. */
   public AppReputation(String packageName, String appName, boolean isMalicious, boolean isSuspicious, String malSubCategory, String malCategory, String hash, boolean isUnknown, boolean uploadedToServer, String reason) {
      // Because the clock is read at construction, two objects built from identical arguments in
      // different milliseconds are not equal and usually hash differently.
      this(packageName, appName, isMalicious, isSuspicious, malSubCategory, malCategory, hash, isUnknown, uploadedToServer, reason, System.currentTimeMillis());
   }

   // Uses the current time as the time stamp when bit 0x400 of the mask is set.
   public AppReputation(String packageName, String appName, boolean isMalicious, boolean isSuspicious, String malSubCategory, String malCategory, String hash, boolean isUnknown, boolean uploadedToServer, String reason, long timeStamp, int defaultsMask, DefaultConstructorMarker marker) {
      // Example: a mask of 1024 with timeStamp 5 yields the clock reading, and a mask of 0 keeps
      // 5. No other bit is read, so every other argument passes through unchanged.
      this(packageName, appName, isMalicious, isSuspicious, malSubCategory, malCategory, hash, isUnknown, uploadedToServer, reason,
            (defaultsMask & 1024) != 0 ? System.currentTimeMillis() : timeStamp);
   }

   public final boolean isMalicious() {
      return this.isMalicious;
   }

   public final boolean isSuspicious() {
      return this.isSuspicious;
   }

   public final String getMalSubCategory() {
      return this.malSubCategory;
   }

   public final void setMalSubCategory(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.malSubCategory = value;
   }

   public final String getMalCategory() {
      return this.malCategory;
   }

   public final void setMalCategory(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.malCategory = value;
   }

   public final String getPackageName() {
      return this.packageName;
   }

   public final String getAppName() {
      return this.appName;
   }

   public final String getHash() {
      return this.hash;
   }

   public final boolean isUnknown() {
      return this.isUnknown;
   }

   public final boolean getUploadedToServer() {
      return this.uploadedToServer;
   }

   public final String getReason() {
      return this.reason;
   }

   /**
    * reason feeds hashCode, so an object held in a HashSet or as a HashMap key stays filed under
    * its old hash after this call; take it out before the change.
    */
   public final void setReason(String value) {
      this.reason = value;
   }

   public final long getTimeStamp() {
      return this.timeStamp;
   }

   @Override
   public String toString() {
      String packageName = this.packageName;
      String appName = this.appName;
      boolean isMalicious = this.isMalicious;
      boolean isSuspicious = this.isSuspicious;
      String malSubCategory = this.malSubCategory;
      String malCategory = this.malCategory;
      String hash = this.hash;
      boolean isUnknown = this.isUnknown;
      boolean uploadedToServer = this.uploadedToServer;
      String reason = this.reason;
      long timeStamp = this.timeStamp;
      return "AppReputation(packageName=" + packageName + ", appName=" + appName + ", isMalicious=" + isMalicious + ", isSuspicious=" + isSuspicious + ", malSubCategory=" + malSubCategory + ", malCategory=" + malCategory + ", hash=" + hash + ", isUnknown=" + isUnknown + ", uploadedToServer=" + uploadedToServer + ", reason=" + reason + ", timeStamp=" + timeStamp + ")";
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order, multiplying the running value by 31 at each step
      // and counting booleans as 1 or 0; int overflow wraps silently.
      int result = this.packageName.hashCode();
      result = (result * 31 + this.appName.hashCode()) * 31;
      result += this.isMalicious ? 1 : 0;
      result = (((result * 31 + (this.isSuspicious ? 1 : 0)) * 31 + this.malSubCategory.hashCode()) * 31 + this.malCategory.hashCode()) * 31;
      // hash is nullable, so it adds 0 when null; reason is handled the same way further down.
      String text = this.hash;
      int textValue;
      if (text == null) {
         textValue = 0;
      } else {
         textValue = text.hashCode();
      }

      result = (result + textValue) * 31;
      result = (result + (this.isUnknown ? 1 : 0)) * 31;
      result = (result + (this.uploadedToServer ? 1 : 0)) * 31;
      text = this.reason;
      if (text != null) {
         textValue = text.hashCode();
      } else {
         textValue = 0;
      }

      return (result + textValue) * 31 + Long.hashCode(this.timeStamp);
   }

   @Override
   public boolean equals(Object other) {
      // Checks identity first, then rejects null and other classes through instanceof, then
      // compares fields in declaration order and returns false at the first difference.
      if (this == other) {
         return true;
      } else if (!(other instanceof AppReputation)) {
         return false;
      } else {
         AppReputation reputation = (AppReputation)other;
         if (!Intrinsics.areEqual(this.packageName, reputation.packageName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.appName, reputation.appName)) {
            return false;
         } else if (this.isMalicious != reputation.isMalicious) {
            return false;
         } else if (this.isSuspicious != reputation.isSuspicious) {
            return false;
         } else if (!Intrinsics.areEqual(this.malSubCategory, reputation.malSubCategory)) {
            return false;
         } else if (!Intrinsics.areEqual(this.malCategory, reputation.malCategory)) {
            return false;
         } else if (!Intrinsics.areEqual(this.hash, reputation.hash)) {
            return false;
         } else if (this.isUnknown != reputation.isUnknown) {
            return false;
         } else if (this.uploadedToServer != reputation.uploadedToServer) {
            return false;
         } else if (!Intrinsics.areEqual(this.reason, reputation.reason)) {
            return false;
         } else {
            return this.timeStamp == reputation.timeStamp;
         }
      }
   }
}

/*
 * Immutable value record describing one app as the firewall sees it: its block and whitelist
 * flags, its identity strings and its version. Equality and hashing cover all eleven fields, so
 * two records match only when every flag, every string and the version code agree. The accessor
 * methods return the public final fields unchanged.
 */
package app.firewall.rule;

import kotlin.jvm.internal.Intrinsics;

/**
 * All fields are public, final and set once in the constructor, so a record's hash stays stable
 * while it sits in a HashMap or HashSet.
 */
public final class VpnAppInfo {
   public final boolean isBlocked;
   public final boolean blockWifi;
   public final boolean blockData;
   public final boolean toBlockTraffic;
   public final boolean isWhiteListed;
   /**
    * hash, appName, packageInfo and appSource must not be null, because hashCode calls hashCode()
    * on each of them directly and would throw NullPointerException.
    */
   public final String hash;
   public final String appName;
   public final String packageInfo;
   /**
    * versionName is the only string that hashCode treats as optional; a null value contributes 0.
    */
   public final String versionName;
   public final int versionCode;
   public final String appSource;

   /**
    * Arguments are stored as given, with no checks, so a null in one of the four required strings
    * only shows up later, as a NullPointerException from hashCode.
    */
   public VpnAppInfo(
      boolean isBlocked,
      boolean blockWifi,
      boolean blockData,
      boolean toBlockTraffic,
      boolean isWhiteListed,
      String hash,
      String appName,
      String packageInfo,
      String versionName,
      int versionCode,
      String appSource
   ) {
      this.isBlocked = isBlocked;
      this.blockWifi = blockWifi;
      this.blockData = blockData;
      this.toBlockTraffic = toBlockTraffic;
      this.isWhiteListed = isWhiteListed;
      this.hash = hash;
      this.appName = appName;
      this.packageInfo = packageInfo;
      this.versionName = versionName;
      this.versionCode = versionCode;
      this.appSource = appSource;
   }

   public final String getAppName() {
      return this.appName;
   }

   public final String getAppSource() {
      return this.appSource;
   }

   public final boolean getBlockData() {
      return this.blockData;
   }

   public final boolean getBlockWifi() {
      return this.blockWifi;
   }

   public final String getHash() {
      return this.hash;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VpnAppInfo)) {
         return false;
      } else {
         VpnAppInfo otherInfo = (VpnAppInfo) other;
         // Fields are compared in declaration order and the check stops at the first mismatch.
         // Booleans come first, then strings through Intrinsics.areEqual, which treats two nulls
         // as equal, so equals accepts nulls even where hashCode does not.
         if (this.isBlocked != otherInfo.isBlocked) {
            return false;
         } else if (this.blockWifi != otherInfo.blockWifi) {
            return false;
         } else if (this.blockData != otherInfo.blockData) {
            return false;
         } else if (this.toBlockTraffic != otherInfo.toBlockTraffic) {
            return false;
         } else if (this.isWhiteListed != otherInfo.isWhiteListed) {
            return false;
         } else if (!Intrinsics.areEqual(this.hash, otherInfo.hash)) {
            return false;
         } else if (!Intrinsics.areEqual(this.appName, otherInfo.appName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.packageInfo, otherInfo.packageInfo)) {
            return false;
         } else if (!Intrinsics.areEqual(this.versionName, otherInfo.versionName)) {
            return false;
         } else if (this.versionCode != otherInfo.versionCode) {
            return false;
         } else {
            if (!Intrinsics.areEqual(this.appSource, otherInfo.appSource)) {
               return false;
            }

            return true;
         }
      }
   }

   public final String getPackageInfo() {
      return this.packageInfo;
   }

   public final boolean getToBlockTraffic() {
      return this.toBlockTraffic;
   }

   public final int getVersionCode() {
      return this.versionCode;
   }

   @Override
   public int hashCode() {
      // Folds the same eleven fields that equals uses with a multiplier of 31, so equal records
      // get equal hashes. With all five flags true the steps give 1, 32, 993, 30784 and 954305
      // before the strings are mixed in; int overflow wraps silently.
      int result = this.isBlocked ? 1 : 0;
      result = result * 31 + (this.blockWifi ? 1 : 0);
      result = result * 31 + (this.blockData ? 1 : 0);
      result = result * 31 + (this.toBlockTraffic ? 1 : 0);
      result = result * 31 + (this.isWhiteListed ? 1 : 0);
      result = result * 31 + this.hash.hashCode();
      result = result * 31 + this.appName.hashCode();
      result = result * 31 + this.packageInfo.hashCode();
      result = result * 31 + (this.versionName == null ? 0 : this.versionName.hashCode());
      result = result * 31 + Integer.hashCode(this.versionCode);
      return result * 31 + this.appSource.hashCode();
   }

   public final String getVersionName() {
      return this.versionName;
   }

   public final boolean isWhiteListed() {
      return this.isWhiteListed;
   }

   @Override
   public String toString() {
      // The text starts with the spelling VPNAppInfo rather than the class name, which matters
      // when searching logs.
      return "VPNAppInfo(isBlocked=" + this.isBlocked + ", blockWifi=" + this.blockWifi + ", blockData=" + this.blockData + ", toBlockTraffic=" + this.toBlockTraffic + ", isWhiteListed=" + this.isWhiteListed + ", hash=" + this.hash + ", appName=" + this.appName + ", packageInfo=" + this.packageInfo + ", versionName=" + this.versionName + ", versionCode=" + this.versionCode + ", appSource=" + this.appSource + ")";
   }
}

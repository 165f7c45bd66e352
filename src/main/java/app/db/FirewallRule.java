/*
 * Describes a filtering rule for one domain: an int API status, a start time, four category flags
 * and a user-defined flag. Every field is final, so a rule keeps its equals and hashCode results
 * for its whole life. The mask constructor fills defaults for any argument except the domain, then
 * forwards to the primary constructor, which rejects a null domain.
 */
package app.db;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FirewallRule {
   public final String domain;
   public final int apiStatus;
   public final long startTime;
   public final boolean isMalicious;
   public final boolean isAds;
   public final boolean isPhishing;
   public final boolean isAdult;
   public final boolean isUserDefined;

   /**
    * Only domain is checked for null; the primitives are stored as given, with no range check on
    * apiStatus or startTime.
    */
   public FirewallRule(String domain, int apiStatus, long startTime, boolean isMalicious, boolean isAds, boolean isPhishing, boolean isAdult, boolean isUserDefined) {
      Intrinsics.checkNotNullParameter(domain, "domain");
      this.domain = domain;
      this.apiStatus = apiStatus;
      this.startTime = startTime;
      this.isMalicious = isMalicious;
      this.isAds = isAds;
      this.isPhishing = isPhishing;
      this.isAdult = isAdult;
      this.isUserDefined = isUserDefined;
   }

   // Each set bit of the mask replaces the matching argument with its default value.
   public FirewallRule(String domain, int apiStatus, long startTime, boolean isMalicious, boolean isAds, boolean isPhishing, boolean isAdult, boolean isUserDefined, int defaultsMask, DefaultConstructorMarker marker) {
      // Example: mask 6 sets bits 2 and 4, so apiStatus becomes 0 and startTime the current clock
      // reading, while the flags keep their arguments. Mask 248 (8 through 128) clears all five
      // flags. Bit 1 is never tested, so the domain argument is always used and must not be null.
      this(domain,
            (defaultsMask & 2) != 0 ? 0 : apiStatus,
            (defaultsMask & 4) != 0 ? System.currentTimeMillis() : startTime,
            (defaultsMask & 8) != 0 ? false : isMalicious,
            (defaultsMask & 16) != 0 ? false : isAds,
            (defaultsMask & 32) != 0 ? false : isPhishing,
            (defaultsMask & 64) != 0 ? false : isAdult,
            (defaultsMask & 128) == 0 ? isUserDefined : false);
   }

   public final String getDomain() {
      return this.domain;
   }

   public final int getApiStatus() {
      return this.apiStatus;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   public final boolean isMalicious() {
      return this.isMalicious;
   }

   public final boolean isAds() {
      return this.isAds;
   }

   public final boolean isPhishing() {
      return this.isPhishing;
   }

   public final boolean isAdult() {
      return this.isAdult;
   }

   public final boolean isUserDefined() {
      return this.isUserDefined;
   }

   @Override
   public String toString() {
      String domain = this.domain;
      int apiStatus = this.apiStatus;
      long startTime = this.startTime;
      boolean isMalicious = this.isMalicious;
      boolean isAds = this.isAds;
      boolean isPhishing = this.isPhishing;
      boolean isAdult = this.isAdult;
      boolean isUserDefined = this.isUserDefined;
      return "FirewallRule(domain=" + domain + ", apiStatus=" + apiStatus + ", startTime=" + startTime + ", isMalicious=" + isMalicious + ", isAds=" + isAds + ", isPhishing=" + isPhishing + ", isAdult=" + isAdult + ", isUserDefined=" + isUserDefined + ")";
   }

   @Override
   public int hashCode() {
      int result = this.domain.hashCode();
      // domain, apiStatus and startTime start the chain; Long.hashCode combines startTime's two
      // 32-bit halves with XOR before it is mixed in.
      result = (result * 31 + Integer.hashCode(this.apiStatus)) * 31 + Long.hashCode(this.startTime);
      // Each flag adds 1 or 0 after a multiply by 31, so position matters: isMalicious true with
      // isAds false hashes differently from the reverse.
      result = (result * 31 + (this.isMalicious ? 1 : 0)) * 31;
      result = (result + (this.isAds ? 1 : 0)) * 31;
      result = (result + (this.isPhishing ? 1 : 0)) * 31;
      result = (result + (this.isAdult ? 1 : 0)) * 31;
      return result + (this.isUserDefined ? 1 : 0);
   }

   @Override
   public boolean equals(Object other) {
      // startTime takes part in the comparison, so two rules with the same domain and flags but
      // built at different moments, for example through the mask default, are unequal.
      if (this == other) {
         return true;
      } else if (!(other instanceof FirewallRule)) {
         return false;
      } else {
         FirewallRule rule = (FirewallRule)other;
         if (!Intrinsics.areEqual(this.domain, rule.domain)) {
            return false;
         } else if (this.apiStatus != rule.apiStatus) {
            return false;
         } else if (this.startTime != rule.startTime) {
            return false;
         } else if (this.isMalicious != rule.isMalicious) {
            return false;
         } else if (this.isAds != rule.isAds) {
            return false;
         } else if (this.isPhishing != rule.isPhishing) {
            return false;
         } else if (this.isAdult != rule.isAdult) {
            return false;
         } else {
            return this.isUserDefined == rule.isUserDefined;
         }
      }
   }
}

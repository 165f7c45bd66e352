/*
 * Immutable value record for one firewall rule: a status code, whether a user created it, a start
 * time and four category flags (malicious, ads, phishing, adult). equals and hashCode both cover
 * all seven primitive fields, so no field can be null, and two rules with identical values are
 * interchangeable in sets or maps.
 */
package app.firewall.rule;

public final class VpnFirewallRule {
   public final int apiStatus;
   public final boolean isUserDefined;
   public final long startTime;
   public final boolean isMalicious;
   public final boolean isAds;
   public final boolean isPhishing;
   public final boolean isAdult;

   public VpnFirewallRule(
      int apiStatus,
      boolean isUserDefined,
      long startTime,
      boolean isMalicious,
      boolean isAds,
      boolean isPhishing,
      boolean isAdult
   ) {
      this.apiStatus = apiStatus;
      this.isUserDefined = isUserDefined;
      this.startTime = startTime;
      this.isMalicious = isMalicious;
      this.isAds = isAds;
      this.isPhishing = isPhishing;
      this.isAdult = isAdult;
   }

   public final int getApiStatus() {
      return this.apiStatus;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   public final boolean isAds() {
      return this.isAds;
   }

   public final boolean isAdult() {
      return this.isAdult;
   }

   public final boolean isMalicious() {
      return this.isMalicious;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VpnFirewallRule)) {
         return false;
      } else {
         VpnFirewallRule otherRule = (VpnFirewallRule) other;
         // Fields are checked in declaration order, stopping at the first mismatch. The last two
         // flags are tested together in the nested ifs below, which fall through to false when
         // either one differs.
         if (this.apiStatus != otherRule.apiStatus) {
            return false;
         } else if (this.isUserDefined != otherRule.isUserDefined) {
            return false;
         } else if (this.startTime != otherRule.startTime) {
            return false;
         } else if (this.isMalicious != otherRule.isMalicious) {
            return false;
         } else if (this.isAds != otherRule.isAds) {
            return false;
         } else {
            if (this.isPhishing == otherRule.isPhishing) {
               if (this.isAdult == otherRule.isAdult) {
                  return true;
               }
            }

            return false;
         }
      }
   }

   public final boolean isPhishing() {
      return this.isPhishing;
   }

   public final boolean isUserDefined() {
      return this.isUserDefined;
   }

   @Override
   public int hashCode() {
      int result = Integer.hashCode(this.apiStatus);
      result = result * 31 + (this.isUserDefined ? 1 : 0);
      // Long.hashCode XORs the high and low 32 bits of startTime, so times that differ only in the
      // high word still change the hash.
      result = result * 31 + Long.hashCode(this.startTime);
      result = result * 31 + (this.isMalicious ? 1 : 0);
      result = result * 31 + (this.isAds ? 1 : 0);
      result = result * 31 + (this.isPhishing ? 1 : 0);
      return result * 31 + (this.isAdult ? 1 : 0);
   }

   @Override
   public String toString() {
      // The output begins with VPNFirewallRule rather than the Vpn spelling used in the class
      // name.
      return "VPNFirewallRule(apiStatus=" + this.apiStatus + ", isUserDefined=" + this.isUserDefined + ", startTime=" + this.startTime + ", isMalicious=" + this.isMalicious + ", isAds=" + this.isAds + ", isPhishing=" + this.isPhishing + ", isAdult=" + this.isAdult + ")";
   }
}

/*
 * Holds how often one app uid reached one domain, together with a time stamp and a block decision.
 * Every field is final and set once by the constructor, which rejects a null domain. As a result,
 * equals and hashCode give the same answer for an object's whole life.
 */
package app.db;

import kotlin.jvm.internal.Intrinsics;

public final class PerAppDomain {
   public final String domain;
   public final int uid;
   public final long timestamp;
   public final int domainCount;
   public final boolean toBlock;

   public PerAppDomain(String domain, int uid, long timestamp, int domainCount, boolean toBlock) {
      Intrinsics.checkNotNullParameter(domain, "domain");
      this.domain = domain;
      this.uid = uid;
      this.timestamp = timestamp;
      this.domainCount = domainCount;
      this.toBlock = toBlock;
   }

   public final String getDomain() {
      return this.domain;
   }

   public final int getUid() {
      return this.uid;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final int getDomainCount() {
      return this.domainCount;
   }

   public final boolean isToBlock() {
      return this.toBlock;
   }

   @Override
   public String toString() {
      String domain = this.domain;
      int uid = this.uid;
      long timestamp = this.timestamp;
      int domainCount = this.domainCount;
      boolean toBlock = this.toBlock;
      return "PerAppDomain(domain=" + domain + ", uid=" + uid + ", timestamp=" + timestamp + ", domainCount=" + domainCount + ", toBlock=" + toBlock + ")";
   }

   @Override
   public int hashCode() {
      int result = this.domain.hashCode();
      // Example: domain "a" (97), uid 1, timestamp 0, domainCount 0 and toBlock true. 97 * 31 + 1
      // = 3008; times 31 plus 0 is 93248; times 31 plus 0 is 2890688; the next line gives
      // 89611328, and adding 1 returns 89611329.
      result = ((result * 31 + Integer.hashCode(this.uid)) * 31 + Long.hashCode(this.timestamp)) * 31 + Integer.hashCode(this.domainCount);
      int shifted = result * 31;
      int blockValue = this.toBlock ? 1 : 0;
      return shifted + blockValue;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PerAppDomain)) {
         return false;
      } else {
         PerAppDomain perAppDomain = (PerAppDomain)other;
         // Compares domain by value and the four primitives exactly, so the same uid and domain
         // with a different count or time are unequal.
         if (!Intrinsics.areEqual(this.domain, perAppDomain.domain)) {
            return false;
         } else if (this.uid != perAppDomain.uid) {
            return false;
         } else if (this.timestamp != perAppDomain.timestamp) {
            return false;
         } else if (this.domainCount != perAppDomain.domainCount) {
            return false;
         } else {
            return this.toBlock == perAppDomain.toBlock;
         }
      }
   }
}

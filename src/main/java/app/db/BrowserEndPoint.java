/*
 * Holds a query string together with an int blocked status and the int of the rule that blocked
 * it. equals and hashCode compare all three by value.
 */
package app.db;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserEndPoint {
   /**
    * queryString and isBlocked are public and non-final and can be reassigned directly; both feed
    * the hash, so don't change them while the object is a hash key.
    */
   public String queryString;
   public int isBlocked;
   public final int blockedByRule;

   public BrowserEndPoint(String queryString, int isBlocked, int blockedByRule) {
      Intrinsics.checkNotNullParameter(queryString, "queryString");
      this.queryString = queryString;
      this.isBlocked = isBlocked;
      this.blockedByRule = blockedByRule;
   }

   public final int getBlockedByRule() {
      return this.blockedByRule;
   }

   public final String getQueryString() {
      return this.queryString;
   }

   public final int isBlocked() {
      return this.isBlocked;
   }

   @Override
   public String toString() {
      String queryString = this.queryString;
      int isBlocked = this.isBlocked;
      int blockedByRule = this.blockedByRule;
      return "BrowserEndPoint(queryString=" + queryString + ", isBlocked=" + isBlocked + ", blockedByRule=" + blockedByRule + ")";
   }

   @Override
   public int hashCode() {
      // Example: queryString "a" (hash 97), isBlocked 1 and blockedByRule 2 give (97 * 31 + 1) *
      // 31 + 2 = 93250.
      return (this.queryString.hashCode() * 31 + Integer.hashCode(this.isBlocked)) * 31 + Integer.hashCode(this.blockedByRule);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BrowserEndPoint)) {
         return false;
      } else {
         BrowserEndPoint endPoint = (BrowserEndPoint)other;
         if (!Intrinsics.areEqual(this.queryString, endPoint.queryString)) {
            return false;
         } else if (this.isBlocked != endPoint.isBlocked) {
            return false;
         } else {
            return this.blockedByRule == endPoint.blockedByRule;
         }
      }
   }
}

/*
 * Small mutable pair of a per-app domain count and a block flag, with value-based equals and
 * hashCode.
 */
package app.firewall.rule;

public final class VpnPerAppData {
   /**
    * Both fields are public and not final. Changing them while the object sits in a hash-based
    * collection changes its hashCode, and the collection can then no longer find it.
    */
   public int domainCount;
   public boolean toBlock;

   public VpnPerAppData(int domainCount, boolean toBlock) {
      this.domainCount = domainCount;
      this.toBlock = toBlock;
   }

   public final int getDomainCount() {
      return this.domainCount;
   }

   public final boolean getToBlock() {
      return this.toBlock;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VpnPerAppData)) {
         return false;
      } else {
         VpnPerAppData otherData = (VpnPerAppData) other;
         if (this.domainCount != otherData.domainCount) {
            return false;
         } else {
            if (this.toBlock == otherData.toBlock) {
               return true;
            }

            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      // For domainCount 3 and toBlock true: 3*31 = 93, plus 1 gives 94.
      int result = Integer.hashCode(this.domainCount) * 31;
      return result + (this.toBlock ? 1 : 0);
   }

   @Override
   public String toString() {
      return "VPNPerAppData(domainCount=" + this.domainCount + ", toBlock=" + this.toBlock + ")";
   }
}

/*
 * Records one network connection: the app uid, remote address, port, protocol number, whether it
 * was blocked and by which rule, a flag string, a time stamp and the domain. Only domain is
 * checked for null. ipAddress, blockedByRule and flag may be null: hashCode counts a null as 0,
 * and equals treats two nulls as equal. Getters expose every field, and setBlocked and
 * setBlockedByRule are the only setters.
 */
package app.db;

import kotlin.jvm.internal.Intrinsics;

/**
 * One connection record. id is left out of the constructor, equals, hashCode and toString, so it
 * stays 0 unless assigned directly and never affects comparison.
 */
public final class FirewallLogs {
   /**
    * All fields are public and mutable, and all but id feed equals and hashCode. setBlocked
    * and setBlockedByRule change the hash, so update an entry only while it is not a key in a
    * hash-based collection.
    */
   public int uid;
   public String ipAddress;
   public int port;
   public int protocol;
   public boolean isBlocked;
   public String blockedByRule;
   public String flag;
   public long timeStamp;
   public String domain;
   public int id;

   /**
    * Throws on a null domain before storing anything; no other argument is checked, so the
    * address, rule and flag may arrive null and are stored as given.
    */
   public FirewallLogs(int uid, String ipAddress, int port, int protocol, boolean isBlocked, String blockedByRule, String flag, long timeStamp, String domain) {
      Intrinsics.checkNotNullParameter(domain, "domain");
      this.uid = uid;
      this.ipAddress = ipAddress;
      this.port = port;
      this.protocol = protocol;
      this.isBlocked = isBlocked;
      this.blockedByRule = blockedByRule;
      this.flag = flag;
      this.timeStamp = timeStamp;
      this.domain = domain;
   }

   public final int getUid() {
      return this.uid;
   }

   public final String getIpAddress() {
      return this.ipAddress;
   }

   public final int getPort() {
      return this.port;
   }

   public final int getProtocol() {
      return this.protocol;
   }

   public final boolean isBlocked() {
      return this.isBlocked;
   }

   public final void setBlocked(boolean value) {
      this.isBlocked = value;
   }

   public final String getBlockedByRule() {
      return this.blockedByRule;
   }

   /**
    * Accepts null, which both hashCode and equals handle without failing.
    */
   public final void setBlockedByRule(String value) {
      this.blockedByRule = value;
   }

   public final String getFlag() {
      return this.flag;
   }

   public final long getTimeStamp() {
      return this.timeStamp;
   }

   public final String getDomain() {
      return this.domain;
   }

   public final int getId() {
      return this.id;
   }

   @Override
   public String toString() {
      int uid = this.uid;
      String ipAddress = this.ipAddress;
      int port = this.port;
      int protocol = this.protocol;
      boolean isBlocked = this.isBlocked;
      String blockedByRule = this.blockedByRule;
      String flag = this.flag;
      long timeStamp = this.timeStamp;
      String domain = this.domain;
      return "FirewallLogs(uid=" + uid + ", ipAddress=" + ipAddress + ", port=" + port + ", protocol=" + protocol + ", isBlocked=" + isBlocked + ", blockedByRule=" + blockedByRule + ", flag=" + flag + ", timeStamp=" + timeStamp + ", domain=" + domain + ")";
   }

   @Override
   public int hashCode() {
      // Mixes the nine fields in declaration order, multiplying by 31 between steps. A null string
      // adds 0 and isBlocked adds 1 or 0. domain is hashed without a null check and relies on the
      // constructor's check.
      int result = Integer.hashCode(this.uid);
      String text = this.ipAddress;
      // flagValue starts at 0 and is overwritten only for a non-null flag. The other nullable
      // strings reuse textValue, which is assigned on both branches.
      int flagValue = 0;
      int textValue;
      if (text == null) {
         textValue = 0;
      } else {
         textValue = text.hashCode();
      }

      result = ((result * 31 + textValue) * 31 + Integer.hashCode(this.port)) * 31 + Integer.hashCode(this.protocol);
      int blockedValue = this.isBlocked ? 1 : 0;
      result = (result * 31 + blockedValue) * 31;
      text = this.blockedByRule;
      if (text == null) {
         textValue = 0;
      } else {
         textValue = text.hashCode();
      }

      result = (result + textValue) * 31;
      text = this.flag;
      if (text != null) {
         flagValue = text.hashCode();
      }

      // Long.hashCode combines the time stamp's high and low 32 bits with XOR, so times that
      // differ only above bit 31 still change the hash.
      return ((result + flagValue) * 31 + Long.hashCode(this.timeStamp)) * 31 + this.domain.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FirewallLogs)) {
         return false;
      } else {
         FirewallLogs logs = (FirewallLogs)other;
         // Compares primitives with != and strings with Intrinsics.areEqual, in the same order
         // hashCode mixes them, and returns false at the first mismatch.
         if (this.uid != logs.uid) {
            return false;
         } else if (!Intrinsics.areEqual(this.ipAddress, logs.ipAddress)) {
            return false;
         } else if (this.port != logs.port) {
            return false;
         } else if (this.protocol != logs.protocol) {
            return false;
         } else if (this.isBlocked != logs.isBlocked) {
            return false;
         } else if (!Intrinsics.areEqual(this.blockedByRule, logs.blockedByRule)) {
            return false;
         } else if (!Intrinsics.areEqual(this.flag, logs.flag)) {
            return false;
         } else if (this.timeStamp != logs.timeStamp) {
            return false;
         } else {
            return Intrinsics.areEqual(this.domain, logs.domain);
         }
      }
   }
}

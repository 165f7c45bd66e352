/*
 * Records one URL check: the URL, an int status from the blocking API and a time, with value
 * equality over those three. setBlockedByApi is the only setter, and because the status feeds
 * hashCode, calling it changes the hash.
 */
package app.db;

import kotlin.jvm.internal.Intrinsics;

/**
 * id is not set by the constructor and is left out of equals, hashCode and toString, so it
 * stays 0 unless the field is assigned directly.
 */
public final class SafeBrowsingLog {
   public String url;
   public int isBlockedByApi;
   public int id;
   public long time;

   /**
    * Throws on a null url before storing anything; the status and time are stored as given.
    */
   public SafeBrowsingLog(String url, int isBlockedByApi, long time) {
      Intrinsics.checkNotNullParameter(url, "url");
      this.url = url;
      this.isBlockedByApi = isBlockedByApi;
      this.time = time;
   }

   public final int getId() {
      return this.id;
   }

   public final long getTime() {
      return this.time;
   }

   public final String getUrl() {
      return this.url;
   }

   public final int isBlockedByApi() {
      return this.isBlockedByApi;
   }

   public final void setBlockedByApi(int value) {
      this.isBlockedByApi = value;
   }

   @Override
   public String toString() {
      String url = this.url;
      int isBlockedByApi = this.isBlockedByApi;
      long time = this.time;
      return "SafeBrowsingLog(url=" + url + ", isBlockedByApi=" + isBlockedByApi + ", time=" + time + ")";
   }

   @Override
   public int hashCode() {
      // Example: url "a" (97), isBlockedByApi 1 and time 0 give (97 * 31 + 1) * 31 + 0 = 93248.
      return (this.url.hashCode() * 31 + Integer.hashCode(this.isBlockedByApi)) * 31 + Long.hashCode(this.time);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SafeBrowsingLog)) {
         return false;
      } else {
         SafeBrowsingLog log = (SafeBrowsingLog)other;
         if (!Intrinsics.areEqual(this.url, log.url)) {
            return false;
         } else if (this.isBlockedByApi != log.isBlockedByApi) {
            return false;
         } else {
            return this.time == log.time;
         }
      }
   }
}

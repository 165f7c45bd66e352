/*
 * Holds the result of scanning one file: its hash and hash type, health, categories and
 * sub-categories, score, status, path, name, a scanned status and a date. Only fileHash and date
 * are required; every other field is a nullable String or Integer. The two shorter constructors
 * choose the date and forward to the primary one, which checks the two required values. equals and
 * hashCode use every field, the date included.
 */
package app.db;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScanInfoResult {
   public final String fileHash;
   public final String hashType;
   public final Integer health;
   public final String categories;
   public final String subCategories;
   public final Integer score;
   public final Integer status;
   public final String filePath;
   public final String fileName;
   public final Integer scannedStatus;
   /**
    * The field is final, but the Date it points to can still be changed, and its millisecond value
    * feeds both equals and hashCode.
    */
   public final Date date;

   /**
    * Checks fileHash, then date, and throws at the first null before assigning any field; the
    * exception names the first parameter file_hash, the same label toString prints.
    */
   public ScanInfoResult(String fileHash, String hashType, Integer health, String categories, String subCategories, Integer score, Integer status, String filePath, String fileName, Integer scannedStatus, Date date) {
      Intrinsics.checkNotNullParameter(fileHash, "file_hash");
      Intrinsics.checkNotNullParameter(date, "date");
      this.fileHash = fileHash;
      this.hashType = hashType;
      this.health = health;
      this.categories = categories;
      this.subCategories = subCategories;
      this.score = score;
      this.status = status;
      this.filePath = filePath;
      this.fileName = fileName;
      this.scannedStatus = scannedStatus;
      this.date = date;
   }

   /** The form callers use: the date left out, so now. */
   public ScanInfoResult(String fileHash, String hashType, Integer health, String categories, String subCategories, Integer score, Integer status, String filePath, String fileName, Integer scannedStatus) {
      // Each call takes its own new Date, so two results with identical scan data built in
      // different milliseconds are not equal.
      this(fileHash, hashType, health, categories, subCategories, score, status, filePath, fileName, scannedStatus, new Date());
   }

   // Uses the current date when bit 0x400 of the mask is set.
   public ScanInfoResult(String fileHash, String hashType, Integer health, String categories, String subCategories, Integer score, Integer status, String filePath, String fileName, Integer scannedStatus, Date date, int defaultsMask, DefaultConstructorMarker marker) {
      // A mask of 1024 replaces the date argument, even a null one, with new Date(). Mask 0 passes
      // the argument on, and the primary constructor then rejects a null.
      this(fileHash, hashType, health, categories, subCategories, score, status, filePath, fileName, scannedStatus,
            (defaultsMask & 1024) != 0 ? new Date() : date);
   }

   public final String getFileHash() {
      return this.fileHash;
   }

   public final String getHashType() {
      return this.hashType;
   }

   public final Integer getHealth() {
      return this.health;
   }

   public final String getCategories() {
      return this.categories;
   }

   public final String getSubCategories() {
      return this.subCategories;
   }

   public final Integer getScore() {
      return this.score;
   }

   public final Integer getStatus() {
      return this.status;
   }

   public final String getFilePath() {
      return this.filePath;
   }

   public final String getFileName() {
      return this.fileName;
   }

   public final Integer getScannedStatus() {
      return this.scannedStatus;
   }

   public final Date getDate() {
      return this.date;
   }

   @Override
   public String toString() {
      String fileHash = this.fileHash;
      String hashType = this.hashType;
      Integer health = this.health;
      String categories = this.categories;
      String subCategories = this.subCategories;
      Integer score = this.score;
      Integer status = this.status;
      String filePath = this.filePath;
      String fileName = this.fileName;
      Integer scannedStatus = this.scannedStatus;
      Date date = this.date;
      return "ScanInfoResult(file_hash=" + fileHash + ", hash_type=" + hashType + ", health=" + health + ", categories=" + categories + ", sub_categories=" + subCategories + ", score=" + score + ", status=" + status + ", file_path=" + filePath + ", file_name=" + fileName + ", scanned_status=" + scannedStatus + ", date=" + date + ")";
   }

   @Override
   public int hashCode() {
      // Starts from fileHash, which cannot be null after construction, then works out one value
      // per nullable field: 0 for null, its hashCode otherwise.
      int result = this.fileHash.hashCode();
      String text = this.hashType;
      // Set to 0 up front and overwritten only for a non-null scannedStatus, while the other
      // values are assigned on both branches.
      int scannedStatusValue = 0;
      int hashTypeValue;
      if (text == null) {
         hashTypeValue = 0;
      } else {
         hashTypeValue = text.hashCode();
      }

      // An Integer hashes to its int value, so a null health and a health of 0 both add 0; the
      // hashes collide, but equals still tells them apart.
      Integer number = this.health;
      int healthValue;
      if (number == null) {
         healthValue = 0;
      } else {
         healthValue = number.hashCode();
      }

      text = this.categories;
      int categoriesValue;
      if (text == null) {
         categoriesValue = 0;
      } else {
         categoriesValue = text.hashCode();
      }

      text = this.subCategories;
      int subCategoriesValue;
      if (text == null) {
         subCategoriesValue = 0;
      } else {
         subCategoriesValue = text.hashCode();
      }

      number = this.score;
      int scoreValue;
      if (number == null) {
         scoreValue = 0;
      } else {
         scoreValue = number.hashCode();
      }

      number = this.status;
      int statusValue;
      if (number == null) {
         statusValue = 0;
      } else {
         statusValue = number.hashCode();
      }

      text = this.filePath;
      int filePathValue;
      if (text == null) {
         filePathValue = 0;
      } else {
         filePathValue = text.hashCode();
      }

      text = this.fileName;
      int fileNameValue;
      if (text == null) {
         fileNameValue = 0;
      } else {
         fileNameValue = text.hashCode();
      }

      number = this.scannedStatus;
      if (number != null) {
         scannedStatusValue = number.hashCode();
      }

      // Combines the ten values in declaration order, multiplying by 31 each time, then adds
      // date.hashCode(), which depends only on the date's millisecond value.
      return (((((((((result * 31 + hashTypeValue) * 31 + healthValue) * 31 + categoriesValue) * 31 + subCategoriesValue) * 31 + scoreValue) * 31 + statusValue) * 31 + filePathValue) * 31 + fileNameValue) * 31 + scannedStatusValue) * 31 + this.date.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ScanInfoResult)) {
         return false;
      } else {
         ScanInfoResult result = (ScanInfoResult)other;
         // Compares each field with Intrinsics.areEqual, so Integer fields match by value rather
         // than identity and two nulls match; the Date comparison checks millisecond values.
         if (!Intrinsics.areEqual(this.fileHash, result.fileHash)) {
            return false;
         } else if (!Intrinsics.areEqual(this.hashType, result.hashType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.health, result.health)) {
            return false;
         } else if (!Intrinsics.areEqual(this.categories, result.categories)) {
            return false;
         } else if (!Intrinsics.areEqual(this.subCategories, result.subCategories)) {
            return false;
         } else if (!Intrinsics.areEqual(this.score, result.score)) {
            return false;
         } else if (!Intrinsics.areEqual(this.status, result.status)) {
            return false;
         } else if (!Intrinsics.areEqual(this.filePath, result.filePath)) {
            return false;
         } else if (!Intrinsics.areEqual(this.fileName, result.fileName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.scannedStatus, result.scannedStatus)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.date, result.date);
         }
      }
   }
}

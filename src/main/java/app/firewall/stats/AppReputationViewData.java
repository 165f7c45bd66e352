/*
 * Bundles ten values about one app into a value object compared and hashed over every field: two
 * names, a version code and name, two category strings, a hash string, a uid, a source and a
 * reason. versionCode and versionName are the only non-final fields. Both take part in equals and
 * hashCode, so assigning either changes those results, and an instance should not be changed while
 * it is stored as a hash key.
 */
package app.firewall.stats;

import kotlin.jvm.internal.Intrinsics;

public final class AppReputationViewData {
    public final String appName;
    public final String packageName;
    /**
     * Mutable and public, with a getter but no setter in this class; any code holding the object
     * can reassign it.
     */
    public int versionCode;
    public String versionName;
    public final String malSubCategory;
    public final String malCategory;
    public final String hash;
    public final int uid;
    public final String appSource;
    public final String reason;

    /**
     * versionName, hash and reason skip the checkNotNullParameter check, and hashCode handles each of them as
     * possibly null.
     */
    public AppReputationViewData(String appName, String packageName, int versionCode, String versionName, String malSubCategory, String malCategory, String hash, int uid, String appSource, String reason) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(malSubCategory, "malSubCategory");
        Intrinsics.checkNotNullParameter(malCategory, "malCategory");
        Intrinsics.checkNotNullParameter(appSource, "appSource");
        this.appName = appName;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.malSubCategory = malSubCategory;
        this.malCategory = malCategory;
        this.hash = hash;
        this.uid = uid;
        this.appSource = appSource;
        this.reason = reason;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getAppSource() {
        return this.appSource;
    }

    public final String getMalCategory() {
        return this.malCategory;
    }

    public final String getMalSubCategory() {
        return this.malSubCategory;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getReason() {
        return this.reason;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    /**
     * Checks the fields in constructor order. Strings go through the null-safe
     * Intrinsics.areEqual, so each of the three nullable ones matches when both sides are null.
     * versionCode and uid are compared as primitives with !=.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AppReputationViewData)) {
            return false;
        } else {
            AppReputationViewData data = (AppReputationViewData) other;
            if (!Intrinsics.areEqual(this.appName, data.appName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.packageName, data.packageName)) {
                return false;
            } else if (this.versionCode != data.versionCode) {
                return false;
            } else if (!Intrinsics.areEqual(this.versionName, data.versionName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.malSubCategory, data.malSubCategory)) {
                return false;
            } else if (!Intrinsics.areEqual(this.malCategory, data.malCategory)) {
                return false;
            } else if (!Intrinsics.areEqual(this.hash, data.hash)) {
                return false;
            } else if (this.uid != data.uid) {
                return false;
            } else if (!Intrinsics.areEqual(this.appSource, data.appSource)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.reason, data.reason);
            }
        }
    }

    /**
     * Folds the fields in the same order as equals with a multiplier of 31. The five null-checked
     * strings are hashed directly, while versionName, hash and reason add 0 when null.
     * Integer.hashCode returns the int itself, so versionCode and uid enter unchanged.
     */
    public int hashCode() {
        int partial = ((this.appName.hashCode() * 31 + this.packageName.hashCode()) * 31 + Integer.hashCode(this.versionCode)) * 31;
        String text = this.versionName;
        int result = (partial + (text != null ? text.hashCode() : 0)) * 31;
        partial = this.malSubCategory.hashCode();
        result = (result + partial) * 31;
        partial = this.malCategory.hashCode();
        result = (result + partial) * 31;
        text = this.hash;
        // This step adds hash (0 if null) and multiplies by 31, then adds uid and multiplies, then
        // adds appSource and multiplies once more, leaving reason to be added last.
        partial = (((result + (text != null ? text.hashCode() : 0)) * 31 + Integer.hashCode(this.uid)) * 31 + this.appSource.hashCode()) * 31;
        text = this.reason;
        return partial + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        String appName = this.appName;
        String packageName = this.packageName;
        int versionCode = this.versionCode;
        String versionName = this.versionName;
        String malSubCategory = this.malSubCategory;
        String malCategory = this.malCategory;
        String hash = this.hash;
        int uid = this.uid;
        String appSource = this.appSource;
        return "AppReputationViewData(appName=" + appName + ", packageName=" + packageName + ", versionCode=" + versionCode + ", versionName=" + versionName + ", malSubCategory=" + malSubCategory + ", malCategory=" + malCategory + ", hash=" + hash + ", uid=" + uid + ", appSource=" + appSource + ", reason=" + this.reason + ")";
    }
}

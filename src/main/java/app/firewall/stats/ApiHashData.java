/*
 * Holds five optional values (appName, packageInfo, a boxed versionCode, versionName and
 * appSource) as an immutable value object. Its equals, hashCode and toString all cover every
 * field, and any field may be null: two nulls count as equal, and a null hashes as 0.
 */
package app.firewall.stats;

import kotlin.jvm.internal.Intrinsics;

public final class ApiHashData {
    public final String appName;
    public final String appSource;
    public final String packageInfo;
    public final Integer versionCode;
    public final String versionName;

    /**
     * No argument is checked, so every field may be null, including the boxed versionCode.
     */
    public ApiHashData(String appName, String packageInfo, Integer versionCode, String versionName, String appSource) {
        this.appName = appName;
        this.packageInfo = packageInfo;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.appSource = appSource;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getAppSource() {
        return this.appSource;
    }

    public final String getPackageInfo() {
        return this.packageInfo;
    }

    public final Integer getVersionCode() {
        return this.versionCode;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    /**
     * Intrinsics.areEqual is a null-safe equals. Two nulls match, a null and a non-null never do,
     * and otherwise the left value's equals decides, so Integer versions compare by value rather
     * than by identity.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ApiHashData)) {
            return false;
        } else {
            ApiHashData data = (ApiHashData) other;
            if (!Intrinsics.areEqual(this.appName, data.appName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.packageInfo, data.packageInfo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.versionCode, data.versionCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.versionName, data.versionName)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.appSource, data.appSource);
            }
        }
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 between them and using 0 for
     * null. With appName "a" and the rest null: 97*31 = 3007, three more multiplications by 31
     * give 89581537, and adding 0 for appSource leaves 89581537.
     */
    public int hashCode() {
        String text = this.appName;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.packageInfo;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Integer number = this.versionCode;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        text = this.versionName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.appSource;
        return result + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        return "ApiHashData(appName=" + this.appName + ", packageInfo=" + this.packageInfo + ", versionCode=" + this.versionCode + ", versionName=" + this.versionName + ", appSource=" + this.appSource + ")";
    }
}

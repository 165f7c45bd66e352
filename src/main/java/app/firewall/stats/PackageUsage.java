/*
 * Carries a package name, its count of usage rows and an app name as final fields with plain
 * getters. The constructor does no null checks, so either string may be null.
 */
package app.firewall.stats;

/**
 * A package that used a sensor, with the number of SurveillanceData rows it has for that sensor.
 */
public final class PackageUsage {
    public final String packageName;
    public final int count;
    public final String appName;

    public PackageUsage(String packageName, int count, String appName) {
        this.packageName = packageName;
        this.count = count;
        this.appName = appName;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getAppName() {
        return this.appName;
    }
}

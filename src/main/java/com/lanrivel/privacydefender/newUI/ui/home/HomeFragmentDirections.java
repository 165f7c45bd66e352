/*
 * Builds the navigation requests that the home screen hands to the Navigation library. Each
 * ActionTo* class implements NavDirections by pairing a fixed action id with a Bundle of its
 * constructor arguments. The nested Actions class has one factory method per destination, and
 * every static helper at the top calls into the shared static actions instance, so callers never
 * construct the ActionTo* classes themselves. Several helpers with different names return the same
 * kind of object. Each request is immutable once built, and equals and hashCode compare argument
 * values only, so two requests with the same arguments are interchangeable.
 */
package com.lanrivel.privacydefender.newUI.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Abstract, so it cannot be instantiated directly; all access goes through its static members.
 */
public abstract class HomeFragmentDirections {

    /**
     * A single Actions instance, created when the class loads, that every static helper below
     * delegates to; it has no fields, so sharing it does not change any result.
     */
    public static final com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.Actions actions = new com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.Actions();

    // The names the home screen calls these actions by.
    public static NavDirections toUsageAccess(String toShow, String appName, String packageName, String sensor, String sensorUsageCount) { return actions.toUsageAccess(toShow, appName, packageName, sensor, sensorUsageCount); }
    public static NavDirections toWhiteList(String toShow) { return actions.toWhiteList(toShow); }
    /**
     * Returns an ActionToBlockTraffic, passing appName (which may be null) and toShow (expected
     * non-null) through in the same order the constructor takes them.
     */
    public static NavDirections actionHomeToBlockList(String appName, String toShow) { return actions.toBlockTraffic(appName, toShow); }
    public static NavDirections toInsecureTraffic(String toShow, String sensor) { return actions.toInsecureTraffic(toShow, sensor); }
    /**
     * This helper and actionHomeToAppTraffic below build the same ActionToInsecureTraffic that
     * toInsecureTraffic builds, so for equal arguments all three results are equal and carry the
     * same action id.
     */
    public static NavDirections actionToAppList(String toShow, String sensor) { return actions.toInsecureTraffic(toShow, sensor); }
    public static NavDirections actionHomeToAppTraffic(String toShow, String sensor) { return actions.toInsecureTraffic(toShow, sensor); }
    public static NavDirections toNotificationDetail(String data) { return actions.toNotificationDetail(data); }
    /**
     * actionToResolved and actionToHome both return an ActionToNotificationDetail, identical to
     * the one toNotificationDetail returns for the same data string.
     */
    public static NavDirections actionToResolved(String data) { return actions.toNotificationDetail(data); }
    public static NavDirections actionToHome(String data) { return actions.toNotificationDetail(data); }
    /**
     * actionToScan and actionHomeToPermissionResult both produce an ActionToSecurityScan with the
     * three flags passed through unchanged.
     */
    public static NavDirections actionToScan(boolean isWifiScan, boolean isVirusScan, boolean isNewScan) { return actions.toSecurityScan(isWifiScan, isVirusScan, isNewScan); }
    public static NavDirections actionHomeToPermissionResult(boolean isWifiScan, boolean isVirusScan, boolean isNewScan) { return actions.toSecurityScan(isWifiScan, isVirusScan, isNewScan); }
    /**
     * Mask 7 is 1 | 2 | 4, so toSecurityScan$default overwrites all three flags with false; the
     * literals and the null marker passed here do not affect the result, which equals
     * actionToScan(false, false, false).
     */
    public static NavDirections actionsToSecurityScan() { return Actions.toSecurityScan$default(actions, false, false, false, 7, null); }
    /**
     * Returns an ActionToCreateMasterPassword that carries intentSource under a key of the same
     * name.
     */
    public static NavDirections actionToSecureVault(String intentSource) { return actions.toCreateMasterPassword(intentSource); }
    public static NavDirections toPermissionV4(String toShow) { return actions.toPermissionV4(toShow); }
    /**
     * actionToPermissions and actionOpenFeature both return the same ActionToPermissionV4 that
     * toPermissionV4 returns.
     */
    public static NavDirections actionToPermissions(String toShow) { return actions.toPermissionV4(toShow); }
    public static NavDirections actionOpenFeature(String toShow) { return actions.toPermissionV4(toShow); }
    /**
     * The three argument-free helpers return ActionOnlyNavDirections, which carry just an action
     * id and no arguments; each helper uses a different id.
     */
    public static NavDirections actionHomeToNextScreen() { return actions.toActionId2131361890(); }
    public static NavDirections actionHomeToPermissions() { return actions.toActionId2131361892(); }
    public static NavDirections actionToAdvanceOptions() { return actions.toActionId2131361894(); }

    /**
     * Request carrying five string arguments; only toShow is annotated non-null, and the other
     * four may be null and are still written to the Bundle.
     */
    public static final class ActionToUsageAccess implements NavDirections {

        @NonNull
        public final String toShow;

        @Nullable
        public final String appName;

        @Nullable
        public final String packageName;

        @Nullable
        public final String sensor;

        @Nullable
        public final String sensorUsageCount;

        /**
         * The constructor sets this to the same constant for every instance, which is why equals
         * and hashCode leave it out without losing any information.
         */
        public final int actionId;

        /**
         * Callers must supply a non-null toShow, because hashCode dereferences it directly.
         */
        public ActionToUsageAccess(@NonNull() String toShow,
                                             String appName, String packageName, String sensor, String sensorUsageCount) {
            this.toShow = toShow;
            this.appName = appName;
            this.packageName = packageName;
            this.sensor = sensor;
            this.sensorUsageCount = sensorUsageCount;
            this.actionId = 2131361895;
        }

        @Override
        public Bundle getArguments() {
            // Builds a fresh Bundle on every call, so a caller can change the returned Bundle
            // without affecting this object; null strings are stored under their keys rather than
            // skipped.
            Bundle result = new Bundle();
            result.putString("toShow", this.toShow);
            result.putString("appName", this.appName);
            result.putString("packageName", this.packageName);
            result.putString("sensor", this.sensor);
            result.putString("sensorUsageCount", this.sensorUsageCount);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(Object o) {
            // Requires exactly the same class, then compares the five strings in declaration order
            // with Objects.equals, which treats two nulls as equal; the first mismatch returns
            // false.
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToUsageAccess that = (com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToUsageAccess) o;
                if (!Objects.equals(this.toShow, that.toShow)) {
                    return false;
                } else if (!Objects.equals(this.appName, that.appName)) {
                    return false;
                } else if (!Objects.equals(this.packageName, that.packageName)) {
                    return false;
                } else if (!Objects.equals(this.sensor, that.sensor)) {
                    return false;
                } else {
                    return Objects.equals(this.sensorUsageCount, that.sensorUsageCount);
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Folds the five fields with a multiply-by-31 step, using 0 for a null field; for
            // example, with only toShow set to "a", the result is 97 * 31^4 = 89,581,537.
            int result = this.toShow.hashCode();
            result = 31 * result + (this.appName != null ? appName.hashCode() : 0);
            result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
            result = 31 * result + (sensor != null ? sensor.hashCode() : 0);
            result = 31 * result + (sensorUsageCount != null ? sensorUsageCount.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Lists every argument, with null values printed as "null".
            return "ActionHomeFragment2ToUsageAccessFragment(toShow=" + this.toShow + ", appName=" + this.appName + ", packageName=" + this.packageName + ", sensor=" + this.sensor + ", sensorUsageCount=" + this.sensorUsageCount + ")";
        }
    }

    /**
     * Request with a single non-null toShow argument stored under the key "toShow".
     */
    public static final class ActionToWhiteList implements NavDirections {

        @NonNull
        public final String toShow;

        public final int actionId;

        public ActionToWhiteList(@NonNull String toShow) {
            this.toShow = toShow;
            // The id differs from that of every other action built in this class.
            this.actionId = 2131361896;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putString("toShow", this.toShow);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToWhiteList that = (com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToWhiteList) o;
                return Objects.equals(this.toShow, that.toShow);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Equals toShow's own hash, which matches equals because equals compares only toShow.
            int result = this.toShow.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ActionHomeFragment2ToWhiteListFragment(toShow=" + this.toShow + ")";
        }
    }

    /**
     * Request for the block-traffic destination; its fields are declared appName first, and the
     * Bundle, equals and hashCode all follow that order.
     */
    public static final class ActionToBlockTraffic implements NavDirections {

        @Nullable
        public final String appName;

        @NonNull
        public final String toShow;

        public final int actionId;

        public ActionToBlockTraffic(@Nullable String appName, @NonNull String toShow) {
            this.appName = appName;
            this.toShow = toShow;
            this.actionId = 2131361884;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putString("appName", this.appName);
            result.putString("toShow", this.toShow);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToBlockTraffic that = (com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToBlockTraffic) o;
                // Both fields are compared null-safely, so two requests with a null appName and
                // the same toShow are equal.
                return Objects.equals(this.appName, that.appName) && Objects.equals(this.toShow, that.toShow);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // A null appName contributes 0, so appName null with toShow "a" gives 31 * 0 + 97 =
            // 97.
            int result = this.appName != null ? this.appName.hashCode() : 0;
            result = 31 * result + this.toShow.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ActionHomeFragment2ToBlockTrafficFragment(appName=" + this.appName + ", toShow=" + this.toShow + ")";
        }
    }

    /**
     * Request whose two arguments are read back on the receiving side by
     * InsecureTrafficFragmentArgs.Factory.fromBundle, which requires both keys to be present.
     */
    public static final class ActionToInsecureTraffic implements NavDirections {

        @NonNull
        public final String toShow;

        @Nullable
        public final String sensor;

        public final int actionId;

        public ActionToInsecureTraffic(@NonNull String toShow, @Nullable String sensor) {
            this.toShow = toShow;
            this.sensor = sensor;
            this.actionId = 2131361887;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putString("toShow", this.toShow);
            // putString with a null sensor still creates the "sensor" key, which lets the
            // containsKey check in fromBundle pass when no sensor is given.
            result.putString("sensor", this.sensor);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToInsecureTraffic that = (com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToInsecureTraffic) o;
                if (!Objects.equals(this.toShow, that.toShow)) {
                    return false;
                } else {
                    return Objects.equals(this.sensor, that.sensor);
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = this.toShow.hashCode();
            result = 31 * result + (this.sensor != null ? this.sensor.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "ActionHomeFragment2ToInsecureTrafficFragment(toShow=" + this.toShow + ", sensor=" + this.sensor + ")";
        }
    }

    /**
     * Request carrying one non-null string under the key "data"; three helpers at the top of the
     * class return this type.
     */
    public static final class ActionToNotificationDetail implements NavDirections {

        @NonNull
        public final String data;

        public final int actionId;

        public ActionToNotificationDetail(@NonNull String data) {
            this.data = data;
            this.actionId = 2131361889;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putString("data", this.data);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToNotificationDetail that = (com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToNotificationDetail) o;
                return Objects.equals(this.data, that.data);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = this.data.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ActionHomeFragment2ToNotificationDetail(data=" + this.data + ")";
        }
    }

    /**
     * Request carrying three independent booleans, stored with putBoolean so the receiver reads
     * primitives rather than strings.
     */
    public static final class ActionToSecurityScan implements NavDirections {

        public final boolean isWifiScan;

        public final boolean isVirusScan;

        public final boolean isNewScan;

        public final int actionId;

        public ActionToSecurityScan(boolean isWifiScan, boolean isVirusScan, boolean isNewScan) {
            this.isWifiScan = isWifiScan;
            this.isVirusScan = isVirusScan;
            this.isNewScan = isNewScan;
            this.actionId = 2131361893;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putBoolean("isWifiScan", this.isWifiScan);
            result.putBoolean("isVirusScan", this.isVirusScan);
            result.putBoolean("isNewScan", this.isNewScan);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToSecurityScan that = (com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToSecurityScan) o;
                if (this.isWifiScan != that.isWifiScan) {
                    return false;
                } else if (this.isVirusScan != that.isVirusScan) {
                    return false;
                } else {
                    return this.isNewScan == that.isNewScan;
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Maps each boolean to 1 or 0 before folding; for example, (true, false, true) gives
            // 1, then 31 * 1 + 0 = 31, then 31 * 31 + 1 = 962.
            int result = this.isWifiScan ? 1 : 0;
            result = 31 * result + (this.isVirusScan ? 1 : 0);
            result = 31 * result + (this.isNewScan ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "ActionHomeFragment2ToSecurityScanFragment(isWifiScan=" + this.isWifiScan + ", isVirusScan=" + this.isVirusScan + ", isNewScan=" + this.isNewScan + ")";
        }
    }

    /**
     * Request carrying one non-null intentSource string; both toCreateMasterPassword and the
     * actionToSecureVault helper build it.
     */
    public static final class ActionToCreateMasterPassword implements NavDirections {

        @NonNull
        public final String intentSource;

        public final int actionId;

        public ActionToCreateMasterPassword(@NonNull String intentSource) {
            this.intentSource = intentSource;
            this.actionId = 2131361885;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putString("intentSource", this.intentSource);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToCreateMasterPassword that = (com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToCreateMasterPassword) o;
                return Objects.equals(this.intentSource, that.intentSource);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = this.intentSource.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ActionHomeFragment2ToCreateMasterPasswordFragment2(intentSource=" + this.intentSource + ")";
        }
    }

    /**
     * Request carrying one non-null toShow string; toPermissionV4 and two other helpers at the top
     * of the class build it.
     */
    public static final class ActionToPermissionV4 implements NavDirections {

        @NonNull
        public final String toShow;

        public final int actionId;

        public ActionToPermissionV4(@NonNull String toShow) {
            this.toShow = toShow;
            this.actionId = 2131361891;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putString("toShow", this.toShow);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToPermissionV4 that = (com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.ActionToPermissionV4) o;
                return Objects.equals(this.toShow, that.toShow);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = this.toShow.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ActionHomeFragment2ToPermissionFragmentV4(toShow=" + this.toShow + ")";
        }
    }

    /**
     * Stateless factory in which every method allocates a new request object per call, so no
     * result is shared between callers.
     */
    public static final class Actions {

        public Actions() {
        }


        @NonNull()
        public final NavDirections toUsageAccess(@NonNull String toShow, String appName, String packageName, String sensor, String sensorUsageCount) {
            return new ActionToUsageAccess(toShow, appName, packageName, sensor, sensorUsageCount);
        }

        @NonNull()
        public final NavDirections toWhiteList(@NonNull String toShow) {
            return new ActionToWhiteList(toShow);
        }

        @NonNull()
        public final NavDirections toBlockTraffic(@Nullable String appName, @NonNull String toShow) {
            return new ActionToBlockTraffic(appName, toShow);
        }

        @NonNull()
        public final NavDirections toInsecureTraffic(@NonNull String toShow, @Nullable String sensor) {
            return new ActionToInsecureTraffic(toShow, sensor);
        }

        @NonNull()
        public final NavDirections toNotificationDetail(@NonNull String data) {
            return new ActionToNotificationDetail(data);
        }

        @NonNull()
        public final NavDirections toSecurityScan(boolean isWifiScan, boolean isVirusScan, boolean isNewScan) {
            // All three flags are passed explicitly here; the masked variant below is the way to
            // default some of them to false.
            return new ActionToSecurityScan(isWifiScan, isVirusScan, isNewScan);
        }

        // Each flag whose bit is set in the mask falls back to false.
        public static NavDirections toSecurityScan$default(com.lanrivel.privacydefender.newUI.ui.home.HomeFragmentDirections.Actions actions, boolean isWifiScan, boolean isVirusScan, boolean isNewScan, int mask, Object marker) {
            // Bit 1 clears isWifiScan, bit 2 clears isVirusScan and bit 4 clears isNewScan; for
            // example, mask 5 clears the first and third and keeps the caller's isVirusScan, while
            // mask 0 keeps all three.
            if ((mask & 1) != 0) {
                isWifiScan = false;
            }

            if ((mask & 2) != 0) {
                isVirusScan = false;
            }

            if ((mask & 4) != 0) {
                isNewScan = false;
            }

            // Calls through the Actions instance passed in rather than the static field, and never
            // reads marker.
            return actions.toSecurityScan(isWifiScan, isVirusScan, isNewScan);
        }

        @NonNull()
        public final NavDirections toCreateMasterPassword(@NonNull String intentSource) {
            return new ActionToCreateMasterPassword(intentSource);
        }

        @NonNull()
        public final NavDirections toPermissionV4(@NonNull String toShow) {
            return new ActionToPermissionV4(toShow);
        }

        @NonNull()
        public final NavDirections toActionId2131361890() {
            // The destination receives an empty argument set, unlike the ActionTo* requests above.
            return new ActionOnlyNavDirections(2131361890);
        }

        @NonNull()
        public final NavDirections toActionId2131361892() {
            return new ActionOnlyNavDirections(2131361892);
        }

        @NonNull()
        public final NavDirections toActionId2131361894() {
            return new ActionOnlyNavDirections(2131361894);
        }
    }
}

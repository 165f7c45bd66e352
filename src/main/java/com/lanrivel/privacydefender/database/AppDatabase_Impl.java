/*
 * Builds, validates and opens the SQLite schema behind AppDatabase, and hands out its data access
 * objects. Room opens the file through the helper from createOpenHelper; the nested delegate then
 * creates, drops or validates eleven tables. On open, the delegate stores the live database and
 * starts the invalidation tracker before notifying registered callbacks. The same eleven table
 * names recur in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, so adding or renaming a table means editing all five. Each DAO getter lazily
 * builds one instance per database object, using double-checked locking over a volatile cached
 * field.
 */
package com.lanrivel.privacydefender.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.AppInfoDaoImpl;
import app.dao.AppPermissionDao;
import app.dao.AppPermissionDaoImpl;
import app.dao.AppReputationDaoImpl;
import app.dao.BlockRuleDao;
import app.dao.BrowserEndPointDao;
import app.dao.BrowserEndPointDao2;
import app.dao.BrowserEndPointDaoImpl;
import app.dao.FirewallDao;
import app.dao.FirewallLogDao;
import app.dao.FirewallLogDaoImpl;
import app.dao.FirewallRuleDaoImpl;
import app.dao.NotificationDaoImpl;
import app.dao.PerAppDomainDaoImpl;
import app.dao.PermissionDao;
import app.dao.PermissionStateDao;
import app.dao.RuleDao;
import app.dao.SafeBrowsingLogDao;
import app.dao.SafeBrowsingLogDaoImpl;
import app.dao.ScanResultDao;
import app.dao.ScanResultDaoImpl;
import app.dao.SurveillanceDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Each cached field starts null and is written by its matching getter only while it is still
     * null, under the lock on this database. Volatile lets the unlocked first check in the getter
     * see a fully constructed instance published by another thread. This one is filled by
     * firewallLogDao with a NotificationDaoImpl.
     */
    public volatile FirewallLogDao cachedFirewallLogDao;

    /**
     * Filled by permissionDao with an AppInfoDaoImpl built around this database.
     */
    public volatile PermissionDao cachedPermissionDao;

    /**
     * Filled by appPermissionDao with an AppPermissionDaoImpl.
     */
    public volatile AppPermissionDao cachedAppPermissionDao;

    /**
     * Filled by blockRuleDao with a SafeBrowsingLogDaoImpl.
     */
    public volatile BlockRuleDao cachedBlockRuleDao;

    /**
     * Filled by browserEndPointDao with a BrowserEndPointDaoImpl.
     */
    public volatile BrowserEndPointDao cachedBrowserEndPointDao;

    /**
     * Filled by browserEndPointDao2 with a SurveillanceDaoImpl.
     */
    public volatile BrowserEndPointDao2 cachedBrowserEndPointDao2;

    /**
     * Filled by safeBrowsingLogDao with a FirewallLogDaoImpl.
     */
    public volatile SafeBrowsingLogDao cachedSafeBrowsingLogDao;

    /**
     * Filled by ruleDao with a PerAppDomainDaoImpl.
     */
    public volatile RuleDao cachedRuleDao;

    /**
     * Filled by firewallDao with a FirewallRuleDaoImpl.
     */
    public volatile FirewallDao cachedFirewallDao;

    /**
     * Filled by permissionStateDao with an AppReputationDaoImpl.
     */
    public volatile PermissionStateDao cachedPermissionStateDao;

    /**
     * Filled by scanResultDao with a ScanResultDaoImpl.
     */
    public volatile ScanResultDao cachedScanResultDao;

    /**
     * RoomOpenHelper calls back into this delegate while the file is created, migrated or opened.
     * Being an inner class, it reaches the outer database's mCallbacks and mDatabase directly. The
     * version given to the constructor is the schema version that RoomOpenHelper compares with the
     * version stored in the file. That comparison decides between create, upgrade and a plain
     * open.
     */
    class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(int version) {
            super(version);
        }

        /**
         * Runs only on a brand-new file. Every statement uses IF NOT EXISTS, so a table already
         * present is left as it is. Each column's name, type and NOT NULL flag must match the
         * TableInfo built in onValidateSchema, or a later validation reports the table as
         * mismatched.
         */
        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            // AUTOINCREMENT on id makes SQLite hand out ever-increasing ids and never reuse the id
            // of a deleted row. For example, after rows 1 to 3 are inserted and row 3 is deleted,
            // the next insert gets 4.
            db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationLog` (`title` TEXT NOT NULL, `message` TEXT NOT NULL, `source` TEXT NOT NULL, `time` INTEGER NOT NULL, `action` TEXT, `packageName` TEXT, `appVersionCode` TEXT, `appVersionName` TEXT, `appName` TEXT, `domain` TEXT, `sensor` TEXT, `ruleId` TEXT, `serverNotificationDetails` TEXT, `hasActionPreformed` INTEGER NOT NULL, `doesCount` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // Keyed by packageInfo, so a second row with the same text conflicts with the key.
            // Only versionName, isGood and hash may be NULL; every other column needs a value on
            // insert.
            db.execSQL("CREATE TABLE IF NOT EXISTS `AppInfo` (`packageInfo` TEXT NOT NULL, `appName` TEXT NOT NULL, `uid` INTEGER NOT NULL, `trackers` INTEGER NOT NULL, `isSystemApp` INTEGER NOT NULL, `appCategory` TEXT NOT NULL, `isBlocked` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT, `isGood` INTEGER, `appSource` TEXT NOT NULL, `isBlockedByLock` INTEGER NOT NULL, `blockWifi` INTEGER NOT NULL, `blockData` INTEGER NOT NULL, `toBlockTraffic` INTEGER NOT NULL, `isMicBlocked` INTEGER NOT NULL, `isCameraBlocked` INTEGER NOT NULL, `isGpsBlocked` INTEGER NOT NULL, `isWhiteListed` INTEGER NOT NULL, `hash` TEXT, PRIMARY KEY(`packageInfo`))");
            // The composite key allows one row per pair of package and permission. Rows for ("a",
            // "x") and ("a", "y") coexist, but a second ("a", "x") conflicts.
            db.execSQL("CREATE TABLE IF NOT EXISTS `AppPermission` (`packageName` TEXT NOT NULL, `permissionName` TEXT NOT NULL, `isGranted` INTEGER NOT NULL, `isSuspicious` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `permissionName`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `SafeBrowsingLog` (`url` TEXT NOT NULL, `isBlockedByApi` INTEGER NOT NULL, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `BrowserEndPoint` (`queryString` TEXT NOT NULL, `isBlocked` INTEGER NOT NULL, `blockedByRule` INTEGER NOT NULL, PRIMARY KEY(`queryString`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `SurveillanceData` (`sensorName` TEXT NOT NULL, `usedBy` TEXT NOT NULL, `time` INTEGER NOT NULL, `isAllowed` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // domain is NOT NULL here while ipAddress, blockedByRule and flag accept NULL.
            // Inserting a row without a domain therefore fails.
            db.execSQL("CREATE TABLE IF NOT EXISTS `FirewallLogs` (`uid` INTEGER NOT NULL, `ipAddress` TEXT, `port` INTEGER NOT NULL, `protocol` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, `blockedByRule` TEXT, `flag` TEXT, `timeStamp` INTEGER NOT NULL, `domain` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // The key lists uid before domain; onValidateSchema mirrors this with key positions 1
            // for uid and 2 for domain.
            db.execSQL("CREATE TABLE IF NOT EXISTS `PerAppDomain` (`domain` TEXT NOT NULL, `uid` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `domainCount` INTEGER NOT NULL, `toBlock` INTEGER NOT NULL, PRIMARY KEY(`uid`, `domain`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `FirewallRule` (`domain` TEXT NOT NULL, `apiStatus` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `isMalicious` INTEGER NOT NULL, `isAds` INTEGER NOT NULL, `isPhishing` INTEGER NOT NULL, `isAdult` INTEGER NOT NULL, `isUserDefined` INTEGER NOT NULL, PRIMARY KEY(`domain`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `AppReputation` (`packageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `isMalicious` INTEGER NOT NULL, `isSuspicious` INTEGER NOT NULL, `malSubCategory` TEXT NOT NULL, `malCategory` TEXT NOT NULL, `hash` TEXT, `isUnknown` INTEGER NOT NULL, `uploadedToServer` INTEGER NOT NULL, `reason` TEXT, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
            // Uses snake_case column names, unlike the other tables. Only file_hash (the key) and
            // date are NOT NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `scan_info_result` (`file_hash` TEXT NOT NULL, `hash_type` TEXT, `health` INTEGER, `categories` TEXT, `sub_categories` TEXT, `score` INTEGER, `status` INTEGER, `file_path` TEXT, `file_name` TEXT, `scanned_status` INTEGER, `date` INTEGER NOT NULL, PRIMARY KEY(`file_hash`))");
            // Room keeps its bookkeeping table apart from the entity tables, and dropAllTables
            // never removes it.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE on a fixed id keeps exactly one row, even when this runs again.
            // The stored hash must be the same string passed as identity hash in createOpenHelper.
            // On open, RoomOpenHelper compares the two and throws when they differ.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4bfbc174eb863c32f6a17826443d3c71')");
        }

        /**
         * Removes only the eleven entity tables; room_master_table survives. The callbacks'
         * onDestructiveMigration runs after all drops, so callbacks see a database with none of
         * those tables.
         */
        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `NotificationLog`");
            db.execSQL("DROP TABLE IF EXISTS `AppInfo`");
            db.execSQL("DROP TABLE IF EXISTS `AppPermission`");
            db.execSQL("DROP TABLE IF EXISTS `SafeBrowsingLog`");
            db.execSQL("DROP TABLE IF EXISTS `BrowserEndPoint`");
            db.execSQL("DROP TABLE IF EXISTS `SurveillanceData`");
            db.execSQL("DROP TABLE IF EXISTS `FirewallLogs`");
            db.execSQL("DROP TABLE IF EXISTS `PerAppDomain`");
            db.execSQL("DROP TABLE IF EXISTS `FirewallRule`");
            db.execSQL("DROP TABLE IF EXISTS `AppReputation`");
            db.execSQL("DROP TABLE IF EXISTS `scan_info_result`");
            // The callback list is null-checked before use. Its size is read once, and the loop
            // calls each callback in list order.
            if (AppDatabase_Impl.this.mCallbacks != null) {
                int size = AppDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                }
            }
        }

        /**
         * RoomOpenHelper runs this after createAllTables, so the callbacks' onCreate sees every
         * table already in place and can insert rows.
         */
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            if (AppDatabase_Impl.this.mCallbacks != null) {
                int size = AppDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // mDatabase is assigned before anything else because the invalidation tracker and
            // later queries work through this handle.
            AppDatabase_Impl.this.mDatabase = db;
            // Sets up change tracking on the now-open database. This must happen before the
            // callbacks run, so that writes made in their onOpen are tracked.
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            // Callbacks run last, once both the handle and the tracker are ready.
            if (AppDatabase_Impl.this.mCallbacks != null) {
                int size = AppDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                }
            }
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }

        /**
         * Runs before migrations are applied. It removes full-text-search sync triggers so that
         * migrations altering tables do not fire them midway.
         */
        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
        }

        // Compares the expected schema of each table with the one found in the database.
        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // The initial capacity of each map equals its table's column count: 16 here, 20 for
            // AppInfo, 4 for AppPermission. Each TableInfo.Column takes the name, SQL type,
            // not-null flag, primary key position and default value. A key position of 0 means the
            // column is not part of the key.
            HashMap notificationLogColumns = new HashMap(16);
            notificationLogColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            notificationLogColumns.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
            notificationLogColumns.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
            notificationLogColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
            notificationLogColumns.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
            notificationLogColumns.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
            notificationLogColumns.put("appVersionCode", new TableInfo.Column("appVersionCode", "TEXT", false, 0, null, 1));
            notificationLogColumns.put("appVersionName", new TableInfo.Column("appVersionName", "TEXT", false, 0, null, 1));
            notificationLogColumns.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
            notificationLogColumns.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, 1));
            notificationLogColumns.put("sensor", new TableInfo.Column("sensor", "TEXT", false, 0, null, 1));
            notificationLogColumns.put("ruleId", new TableInfo.Column("ruleId", "TEXT", false, 0, null, 1));
            notificationLogColumns.put("serverNotificationDetails", new TableInfo.Column("serverNotificationDetails", "TEXT", false, 0, null, 1));
            notificationLogColumns.put("hasActionPreformed", new TableInfo.Column("hasActionPreformed", "INTEGER", true, 0, null, 1));
            notificationLogColumns.put("doesCount", new TableInfo.Column("doesCount", "INTEGER", true, 0, null, 1));
            // id is the only key column, so its key position is 1; every other NotificationLog
            // column uses 0.
            notificationLogColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            // The two empty sets mean no foreign keys and no indices are expected. Adding an index
            // to the table without adding it here makes equals fail.
            TableInfo notificationLogExpected = new TableInfo("NotificationLog", notificationLogColumns, new HashSet(0), new HashSet(0));
            // TableInfo.read inspects the table actually present in the file. equals then compares
            // its name, columns, foreign keys and indices against the expected description.
            TableInfo notificationLogFound = TableInfo.read(db, "NotificationLog");
            if (!notificationLogExpected.equals(notificationLogFound)) {
                // Validation stops at the first mismatching table, so later tables are not
                // examined. The message embeds both descriptions, which RoomOpenHelper includes in
                // the exception it throws for an invalid result.
                return new RoomOpenHelper.ValidationResult(false, "NotificationLog(com.lanrivel.privacydefender.database.NotificationLog).\n Expected:\n" + notificationLogExpected + "\n Found:\n" + notificationLogFound);
            }
            HashMap appInfoColumns = new HashMap(20);
            appInfoColumns.put("packageInfo", new TableInfo.Column("packageInfo", "TEXT", true, 1, null, 1));
            appInfoColumns.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
            appInfoColumns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
            appInfoColumns.put("trackers", new TableInfo.Column("trackers", "INTEGER", true, 0, null, 1));
            appInfoColumns.put("isSystemApp", new TableInfo.Column("isSystemApp", "INTEGER", true, 0, null, 1));
            appInfoColumns.put("appCategory", new TableInfo.Column("appCategory", "TEXT", true, 0, null, 1));
            appInfoColumns.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, 1));
            appInfoColumns.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1));
            appInfoColumns.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0, null, 1));
            appInfoColumns.put("isGood", new TableInfo.Column("isGood", "INTEGER", false, 0, null, 1));
            appInfoColumns.put("appSource", new TableInfo.Column("appSource", "TEXT", true, 0, null, 1));
            appInfoColumns.put("isBlockedByLock", new TableInfo.Column("isBlockedByLock", "INTEGER", true, 0, null, 1));
            appInfoColumns.put("blockWifi", new TableInfo.Column("blockWifi", "INTEGER", true, 0, null, 1));
            appInfoColumns.put("blockData", new TableInfo.Column("blockData", "INTEGER", true, 0, null, 1));
            appInfoColumns.put("toBlockTraffic", new TableInfo.Column("toBlockTraffic", "INTEGER", true, 0, null, 1));
            appInfoColumns.put("isMicBlocked", new TableInfo.Column("isMicBlocked", "INTEGER", true, 0, null, 1));
            appInfoColumns.put("isCameraBlocked", new TableInfo.Column("isCameraBlocked", "INTEGER", true, 0, null, 1));
            appInfoColumns.put("isGpsBlocked", new TableInfo.Column("isGpsBlocked", "INTEGER", true, 0, null, 1));
            appInfoColumns.put("isWhiteListed", new TableInfo.Column("isWhiteListed", "INTEGER", true, 0, null, 1));
            appInfoColumns.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
            TableInfo appInfoExpected = new TableInfo("AppInfo", appInfoColumns, new HashSet(0), new HashSet(0));
            TableInfo appInfoFound = TableInfo.read(db, "AppInfo");
            if (!appInfoExpected.equals(appInfoFound)) {
                return new RoomOpenHelper.ValidationResult(false, "AppInfo(com.lanrivel.privacydefender.database.AppInfo).\n Expected:\n" + appInfoExpected + "\n Found:\n" + appInfoFound);
            }
            HashMap appPermissionColumns = new HashMap(4);
            appPermissionColumns.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
            // Key positions 1 and 2 match the order in PRIMARY KEY(`packageName`,
            // `permissionName`). Swapping them would describe a different key and fail the
            // comparison.
            appPermissionColumns.put("permissionName", new TableInfo.Column("permissionName", "TEXT", true, 2, null, 1));
            appPermissionColumns.put("isGranted", new TableInfo.Column("isGranted", "INTEGER", true, 0, null, 1));
            appPermissionColumns.put("isSuspicious", new TableInfo.Column("isSuspicious", "INTEGER", true, 0, null, 1));
            TableInfo appPermissionExpected = new TableInfo("AppPermission", appPermissionColumns, new HashSet(0), new HashSet(0));
            TableInfo appPermissionFound = TableInfo.read(db, "AppPermission");
            if (!appPermissionExpected.equals(appPermissionFound)) {
                return new RoomOpenHelper.ValidationResult(false, "AppPermission(com.lanrivel.privacydefender.database.AppPermission).\n Expected:\n" + appPermissionExpected + "\n Found:\n" + appPermissionFound);
            }
            HashMap safeBrowsingLogColumns = new HashMap(4);
            safeBrowsingLogColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
            safeBrowsingLogColumns.put("isBlockedByApi", new TableInfo.Column("isBlockedByApi", "INTEGER", true, 0, null, 1));
            safeBrowsingLogColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
            safeBrowsingLogColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            TableInfo safeBrowsingLogExpected = new TableInfo("SafeBrowsingLog", safeBrowsingLogColumns, new HashSet(0), new HashSet(0));
            TableInfo safeBrowsingLogFound = TableInfo.read(db, "SafeBrowsingLog");
            if (!safeBrowsingLogExpected.equals(safeBrowsingLogFound)) {
                return new RoomOpenHelper.ValidationResult(false, "SafeBrowsingLog(com.lanrivel.privacydefender.database.SafeBrowsingLog).\n Expected:\n" + safeBrowsingLogExpected + "\n Found:\n" + safeBrowsingLogFound);
            }
            HashMap browserEndPointColumns = new HashMap(3);
            browserEndPointColumns.put("queryString", new TableInfo.Column("queryString", "TEXT", true, 1, null, 1));
            browserEndPointColumns.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, 1));
            browserEndPointColumns.put("blockedByRule", new TableInfo.Column("blockedByRule", "INTEGER", true, 0, null, 1));
            TableInfo browserEndPointExpected = new TableInfo("BrowserEndPoint", browserEndPointColumns, new HashSet(0), new HashSet(0));
            TableInfo browserEndPointFound = TableInfo.read(db, "BrowserEndPoint");
            if (!browserEndPointExpected.equals(browserEndPointFound)) {
                return new RoomOpenHelper.ValidationResult(false, "BrowserEndPoint(com.lanrivel.privacydefender.database.BrowserEndPoint).\n Expected:\n" + browserEndPointExpected + "\n Found:\n" + browserEndPointFound);
            }
            HashMap surveillanceDataColumns = new HashMap(7);
            surveillanceDataColumns.put("sensorName", new TableInfo.Column("sensorName", "TEXT", true, 0, null, 1));
            surveillanceDataColumns.put("usedBy", new TableInfo.Column("usedBy", "TEXT", true, 0, null, 1));
            surveillanceDataColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
            surveillanceDataColumns.put("isAllowed", new TableInfo.Column("isAllowed", "INTEGER", true, 0, null, 1));
            surveillanceDataColumns.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
            surveillanceDataColumns.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
            surveillanceDataColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            TableInfo surveillanceDataExpected = new TableInfo("SurveillanceData", surveillanceDataColumns, new HashSet(0), new HashSet(0));
            TableInfo surveillanceDataFound = TableInfo.read(db, "SurveillanceData");
            if (!surveillanceDataExpected.equals(surveillanceDataFound)) {
                return new RoomOpenHelper.ValidationResult(false, "SurveillanceData(com.lanrivel.privacydefender.database.SurveillanceData).\n Expected:\n" + surveillanceDataExpected + "\n Found:\n" + surveillanceDataFound);
            }
            HashMap firewallLogsColumns = new HashMap(10);
            firewallLogsColumns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
            firewallLogsColumns.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", false, 0, null, 1));
            firewallLogsColumns.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, 1));
            firewallLogsColumns.put("protocol", new TableInfo.Column("protocol", "INTEGER", true, 0, null, 1));
            firewallLogsColumns.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, 1));
            firewallLogsColumns.put("blockedByRule", new TableInfo.Column("blockedByRule", "TEXT", false, 0, null, 1));
            firewallLogsColumns.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, 1));
            firewallLogsColumns.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
            firewallLogsColumns.put("domain", new TableInfo.Column("domain", "TEXT", true, 0, null, 1));
            firewallLogsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            TableInfo firewallLogsExpected = new TableInfo("FirewallLogs", firewallLogsColumns, new HashSet(0), new HashSet(0));
            TableInfo firewallLogsFound = TableInfo.read(db, "FirewallLogs");
            if (!firewallLogsExpected.equals(firewallLogsFound)) {
                return new RoomOpenHelper.ValidationResult(false, "FirewallLogs(com.lanrivel.privacydefender.database.FirewallLogs).\n Expected:\n" + firewallLogsExpected + "\n Found:\n" + firewallLogsFound);
            }
            HashMap perAppDomainColumns = new HashMap(5);
            // domain is inserted into the map first but has key position 2. Because the map has no
            // order, only the position numbers fix the key order: uid 1, domain 2.
            perAppDomainColumns.put("domain", new TableInfo.Column("domain", "TEXT", true, 2, null, 1));
            perAppDomainColumns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
            perAppDomainColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
            perAppDomainColumns.put("domainCount", new TableInfo.Column("domainCount", "INTEGER", true, 0, null, 1));
            perAppDomainColumns.put("toBlock", new TableInfo.Column("toBlock", "INTEGER", true, 0, null, 1));
            TableInfo perAppDomainExpected = new TableInfo("PerAppDomain", perAppDomainColumns, new HashSet(0), new HashSet(0));
            TableInfo perAppDomainFound = TableInfo.read(db, "PerAppDomain");
            if (!perAppDomainExpected.equals(perAppDomainFound)) {
                return new RoomOpenHelper.ValidationResult(false, "PerAppDomain(com.lanrivel.privacydefender.database.PerAppDomain).\n Expected:\n" + perAppDomainExpected + "\n Found:\n" + perAppDomainFound);
            }
            HashMap firewallRuleColumns = new HashMap(8);
            firewallRuleColumns.put("domain", new TableInfo.Column("domain", "TEXT", true, 1, null, 1));
            firewallRuleColumns.put("apiStatus", new TableInfo.Column("apiStatus", "INTEGER", true, 0, null, 1));
            firewallRuleColumns.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
            firewallRuleColumns.put("isMalicious", new TableInfo.Column("isMalicious", "INTEGER", true, 0, null, 1));
            firewallRuleColumns.put("isAds", new TableInfo.Column("isAds", "INTEGER", true, 0, null, 1));
            firewallRuleColumns.put("isPhishing", new TableInfo.Column("isPhishing", "INTEGER", true, 0, null, 1));
            firewallRuleColumns.put("isAdult", new TableInfo.Column("isAdult", "INTEGER", true, 0, null, 1));
            firewallRuleColumns.put("isUserDefined", new TableInfo.Column("isUserDefined", "INTEGER", true, 0, null, 1));
            TableInfo firewallRuleExpected = new TableInfo("FirewallRule", firewallRuleColumns, new HashSet(0), new HashSet(0));
            TableInfo firewallRuleFound = TableInfo.read(db, "FirewallRule");
            if (!firewallRuleExpected.equals(firewallRuleFound)) {
                return new RoomOpenHelper.ValidationResult(false, "FirewallRule(com.lanrivel.privacydefender.database.FirewallRule).\n Expected:\n" + firewallRuleExpected + "\n Found:\n" + firewallRuleFound);
            }
            HashMap appReputationColumns = new HashMap(11);
            appReputationColumns.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
            appReputationColumns.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
            appReputationColumns.put("isMalicious", new TableInfo.Column("isMalicious", "INTEGER", true, 0, null, 1));
            appReputationColumns.put("isSuspicious", new TableInfo.Column("isSuspicious", "INTEGER", true, 0, null, 1));
            appReputationColumns.put("malSubCategory", new TableInfo.Column("malSubCategory", "TEXT", true, 0, null, 1));
            appReputationColumns.put("malCategory", new TableInfo.Column("malCategory", "TEXT", true, 0, null, 1));
            appReputationColumns.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
            appReputationColumns.put("isUnknown", new TableInfo.Column("isUnknown", "INTEGER", true, 0, null, 1));
            appReputationColumns.put("uploadedToServer", new TableInfo.Column("uploadedToServer", "INTEGER", true, 0, null, 1));
            appReputationColumns.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, 1));
            appReputationColumns.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
            TableInfo appReputationExpected = new TableInfo("AppReputation", appReputationColumns, new HashSet(0), new HashSet(0));
            TableInfo appReputationFound = TableInfo.read(db, "AppReputation");
            if (!appReputationExpected.equals(appReputationFound)) {
                return new RoomOpenHelper.ValidationResult(false, "AppReputation(com.lanrivel.privacydefender.database.AppReputation).\n Expected:\n" + appReputationExpected + "\n Found:\n" + appReputationFound);
            }
            HashMap scanInfoResultColumns = new HashMap(11);
            scanInfoResultColumns.put("file_hash", new TableInfo.Column("file_hash", "TEXT", true, 1, null, 1));
            scanInfoResultColumns.put("hash_type", new TableInfo.Column("hash_type", "TEXT", false, 0, null, 1));
            scanInfoResultColumns.put("health", new TableInfo.Column("health", "INTEGER", false, 0, null, 1));
            scanInfoResultColumns.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
            scanInfoResultColumns.put("sub_categories", new TableInfo.Column("sub_categories", "TEXT", false, 0, null, 1));
            scanInfoResultColumns.put("score", new TableInfo.Column("score", "INTEGER", false, 0, null, 1));
            scanInfoResultColumns.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
            scanInfoResultColumns.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
            scanInfoResultColumns.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
            scanInfoResultColumns.put("scanned_status", new TableInfo.Column("scanned_status", "INTEGER", false, 0, null, 1));
            // date is the only NOT NULL column besides the key file_hash, matching the CREATE
            // statement.
            scanInfoResultColumns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
            TableInfo scanInfoResultExpected = new TableInfo("scan_info_result", scanInfoResultColumns, new HashSet(0), new HashSet(0));
            TableInfo scanInfoResultFound = TableInfo.read(db, "scan_info_result");
            // The check for the last table is inverted relative to the others. A match here is the
            // only path returning a valid result, reached only after the ten earlier tables all
            // matched.
            if (scanInfoResultExpected.equals(scanInfoResultFound)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            // Reached only when scan_info_result alone differs from its expected description.
            return new RoomOpenHelper.ValidationResult(false, "scan_info_result(com.lanrivel.privacydefender.database.ScanInfoResult).\n Expected:\n" + scanInfoResultExpected + "\n Found:\n" + scanInfoResultFound);
        }
    }

    /**
     * The two empty maps declare no shadow tables and no views. The listed names are the tables
     * whose writes the tracker watches. Room's observable queries re-run when one of these tables
     * changes, so a table missing from this list never triggers them.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "NotificationLog", "AppInfo", "AppPermission", "SafeBrowsingLog", "BrowserEndPoint", "SurveillanceData", "FirewallLogs", "PerAppDomain", "FirewallRule", "AppReputation", "scan_info_result");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate receives schema version 18. Of the two strings, the first is the identity
        // hash and must equal the value written into room_master_table by createAllTables; the
        // second is the legacy hash RoomOpenHelper accepts from older files.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new OpenHelperDelegate(18), "4bfbc174eb863c32f6a17826443d3c71", "36e8247b592e90209ead478c20bdd2b0");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        // The file name comes from the configuration; with a null name, SQLite opens an in-memory
        // database. The RoomOpenHelper is registered as callback, so create, upgrade and open
        // events from the platform helper reach the delegate above.
        builder.name(configuration.name).callback(openHelper);
        // The configured factory builds the actual SQLite helper, so the storage implementation
        // stays interchangeable while this class fixes schema and callbacks.
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    /**
     * Deletes the rows of every listed table but keeps the tables and room_master_table. The false
     * argument says no foreign keys need handling, which matches the empty foreign key sets used
     * in onValidateSchema.
     */
    @Override
    public void clearAllTables() {
        performClear(false, "NotificationLog", "AppInfo", "AppPermission", "SafeBrowsingLog", "BrowserEndPoint", "SurveillanceData", "FirewallLogs", "PerAppDomain", "FirewallRule", "AppReputation", "scan_info_result");
    }

    /**
     * Maps each DAO interface to the converter classes that its implementation reports through a
     * static method. A new map is built on every call, so callers can change the result without
     * affecting later calls.
     */
    @Override
    public Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(FirewallLogDao.class, NotificationDaoImpl.getRequiredConverters());
        map.put(PermissionDao.class, AppInfoDaoImpl.emptyList());
        map.put(AppPermissionDao.class, AppPermissionDaoImpl.getRequiredTypes());
        map.put(BlockRuleDao.class, SafeBrowsingLogDaoImpl.emptyList());
        map.put(BrowserEndPointDao.class, BrowserEndPointDaoImpl.emptyList());
        map.put(BrowserEndPointDao2.class, SurveillanceDaoImpl.getEmptyList());
        map.put(SafeBrowsingLogDao.class, FirewallLogDaoImpl.getEmptyList());
        map.put(RuleDao.class, PerAppDomainDaoImpl.getRequiredConverters());
        map.put(FirewallDao.class, FirewallRuleDaoImpl.getRequiredConverters());
        map.put(PermissionStateDao.class, AppReputationDaoImpl.emptyList());
        map.put(ScanResultDao.class, ScanResultDaoImpl.emptyList());
        return map;
    }

    /**
     * Returns an empty set: no auto-migration spec classes are needed.
     */
    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * The map argument is not read. Arrays.asList over an empty array gives a fixed-size empty
     * list, so no automatic migrations are registered, and adding to the result throws.
     */
    @Override
    public List getAutoMigrations(Map map) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Double-checked locking: the unlocked read returns quickly once the DAO exists. Otherwise the
     * second null check under the lock ensures that when two threads both saw null, only the first
     * builds an AppInfoDaoImpl. The second finds it set and returns the same object.
     */
    @Override
    public PermissionDao permissionDao() {
        PermissionDao permissionDao;
        if (this.cachedPermissionDao != null) {
            return this.cachedPermissionDao;
        }
        synchronized (this) {
            if (this.cachedPermissionDao == null) {
                this.cachedPermissionDao = new AppInfoDaoImpl(this);
            }
            // The result is copied into a local while still holding the lock, so the return does
            // not read the volatile field a second time.
            permissionDao = this.cachedPermissionDao;
        }
        return permissionDao;
    }

    /**
     * Same pattern. Every getter locks the same monitor (this database), so building one DAO
     * briefly blocks first-time calls to the others.
     */
    @Override
    public AppPermissionDao appPermissionDao() {
        AppPermissionDao appPermissionDao;
        if (this.cachedAppPermissionDao != null) {
            return this.cachedAppPermissionDao;
        }
        synchronized (this) {
            // The second null check stops a racing thread from replacing an AppPermissionDaoImpl
            // another thread has already published.
            if (this.cachedAppPermissionDao == null) {
                this.cachedAppPermissionDao = new AppPermissionDaoImpl(this);
            }
            appPermissionDao = this.cachedAppPermissionDao;
        }
        return appPermissionDao;
    }

    /**
     * Same locking pattern; after the first call, every call returns the same
     * SafeBrowsingLogDaoImpl without taking the lock.
     */
    @Override
    public BlockRuleDao blockRuleDao() {
        BlockRuleDao blockRuleDao;
        if (this.cachedBlockRuleDao != null) {
            return this.cachedBlockRuleDao;
        }
        synchronized (this) {
            if (this.cachedBlockRuleDao == null) {
                this.cachedBlockRuleDao = new SafeBrowsingLogDaoImpl(this);
            }
            blockRuleDao = this.cachedBlockRuleDao;
        }
        return blockRuleDao;
    }

    /**
     * Same pattern; the BrowserEndPointDaoImpl receives this database object, so it works against
     * the database opened by the delegate.
     */
    @Override
    public BrowserEndPointDao browserEndPointDao() {
        BrowserEndPointDao browserEndPointDao;
        if (this.cachedBrowserEndPointDao != null) {
            return this.cachedBrowserEndPointDao;
        }
        synchronized (this) {
            if (this.cachedBrowserEndPointDao == null) {
                this.cachedBrowserEndPointDao = new BrowserEndPointDaoImpl(this);
            }
            browserEndPointDao = this.cachedBrowserEndPointDao;
        }
        return browserEndPointDao;
    }

    /**
     * Same pattern, caching a SurveillanceDaoImpl in cachedBrowserEndPointDao2.
     */
    @Override
    public BrowserEndPointDao2 browserEndPointDao2() {
        BrowserEndPointDao2 browserEndPointDao2;
        if (this.cachedBrowserEndPointDao2 != null) {
            return this.cachedBrowserEndPointDao2;
        }
        synchronized (this) {
            if (this.cachedBrowserEndPointDao2 == null) {
                this.cachedBrowserEndPointDao2 = new SurveillanceDaoImpl(this);
            }
            browserEndPointDao2 = this.cachedBrowserEndPointDao2;
        }
        return browserEndPointDao2;
    }

    /**
     * Same pattern, caching a FirewallLogDaoImpl in cachedSafeBrowsingLogDao.
     */
    @Override
    public SafeBrowsingLogDao safeBrowsingLogDao() {
        SafeBrowsingLogDao safeBrowsingLogDao;
        if (this.cachedSafeBrowsingLogDao != null) {
            return this.cachedSafeBrowsingLogDao;
        }
        synchronized (this) {
            if (this.cachedSafeBrowsingLogDao == null) {
                this.cachedSafeBrowsingLogDao = new FirewallLogDaoImpl(this);
            }
            safeBrowsingLogDao = this.cachedSafeBrowsingLogDao;
        }
        return safeBrowsingLogDao;
    }

    /**
     * Same pattern, caching a PerAppDomainDaoImpl in cachedRuleDao.
     */
    @Override
    public RuleDao ruleDao() {
        RuleDao ruleDao;
        if (this.cachedRuleDao != null) {
            return this.cachedRuleDao;
        }
        synchronized (this) {
            if (this.cachedRuleDao == null) {
                this.cachedRuleDao = new PerAppDomainDaoImpl(this);
            }
            ruleDao = this.cachedRuleDao;
        }
        return ruleDao;
    }

    /**
     * Same pattern, caching an AppReputationDaoImpl in cachedPermissionStateDao.
     */
    @Override
    public PermissionStateDao permissionStateDao() {
        PermissionStateDao permissionStateDao;
        if (this.cachedPermissionStateDao != null) {
            return this.cachedPermissionStateDao;
        }
        synchronized (this) {
            if (this.cachedPermissionStateDao == null) {
                this.cachedPermissionStateDao = new AppReputationDaoImpl(this);
            }
            permissionStateDao = this.cachedPermissionStateDao;
        }
        return permissionStateDao;
    }

    /**
     * Same pattern, caching a FirewallRuleDaoImpl in cachedFirewallDao.
     */
    @Override
    public FirewallDao firewallDao() {
        FirewallDao firewallDao;
        if (this.cachedFirewallDao != null) {
            return this.cachedFirewallDao;
        }
        synchronized (this) {
            if (this.cachedFirewallDao == null) {
                this.cachedFirewallDao = new FirewallRuleDaoImpl(this);
            }
            firewallDao = this.cachedFirewallDao;
        }
        return firewallDao;
    }

    /**
     * Same pattern, caching a NotificationDaoImpl in cachedFirewallLogDao.
     */
    @Override
    public FirewallLogDao firewallLogDao() {
        FirewallLogDao firewallLogDao;
        if (this.cachedFirewallLogDao != null) {
            return this.cachedFirewallLogDao;
        }
        synchronized (this) {
            if (this.cachedFirewallLogDao == null) {
                this.cachedFirewallLogDao = new NotificationDaoImpl(this);
            }
            firewallLogDao = this.cachedFirewallLogDao;
        }
        return firewallLogDao;
    }

    /**
     * Same pattern; the ScanResultDaoImpl lives as long as this database object, since nothing
     * here resets the cached field.
     */
    @Override
    public ScanResultDao scanResultDao() {
        ScanResultDao scanResultDao;
        if (this.cachedScanResultDao != null) {
            return this.cachedScanResultDao;
        }
        synchronized (this) {
            if (this.cachedScanResultDao == null) {
                this.cachedScanResultDao = new ScanResultDaoImpl(this);
            }
            scanResultDao = this.cachedScanResultDao;
        }
        return scanResultDao;
    }
}

/*
 * Holds one Room Migration per schema step, versions 3 through 18, plus a static getter for each.
 * Each migrate method runs raw SQL through execSQL against the open database. When these objects
 * are registered with Room, it chains them in version order to bring an older file up to version
 * 18, so each step assumes the tables the previous steps left behind. Several steps copy rows from
 * an old table into a new one before dropping the old one, so the order of statements inside a
 * migration matters.
 */
package app.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Abstract with only static members, so it is used through its fields and getters rather than
 * instantiated.
 */
public abstract class AppDatabaseMigrations {

    /**
     * Turns connection logs into FirewallLogs and splits the RL* domain tables into global and
     * per-app tables; every copy runs before the drop of its source table.
     */
    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing AppInfo rows receive 0 through the default, which the NOT NULL constraint
            // requires when adding a column to a populated table.
            database.execSQL("ALTER TABLE AppInfo ADD COLUMN toBlockTraffic INTEGER NOT NULL default 0");

            database.execSQL("CREATE TABLE FirewallLogs(id INTEGER NOT NULL PRIMARY KEY,uid INTEGER NOT NULL," +
                    "ipAddress TEXT,port INTEGER NOT NULL,protocol INTEGER NOT NULL,isBlocked INTEGER NOT NULL," +
                    "blockedByRule TEXT,flag TEXT,timeStamp INTEGER NOT NULL,domain TEXT NOT NULL)");

            // The column list matches FirewallLogs column for column, so the positional select
            // fills each field in the same order.
            database.execSQL("INSERT INTO FirewallLogs select id, uid, ipAddress, port, protocol, isBlocked, blockedByRule, flag, timeStamp, domain from ConnectionTracker");

            database.execSQL("DROP TABLE IF EXISTS ConnectionTracker");

            database.execSQL("ALTER TABLE RLCountry RENAME TO CountryRules");
            database.execSQL("CREATE TABLE AdsDomain(domain TEXT NOT NULL PRIMARY KEY,category TEXT, source TEXT)");
            database.execSQL("CREATE TABLE GlobalDomainRule(domain TEXT NOT NULL PRIMARY KEY)");
            database.execSQL("CREATE TABLE AppDomainRule(domain TEXT NOT NULL, uid INTEGER NOT NULL, PRIMARY KEY(uid, domain))");

            database.execSQL("INSERT INTO GlobalDomainRule select domain from RLDomain");

            // Only blocked per-app entries become rules, while the copy into PerAppDomain below
            // takes every RLDomainByApp row.
            database.execSQL("INSERT INTO AppDomainRule SELECT domain, uid from RLDomainByApp WHERE isBlocked = 1");

            database.execSQL("CREATE TABLE GlobalDomain(domain TEXT NOT NULL PRIMARY KEY, isApiConfirmed INTEGER NOT NULL)");

            // DISTINCT keeps one row per queried name, needed because domain is the primary key;
            // each gets isApiConfirmed 1.
            database.execSQL("INSERT INTO GlobalDomain SELECT distinct queryString, 1 FROM DnsLogs");

            database.execSQL("CREATE TABLE PerAppDomain(domain TEXT NOT NULL, uid INTEGER NOT NULL, timestamp INTEGER NOT NULL, PRIMARY KEY(uid, domain))");

            database.execSQL("INSERT INTO PerAppDomain SELECT domain, uid, timeStamp FROM RLDomainByApp");
            // These drops come last because the inserts above still read from these tables.
            database.execSQL("DROP TABLE IF EXISTS DnsLogs");
            database.execSQL("DROP TABLE IF EXISTS RLDomain");
            database.execSQL("DROP TABLE IF EXISTS RLDomainByApp");

        }

    };

    public static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            database.execSQL("DROP TABLE IF EXISTS CountryRules");
            // Default 1 means every app already stored starts with the microphone flag set.
            database.execSQL("ALTER TABLE AppInfo ADD isMicBlocked INTEGER NOT NULL default 1");
        }

    };

    public static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE AppInfo ADD isCameraBlocked INTEGER NOT NULL default 1");
        }
    };

    public static final Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing global rules get isFromApi 0, which migration7To8 later treats as
            // user-defined.
            database.execSQL("ALTER TABLE GlobalDomainRule ADD isFromApi INTEGER NOT NULL default 0");
        }
    };

    public static final Migration migration7To8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE FirewallRule(domain TEXT NOT NULL PRIMARY KEY, apiStatus INTEGER NOT NULL, isMalicious INTEGER NOT NULL, isAds INTEGER NOT NULL, isAdult INTEGER NOT NULL, isUserDefined INTEGER NOT NULL,  startTime INTEGER NOT NULL)");

            // strftime('%s','now') gives whole seconds, multiplied by 1000 to store milliseconds,
            // so the last three digits are always zero. A plain insert works here because
            // FirewallRule is new and AdsDomain's domain is already unique.
            database.execSQL("INSERT  INTO FirewallRule (domain,apiStatus, isAds, startTime, isMalicious, isAdult, isUserDefined) select domain, 1, 1, strftime('%s', 'now') * 1000,0,0, 0 from AdsDomain");

            database.execSQL("drop table if exists AdsDomain");

            // OR IGNORE keeps the row already written from AdsDomain when a domain is in both
            // tables, so an ad domain stays isAds 1 rather than becoming malicious.
            database.execSQL("INSERT or ignore  INTO FirewallRule (domain,apiStatus, isMalicious, isAds, isAdult, isUserDefined,startTime) select domain, isFromApi, 1, 0, 0, 0,strftime('%s', 'now') * 1000   from GlobalDomainRule where isFromApi = 1");
            // Global rules not from the API become user-defined entries with apiStatus 0.
            database.execSQL("INSERT or ignore  INTO FirewallRule (domain,apiStatus,isMalicious, isAds, isAdult, isUserDefined,startTime) select domain, isFromApi, 0, 0, 0, 1,strftime('%s', 'now') * 1000   from GlobalDomainRule where isFromApi = 0");

            database.execSQL("drop table if exists GlobalDomainRule");

            database.execSQL("drop table if exists GlobalDomain");

            database.execSQL("ALTER TABLE PerAppDomain ADD domainCount INTEGER NOT NULL default 0");

            // Existing rows are cleared so the rebuild below cannot clash with the (uid, domain)
            // primary key.
            database.execSQL("delete from PerAppDomain");

            // Each (domain, uid) pair in firewalllogs becomes one row; for example three log rows
            // for one domain and uid 5 give domainCount 3 and the latest of their timestamps.
            // Pairs with no log rows get no PerAppDomain row.
            database.execSQL("insert into PerAppDomain (domain, uid, timeStamp, domainCount)  select domain, uid, max(timeStamp), count(domain) as domainCount  from firewalllogs group by domain, uid order by timeStamp desc");

            database.execSQL("ALTER TABLE PerAppDomain ADD toBlock INTEGER NOT NULL default 0");

            // Marks a pair as blocked when AppDomainRule has the same domain and uid; this must
            // run before AppDomainRule is dropped on the next statement.
            database.execSQL("update PerAppDomain set toBlock = 1 where exists (select 1 from AppDomainRule where AppDomainRule.domain = PerAppDomain.domain and AppDomainRule.uid = PerAppDomain.uid)");

            database.execSQL("drop table AppDomainRule");

        }
    };

    public static final Migration migration8To9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE AppReputation(packageName TEXT NOT NULL PRIMARY KEY, appName TEXT NOT NULL, isMalicious INTEGER NOT NULL, isSuspicious INTEGER NOT NULL, malSubCategory TEXT NOT NULL, malCategory TEXT NOT NULL,  hash TEXT, isUnknown INTEGER not NULL, uploadedToServer INTEGER not NULL, timeStamp INTEGER not null default (strftime('%s', 'now') * 1000))");

            database.execSQL("ALTER TABLE AppPermission ADD isSuspicious INTEGER NOT NULL default 0");

            // Apps stored with isGood 0 are seeded as malicious reputation entries keyed by their
            // packageInfo value, with category placeholders and a millisecond timestamp.
            database.execSQL("INSERT or ignore  INTO AppReputation (packageName,appName,isMalicious, isSuspicious, malSubCategory, malCategory,hash,isUnknown,uploadedToServer, timeStamp) select packageInfo, appName, 1, 0, \"unknown\", \"unknown\", null, 0, 0,strftime('%s', 'now') * 1000   from AppInfo where isGood = 0");

            database.execSQL("ALTER TABLE NotificationLog ADD doesCount INTEGER NOT NULL default 0");


        }
    };

    public static final Migration migration9To10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Removes every notification row while leaving the table and its columns as they are.
            database.execSQL("delete from NotificationLog");
        }
    };

    public static final Migration migration10To11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS scan_info_result");
        }
    };

    public static final Migration migration11To12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Dropping first makes the create below always build the new layout, discarding any
            // stored scan rows.
            database.execSQL("DROP TABLE IF EXISTS `scan_info_result`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `scan_info_result` (`file_hash` TEXT NOT NULL, `hash_type` TEXT, `health` INTEGER, `categories` TEXT, `sub_categories` TEXT, `score` INTEGER, `status` INTEGER, `file_path` TEXT, `file_name` TEXT, `date` INTEGER NOT NULL, PRIMARY KEY(`file_hash`))");
        }
    };

    public static final Migration migration12To13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `scan_info_result`");
            // Same table as in migration11To12 with an added nullable scanned_status column; the
            // drop again clears earlier rows.
            database.execSQL("CREATE TABLE IF NOT EXISTS `scan_info_result` (`file_hash` TEXT NOT NULL, `hash_type` TEXT, `health` INTEGER, `categories` TEXT, `sub_categories` TEXT, `score` INTEGER, `status` INTEGER, `file_path` TEXT, `file_name` TEXT, `scanned_status` INTEGER , `date` INTEGER NOT NULL, PRIMARY KEY(`file_hash`))");
        }
    };

    public static final Migration migration13To14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE  AppReputation ADD reason TEXT DEFAULT ''");
        }
    };

    public static final Migration migration14To15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE  AppInfo ADD  isWhiteListed INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration migration15To16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE  AppInfo ADD  isGpsBlocked INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration migration16To17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE  AppInfo ADD hash TEXT DEFAULT ''");
        }
    };

    public static final Migration migration17To18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Default 1 sets blockedByRule on every existing endpoint row.
            database.execSQL("ALTER TABLE  BrowserEndPoint ADD blockedByRule INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE FirewallRule ADD  isPhishing INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Each getter below returns the same shared instance held in its public field.
     */
    public static final Migration getMigration10To11() {
        return migration10To11;
    }

    public static final Migration getMigration11To12() {
        return migration11To12;
    }

    public static final Migration getMigration12To13() {
        return migration12To13;
    }

    public static final Migration getMigration13To14() {
        return migration13To14;
    }

    public static final Migration getMigration14To15() {
        return migration14To15;
    }

    public static final Migration getMigration15To16() {
        return migration15To16;
    }

    public static final Migration getMigration16To17() {
        return migration16To17;
    }

    public static final Migration getMigration17To18() {
        return migration17To18;
    }

    public static final Migration getMigration3To4() {
        return migration3To4;
    }

    public static final Migration getMigration4To5() {
        return migration4To5;
    }

    public static final Migration getMigration5To6() {
        return migration5To6;
    }

    public static final Migration getMigration6To7() {
        return migration6To7;
    }

    public static final Migration getMigration7To8() {
        return migration7To8;
    }

    public static final Migration getMigration8To9() {
        return migration8To9;
    }

    public static final Migration getMigration9To10() {
        return migration9To10;
    }

}

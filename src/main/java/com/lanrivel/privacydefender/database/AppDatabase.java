/*
 * Provides one process-wide Room database stored as "Local_database" and exposes its DAOs.
 * Companion.getDatabase builds the instance once with double-checked locking and caches it in
 * INSTANCE. getInstance simply forwards to it. The builder registers step-by-step schema
 * migrations from version 3 onward, permits queries on the main thread, and recreates the database
 * destructively when Room finds no migration path.
 */
package com.lanrivel.privacydefender.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.AppPermissionDao;
import app.dao.BlockRuleDao;
import app.dao.BrowserEndPointDao;
import app.dao.BrowserEndPointDao2;
import app.dao.FirewallDao;
import app.dao.FirewallLogDao;
import app.dao.PermissionDao;
import app.dao.PermissionStateDao;
import app.dao.RuleDao;
import app.dao.SafeBrowsingLogDao;
import app.dao.ScanResultDao;

import app.db.AppDatabaseMigrations;

public abstract class AppDatabase extends RoomDatabase {
    public static final Companion companion = new Companion();

    /**
     * volatile makes the unlocked first read in getDatabase see a fully built database, never a
     * half-published reference.
     */
    public static volatile AppDatabase INSTANCE;

    /**
     * Shared monitor that serialises the first build, so concurrent first callers cannot create
     * two databases.
     */
    public static final Object lock = new Object();

    public static final class Companion {
        public Companion() {
        }

        public final AppDatabase getDatabase(Context context) {
            // Double-checked locking so the database is built only once.
            AppDatabase value = AppDatabase.INSTANCE;
            if (value == null) {
                synchronized (AppDatabase.lock) {
                    // Read again inside the lock because another thread may have built and stored
                    // the database while this one waited.
                    value = AppDatabase.INSTANCE;
                    if (value == null) {
                        value = AppDatabase.companion.buildDatabase(context);
                        AppDatabase.INSTANCE = value;
                    }
                }
            }
            return value;
        }

        public final AppDatabase buildDatabase(Context context) {
            // The application context is used so the cached singleton does not keep an Activity or
            // other short-lived context alive.
            Context appContext = context.getApplicationContext();
            // Room chains these migrations in order. A database at version 5, for example, runs
            // 5→6, then 6→7, and so on through the registered steps. If a required step is
            // missing, fallbackToDestructiveMigration drops and recreates the tables, and their
            // data is lost. allowMainThreadQueries turns off Room's check that blocks queries on
            // the main thread.
            return (AppDatabase) Room.databaseBuilder(
                            appContext,
                            AppDatabase.class, "Local_database"
                    ).addMigrations(
                            AppDatabaseMigrations.getMigration3To4(),
                            AppDatabaseMigrations.getMigration4To5(),
                            AppDatabaseMigrations.getMigration5To6(),
                            AppDatabaseMigrations.getMigration6To7(),
                            AppDatabaseMigrations.getMigration7To8(),
                            AppDatabaseMigrations.getMigration8To9(),
                            AppDatabaseMigrations.getMigration9To10(),
                            AppDatabaseMigrations.getMigration10To11(),
                            AppDatabaseMigrations.getMigration11To12(),
                            AppDatabaseMigrations.getMigration12To13(),
                            AppDatabaseMigrations.getMigration13To14(),
                            AppDatabaseMigrations.getMigration14To15(),
                            AppDatabaseMigrations.getMigration15To16(),
                            AppDatabaseMigrations.getMigration16To17(),
                            AppDatabaseMigrations.getMigration17To18()
                    ).allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
    }

    /** The shared instance, as DatabaseModule asks for it. */
    public static AppDatabase getInstance(Context context) {
        // Every call returns the same cached instance once the first call has built it.
        return companion.getDatabase(context);
    }

    /**
     * The DAO accessors are abstract and are implemented by the subclass Room generates, so each
     * returns a DAO tied to this database.
     */
    public abstract BrowserEndPointDao browserEndPointDao();

    public abstract SafeBrowsingLogDao safeBrowsingLogDao();

    public abstract ScanResultDao scanResultDao();

    public abstract AppPermissionDao appPermissionDao();

    public abstract BrowserEndPointDao2 browserEndPointDao2();

    public abstract RuleDao ruleDao();

    public abstract FirewallDao firewallDao();

    public abstract PermissionDao permissionDao();

    public abstract FirewallLogDao firewallLogDao();

    public abstract BlockRuleDao blockRuleDao();

    public abstract PermissionStateDao permissionStateDao();
}

/*
 * Implements PhotokDatabase for Room over a schema at version 1 with a single table, photo.
 * createOpenHelper wraps a delegate in a RoomOpenHelper. When the file is opened, that helper
 * creates the table and identity row for a new database, or runs migrations, and then checks the
 * real table against the expected shape with onValidateSchema. onOpen then stores the connection,
 * starts the invalidation tracker watching "photo" and notifies the builder's callbacks.
 * getPhotoDao lazily creates one PhotoDaoImpl per database instance.
 */
package com.lanrivel.privacydefender.database.secureVault;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.photos.PhotoDao;
import app.photos.PhotoDaoImpl;


public final class PhotokDatabase_Impl extends PhotokDatabase {

    /**
     * volatile supports the lock-free fast path in getPhotoDao, so a reader never sees a partly
     * constructed DAO.
     */
    public volatile PhotoDao _photoDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to the delegate is the schema version. RoomOpenHelper takes the first hash
        // as the identity hash that createAllTables writes to room_master_table and compares with
        // the stored value on open, and the second as the legacy hash for older stored identities.
        final RoomOpenHelper _openCallback =
                new RoomOpenHelper(
                        config,
                        new RoomOpenHelper.Delegate(1) {
                            @Override
                            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                                // Five columns are NOT NULL. id is a nullable INTEGER PRIMARY KEY
                                // AUTOINCREMENT, so inserting a null id lets SQLite assign the
                                // next increasing row id.
                                db.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`fileName` TEXT NOT NULL, `importedAt` INTEGER NOT NULL, `type` INTEGER NOT NULL, `size` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                                // room_master_table holds the identity hash in the row with id 42.
                                // INSERT OR REPLACE overwrites that row instead of failing if the
                                // statement runs again.
                                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '559d31e9c45b5ff229de0c154afaf9b3')");
                            }

                            @Override
                            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                                // Runs during destructive migration; callbacks hear about it only
                                // after the photo table is gone.
                                db.execSQL("DROP TABLE IF EXISTS `photo`");
                                List callbacks;
                                // mCallbacks is null when the builder registered no callbacks, and
                                // both null and empty skip notification; the same guard is used in
                                // onCreate and onOpen.
                                if (PhotokDatabase_Impl.this.mCallbacks != null && PhotokDatabase_Impl.this.mCallbacks.size() > 0) {
                                    callbacks = PhotokDatabase_Impl.this.mCallbacks;
                                    for (Object callback : callbacks) ((RoomDatabase.Callback) callback).onDestructiveMigration(db);
                                }
                            }

                            @Override
                            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                List callbacks;
                                if (PhotokDatabase_Impl.this.mCallbacks != null && PhotokDatabase_Impl.this.mCallbacks.size() > 0) {
                                    callbacks = PhotokDatabase_Impl.this.mCallbacks;
                                    for (Object callback : callbacks) ((RoomDatabase.Callback) callback).onCreate(db);
                                }
                            }

                            @Override
                            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                                // The connection is stored and the invalidation tracker set up
                                // before callbacks run, so a callback that queries or observes
                                // tables finds the database ready.
                                PhotokDatabase_Impl.this.mDatabase = db;
                                PhotokDatabase_Impl.this.internalInitInvalidationTracker(db);
                                List callbacks;
                                if (PhotokDatabase_Impl.this.mCallbacks != null && PhotokDatabase_Impl.this.mCallbacks.size() > 0) {
                                    callbacks = PhotokDatabase_Impl.this.mCallbacks;
                                    for (Object callback : callbacks) ((RoomDatabase.Callback) callback).onOpen(db);
                                }
                            }

                            @Override
                            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {

                            }

                            @Override
                            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                                // Runs before any migration and removes Room's FTS sync triggers,
                                // which Room restores afterwards if the schema needs them.
                                DBUtil.dropFtsSyncTriggers(db);
                            }

                            @Override
                            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                                // The arguments to each Column are name, SQL type, not-null flag,
                                // primary-key position (0 means not in the key), default value and
                                // origin. This table must match the CREATE TABLE statement
                                // exactly, or validation fails.
                                final HashMap<String, TableInfo.Column> _columnsPhoto =
                                        new HashMap<String, TableInfo.Column>(6);

                                _columnsPhoto.put(
                                        "fileName",
                                        new TableInfo.Column(
                                                "fileName",
                                                "TEXT",
                                                true,
                                                0,
                                                null,
                                                1
                                        )
                                );

                                _columnsPhoto.put(
                                        "importedAt",
                                        new TableInfo.Column(
                                                "importedAt",
                                                "INTEGER",
                                                true,
                                                0,
                                                null,
                                                1
                                        )
                                );

                                _columnsPhoto.put(
                                        "type",
                                        new TableInfo.Column(
                                                "type",
                                                "INTEGER",
                                                true,
                                                0,
                                                null,
                                                1
                                        )
                                );

                                _columnsPhoto.put(
                                        "size",
                                        new TableInfo.Column(
                                                "size",
                                                "INTEGER",
                                                true,
                                                0,
                                                null,
                                                1
                                        )
                                );

                                _columnsPhoto.put(
                                        "uuid",
                                        new TableInfo.Column(
                                                "uuid",
                                                "TEXT",
                                                true,
                                                0,
                                                null,
                                                1
                                        )
                                );

                                // id is not-null false with key position 1, which matches the
                                // nullable single-column INTEGER PRIMARY KEY created above.
                                _columnsPhoto.put(
                                        "id",
                                        new TableInfo.Column(
                                                "id",
                                                "INTEGER",
                                                false,
                                                1,
                                                null,
                                                1
                                        )
                                );

                                // The expected table has no foreign keys and no indices, so an
                                // index added to the real table by hand or by a migration makes
                                // the comparison below fail.
                                final HashSet _foreignKeysPhoto = new HashSet(0);
                                final HashSet _indicesPhoto = new HashSet(0);

                                final TableInfo
                                        _infoPhoto =
                                        new TableInfo(
                                                "photo",
                                                _columnsPhoto,
                                                _foreignKeysPhoto,
                                                _indicesPhoto
                                        );
                                // Reads the columns, keys and indices of the photo table as it
                                // actually exists in the opened file.
                                final TableInfo
                                        _existingPhoto =
                                        TableInfo.read(
                                                db,
                                                "photo"
                                        );

                                // A mismatch returns a failed result carrying the expected and
                                // found descriptions, and RoomOpenHelper then fails the open
                                // instead of letting queries run against the wrong shape.
                                if (!_infoPhoto.equals(_existingPhoto)) {
                                    return new RoomOpenHelper.ValidationResult(
                                            false,
                                            "photo(com.lanrivel.privacydefender.database.secureVault.entity.Photo).\n"
                                                    + " Expected:\n"
                                                    + _infoPhoto
                                                    + "\n"
                                                    + " Found:\n"
                                                    + _existingPhoto
                                    );
                                }
                                return new RoomOpenHelper.ValidationResult(
                                        true,
                                        null
                                );
                            }
                        },
                        "559d31e9c45b5ff229de0c154afaf9b3",
                        "e7b41a36ec4dd9d031b7481da4c1c0e9"
                );
        // The file name comes from the builder configuration ("secure-vault.db" as set in
        // PhotokDatabase), and the SQLite helper is created by the factory that configuration
        // holds.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
                SupportSQLiteOpenHelper.Configuration.builder(
                                config.context
                        ).name(config.name)
                        .callback(_openCallback)
                        .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables (which FTS uses) and no views, so the tracker only has to map
        // "photo" itself.
        final HashMap _shadowTablesMap = new HashMap(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);

        // Observers registered on "photo" are notified after writes to that table, which is what
        // lets observable queries refresh.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "photo");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap =
                new HashMap<Class<?>, List<Class<?>>>();
        // Room uses this map to check that the type converters each DAO needs were supplied to the
        // builder; PhotoDao is the only DAO entry.
        _typeConvertersMap.put(
                PhotoDao.class,
                PhotoDaoImpl.getEmptyList()
        );
        return _typeConvertersMap;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {

        // No auto-migration specs and no auto-migrations are declared, so only migrations added to
        // the builder can move the schema forward.
        return new HashSet();
    }

    @Override
    public List<Migration> getAutoMigrations(Map autoMigrationSpecs) {

        return Arrays.asList();
    }

    @Override
    public void clearAllTables() {
        // Deletes every row of photo but keeps the table. false tells performClear the schema has
        // no foreign keys, so it skips the step that defers foreign-key checks.
        performClear(false, "photo");
    }

    @Override
    public PhotoDao getPhotoDao() {
        // Double-checked lazy creation on this database's monitor. The first call builds the
        // PhotoDaoImpl, and later calls return it without locking.
        if (_photoDao != null) {
            return _photoDao;
        } else {
            synchronized (this) {
                if (_photoDao == null) {
                    _photoDao = new PhotoDaoImpl(this);
                }
                return _photoDao;
            }
        }
    }
}

package com.lanrivel.privacydefender.database.secureVault;

import c2.e_2;

import e2.g_2;
import e2.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.photos.PhotoDao;
import app.photos.PhotoDaoImpl;

import z1.f_2;
import z1.n_2;
import z1.u_2;

/**
 * Creates the photo schema, checks an existing table against the expected columns, and builds the
 * DAO lazily.
 */
public final class PhotokDatabase_Impl extends PhotokDatabase {

    /**
     * Volatile so that the unsynchronized first read in getPhotoDao sees a fully built DAO.
     */
    public volatile PhotoDao _photoDao;

    @Override
    public h_2 h(f_2 config) {
        // The first string passed after the callback must equal the hash written into
        // room_master_table in a(). Changing one without the other makes them disagree.
        final u_2 _openCallback =
                new u_2(
                        config,
                        new u_2.b_2(1) {
                            @Override
                            public void a(g_2 db) {
                                // Every column is NOT NULL except id, which is the autoincrement
                                // primary key. This statement must match the column map in g(), or
                                // validation fails.
                                db.s("CREATE TABLE IF NOT EXISTS `photo` (`fileName` TEXT NOT NULL, `importedAt` INTEGER NOT NULL, `type` INTEGER NOT NULL, `size` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                                db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                                // Row id 42 holds the identity hash. It is written with INSERT OR
                                // REPLACE, so reruns overwrite it instead of failing.
                                db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '559d31e9c45b5ff229de0c154afaf9b3')");
                            }

                            @Override
                            public void b(g_2 db) {
                                // Drops the photo table, so every stored photo row is lost.
                                db.s("DROP TABLE IF EXISTS `photo`");
                                List callbacks;
                                if (PhotokDatabase_Impl.this.h != null && PhotokDatabase_Impl.this.h.size() > 0) {
                                    callbacks = PhotokDatabase_Impl.this.h;
                                    android.support.v4.media.session.b_2.a(callbacks.get(0));
                                    throw null;
                                }
                            }

                            @Override
                            public void c(g_2 db) {
                                List callbacks;
                                if (PhotokDatabase_Impl.this.h != null && PhotokDatabase_Impl.this.h.size() > 0) {
                                    callbacks = PhotokDatabase_Impl.this.h;
                                    android.support.v4.media.session.b_2.a(callbacks.get(0));
                                    throw null;
                                }
                            }

                            @Override
                            public void d(g_2 db) {
                                // The opened database is stored in field a before x(db) runs.
                                PhotokDatabase_Impl.this.a = db;
                                PhotokDatabase_Impl.this.x(db);
                                List callbacks;
                                if (PhotokDatabase_Impl.this.h != null && PhotokDatabase_Impl.this.h.size() > 0) {
                                    callbacks = PhotokDatabase_Impl.this.h;
                                    android.support.v4.media.session.b_2.a(callbacks.get(0));
                                    throw null;
                                }
                            }

                            @Override
                            public void e(g_2 db) {

                            }

                            @Override
                            public void f(g_2 db) {
                                c2.b_2.b(db);
                            }

                            @Override
                            public u_2.c_2 g(g_2 db) {
                                // The map sizes to 6, one entry per column. The third argument
                                // mirrors NOT NULL in the CREATE statement and is false only for
                                // id. The fourth is 1 only for id, the primary key.
                                final HashMap<String, e_2.a_2> _columnsPhoto =
                                        new HashMap<String, e_2.a_2>(6);

                                _columnsPhoto.put(
                                        "fileName",
                                        new e_2.a_2(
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
                                        new e_2.a_2(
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
                                        new e_2.a_2(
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
                                        new e_2.a_2(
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
                                        new e_2.a_2(
                                                "uuid",
                                                "TEXT",
                                                true,
                                                0,
                                                null,
                                                1
                                        )
                                );

                                _columnsPhoto.put(
                                        "id",
                                        new e_2.a_2(
                                                "id",
                                                "INTEGER",
                                                false,
                                                1,
                                                null,
                                                1
                                        )
                                );

                                // Both sets are empty: the expected photo table has no foreign
                                // keys and no indices.
                                final HashSet _foreignKeysPhoto = new HashSet(0);
                                final HashSet _indicesPhoto = new HashSet(0);

                                final e_2
                                        _infoPhoto =
                                        new e_2(
                                                "photo",
                                                _columnsPhoto,
                                                _foreignKeysPhoto,
                                                _indicesPhoto
                                        );
                                // Reads the table as it exists in the opened file, so the
                                // comparison below uses the real on-disk columns.
                                final e_2
                                        _existingPhoto =
                                        e_2.a(
                                                db,
                                                "photo"
                                        );

                                // Any difference in columns, keys or indices yields a false result
                                // whose message shows both the expected and the found layout,
                                // naming the Photo entity.
                                if (!_infoPhoto.equals(_existingPhoto)) {
                                    return new u_2.c_2(
                                            false,
                                            "photo(com.lanrivel.privacydefender.database.secureVault.entity.Photo).\n"
                                                    + " Expected:\n"
                                                    + _infoPhoto
                                                    + "\n"
                                                    + " Found:\n"
                                                    + _existingPhoto
                                    );
                                }
                                return new u_2.c_2(
                                        true,
                                        null
                                );
                            }
                        },
                        "559d31e9c45b5ff229de0c154afaf9b3",
                        "e7b41a36ec4dd9d031b7481da4c1c0e9"
                );
        final h_2.b_2 _sqliteConfig =
                h_2.b_2.a(
                                config.a
                        ).c(config.b)
                        .b(_openCallback)
                        .a();
        final h_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public n_2 g() {
        final HashMap _shadowTablesMap = new HashMap(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);

        // "photo" is the only table listed, and there are no shadow tables or views.
        return new n_2(this, _shadowTablesMap, _viewTables, "photo");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> q() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap =
                new HashMap<Class<?>, List<Class<?>>>();
        // PhotoDao is the only key in this map.
        _typeConvertersMap.put(
                PhotoDao.class,
                PhotoDaoImpl.emptyList()
        );
        return _typeConvertersMap;
    }

    @Override
    public Set p() {

        return new HashSet();
    }

    @Override
    public List<a2.a_2> j(Map autoMigrationSpecs) {

        return Arrays.asList();
    }

    @Override
    public PhotoDao getPhotoDao() {
        // The fast path skips locking. The re-check under the lock on this ensures only one
        // PhotoDaoImpl is ever assigned.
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

/*
 * Implements PhotoDao over a Room database with hand-written SQL against the photo table. Each
 * write (insert, deleteByUuid, delete) runs in its own transaction after asserting it is not
 * inside a suspending transaction. getUuidById runs once on the calling thread. The list and count
 * queries are wrapped in LiveData from the invalidation tracker, which reruns them whenever the
 * photo table changes. The PhotoTypeConverter field maps PhotoType to the integer type column in
 * both directions, so binding and row reading stay consistent.
 */
package app.photos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.lanrivel.privacydefender.database.secureVault.entity.PhotoType;

import app.firewall.stats.PhotoTypeCount;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import model.Photo;

public final class PhotoDaoImpl implements PhotoDao {

    public final RoomDatabase __db;
    /**
     * INSERT OR REPLACE means a photo that conflicts with an existing row on a key overwrites that
     * row instead of failing.
     */
    public final EntityInsertionAdapter __insertionAdapterOfPhoto;
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfPhoto;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * The insert binder and the row readers share this converter, so type values round-trip
     * through the same mapping.
     */
    public final PhotoTypeConverter converter = new PhotoTypeConverter();

    public PhotoDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfPhoto = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indices used in bindPhoto.
                return "INSERT OR REPLACE INTO `photo` (`fileName`,`importedAt`,`type`,`size`,`uuid`,`id`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                bindPhoto(statement, (Photo) obj);
            }

            // Binds by position: 1 fileName, 2 importedAt, 3 type as its integer, 4 size, 5 uuid,
            // 6 id. getType() must be non-null, because toInt rejects null.
            public void bindPhoto(SupportSQLiteStatement statement, Photo photo) {
                if (photo.getFileName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, photo.getFileName());
                }
                statement.bindLong(2, photo.getImportedAt());
                statement.bindLong(3, converter.toInt(photo.getType()));
                statement.bindLong(4, photo.getSize());
                if (photo.getUuid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, photo.getUuid());
                }
                if (photo.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, photo.getId().intValue());
                }
            }
        };
        this.__deletionAdapterOfPhoto = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // Only the id is used, and the other fields of the passed Photo are ignored.
                return "DELETE FROM `photo` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                bindId(statement, (Photo) obj);
            }

            public void bindId(SupportSQLiteStatement statement, Photo photo) {
                // A null id binds NULL, and in SQL `id` = NULL matches no row, so such a photo
                // deletes nothing.
                if (photo.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, photo.getId().intValue());
                }
            }
        };
        // The shared statement is compiled once and reused across calls. Every acquire must be
        // paired with a release.
        this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM photo where uuid = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM photo";
            }
        };
    }

    public static List getEmptyList() {
        return Collections.emptyList();
    }

    @Override
    public String getUuidById(int i) {
        // Taken from Room's query pool and handed back in the finally block after the cursor is
        // closed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT uuid FROM photo WHERE id = ?", 1);
        acquire.bindLong(1, i);
        // Room requires blocking calls not to run inside a suspending transaction, and this throws
        // if they do.
        this.__db.assertNotSuspendingTransaction();
        String str = null;
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Returns null both when no row has this id and when that row's uuid is NULL. Only the
            // first row is read.
            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    str = query.getString(0);
                }
            }
            return str;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public long insert(Photo photo) {
        this.__db.assertNotSuspendingTransaction();
        // The transaction is committed only if setTransactionSuccessful runs before
        // endTransaction. If insertAndReturnId throws, the insert is rolled back.
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfPhoto.insertAndReturnId(photo);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteByUuid(String uuid) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByUuid.acquire();
        // Binding NULL makes uuid = NULL match nothing, so a null uuid deletes 0 rows.
        if (uuid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uuid);
        }
        this.__db.beginTransaction();
        try {
            // Returns the number of rows removed, for example 0 when no photo has that uuid.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            // Released after the transaction ends, even if the update threw, so the shared
            // statement can be acquired again.
            this.__preparedStmtOfDeleteByUuid.release(acquire);
        }
    }

    @Override
    public int delete(Photo photo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The result is the number of rows the deletion adapter removed, which is 0 when no
            // row has this photo's id.
            int handle = this.__deletionAdapterOfPhoto.handle(photo) + 0;
            this.__db.setTransactionSuccessful();
            return handle;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Photo>> getPhotosByTypes(int i, int i2) {
        // Matches either of two type codes, newest import first. Passing the same code twice just
        // repeats the condition.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM photo WHERE type = ? OR type = ? ORDER BY importedAt DESC", 2);
        acquire.bindLong(1, i);
        acquire.bindLong(2, i2);
        // Each invalidation of the photo table reruns call() and delivers a fresh list. The false
        // flag means the query does not run inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"photo"}, false, new Callable<List<Photo>>() {
            public List<Photo> call() {
                Cursor query = DBUtil.query(PhotoDaoImpl.this.__db, acquire, false, null);
                try {
                    // Columns are found by name, so the reader does not depend on the column order
                    // of SELECT *. A missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "fileName");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "importedAt");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    // The list is presized to the row count. An empty result gives an empty list,
                    // never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        long j = query.getLong(columnIndexOrThrow2);
                        // The stored integer goes back through the same converter used when
                        // binding.
                        PhotoType fromInt = converter.fromInt(query.getInt(columnIndexOrThrow3));
                        long j2 = query.getLong(columnIndexOrThrow4);
                        String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        // id is read as a nullable Integer to match the Photo constructor.
                        Integer valueOf = query.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow6));
                        arrayList.add(new Photo(string, j, fromInt, j2, string2, valueOf));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override
    public LiveData<List<Photo>> getPhotosByType(int i) {
        // Same row mapping as getPhotosByTypes, filtered on a single type code.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM photo where type = ? ORDER BY importedAt DESC", 1);
        acquire.bindLong(1, i);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"photo"}, false, new Callable<List<Photo>>() {
            public List<Photo> call() {
                Cursor query = DBUtil.query(PhotoDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "fileName");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "importedAt");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        long j = query.getLong(columnIndexOrThrow2);
                        PhotoType fromInt = converter.fromInt(query.getInt(columnIndexOrThrow3));
                        long j2 = query.getLong(columnIndexOrThrow4);
                        String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        Integer valueOf = query.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow6));
                        arrayList.add(new Photo(string, j, fromInt, j2, string2, valueOf));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override
    public LiveData<List<PhotoTypeCount>> getCount() {
        // One row per distinct type: column 0 is the count and column 1 the raw type integer. For
        // example, three photos of type 1 and one of type 2 give the rows (3, 1) and (1, 2).
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select count(*) as count, type as photoType from photo group by type", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"photo"}, false, new Callable<List<PhotoTypeCount>>() {
            public List<PhotoTypeCount> call() {
                Cursor query = DBUtil.query(PhotoDaoImpl.this.__db, acquire, false, null);
                try {
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Values are read by position in column order, count then type. The type
                        // is not passed through the converter.
                        arrayList.add(new PhotoTypeCount(query.getInt(0), query.getInt(1)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // As with the other LiveData queries, the pooled query is returned only when this
                // Callable is finalized.
                acquire.release();
            }
        });
    }
}

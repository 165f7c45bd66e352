/*
 * Provides one process-wide Room database in the file "secure-vault.db" that exposes the photo
 * DAO. Companion.getDatabase builds the instance lazily and only once, using the same
 * double-checked locking as the main app database. No migrations or fallback are registered on its
 * builder.
 */
package com.lanrivel.privacydefender.database.secureVault;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.photos.PhotoDao;

import androidx.room.Room;

public abstract class PhotokDatabase extends RoomDatabase {

    public static final Companion Companion = new Companion();

    /**
     * volatile lets the unlocked read in getDatabase safely see an instance published by another
     * thread.
     */
    public static volatile PhotokDatabase INSTANCE;

    public static final Object lock = new Object();

    public static final class Companion {
        public Companion() {
        }

        public final PhotokDatabase getDatabase(Context context) {
            // Double-checked locking so the database is built only once.
            PhotokDatabase value = PhotokDatabase.INSTANCE;
            if (value == null) {
                synchronized (PhotokDatabase.lock) {
                    // Re-checked under the lock so two threads that race past the first null check
                    // still build only one database.
                    value = PhotokDatabase.INSTANCE;
                    if (value == null) {
                        value = PhotokDatabase.Companion.buildDatabase(context);
                        PhotokDatabase.INSTANCE = value;
                    }
                }
            }
            return value;
        }

        public final PhotokDatabase buildDatabase(Context context) {

            // The application context keeps the singleton from holding a shorter-lived context.
            Context appContext = context.getApplicationContext();

            return (PhotokDatabase)
                    Room.databaseBuilder(
                                    appContext,
                                    PhotokDatabase.class,
                                    "secure-vault.db"
                            )
                            .build();
        }
    }

    /** The shared instance, as DatabaseModule asks for it. */
    public static PhotokDatabase getInstance(Context context) {
        return Companion.getDatabase(context);
    }

    /**
     * Implemented by PhotokDatabase_Impl, which creates one PhotoDaoImpl lazily and caches it.
     */
    public abstract PhotoDao getPhotoDao();
}

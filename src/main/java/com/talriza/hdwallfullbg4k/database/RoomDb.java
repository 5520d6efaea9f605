/*
 * Room database for the favourites table, built lazily as one shared instance under the name
 * below.
 */
package com.talriza.hdwallfullbg4k.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * At version 1, changing FavWallPaper's fields needs a version bump and a migration, or Room
 * refuses to open the existing file.
 */
@Database(entities = {FavWallPaper.class}, version = 1, exportSchema = false)
public abstract class RoomDb extends RoomDatabase {
    private static final String DATABASE_NAME = "fav_wallpaper_db";
    private static RoomDb database;

    /**
     * One instance per process. The screens query on the main thread, so that is allowed.
     */
    public static synchronized RoomDb getInstance(Context context) {
        // synchronized stops two threads from building two instances on first use.
        if (database == null) {
            // The application context keeps the instance from holding whichever activity asked
            // first.
            database = Room.databaseBuilder(context.getApplicationContext(), RoomDb.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return database;
    }

    public abstract FavWallDao favWallDao();
}

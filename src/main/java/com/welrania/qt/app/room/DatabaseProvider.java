/*
 * Holds the one AppDatabase for the process, built lazily from the application context on the
 * first getInstance call. The builder registers a callback that logs the file path on create and
 * open, a migration from version 2 to 3, and destructive fallback.
 */
package com.welrania.qt.app.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import me.jessyan.art.utils.LogUtils;

/**
 * 提供数据库单例
 */
public class DatabaseProvider {
    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built database.
     */
    private static volatile AppDatabase instance;

    private static AppDatabase createDatabase(Context context) {
        RoomDatabase.Builder<AppDatabase> builder =
                Room.databaseBuilder(context, AppDatabase.class, "qt_db");
        builder.addCallback(new RoomDatabase.Callback(){
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                super.onCreate(db);
                LogUtils.debugInfo("db的path------->"+db.getPath());
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                super.onOpen(db);
                LogUtils.debugInfo("db的open_path------->"+db.getPath());
            }
        });
        builder.addMigrations(MIGRATION_2_3);
        // When no chain of registered migrations leads from the file's version to the schema
        // version, Room drops and recreates the tables instead of failing, and their rows are
        // lost.
        builder.fallbackToDestructiveMigration();
        return builder.build();
    }

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseProvider.class) {
                if (instance == null) {
                    // Uses the application context so the singleton does not keep the caller's
                    // Activity or Service. The context passed on any later call is ignored.
                    instance = createDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Static fields are set when the class loads, before any static method can run, so
     * MIGRATION_2_3 is assigned before createDatabase reads it.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Appends twelve nullable TEXT columns after the existing six, giving the 18 columns
            // validateMigration checks by name, though plateColor lands later than in
            // createAllTables.
            database.execSQL("ALTER TABLE qt_message ADD COLUMN plate TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN in_time TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN out_time TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN pay_money TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN exta_info TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN section TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN berth TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN standard TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN custom TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN plateColor TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN spare_01 TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN spare_02 TEXT ");
        }
    };
}

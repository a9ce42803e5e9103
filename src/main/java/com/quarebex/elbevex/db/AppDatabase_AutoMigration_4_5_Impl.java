/*
 * Room migration from schema version 4 to 5 that adds three nullable TEXT columns to the cache
 * table; existing rows keep their data and read NULL in each new column.
 */
package com.quarebex.elbevex.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_4_5_Impl extends Migration {
    public AppDatabase_AutoMigration_4_5_Impl() {
        super(4, 5);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `cache` ADD COLUMN `opp_picklist` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `cache` ADD COLUMN `task_picklist` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `cache` ADD COLUMN `index_payload` TEXT DEFAULT NULL");
    }
}

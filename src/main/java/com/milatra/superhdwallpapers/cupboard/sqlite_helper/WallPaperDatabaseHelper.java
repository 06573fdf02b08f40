/*
 * Opens the app's single SQLite file and lets Cupboard create or upgrade one table per registered
 * model class. The three entities are registered on the shared Cupboard instance when this class
 * loads. That way they are known before SQLiteOpenHelper calls onCreate or onUpgrade on first
 * database access.
 */
package com.milatra.superhdwallpapers.cupboard.sqlite_helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import nl.qbusict.cupboard.CupboardFactory;

import com.milatra.superhdwallpapers.cupboard.my_collection.model.MyCollectionsDatabaseModel;
import com.milatra.superhdwallpapers.cupboard.pexels.models.PexelsWallpaperDatabaseModel;
import com.milatra.superhdwallpapers.cupboard.pixabay.models.PixabayWallPapersDatabaseModel;

public class WallPaperDatabaseHelper extends SQLiteOpenHelper {

    //SQLITE database constants
    private static final String DATABASE_NAME = "SuperHDWallPaperDatabase.db";
    /**
     * Raising this number is what makes SQLiteOpenHelper call onUpgrade on devices that already
     * hold an older file.
     */
    private static final int DATABASE_VERSION = 1;

    static{
        // Register entities
        CupboardFactory.cupboard().register(PixabayWallPapersDatabaseModel.class);
        CupboardFactory.cupboard().register(PexelsWallpaperDatabaseModel.class);
        CupboardFactory.cupboard().register(MyCollectionsDatabaseModel.class);

    }

    public WallPaperDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet; createTables builds a table for every
     * entity registered above.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create all tables in the SQL database.
        CupboardFactory.cupboard().withDatabase(db).createTables();
    }

    /**
     * upgradeTables adds missing tables and columns for the registered classes; it does not drop
     * columns of fields that were removed.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrade all registered tables.
        CupboardFactory.cupboard().withDatabase(db).upgradeTables();
    }
}

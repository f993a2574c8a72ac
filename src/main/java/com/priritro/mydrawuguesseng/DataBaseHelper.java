/*
 * Opens the bundled database through SQLiteOpenHelper at version 1. createDataBase copies the
 * asset file into place only when no copy exists yet, and the empty onCreate and onUpgrade leave
 * the copied schema and rows as they are.
 */
package com.priritro.mydrawuguesseng;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;

// The drawing database, bundled in the assets and copied to the app's database folder.
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "drawfile.db";
    public static SQLiteDatabase dbn;
    private final Context myContext;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        myContext = context;
    }

    public void createDataBase() throws IOException {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            return;
        }
        // The database folder may not exist before any database has been opened, so it is made
        // before the copy.
        dbFile.getParentFile().mkdirs();
        if (!FileUtils.copyFileStream(myContext.getAssets().open(DB_NAME), dbFile)) {
            throw new IOException("Cannot copy " + DB_NAME);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Opens the PoetryOnDB.sqlite database, which SQLiteAssetHelper copies from the app's bundled
 * assets, at schema version 1.
 */
package helper;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DBHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "PoetryOnDB.sqlite";
    private static final int DATABASE_VERSION = 1;
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}

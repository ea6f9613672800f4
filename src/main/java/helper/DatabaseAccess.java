/*
 * Shares one DBHelper across the app; callers open, read categories with getPoems, then close.
 */
package helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * One access point to the bundled poetry database for the whole app, read through DBHelper.
 */
public class DatabaseAccess {

    private static DatabaseAccess instance;
    private final DBHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(Context context) {
        openHelper = new DBHelper(context);
    }

    public static synchronized DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Must run before getPoems, which reads through the database field this sets.
     */
    public void open() {
        database = openHelper.getReadableDatabase();
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * The poems of one category ("Quote", "2 Line", "Ghazal" or "Poem") in the order they were
     * stored.
     */
    public PoemsList getPoems(String category) {
        List<PoemsList.Poem> poems = new ArrayList<>();
        // The category is bound as a parameter, so it is matched as one whole value; a string
        // shaped like SQL text returns no rows.
        Cursor cursor = database.rawQuery("SELECT name, data FROM poems WHERE category = ? ORDER BY id",
                new String[] { category });
        while (cursor.moveToNext()) {
            poems.add(new PoemsList.Poem(cursor.getString(0), cursor.getString(1)));
        }
        // Closed before returning; every row has already been copied into the list.
        cursor.close();
        // An unknown category gives an empty list, not null.
        return new PoemsList(poems);
    }
}

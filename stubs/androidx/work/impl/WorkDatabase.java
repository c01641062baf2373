// Stand-in for WorkManager's WorkDatabase: a small SQLite database holding the Preference table.
package androidx.work.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.work.impl.model.PreferenceDao;

/**
 * A plain SQLiteOpenHelper creates the Preference table, unlike WorkManager's abstract Room
 * database.
 */
public class WorkDatabase {
    private final SQLiteOpenHelper helper;

    public WorkDatabase(Context context) {
        helper = new SQLiteOpenHelper(context, "androidx.work.workdb", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE Preference (`key` TEXT NOT NULL PRIMARY KEY, long_value INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public PreferenceDao preferenceDao() {
        return new PreferenceDao(helper.getWritableDatabase());
    }
}

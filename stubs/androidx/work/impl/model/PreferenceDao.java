// Stand-in for WorkManager's PreferenceDao: reads and writes Preference rows with SQL parameters.
package androidx.work.impl.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import util.Preference;

public class PreferenceDao {
    private final SQLiteDatabase db;

    public PreferenceDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * The stored value, or null when the key is absent.
     */
    public Long getLongValue(String key) {
        try (Cursor c = db.rawQuery("SELECT long_value FROM Preference WHERE `key` = ?", new String[]{key})) {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : null;
        }
    }

    public void insertPreference(Preference preference) {
        db.execSQL("INSERT OR REPLACE INTO Preference (`key`, long_value) VALUES (?, ?)",
                new Object[]{preference.key, preference.value});
    }
}

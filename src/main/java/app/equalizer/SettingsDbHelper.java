/*
 * Opens the my_settings_profiles.db SQLite database at schema version 1 and creates the
 * audio_settings table on first use. SavePresetListener inserts rows into it and
 * DeletePresetListener removes them by title.
 */
package app.equalizer;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivivik.booster.MainActivity;

public final class SettingsDbHelper extends SQLiteOpenHelper {
    public SettingsDbHelper(MainActivity mainActivity) {
        super(mainActivity, "my_settings_profiles.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // The column names must match the ContentValues keys used by SavePresetListener. The id
        // column is assigned automatically and never set by callers.
        sQLiteDatabase.execSQL("CREATE TABLE audio_settings (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, volume_level INTEGER, boost_level INTEGER, bass_level INTEGER, preset_position INTEGER, first_band_level INTEGER, second_band_level INTEGER, third_band_level INTEGER, fourth_band_level INTEGER, fifth_band_level INTEGER);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
    }
}

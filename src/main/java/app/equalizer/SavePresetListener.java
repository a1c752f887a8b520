/*
 * Saves the current screen as a named profile when the save dialog's button is pressed. It reads
 * the trimmed name, the volume, noise and preamp bars, the controller's preset position and five
 * band bars. These are inserted as one audio_settings row. The matching SavedPreset is then
 * appended to the controller's list as the only selected profile, and the built-in selections are
 * cleared. A blank name skips everything except dismissing the dialog.
 */
package app.equalizer;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mivivik.booster.R;
import com.mivivik.booster.VerticalSeekBar;

public final class SavePresetListener implements DialogInterface.OnClickListener {
    public final EqualizerController controller;
    public final View rootView;

    public SavePresetListener(EqualizerController equalizerController, View view) {
        this.controller = equalizerController;
        this.rootView = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditText editText = (EditText) this.rootView.findViewById(R.id.et_profileName);
        EqualizerController ec = this.controller;
        String title = editText.getText().toString().trim();
        if (!title.isEmpty()) {
            int volumeLevel = ((VerticalSeekBar) ec.rootView.findViewById(R.id.volumeBar)).getProgress();
            // The noise bar's value is stored as boost_level and the preamp bar's as bass_level,
            // so code reading rows back must use that same pairing.
            int boostLevel = ((VerticalSeekBar) ec.rootView.findViewById(R.id.noiseBar)).getProgress();
            int bassLevel = ((VerticalSeekBar) ec.rootView.findViewById(R.id.preampBar)).getProgress();
            int presetPosition = ec.presetPosition;
            // Band seek bars use the band index as their view id
            int firstBandLevel = ec.equalizer == null ? 0 : ((VerticalSeekBar) ec.rootView.findViewById(0)).getProgress();
            int secondBandLevel = ec.equalizer == null ? 0 : ((VerticalSeekBar) ec.rootView.findViewById(1)).getProgress();
            int thirdBandLevel = ec.equalizer == null ? 0 : ((VerticalSeekBar) ec.rootView.findViewById(2)).getProgress();
            int fourthBandLevel = ec.equalizer == null ? 0 : ((VerticalSeekBar) ec.rootView.findViewById(3)).getProgress();
            int fifthBandLevel = ec.equalizer == null ? 0 : ((VerticalSeekBar) ec.rootView.findViewById(4)).getProgress();
            SavedPreset savedPreset = new SavedPreset(
                title,
                volumeLevel,
                boostLevel,
                bassLevel,
                presetPosition,
                firstBandLevel,
                secondBandLevel,
                thirdBandLevel,
                fourthBandLevel,
                fifthBandLevel
            );
            SettingsDbHelper settingsDbHelper = new SettingsDbHelper(ec.context);
            SQLiteDatabase sqLiteDatabase = settingsDbHelper.getWritableDatabase();
            // The finally block ends the transaction and closes the database even when an
            // exception escapes the insert.
            sqLiteDatabase.beginTransaction();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("title", savedPreset.title);
                contentValues.put("volume_level", volumeLevel);
                contentValues.put("boost_level", boostLevel);
                contentValues.put("bass_level", bassLevel);
                contentValues.put("preset_position", presetPosition);
                contentValues.put("first_band_level", firstBandLevel);
                contentValues.put("second_band_level", secondBandLevel);
                contentValues.put("third_band_level", thirdBandLevel);
                contentValues.put("fourth_band_level", fourthBandLevel);
                contentValues.put("fifth_band_level", fifthBandLevel);
                // insert returns -1 on failure, which is only logged. The transaction is still
                // marked successful, and the list below still gains the entry.
                if (sqLiteDatabase.insert("audio_settings", null, contentValues) == -1) {
                    Log.e("Database", "Error saving data to the database");
                }
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
            for (Object preset : ec.presets) {
                ((EqualizerPreset) preset).selected = false;
            }
            ec.presetAdapter.notifyDataSetChanged();
            // The new entry is appended before the loop clears every flag, so the line after the
            // loop leaves it, the last element, as the only selected profile.
            ec.profiles.add(savedPreset);
            for (Object preset : ec.profiles) {
                ((SavedPreset) preset).selected = false;
            }
            ((SavedPreset) ec.profiles.get(ec.profiles.size() - 1)).selected = true;
            ec.profileAdapter.notifyDataSetChanged();
            Toast.makeText(ec.context, "Saved successfully.", Toast.LENGTH_LONG).show();
        }
        // The dialog is dismissed whether or not a name was entered.
        dialogInterface.dismiss();
    }
}

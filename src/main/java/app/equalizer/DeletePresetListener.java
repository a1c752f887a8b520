/*
 * Deletes the saved profile at the popup target's position. It reads that entry's title from the
 * controller's profiles list, removes the matching database rows, then drops the list entry and
 * refreshes the profile adapter.
 */
package app.equalizer;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import service.PresetTarget;

import java.util.ArrayList;

public final class DeletePresetListener implements DialogInterface.OnClickListener {
    public final PresetTarget target;

    public DeletePresetListener(PresetTarget target) {
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PresetTarget presetTarget = this.target;
        SQLiteOpenHelper helper = new SettingsDbHelper(presetTarget.controller.context);
        EqualizerController controller = presetTarget.controller;
        ArrayList profiles = controller.profiles;
        int position = presetTarget.position;
        String title = ((SavedPreset) profiles.get(position)).title;
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        // Rows are matched by title rather than id, so every row sharing that title is deleted,
        // while only one list entry is removed.
        sqLiteDatabase.delete("audio_settings", "title = ?", new String[]{title});
        sqLiteDatabase.close();
        controller.profiles.remove(position);
        controller.profileAdapter.notifyDataSetChanged();
    }
}

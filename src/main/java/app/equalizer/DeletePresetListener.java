package app.equalizer;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import j0.r_2;

import java.util.ArrayList;

public final class DeletePresetListener implements DialogInterface.OnClickListener {
    public final r_2 target;

    public DeletePresetListener(r_2 target) {
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        r_2 presetTarget = this.target;
        SQLiteOpenHelper helper = new SettingsDbHelper(((EqualizerController) presetTarget.c).context);
        EqualizerController controller = (EqualizerController) presetTarget.c;
        ArrayList profiles = controller.profiles;
        int position = presetTarget.b;
        String title = ((SavedPreset) profiles.get(position)).title;
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        // Rows are matched by title, so every saved row sharing this title is deleted, not just
        // the one at this position.
        sqLiteDatabase.delete("audio_settings", "title = ?", new String[]{title});
        sqLiteDatabase.close();
        // The database delete happens before the in-memory removal, so the position read above
        // still indexes the tapped entry.
        controller.profiles.remove(position);
        controller.profileAdapter.c();
    }
}

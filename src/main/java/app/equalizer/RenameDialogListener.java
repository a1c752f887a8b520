/*
 * Renames a saved preset from the dialog's text field. A non-empty trimmed name is written to the
 * audio_settings table. The in-memory profile at request.position then takes the title and the
 * adapter is refreshed. The dialog closes in every case.
 */
package app.equalizer;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mivivik.booster.R;

import service.PresetTarget;

public final class RenameDialogListener implements DialogInterface.OnClickListener
{
    public final SavedPreset item;
    public final PresetTarget request;
    public final View inputView;
    public RenameDialogListener(PresetTarget request,View inputView,SavedPreset item)
    {this.request = request;this.inputView = inputView;this.item = item;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newName = ((EditText) inputView.findViewById(R.id.edt_preset_title)).getText().toString().trim();
        // Input that is blank after trimming skips the rename but still dismisses.
        if (!newName.isEmpty()) {
            SQLiteOpenHelper dbHelper = new SettingsDbHelper(request.controller.context);
            String oldName = (item.title);
            renameProfileInDb(dbHelper, oldName, newName);
            // The list entry is chosen by request.position, not by item, so both must refer to the
            // same preset.
            EqualizerController controller = request.controller;
            ((SavedPreset) controller.profiles.get(request.position)).title = newName;
            controller.profileAdapter.notifyDataSetChanged();
            Toast.makeText(controller.context, "Renamed successfully.", Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
    /**
     * Updates every row whose title equals oldTitle inside one transaction. Zero matches are only
     * logged and the transaction still commits. The database is closed in finally either way.
     */
    private void renameProfileInDb(SQLiteOpenHelper dbHelper, String oldTitle, String newTitle) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("title", newTitle);
            int rows = db.update("audio_settings", values, "title = ?", new String[]{oldTitle});
            if (rows == 0) Log.e("Database", "No matching rows found for title: " + oldTitle);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}

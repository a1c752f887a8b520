/*
 * Robolectric tests of saving, reloading, applying, renaming and deleting equalizer profiles in
 * MainActivity. Each test checks the controller's in-memory profile list and the audio_settings
 * table. Each test works only through the UI: clickForDialog and answer press buttons and fill
 * dialogs, save chains them for the save button, and menu picks from a profile's popup. rows and
 * profile read the results back, and the main looper is advanced after dialog work so that posted
 * tasks have run before anything is asserted.
 */
package com.mivivik.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.equalizer.EqualizerPreset;
import app.equalizer.SavedPreset;
import app.equalizer.SettingsDbHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity, which
     * setup takes through create, start and resume.
     */
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Before
    public void loadProfiles() throws Exception {
        MainActivityTest.settle(activity);
    }

    /**
     * Returns whichever dialog was shown last. If the click opens none, that is an older dialog or
     * null, and the cast assumes an AlertDialog.
     */
    AlertDialog clickForDialog(int buttonId) {
        activity.findViewById(buttonId).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void answer(AlertDialog dialog, int editTextId, String text) {
        ((EditText) dialog.findViewById(editTextId)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Advancing the clock 50 ms lets tasks that the click posted, delayed up to that long, run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    void save(String title) {
        answer(clickForDialog(R.id.btn_save_profile), R.id.et_profileName, title);
    }

    /**
     * Skips column 0 and joins the other columns with commas, for example
     * Evening,9,300,1200,2,1400,1700,2000,1600,2900. A null column would read as the text null.
     */
    List<String> rows() {
        SQLiteDatabase db = new SettingsDbHelper(activity).getReadableDatabase();
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT * FROM audio_settings ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int column = 1; column < cursor.getColumnCount(); column++) {
                    row.append(column > 1 ? "," : "").append(cursor.getString(column));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    SavedPreset profile(int position) {
        // Positions follow the controller's profiles list, which holds plain Objects, hence the
        // cast.
        return (SavedPreset) activity.equalizerController.profiles.get(position);
    }

    /** Taps the saved profile's title and picks an item of the menu that opens. */
    void menu(int position, int item) {
        RecyclerView profiles = activity.findViewById(R.id.bassRecyclerView);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the call
        // would then fail with a NullPointerException.
        profiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        // The tests use item 0 to apply, 1 to rename and 2 to delete.
        assertEquals(3, items.getAdapter().getCount());
        items.performItemClick(null, item, 0);
    }

    @Test
    public void savesARowThatTheNextStartLoads() throws Exception {
        ((VerticalSeekBar) activity.findViewById(R.id.volumeBar)).setProgress(9);
        MainActivityTest.buyPro(activity);
        ((VerticalSeekBar) activity.findViewById(R.id.preampBar)).setProgress(1200);
        ((VerticalSeekBar) activity.findViewById(R.id.noiseBar)).setProgress(300);
        activity.equalizerController.selectPreset(2);
        ((VerticalSeekBar) activity.findViewById(4)).setProgress(2900);
        save("Evening");
        // After the title come volume 9, noise 300, preamp 1200 and preset 2, then five band
        // levels, of which the test set only the last, 2900.
        assertEquals(List.of("Evening,9,300,1200,2,1400,1700,2000,1600,2900"), rows());
        // Saving selects the new profile and leaves every preset unselected.
        assertTrue(profile(0).selected);
        for (EqualizerPreset preset : activity.equalizerController.presets) {
            assertFalse(preset.selected);
        }

        // A second activity on the same database loads the row at start, with the noise value as
        // boostLevel and the preamp value as bassLevel.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.settle(next);
        SavedPreset loaded = (SavedPreset) next.equalizerController.profiles.get(0);
        assertEquals("Evening", loaded.title);
        assertEquals(List.of(9, 300, 1200, 2), List.of(loaded.volumeLevel, loaded.boostLevel, loaded.bassLevel, loaded.presetPosition));
        assertEquals(2900, loaded.bandLevels[4]);
        assertEquals(1, ((RecyclerView) next.findViewById(R.id.bassRecyclerView)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) next.findViewById(R.id.presetsRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void blankNamesChangeNothing() {
        save("   ");
        assertEquals(List.of(), rows());
        save("Morning");
        // Rename acts only on a selected profile, as the last test shows, so the flag is set here
        // to make sure the dialog opens.
        profile(0).selected = true;
        answer(clickForDialog(R.id.btn_rename_profile), R.id.edt_preset_title, " ");
        assertEquals("Morning", profile(0).title);
        assertTrue(rows().get(0).startsWith("Morning,"));
    }

    @Test
    public void profileMenuAppliesRenamesAndDeletes() {
        save("Night");
        activity.equalizerController.selectPreset(1);
        ((VerticalSeekBar) activity.findViewById(R.id.volumeBar)).setProgress(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Applying restores what was current when Night was saved: volume 0, preset 0 and 1500 on
        // band 0. This undoes the preset 1 and volume 2 set afterwards.
        menu(0, 0);
        assertEquals(0, ((VerticalSeekBar) activity.findViewById(R.id.volumeBar)).getProgress());
        assertEquals(0, activity.equalizerController.presetPosition);
        assertEquals(1500, ((VerticalSeekBar) activity.findViewById(0)).getProgress());
        assertFalse(activity.equalizerController.presets.get(0).selected);
        assertTrue(profile(0).selected);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        menu(0, 1);
        answer((AlertDialog) ShadowDialog.getLatestDialog(), R.id.edt_preset_title, "Late");
        assertEquals("Late", profile(0).title);
        assertTrue(rows().get(0).startsWith("Late,"));

        menu(0, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle runs every pending task, not only those due within 50 ms.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), rows());
        assertTrue(activity.equalizerController.profiles.isEmpty());
    }

    @Test
    public void buttonsActOnTheSelectedProfileAndDeleteByTitle() {
        save("Twin");
        save("Twin");
        save("Solo");
        for (Object profile : activity.equalizerController.profiles) {
            ((SavedPreset) profile).selected = false;
        }
        // With nothing selected, neither button may open a dialog, so the latest dialog must stay
        // this one.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.btn_delete_profile).performClick();
        activity.findViewById(R.id.btn_rename_profile).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        // Profile 1 is a Twin. The delete matches by title, so both Twin rows leave the table, yet
        // only one entry leaves the list, which keeps 2 of 3.
        profile(1).selected = true;
        clickForDialog(R.id.btn_delete_profile).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows().size());
        assertTrue(rows().get(0).startsWith("Solo,"));
        assertEquals(2, activity.equalizerController.profiles.size());
    }
}

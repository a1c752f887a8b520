/*
 * Handles taps on adapter rows by mode. Modes 0 and 1 (the title and tick of a built-in preset)
 * select that preset through the adapter's controller. Any other mode opens a popup menu whose
 * item clicks go to a PresetTarget holding the row position and the controller.
 */
package app.equalizer;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivik.booster.R;

import service.PresetTarget;

public final class PresetClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final int position;

    /**
     * The adapter must be a PresetAdapter, since onClick casts it to one to reach the controller.
     */
    public PresetClickListener(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((PresetAdapter) adapter).controller.selectPreset(this.position);
                break;
            case 1:
                ((PresetAdapter) adapter).controller.selectPreset(this.position);
                break;
            default:
                EqualizerController equalizerController = ((PresetAdapter) adapter).controller;
                Context context = view.getContext();
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.getMenuInflater().inflate(R.menu.popup_item_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PresetTarget(this.position, equalizerController));
                // Show the popup anchored to the clicked view unless it is already showing
                popupMenu.show();
                break;
        }
    }
}

package app.equalizer;

import android.content.Context;
import android.view.View;

import B0.b_2;

import c0.A_2;

import com.mivivik.booster.R;

import i.h_2;

import j.m_2;

import j.w_2;

import j0.r_2;

public final class PresetClickListener implements View.OnClickListener {
    public final int mode;
    public final A_2 adapter;
    public final int position;

    public PresetClickListener(A_2 adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 and 1, the preset title and the preset icon, both select the preset; any other
        // mode opens the menu for a saved profile.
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
                b_2 popupMenu = new b_2(context, view);
                h_2 menuInflater = new h_2(context);
                m_2 menuBuilder = (m_2) popupMenu.d;
                menuInflater.inflate(R.menu.popup_item_menu, menuBuilder);
                // The position and controller go along with the popup so a delete choice knows
                // which profile to remove.
                popupMenu.e_2 = new r_2(this.position, equalizerController);
                // Show the popup anchored to the clicked view unless it is already showing
                w_2 menuPopup = (w_2) popupMenu.c;
                if (!menuPopup.b()) {
                    if (menuPopup.e == null) {
                        // A popup with no anchor cannot be positioned, so it fails right away.
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    // The popup is shown at a zero offset from the anchor.
                    menuPopup.d(0, 0, false, false);
                }
                break;
        }
    }
}

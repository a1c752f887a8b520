/*
 * A single adapter class serves two lists, chosen by mode. Mode 0 shows built-in EqualizerPreset
 * items in PresetHolder rows, and any other mode shows SavedPreset profiles in ProfileHolder rows.
 * The list is held by reference, so EqualizerController and the save and delete listeners change
 * it directly and then call notifyDataSetChanged. Each row is styled from its item's selected flag
 * and gets click listeners carrying its bound position.
 */
package app.equalizer;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivik.booster.MainActivity;
import com.mivivik.booster.R;

import java.util.ArrayList;

public final class PresetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    public final MainActivity activity;
    /**
     * Elements must match the mode, EqualizerPreset for 0 and SavedPreset otherwise, or the casts
     * in onBindViewHolder throw ClassCastException.
     */
    public final ArrayList items;
    public final EqualizerController controller;

    public PresetAdapter(MainActivity mainActivity, ArrayList arrayList, EqualizerController equalizerController, int i) {
        this.mode = i;
        this.activity = mainActivity;
        this.items = arrayList;
        this.controller = equalizerController;
    }

    @Override
    public final int getItemCount() {
        // Both branches return the same count.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.mode) {
            case 0:
                PresetHolder specialHolder = (PresetHolder) viewHolder;
                ((PresetHolder) viewHolder).title.setText(((EqualizerPreset) this.items.get(position)).name);
                ((PresetHolder) viewHolder).icon.setVisibility(((EqualizerPreset) this.items.get(position)).selected ? View.VISIBLE : View.GONE);
                // A selected row gets a white rounded background, a visible accent-tinted tick and
                // an accent title. An unselected row gets a transparent background, a hidden tick
                // and white text.
                specialHolder.container.setBackgroundResource(((EqualizerPreset) this.items.get(position)).selected ? R.drawable.bg_rect_rounded_white : R.drawable.bg_rect_rounded_trans);
                ((PresetHolder) viewHolder).icon.setImageResource(R.mipmap.tick);
                ((PresetHolder) viewHolder).icon.setColorFilter(ContextCompat.getColor(this.activity, ((EqualizerPreset) this.items.get(position)).selected ? R.color.icon_accent : android.R.color.white));
                specialHolder.title.setTextColor(ContextCompat.getColor(this.activity, ((EqualizerPreset) this.items.get(position)).selected ? R.color.icon_accent : android.R.color.white));
                ((PresetHolder) viewHolder).title.setOnClickListener(new PresetClickListener(PresetAdapter.this, position, 0));
                specialHolder.icon.setOnClickListener(new PresetClickListener(PresetAdapter.this, position, 1));
                break;
            default:
                // Profile rows only toggle tick visibility, and the tick gets no click listener.
                ProfileHolder profileHolder = (ProfileHolder) viewHolder;
                ((ProfileHolder) viewHolder).title.setText(((SavedPreset) this.items.get(position)).title);
                ((ProfileHolder) viewHolder).title.setTextColor(ContextCompat.getColor(this.activity, ((SavedPreset) this.items.get(position)).selected ? R.color.icon_accent : android.R.color.white));
                ((ProfileHolder) viewHolder).icon.setVisibility(((SavedPreset) this.items.get(position)).selected ? View.VISIBLE : View.GONE);
                profileHolder.container.setBackgroundResource(((SavedPreset) this.items.get(position)).selected ? R.drawable.bg_rect_rounded_white : R.drawable.bg_rect_rounded_trans);
                ((ProfileHolder) viewHolder).title.setOnClickListener(new PresetClickListener(PresetAdapter.this, position, 2));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        PresetHolder holder;
        switch (this.mode) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_eq_presets, viewGroup, false);
                holder = new PresetHolder(view);
                holder.icon = view.findViewById(R.id.selected);
                holder.title = view.findViewById(R.id.title);
                holder.container = view.findViewById(R.id.container);
                // A typeface is loaded from the asset path named by the string resource each time
                // a row is created.
                holder.title.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), this.activity.getString(R.string.text_font)));
                break;
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profiles, viewGroup, false);
                ProfileHolder holderSpecial = new ProfileHolder(view);
                holderSpecial.icon = view.findViewById(R.id.selected);
                holderSpecial.title = view.findViewById(R.id.title);
                holderSpecial.container = view.findViewById(R.id.container);
                holderSpecial.title.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), this.activity.getString(R.string.text_font)));
                // Profile holders return here; mode 0 breaks out to the return below.
                return holderSpecial;
        }
        return holder;
    }
}

/*
 * View holder for built-in preset rows. PresetAdapter.onCreateViewHolder fills its three views
 * right after construction, so they are null until then.
 */
package app.equalizer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PresetHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public RelativeLayout container;

    public PresetHolder(View view) {
        super(view);
    }
}

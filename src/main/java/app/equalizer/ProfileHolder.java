package app.equalizer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c0.Y_2;

/**
 * Holds the views of one saved profile row, filled by the adapter.
 */
public final class ProfileHolder extends Y_2 {
    public ImageView icon;
    public TextView title;
    public RelativeLayout container;

    public ProfileHolder(View view) {
        super(view);
    }
}

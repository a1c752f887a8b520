/*
 * Binds each FeatureItem to an item_feature row, reusing a recycled row when the list offers one
 * and inflating a new one otherwise.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivik.booster.R;

import controllers.FeatureItem;

import java.util.List;

/** One row per Pro feature: its icon, title and description. */
public final class FeatureAdapter extends ArrayAdapter<FeatureItem> {
    public FeatureAdapter(Context context, int resource, List<FeatureItem> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with attachToRoot false applies the parent's layout params while leaving it to
        // the list to add the row.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_feature, parent, false);
        // Icon, title and description are all set on every call, so a reused row never keeps the
        // previous item's content.
        FeatureItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(item.icon);
        ((TextView) row.findViewById(R.id.title)).setText(item.title);
        ((TextView) row.findViewById(R.id.description)).setText(item.description);
        return row;
    }
}

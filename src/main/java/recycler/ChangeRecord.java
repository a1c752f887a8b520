package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** An item whose old view fades out for its new one. */
public final class ChangeRecord {
    public final RecyclerView.ViewHolder oldHolder;

    public ChangeRecord(RecyclerView.ViewHolder oldHolder) {
        this.oldHolder = oldHolder;
    }
}

package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** An item whose view moves back to its place. */
public final class MoveRecord {
    public final RecyclerView.ViewHolder holder;

    public MoveRecord(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }
}

/*
 * Stand-in for turbo-recyclerview-helper's cc.solart.turbo.OnItemClickListener (not served by any
 * registry): told which row of a BaseTurboAdapter was tapped.
 */
package cc.solart.turbo;

import android.support.v7.widget.RecyclerView;

public interface OnItemClickListener {
    void onItemClick(RecyclerView.ViewHolder vh, int position);
}

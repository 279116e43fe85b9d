/*
 * Stand-in for turbo-recyclerview-helper's cc.solart.turbo.BaseViewHolder (not served by any
 * registry): a RecyclerView holder that looks up the views of its row.
 */
package cc.solart.turbo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}

/*
 * Holds the end-of-results row in the list; it only wraps the given view and binds no data.
 */
package in.redbus.android.busBooking.searchv3.view.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadEndViewHolder extends RecyclerView.ViewHolder {

    public LoadEndViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Holds the loading row that contains a progress bar; it binds no data and only wraps the view.
 */
package in.redbus.android.busBooking.searchv3.view.viewholder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import in.redbus.android.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ProgressViewHolder(View itemView) {
        super(itemView);
        ProgressBar loadingProgress = itemView.findViewById(R.id.loadingProgress);
    }
}

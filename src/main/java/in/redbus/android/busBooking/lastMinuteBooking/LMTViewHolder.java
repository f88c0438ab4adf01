/*
 * Holds the views of one row and fills them from a FilterResponse.BpList: the name, a distance
 * text formatted from getDistanceFromUserLoc, and a pin drawable chosen by comparing the entry's
 * id with the selected entry's id. Each bind first slides the row container down into place if the
 * holder is bound to a later position than the last time.
 */
package in.redbus.android.busBooking.lastMinuteBooking;

import android.animation.ObjectAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.searchv3model.FilterResponse;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.text.DecimalFormat;

@EvdezoInclude
public class LMTViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout rbnBpContainer;
    private final TextView nameText;
    private final TextView distanceText;
    private final ImageView selectedIcon;
    /**
     * Kept per holder and starting at -1, so the first bind always animates.
     */
    private int lastPosition = -1;
    public static int prevPosition;

    public LMTViewHolder(View itemView) {
        super(itemView);
        this.rbnBpContainer = (RelativeLayout) itemView.findViewById(R.id.rbn_bp_container);
        this.nameText = (TextView) itemView.findViewById(R.id.rbn_bp_name);
        this.distanceText = (TextView) itemView.findViewById(R.id.rbn_bp_distance_to_bp);
        this.selectedIcon = (ImageView) itemView.findViewById(R.id.rbn_selected_bp_icon);
    }

    public void bind(FilterResponse.BpList bpDetails, FilterResponse.BpList selectedBp, int position) {
        animateIfMovedDown(position);
        StringBuilder builder = new StringBuilder();

        nameText.setText(bpDetails.getName());
        if(bpDetails.getDistanceFromUserLoc() == 0)
            distanceText.setVisibility(View.GONE);
        else {
            // Divides by 1000 and keeps one decimal. The "##.0" pattern drops a leading zero, so
            // 500 gives ".5", which is fixed to "0.5" below, while 12345 gives "12.3".
            DecimalFormat format = new DecimalFormat("##.0");
            String distance = format.format((bpDetails.getDistanceFromUserLoc()/1000f));
            if(distance.startsWith(".")) {
                distance  = "0"+distance;
            }
            distanceText.setText(App.getContext().getString(R.string.bus_distance_text,
                    distance));
        }
        // Needs a non-null selectedBp; the row whose id matches gets the selected pin.
        if(selectedBp.getId() == bpDetails.getId()){
            selectedIcon.setBackgroundResource(R.drawable.bp_selected_pin_min );
        }else{
            selectedIcon.setBackgroundResource(R.drawable.bp_pin_unselected_min);
        }
    }

    private void animateIfMovedDown(int position) {
        // A holder bound at 3 and then reused at 10 animates. Reused at 2, it doesn't animate, but
        // lastPosition still becomes 2.
        if (position > lastPosition) {
            ObjectAnimator.ofFloat(rbnBpContainer, "y", -100,0).setDuration(100).start();
        }
        lastPosition = position;
    }
}

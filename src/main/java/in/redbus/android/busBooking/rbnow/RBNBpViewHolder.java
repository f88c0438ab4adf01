/*
 * Holds the views of one boarding-point row and fills them from a BpListDatum: name, car distance,
 * car time with " mins by car", bus count with " Buses", the first next ETA, and a pin that marks
 * the row whose blid matches the selected item's. A static prevPosition, shared by every holder
 * and reset by the adapter, records the highest position bound so far. A row animates its
 * container's y from -100 to 0 only when it is bound at a position higher than that.
 */
package in.redbus.android.busBooking.rbnow;

import android.animation.ObjectAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.data.objects.rbnow.BpListDatum;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class RBNBpViewHolder extends RecyclerView.ViewHolder {

    private TextView nameText;
    private TextView timeSlotsText;
    public static int prevPosition;
    private TextView busCountText;
    private TextView timeToBpText;
    private TextView distanceText;
    private StringBuilder builder;
    private ImageView selectedIcon;
    public RelativeLayout rbnBpContainer;

    public RBNBpViewHolder(View view) {
    super(view);
        rbnBpContainer = (RelativeLayout) view.findViewById(R.id.rbn_bp_container);
        nameText = (TextView) view.findViewById(R.id.rbn_bp_name);
        timeSlotsText = (TextView) view.findViewById(R.id.rbn_bp_time_slots);
        busCountText = (TextView) view.findViewById(R.id.rbn_bp_bus_count);
        timeToBpText = (TextView) view.findViewById(R.id.rbn_bp_time_to_bp);
        distanceText = (TextView) view.findViewById(R.id.rbn_bp_distance_to_bp);
        selectedIcon = (ImageView)view.findViewById(R.id.rbn_selected_bp_icon);
    }


    public void bind(BpListDatum eachBp, BpListDatum selectedBp ,int position) {

        // Example: with prevPosition 2, binding position 4 runs a 400 ms animation and raises
        // prevPosition to 4, so rebinding position 3 later does not animate. Position 8 gets a
        // fixed 100 ms. Position 0 never animates, because 0 < 0 is false.
        if (prevPosition < position) {
            if (position > 5) {
                ObjectAnimator.ofFloat(rbnBpContainer, "y", -100, 0).setDuration(100).start();
            } else {
                ObjectAnimator.ofFloat(rbnBpContainer, "y", -100, 0).setDuration(100 * position).start();
            }
            prevPosition = position;
        }
        builder = new StringBuilder();
        nameText.setText(eachBp.getBoardingLocation());
        distanceText.setText(eachBp.getDistanceByCar());
        timeToBpText.setText(eachBp.getTimeByCar() + " mins by car");
        busCountText.setText(eachBp.getBusCount() + " Buses");
        // Time-slot text shows the first ETA when at least one exists, and is cleared otherwise.
        if (eachBp.getNextETAs() != null && eachBp.getNextETAs().size() > 0)
            timeSlotsText.setText("Next bus " + eachBp.getNextETAs().get(0).getSETA());
        else
            timeSlotsText.setText("");
            // This runs on every bind, whichever ETA branch was taken. Both branches set the pin
            // so that a recycled holder does not keep the previous row's icon.
            if(selectedBp.getBlid() == eachBp.getBlid()){
                selectedIcon.setBackgroundResource(R.drawable.bp_selected_pin_min);
            }else{
                selectedIcon.setBackgroundResource(R.drawable.bp_pin_unselected_min);
            }
        }
    }

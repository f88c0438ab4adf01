/*
 * Shows one bus service row: the inherited holder binds the common fields, then the departure
 * labels are replaced with ETA text. Entrance animation is staggered through two static counters
 * shared by every instance, which RBNowBusAdapter resets for each new list.
 */
package in.redbus.android.busBooking.rbnow;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import in.redbus.android.busBooking.search.BusViewHolder;
import in.redbus.android.data.objects.rbnow.RBNBusData;
import in.redbus.android.data.objects.rbnow.ServiceInfo;
import in.redbus.android.util.animations.RBAnimationUtils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class RBNViewHolder extends BusViewHolder {


    private RBNBusData busData;
    private boolean animate;
    /**
     * Counts holders created since the last adapter reset and is passed to the animation.
     */
    public static int recycleViewCount =0;
    public RBNViewHolder(View itemView, boolean animate) {
        super(itemView);
        recycleViewCount++;
        this.animate = animate;
    }
    /**
     * The highest position animated so far.
     */
    public static int prevPosition =0;

    public void bind(ServiceInfo serviceInfo, int position) {

        super.bind(serviceInfo.getSInfo());

        // Rows animate only when moving to a higher position than before, or while prevPosition is
        // 0; with prevPosition 5, position 3 is not animated.
        if (animate && (prevPosition < position || prevPosition ==0)) {
            RBAnimationUtils.animateListItem(busItemContainer, recycleViewCount, position, 500);
            prevPosition = position;
        }

        busData = serviceInfo.getSInfo();
        depTime.setTextColor(Color.GRAY);
        depTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        arrivalTime.setTextColor(Color.BLACK);
        arrivalTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // An ETA above 60 shows the scheduled time string, otherwise the minutes, e.g. 45 gives
        // "45 Mins".
        if (busData.getEta().getETA() > 60) {
            depTime.setText("DEPARTS AT");
            arrivalTime.setText(busData.getEta().getSETA());
        } else {
            depTime.setText("DEPARTS IN");
            arrivalTime.setText(busData.getEta().getETA() + " Mins");
        }
    }

    /**
     * Returns an empty string when the view or its text is null.
     */
    public String getArrivalTime() {
        String arrivalTimeStr = "";
        if ((arrivalTime != null) && (arrivalTime.getText() != null)) {
            arrivalTimeStr = arrivalTime.getText().toString();
        }
        return arrivalTimeStr;
    }

}

/*
 * Compound row that inflates location_detail_view into itself and exposes its label, name and time
 * text views. setUpLayout fills all three texts and aligns only the name and time.
 */
package in.redbus.android.busBooking.otbBooking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.redbus.android.R;

public class LocationDetailView extends LinearLayout {

    public final TextView labelView;
    public final TextView nameView;
    public final TextView timeView;

    public LocationDetailView(Context context) {
        this(context,null);
    }

    public LocationDetailView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LocationDetailView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the XML root's layout_* attributes are ignored and addView
        // gives it the default LinearLayout params.
        View view = inflater.inflate(R.layout.location_detail_view,null);
        labelView = view.findViewById(R.id.location_label);
        nameView = view.findViewById(R.id.location_name);
        timeView = view.findViewById(R.id.location_time);
        addView(view);
    }

    /**
     * Gravity is applied to the name and time only; the label keeps whatever gravity the layout
     * gives it.
     */
    public void setUpLayout(String label, String name, String time, int gravity){
        labelView.setText(label);
        nameView.setText(name);
        timeView.setText(time);

        nameView.setGravity(gravity);
        timeView.setGravity(gravity);
    }
}

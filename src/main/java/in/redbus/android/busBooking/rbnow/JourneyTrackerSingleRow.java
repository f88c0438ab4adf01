/*
 * Builds one tracker row by inflating a layout and adding it as this LinearLayout's only child.
 * The bubble view's styleable supplies four values: index 3 is the bubble type, 2 says whether the
 * line shows, 0 is the header text and 1 says whether the header shows. The type goes to the
 * tracker_bubble view, while the trackerBubble field holds tracker_bubble_line, which the line
 * flag and hideTrackerLine hide. Title and subtitle are filled in later through the setters.
 */
package in.redbus.android.busBooking.rbnow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.redbus.android.R;

public class JourneyTrackerSingleRow extends LinearLayout {
    public int bubbleType;
    public String headerText;
    public boolean showHeader;
    public boolean showTrackerLine;
    public final TextView subtitleView;
    public final TextView titleView;
    public final JourneyTrackerBubbleView trackerBubble;

    public JourneyTrackerSingleRow(Context context) {
        this(context, null, 0);
    }

    public JourneyTrackerSingleRow(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public JourneyTrackerSingleRow(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Without XML attributes the fields keep their Java defaults: type 0, null header text and
        // both flags false, so the line and the header start hidden.
        if (attributeSet != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, in.redbus.android.R.styleable.JourneyTrackerBubbleView, 0, 0);
            this.bubbleType = styledAttributes.getInt(3, 0);
            this.showTrackerLine = styledAttributes.getBoolean(2, true);
            this.headerText = styledAttributes.getString(0);
            this.showHeader = styledAttributes.getBoolean(1, true);
            styledAttributes.recycle();
        }
        // Inflating with a null parent means the layout root's own layout_ parameters are not
        // applied before addView.
        View rowView = LayoutInflater.from(context).inflate(in.redbus.android.R.layout.jourmey_tracker, null);
        ((JourneyTrackerBubbleView) rowView.findViewById(in.redbus.android.R.id.tracker_bubble)).setType(this.bubbleType);
        this.titleView = (TextView) rowView.findViewById(in.redbus.android.R.id.live_track_title);
        this.subtitleView = (TextView) rowView.findViewById(in.redbus.android.R.id.live_track_subtitle);
        TextView headerView = (TextView) rowView.findViewById(in.redbus.android.R.id.live_track_header);
        this.trackerBubble = (JourneyTrackerBubbleView) rowView.findViewById(in.redbus.android.R.id.tracker_bubble_line);
        // The text is set even when the header is hidden just below, and a null text leaves it
        // empty.
        headerView.setText(this.headerText);
        if (!this.showTrackerLine) {
            // A hidden line or header is GONE, so it takes no space.
            this.trackerBubble.setVisibility(View.GONE);
        }
        if (!this.showHeader) {
            headerView.setVisibility(View.GONE);
        }
        addView(rowView);
    }

    /**
     * Nothing in this class makes the line visible again once it is hidden.
     */
    public void hideTrackerLine() {
        this.trackerBubble.setVisibility(View.GONE);
    }

    public void setSubTitle(String subtitle) {
        this.subtitleView.setText(subtitle);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }
}

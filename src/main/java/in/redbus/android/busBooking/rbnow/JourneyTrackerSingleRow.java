package in.redbus.android.busBooking.rbnow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.redbus.android.R;

/**
 * One tracker row with a bubble, title, subtitle, optional header and optional connecting line.
 * The row is inflated from a layout and added as this view's only child.
 */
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
        if (attributeSet != null) {
            // This reads the bubble view's styleable: index 3 is the bubble type, 2 the line flag,
            // 0 the header text and 1 the header flag. Without an attribute set, both booleans
            // stay false, so the line and header are hidden. The true defaults apply only when
            // attributes exist.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, in.redbus.android.R.styleable.JourneyTrackerBubbleView, 0, 0);
            this.bubbleType = obtainStyledAttributes.getInt(3, 0);
            this.showTrackerLine = obtainStyledAttributes.getBoolean(2, true);
            this.headerText = obtainStyledAttributes.getString(0);
            this.showHeader = obtainStyledAttributes.getBoolean(1, true);
            obtainStyledAttributes.recycle();
        }
        // The layout is inflated with a null parent, so its root layout params are ignored and
        // addView applies default ones.
        View inflate = LayoutInflater.from(context).inflate(in.redbus.android.R.layout.jourmey_tracker, null);
        ((JourneyTrackerBubbleView) inflate.findViewById(in.redbus.android.R.id.tracker_bubble)).setType(this.bubbleType);
        this.titleView = (TextView) inflate.findViewById(in.redbus.android.R.id.live_track_title);
        this.subtitleView = (TextView) inflate.findViewById(in.redbus.android.R.id.live_track_subtitle);
        TextView textView = (TextView) inflate.findViewById(in.redbus.android.R.id.live_track_header);
        this.trackerBubble = (JourneyTrackerBubbleView) inflate.findViewById(in.redbus.android.R.id.tracker_bubble_line);
        textView.setText(this.headerText);
        if (!this.showTrackerLine) {
            // Visibility 8 is GONE, so a hidden line or header takes no space.
            this.trackerBubble.setVisibility(8);
        }
        if (!this.showHeader) {
            textView.setVisibility(8);
        }
        addView(inflate);
    }

    public void hideTrackerLine() {
        this.trackerBubble.setVisibility(8);
    }

    public void setSubTitle(String str) {
        this.subtitleView.setText(str);
    }

    public void setTitle(String str) {
        this.titleView.setText(str);
    }
}

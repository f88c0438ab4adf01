/*
 * Banner that shows an error message on a red background, records an analytics event for it, and
 * can be hidden again. setMessage chooses what to do from its type code. TYPE_ERROR fills in and
 * shows the banner, TYPE_INFO hides it, and any other value changes nothing. Child views are bound
 * in onFinishInflate, so setMessage and setOnClickListener need the layout to be inflated first.
 */
package in.redbus.android.yourbus;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class LiveErrorView extends LinearLayout {

    /**
     * These are the type codes that setMessage recognises.
     */
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_INFO = 2;
    private ImageView dismissButton;
    private TextView messageView;

    public LiveErrorView(Context context) {
        super(context);
    }

    public LiveErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();

    }

    private void initViews() {
        dismissButton = (ImageView) findViewById(R.id.live_error_dismiss);
        // The dismiss button starts hidden; tapping it hides the whole banner through hide().
        dismissButton.setVisibility(GONE);
        messageView = (TextView) findViewById(R.id.live_error_msg);
        dismissButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
    }

    private void hide() {
        setVisibility(View.GONE);
    }

    public void setMessage(String message, int type) {

        switch (type) {
            case TYPE_ERROR:
                // The event is sent on every TYPE_ERROR call, so showing the same message twice
                // records it twice.
                RBAnalyticsEventDispatcher.getInstance().getLiveTrackingEvents().trackErrorShown(message);
                messageView.setText(message);
                setVisibility(View.VISIBLE);
                setBackgroundColor(getResources().getColor(R.color.live_red));
                break;
            case TYPE_INFO:
                setVisibility(View.GONE);
                // The green background is set while the view is gone, so it only shows if
                // something later makes the banner visible.
                setBackgroundColor(Color.GREEN);
                break;
        }
    }

    /**
     * The listener goes to the message text rather than the whole layout. A null listener is
     * ignored, so it cannot clear a listener set earlier.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (listener != null) {
            messageView.setOnClickListener(listener);
        }
    }
}

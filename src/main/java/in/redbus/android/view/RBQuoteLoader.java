/*
 * A vertical LinearLayout built in code, with a ProgressBar above a message TextView, that starts
 * out GONE. Each start, show, stop and hide variant only changes the loader's visibility and
 * leaves the message as it is.
 */
package in.redbus.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Full-area loading view: a spinner with an optional message under it. Shown by startLoading /
 * startQuotes / show and hidden by the matching stop or hide call.
 */
public class RBQuoteLoader extends LinearLayout {

    private final TextView messageView;

    public RBQuoteLoader(Context context) {
        this(context, null);
    }

    public RBQuoteLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // While shown, the clickable loader consumes taps, so the views under it do not receive
        // them.
        setClickable(true);
        addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        addView(messageView);
        setVisibility(GONE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // A null or empty message hides the text line, so no blank gap is left under the spinner.
        // The text is still set even when the line is hidden.
        messageView.setVisibility(message == null || message.isEmpty() ? GONE : VISIBLE);
    }

    public void startLoading(Context context) {
        setVisibility(VISIBLE);
    }

    public void stopLoading() {
        setVisibility(GONE);
    }

    public void startQuotes(Context context) {
        startLoading(context);
    }

    public void stopQuotes() {
        stopLoading();
    }

    public void show(Context context) {
        startLoading(context);
    }

    public void hide() {
        stopLoading();
    }
}

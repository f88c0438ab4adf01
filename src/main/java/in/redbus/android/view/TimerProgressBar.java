package in.redbus.android.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lorralin.core.utils.data.MemCache;

/**
 * Horizontal bar that fills while an OTP is awaited, over the OTP block duration of the feature
 * config, and tells the listener when the time is up (at once when no block duration is set).
 */
public class TimerProgressBar extends ProgressBar {

    private static final long TICK = 100L;

    private ProgressListener listener;
    private CountDownTimer timer;

    public TimerProgressBar(Context context) {
        this(context, null);
    }

    public TimerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(1000);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void startTimer() {
        stopTimer();
        final long duration = MemCache.getFeatureConfig() != null ? MemCache.getFeatureConfig().getOtpBlockDuration() : 0L;
        setProgress(0);
        if (duration <= 0) {
            setProgress(getMax());
            if (listener != null) {
                listener.onTimerFinished();
            }
            return;
        }
        timer = new CountDownTimer(duration, TICK) {
            @Override
            public void onTick(long millisUntilFinished) {
                setProgress((int) (getMax() * (duration - millisUntilFinished) / duration));
            }

            @Override
            public void onFinish() {
                setProgress(getMax());
                timer = null;
                if (listener != null) {
                    listener.onTimerFinished();
                }
            }
        }.start();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void resetTimer() {
        stopTimer();
        setProgress(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    public interface ProgressListener {
        void onTimerFinished();

        /**
         * For hosts that ask the user to confirm the OTP themselves; the bar never calls it.
         */
        void onShowOtpConfirm();
    }
}

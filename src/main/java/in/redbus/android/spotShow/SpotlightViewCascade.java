/*
 * Walks a list of spotlight targets on an activity, showing one highlight at a time and moving on
 * when the user clicks. The constructor raises a per-screen launch counter kept in shared
 * preferences. Each later target is shown only if its launch threshold is zero or equals that
 * counter. Calling startCascade with a listener begins the walk, and the listener fires once the
 * list has no due targets left.
 */
package in.redbus.android.spotShow;

import android.app.Activity;

import com.wooplr.spotlight.utils.SpotlightListener;

import in.redbus.android.App;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.List;

@EvdezoInclude
public class SpotlightViewCascade {
    private Activity activity;
    private int currentIndex;
    private List<SpotTarget> spotTargetList;
    private CascadeFinishListener listener;
    private SpotTarget spotTarget;

    /**
     * Creating an instance counts as one screen launch, so every threshold check already includes
     * the current launch.
     */
    public SpotlightViewCascade(Activity activity, List<SpotTarget> spotTargetList) {
        this.spotTargetList = spotTargetList;
        this.activity = activity;
        currentIndex = 0;
        saveOpenCount();
    }

    private void startCascade(final SpotTarget target) {

        try {
            // When the index is past the end of the list, nothing is shown and the finish listener
            // is not called.
            if (currentIndex < spotTargetList.size()) {
                new SpotlightView.Builder(activity)
                        .setConfiguration(Utils.getSpotlighConfig(activity))
                        .target(target.getTargetView())
                        .headingTvText(target.getHeaderText())
                        .setListener(new SpotlightListener() {
                            @Override
                            public void onUserClicked(String s) {
                                // Targets not due on this launch are skipped; the finish listener
                                // is called once no due target remains.
                                while (currentIndex+1 < spotTargetList.size()) {
                                    spotTarget = spotTargetList.get(++currentIndex);
                                    // Show the next target only if it is due on this screen launch
                                    if (spotTarget.getAfterNoOfScreenLaunch() == 0 || spotTarget.getAfterNoOfScreenLaunch() == getOpenCount()) {
                                        startCascade(spotTarget);
                                        return;
                                    }
                                }
                                if (listener != null)
                                    listener.onCascadeFinish();

                            }
                        })
                        .subHeadingTvText(target.getSubText())
                        .show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the target at the current index (the first one, on a new instance) without checking
     * its threshold. The listener is stored after the call, which works because it is only read
     * inside the click callback.
     */
    public void startCascade(CascadeFinishListener listener) {
        startCascade(spotTargetList.get(currentIndex));
        this.listener = listener;
    }


    // Counts launches of the hosting screen, keyed by its class name
    public void saveOpenCount() {
        if (activity != null)
            App.getCommonSharedPrefs().edit().putInt(activity.getClass().getSimpleName(), getOpenCount() + 1).commit();
    }

    public int getOpenCount() {
        // Without an activity this returns Integer.MAX_VALUE, so targets with a nonzero threshold
        // are skipped. For example, on the second launch the stored value is 2, so a target with
        // threshold 2 shows and one with threshold 1 does not.
        return activity != null ? App.getCommonSharedPrefs().getInt(activity.getClass().getSimpleName(), 0) : Integer.MAX_VALUE;
    }

    public interface CascadeFinishListener {
        void onCascadeFinish();
    }
}

/*
 * Dialog fragment that shows a trip's journey tips as a collapsible list. newInstance packs the
 * journey data and the travel-today and travel-tomorrow flags into arguments, and onCreateView
 * unpacks them and calls setTips. setTips gathers advice tips, gem tips and at most one weather
 * line, inflates one row per entry into tipsHolder, then collapses the list to its first row.
 * showAllAdvice and showLess reveal or hide the other rows and swap the more and less links; both
 * need onCreateView to have run.
 */
package in.redbus.android.myBookings.busBooking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.utils.L;
import com.lorralin.rbdatasecurity.SecurityInstanceProvider;

import in.redbus.android.R;
import in.redbus.android.events.BusEvents;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TipsFragment extends DialogFragment {

    public LayoutInflater layoutInflater;
    public View rootView;
    /**
     * These are boxed Booleans that setTips unboxes, so they must never be set to null.
     */
    public Boolean isDojToday = false;
    public Boolean isDojTomorrow = false;
    public JourneyFeatureData journeyData;

    public TipsFragment() {
    }

    public ArrayList tips;

    /**
     * The flags are stored as primitive booleans in the arguments, so onCreateView reads false for
     * any that are missing.
     */
    public static TipsFragment newInstance(JourneyFeatureData journeyData, boolean dojToday, boolean dojTomorrow) {
        TipsFragment f = new TipsFragment();

        Bundle arg = new Bundle();
        arg.putParcelable("journey_data", journeyData);
        arg.putBoolean("isDOJtoday", dojToday);
        arg.putBoolean("isDOJtomorrow", dojTomorrow);
        f.setArguments(arg);
        return f;
    }

    public LinearLayout tipsHolder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.tips_layout, container, false);
        Bundle bundle = getArguments();
        isDojToday = bundle.getBoolean("isDOJtoday");
        isDojTomorrow = bundle.getBoolean("isDOJtomorrow");
        journeyData = bundle.getParcelable("journey_data");

        tipsHolder = (LinearLayout) rootView.findViewById(R.id.tips_holder_frag);
        setTips();
        return rootView;
    }

    public void setTips() {
        tips = new ArrayList();
        L.v("setTips");
        if (journeyData != null) {
            if (journeyData.getAdviceTips() != null) {
                BusEvents.gaTipsAppeared();
                tips.addAll(journeyData.getAdviceTips());
            }
            if (journeyData.getGemTips() != null) {
                tips.addAll(journeyData.getGemTips());
            }

            // add weather at first position
            boolean weatherFlag = false;
            List<String> weatherList = journeyData.getWeather();
            // Only one weather entry is used: index 0 when travel is today, or index 1 when travel
            // is tomorrow and at least two entries exist; a single-entry list with a tomorrow date
            // adds nothing.
            if (weatherList != null && weatherList.size() > 0) {
                if (isDojToday) {
                    tips.add(weatherList.get(0));
                } else if (isDojTomorrow && weatherList.size() > 1) {
                    tips.add(weatherList.get(1));
                }
            }
            // This repeats the condition above, so the flag is true exactly when a weather line
            // was appended.
            if (weatherList != null && weatherList.size() > 0 && (isDojToday || (isDojTomorrow && weatherList.size() > 1))) {
                weatherFlag = true;
            }

            View view;
            String tip;
            // Rows are inflated from the last tip to the first, so the weather line, appended
            // last, becomes the first row; for example, tips [A, B, W] give rows W, B, A.
            for (int i = tips.size() - 1; i >= 0; i--) {
                view = layoutInflater.inflate(R.layout.tips_item, null);
                tip = (String) tips.get(i);
                ((TextView) view.findViewById(R.id.advice_text)).setText(tip);
                tipsHolder.addView(view);

                // because we want only weather's temp to be shown
                if (weatherFlag && i == tips.size() - 1) {
                    // i == tips.size() - 1 holds only on the first pass, which is the weather row
                    // when the flag is set; every other row gets the tip icon and a hidden
                    // temperature.
                    view.findViewById(R.id.tip_icon).setBackgroundResource(R.drawable.ic_weather_min);
                } else {
                    view.findViewById(R.id.tip_icon).setBackgroundResource(R.drawable.ic_tooltip_min);
                    view.findViewById(R.id.temperature).setVisibility(View.INVISIBLE);
                }
            }

            // Collapses the list to the first row, leaving the more link visible.
            showLess();
            SecurityInstanceProvider.Companion.getInstance().getSecureSharedPrefInstance(getActivity(), "SharedPrefsCommonSharedPreferencesSecure").edit().commit();

            // The whole view hides when no tips or weather were found; when journeyData is null,
            // its visibility is left as inflated.
            if (tips.size() > 0) {
                rootView.setVisibility(View.VISIBLE);
            } else {

                rootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row 0 is never hidden, so the loop skips it; the rootView check makes a call before
     * onCreateView a no-op.
     */
    public void showAllAdvice() {
        if (rootView == null) {
            return;
        }
        try {
            int childCount = tipsHolder.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (i != 0)
                    tipsHolder.getChildAt(i).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        ((TextView) rootView.findViewById(R.id.more_clickable_text)).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.less_clickable_text)).setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showAllAdvice this has no rootView check, so it relies on setTips having been called
     * after inflation.
     */
    public void showLess() {
        try {
            int childCount = tipsHolder.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (i != 0)
                    tipsHolder.getChildAt(i).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        ((TextView) rootView.findViewById(R.id.more_clickable_text)).setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.less_clickable_text)).setVisibility(View.GONE);
    }


}

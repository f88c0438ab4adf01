/*
 * Lets the user choose one of three hotel result sort orders and keeps the choice in the shared
 * NewHotelsFilterModel singleton. On activity creation the stored order is read and its row
 * highlighted. A tap on any row runs one shared listener that clears every highlight, maps the
 * row's view id to a sort constant, logs an analytics event, stores the constant, re-highlights
 * from the model and finally tells the host activity, which must implement OnSortClickListener.
 */
package in.redbus.android.hotel.srpv2.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.hotel.srpv2.model.NewHotelsFilterModel;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class SortFragment extends Fragment {
    /**
     * These values are stored in hotelsFilter.sortOrder. SORT_ORDER_LOCATION has no row here, so
     * showSelectedSort highlights nothing for it.
     */
    public static final int SORT_ORDER_RECOMMENDATION = 1;
    public static final int SORT_ORDER_LOW_TO_HIGH = 2;
    public static final int SORT_ORDER_HIGH_TO_LOW = 3;
    public static final int SORT_ORDER_LOCATION = 5;
    private RelativeLayout recommendationLayout, lowToHighLayout, highToLowLayout;
    private View recommendationTick, lowToHighTick, highToLowTick;
    /**
     * Shared by all three rows. The order of steps matters: showSelectedSort reads the model, so
     * the new order must be stored before it runs, and clearSelection must come first because
     * showSelectedSort only turns highlights on.
     */
    private final View.OnClickListener sortClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearSelection();
            // Stays -1 if the clicked view matches no case; that value is then stored and leaves
            // every row unhighlighted.
            int selectedSortOrder = -1;
            switch (v.getId()) {
                case R.id.layout_recommendation:
                    RBAnalyticsEventDispatcher.getInstance().getHotelSrpScreenEvents().c("Recommendation");
                    selectedSortOrder = SORT_ORDER_RECOMMENDATION;
                    break;
                case R.id.layout_low_to_high:
                    RBAnalyticsEventDispatcher.getInstance().getHotelSrpScreenEvents().c("LowToHigh");
                    selectedSortOrder = SORT_ORDER_LOW_TO_HIGH;
                    break;
                case R.id.layout_high_to_low:
                    RBAnalyticsEventDispatcher.getInstance().getHotelSrpScreenEvents().c("HighToLow");
                    selectedSortOrder = SORT_ORDER_HIGH_TO_LOW;
                    break;
            }

            // For example, tapping layout_low_to_high stores 2, so showSelectedSort shows
            // lowToHighTick and selects both low-to-high texts.
            NewHotelsFilterModel.getInstance().hotelsFilter.sortOrder = selectedSortOrder;
            showSelectedSort();
            ((OnSortClickListener) getActivity()).onSortOrderSelected();
        }
    };
    /**
     * These texts are set selected together with their row's tick to mark the active option.
     */
    private TextView recommendationText, lowToHighPriceText, lowToHighSubtext, highToLowPriceText, highToLowSubtext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sort, container, false);

        recommendationLayout = (RelativeLayout) rootView.findViewById(R.id.layout_recommendation);
        lowToHighLayout = (RelativeLayout) rootView.findViewById(R.id.layout_low_to_high);
        highToLowLayout = (RelativeLayout) rootView.findViewById(R.id.layout_high_to_low);

        recommendationTick = rootView.findViewById(R.id.img_recommendation_tick);
        lowToHighTick = rootView.findViewById(R.id.img_low_to_high_tick);
        highToLowTick = rootView.findViewById(R.id.img_high_to_low_tick);

        recommendationLayout.setOnClickListener(sortClickListener);
        lowToHighLayout.setOnClickListener(sortClickListener);
        highToLowLayout.setOnClickListener(sortClickListener);

        recommendationText = (TextView) rootView.findViewById(R.id.recommendation_text);
        lowToHighPriceText = (TextView) rootView.findViewById(R.id.text_price_low_to_high);
        lowToHighSubtext = (TextView) rootView.findViewById(R.id.subtext_price_low_to_high);
        highToLowPriceText = (TextView) rootView.findViewById(R.id.text_price_high_to_low);
        highToLowSubtext = (TextView) rootView.findViewById(R.id.subtext_price_high_to_low);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Highlights the stored order without clearing first, relying on the freshly inflated
        // views' initial state.
        showSelectedSort();
    }

    /**
     * Turns on the tick and the selected texts for the stored order only; any value outside 1 to 3
     * shows nothing.
     */
    private void showSelectedSort() {
        int selectedSort = NewHotelsFilterModel.getInstance().hotelsFilter.sortOrder;
        switch (selectedSort) {
            case SORT_ORDER_RECOMMENDATION:
                recommendationTick.setVisibility(View.VISIBLE);
                recommendationText.setSelected(true);
                break;
            case SORT_ORDER_LOW_TO_HIGH:
                lowToHighTick.setVisibility(View.VISIBLE);
                lowToHighPriceText.setSelected(true);
                lowToHighSubtext.setSelected(true);
                break;
            case SORT_ORDER_HIGH_TO_LOW:
                highToLowTick.setVisibility(View.VISIBLE);
                highToLowPriceText.setSelected(true);
                highToLowSubtext.setSelected(true);
                break;
        }

    }

    /**
     * Ticks become INVISIBLE rather than GONE, so rows keep their layout size while unselected.
     */
    private void clearSelection() {
        recommendationTick.setVisibility(View.INVISIBLE);
        lowToHighTick.setVisibility(View.INVISIBLE);
        highToLowTick.setVisibility(View.INVISIBLE);
        recommendationText.setSelected(false);
        lowToHighPriceText.setSelected(false);
        lowToHighSubtext.setSelected(false);
        highToLowPriceText.setSelected(false);
        highToLowSubtext.setSelected(false);
    }

    /**
     * Implemented by the host activity, which is called only after the new order is already in the
     * model.
     */
    public interface OnSortClickListener {
        void onSortOrderSelected();
    }

}

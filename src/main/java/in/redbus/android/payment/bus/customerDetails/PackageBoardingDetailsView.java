/*
 * Collapsible travel-summary panel that shows either a short or a long summary of a customer's
 * trip. onFinishInflate binds the layout and builds a PackageBoardingDetailsContainer over the
 * header and both holders. setData, isExpanded and clicks therefore need inflation to have
 * finished first. The two setData overloads fill the header plus either the detailed or the short
 * summary. A tap toggles between the holders, turns the drop-down arrow and, on expand, sends
 * analytics events.
 */
package in.redbus.android.payment.bus.customerDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.databinding.PackageBoardingDetailsViewBinding;
import in.redbus.android.payment.bus.BusPaymentFragment;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.InsuranceRemoveListner;

public class PackageBoardingDetailsView extends LinearLayout implements View.OnClickListener, BoardingDetailsView {
    private PackageBoardingDetailsViewBinding binding;
    private BoardingDetailsContainer boardingDetailsContainer;
    private ConstraintLayout longTravelSummary;
    private ConstraintLayout shortTravelSummary;
    private ImageView dropDownIcon;

    public interface BoardingDetailsContainer extends BusPaymentFragment.FareBreakUpObserver {
        void fillShortSummary(CustomerTravelDetail customerTravelDetail);

        void fillTravelHeader(CustomerTravelDetail customerTravelDetail);

        void fillDetailSummary(CustomerTravelDetail customerTravelDetail, FareBreakUp fareBreakUp, InsuranceRemoveListner insuranceRemoveListner, boolean showRescheduleMessage);

        void modifyHeader(boolean isForLongSummary);
    }

    /**
     * isShown is false when this view or any ancestor is hidden, so a false result can also mean
     * the whole panel is off screen.
     */
    public boolean isExpanded(){
        return longTravelSummary.isShown();
    }

    public PackageBoardingDetailsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PackageBoardingDetailsView(Context context) {
        super(context);
    }

    public PackageBoardingDetailsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void setData(CustomerTravelDetail customerTravelDetail, FareBreakUp fareBreakUp, InsuranceRemoveListner insuranceRemoveListner) {
        this.boardingDetailsContainer.fillTravelHeader(customerTravelDetail);
        // The reschedule message is requested only when the fare is a tentative reschedule and the
        // feature config allows it. fareBreakUp is dereferenced here, so it must not be null.
        this.boardingDetailsContainer.fillDetailSummary(customerTravelDetail, fareBreakUp, insuranceRemoveListner, fareBreakUp.isRescheduleTentative() && MemCache.getFeatureConfig().isReschduleMessageShown());
    }

    @Override
    public void setData(CustomerTravelDetail customerTravelDetail) {
        this.boardingDetailsContainer.fillTravelHeader(customerTravelDetail);
        this.boardingDetailsContainer.fillShortSummary(customerTravelDetail);
    }

    /**
     * Only one holder takes layout space at a time.
     */
    private void collapseAnim() {
        this.boardingDetailsContainer.modifyHeader(false);
        this.shortTravelSummary.setVisibility(View.VISIBLE);
        this.longTravelSummary.setVisibility(View.GONE);
    }

    private void expandAnim() {
        this.boardingDetailsContainer.modifyHeader(true);
        this.longTravelSummary.setVisibility(View.VISIBLE);
        // This check only skips a redundant call; the short holder ends up GONE either way.
        if (this.shortTravelSummary.getVisibility() == View.VISIBLE) {
            this.shortTravelSummary.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks arrive from this view itself, so the toggle works only when this view's id is
        // travel_summary_layout.
        if (view.getId() == R.id.travel_summary_layout) {
            // The long holder's visibility is the toggle state: if it is shown, the panel
            // collapses and the arrow resets to 0 degrees; otherwise the panel expands and the
            // arrow turns to 180 degrees.
            if (this.longTravelSummary.isShown()) {
                this.dropDownIcon.setRotation(0.0f);
                collapseAnim();
                return;
            }
            this.dropDownIcon.setRotation(180.0f);
            expandAnim();
            RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentExpandPassengerDetailsEvent();
            // The package event fires only for a selected bus whose package info has an id above
            // 0. A package id of 0, for example, sends just the generic expand event.
            if (BookingDataStore.getInstance().getSelectedBus() != null && BookingDataStore.getInstance().getSelectedBus().getPackageInfo() != null && BookingDataStore.getInstance().getSelectedBus().getPackageInfo().getId() > 0) {
                RBAnalyticsEventDispatcher.getInstance().getPackageEvents().packagePaymentExpandEvent();
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding here instead of in a constructor works because onFinishInflate runs after the
        // XML children have been added.
        this.binding = PackageBoardingDetailsViewBinding.bind(this);
        this.shortTravelSummary = this.binding.holderTravelShort.getRoot();
        this.longTravelSummary = this.binding.holderTravelLong.getRoot();
        this.dropDownIcon = this.binding.custDetailsDropDown;
        PackageBoardingDetailsViewBinding packageBoardingDetailsViewBinding = this.binding;
        this.boardingDetailsContainer = new PackageBoardingDetailsContainer(packageBoardingDetailsViewBinding.travelHeader, packageBoardingDetailsViewBinding.holderTravelShort, packageBoardingDetailsViewBinding.holderTravelLong);
        // Registering this view as its own listener lets a tap anywhere on it reach onClick.
        setOnClickListener(this);
    }
}

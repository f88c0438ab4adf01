/*
 * Rebuilds the fare breakup for the seat-count booking path each time one seat type's count
 * changes. Each call stores the latest name, count and fare for one slot in the shared fareByCount
 * map. It then redraws one row for each slot with a nonzero count and sums the count and fare over
 * all slots. Finally it either shows the total with a done button or hides the price area and
 * restores the info bottom sheet.
 */
package in.redbus.android.busBooking.seatlayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.currency.CurrencyUtils;

import in.redbus.android.App;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.custInfo.CustInfoActionClickListener;
import in.redbus.android.busBooking.seatlayout.limousine.LimousineErrorBottomsheet;
import in.redbus.android.busBooking.seatlayout.limousine.LimousineHashmapData;
import in.redbus.android.databinding.SeatLayoutFareSubviewBinding;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class FareBreakupUpdater implements Function4 {

    private final SeatSelectionScreen screen;
    /**
     * Keyed by slot. The caller supplies this map, and it is also handed to the done button's
     * listener, so both work from the same entries.
     */
    final HashMap<Integer, LimousineHashmapData> fareByCount;
    final int maxSeats;

    public FareBreakupUpdater(int maxSeats, SeatSelectionScreen screen, HashMap fareByCount) {
        this.screen = screen;
        this.fareByCount = fareByCount;
        this.maxSeats = maxSeats;
    }

    @Override
    public final Object invoke(Object seatNameArg, Object seatSlotArg, Object seatCountArg, Object seatFareArg) {
        String vipSeatName = (String) seatNameArg;
        Integer vipSeatSlot = (Integer) seatSlotArg;
        Integer vipSeatCount = (Integer) seatCountArg;
        Float vipSeatFare = (Float) seatFareArg;
        SeatSelectionScreen screen = this.screen;

        // put replaces any earlier entry for the same slot. A count of 0 therefore keeps the slot
        // in the map but drops its row and its share of the totals.
        this.fareByCount.put(vipSeatSlot, new LimousineHashmapData(vipSeatFare, vipSeatName, vipSeatCount));
        // Clearing first keeps rows from piling up across calls.
        screen.priceBreakupComponent.removeAllViews();

        int totalVipSeatCount = 0;
        float totalVipSeatFare = 0;

        // HashMap iteration order is unspecified, so rows need not follow slot order. Example:
        // slot 1 with fare 450.5 and count 2, plus slot 2 with count 0, gives one row of 2 X 450.5
        // and totals of 2 seats and 901.0.
        for (Map.Entry<Integer, LimousineHashmapData> entry : this.fareByCount.entrySet()) {
            LimousineHashmapData seatData = entry.getValue();

            totalVipSeatCount += seatData.getSeatCount();
            int itemSeatCount = 0;
            while (itemSeatCount < seatData.getSeatCount()) {
                // The running total keeps the fractional part of each seat fare.
                totalVipSeatFare=(seatData.getAmount() + totalVipSeatFare);
                ++itemSeatCount;
            }

            if (seatData.getSeatCount() != 0) {
                SeatLayoutFareSubviewBinding layoutView = SeatLayoutFareSubviewBinding.inflate(LayoutInflater.from(screen));
                TextView fareText = layoutView.vipSeats;
                fareText.setText(seatData.getSeatName());
                fareText = layoutView.vipPriceDetail;
                fareText.setText(seatData.getSeatCount() + " X " + CurrencyUtils.getCountryFareFormat(CurrencyUtils.getFormattedFare(seatData.getAmount()), AppUtils.getAppCurrencyUnicode(), true));
                fareText = layoutView.totalPrice;
                // The row total uses the float product of fare and count.
                fareText.setText(CurrencyUtils.getCountryFareFormat(CurrencyUtils.getFormattedFare(seatData.getAmount() * (float) seatData.getSeatCount(), false), App.getAppCurrencyUnicode(), false));
                screen.priceBreakupComponent.addView(layoutView.getRoot());
            }
        }

        if (totalVipSeatCount > 0) {
            screen.noSlDoneButton.setVisibility(View.VISIBLE);
            // 8 is the value of View.GONE, so the info sheet is hidden while a total is shown.
            screen.setInfoBottomSheetVisibility(8);
            screen.priceContainer.setVisibility(View.VISIBLE);
            String totalFareText = CurrencyUtils.getCountryFareFormat(CurrencyUtils.getFormattedFare(totalVipSeatFare), AppUtils.getAppCurrencyUnicode(), true);

            screen.priceText.setText(totalFareText);
            TextView countText = screen.seatNumbers;
            countText.setText(in.redbus.android.R.string.total_text);
            // The listener receives the same map and total count that the summary shows.
            screen.noSlDoneButton.setOnClickListener(new CustInfoActionClickListener(screen, this.fareByCount, totalVipSeatCount, 5));
            // The limit sheet appears only when the total equals maxSeats exactly.
            if (totalVipSeatCount == this.maxSeats) {
                LimousineErrorBottomsheet.Companion.newInstance(this.maxSeats).show(screen.getSupportFragmentManager(), "");
            }
        } else {
            screen.noSlDoneButton.setVisibility(View.GONE);
            screen.bottomSheetBehavior.setHideable(false);
            screen.priceContainer.setVisibility(View.GONE);
            // 4 is the value of BottomSheetBehavior.STATE_COLLAPSED, and the 0 passed next is
            // View.VISIBLE.
            screen.bottomSheetBehavior.setState(4);
            screen.setInfoBottomSheetVisibility(0);
        }

        // The analytics event is sent on every call, whatever the total.
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendNoSLClicked();
        return Unit.INSTANCE;
    }
}

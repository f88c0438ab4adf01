/*
 * newInstance puts the fare and the payable amount text straight into fields, with no arguments
 * bundle. onCreateView then fills the list from the fare's complete break-up and shows the parsed
 * amount after the app's currency symbol.
 */
package in.redbus.android.payment.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import in.redbus.android.App;
import in.redbus.android.databinding.FareBreakUpDialogBinding;
import in.redbus.android.util.PriceFormatter;

/**
 * Shows the fare break-up lines (fare_break_up_dialog layout) and the amount to pay. FareBreakUp is
 * not Parcelable, so it is held by the instance; a dialog restored without it closes itself.
 */
public class FareBreakUpDialogFragment extends DialogFragment {

    private FareBreakUp fareBreakUp;
    private String amountToPay;

    /**
     * amountToPay must be numeric text, because onCreateView parses it with Double.valueOf, which
     * throws on null or non-numeric input.
     */
    public static FareBreakUpDialogFragment newInstance(FareBreakUp fareBreakUp, String amountToPay) {
        FareBreakUpDialogFragment fragment = new FareBreakUpDialogFragment();
        fragment.fareBreakUp = fareBreakUp;
        fragment.amountToPay = amountToPay;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FareBreakUpDialogBinding binding = FareBreakUpDialogBinding.inflate(inflater, container, false);
        if (fareBreakUp == null) {
            // Allowing state loss lets the dismissal go through even after state was saved; a view
            // is still returned because onCreateView must supply one.
            dismissAllowingStateLoss();
            return binding.getRoot();
        }
        // Rows are the fare lines and then the debits negated, so an offer of 50 appears as -50.
        binding.fareBreakUpList.setAdapter(new SimpleLinearListAdapter(getContext(), fareBreakUp.getCompleteFareBreakUpList()));
        binding.payableAmountText.setText(App.getAppCurrencyUnicode() + " " + PriceFormatter.getInstance().formatPrice(Double.valueOf(amountToPay), true));
        return binding.getRoot();
    }
}

package in.redbus.android.payment.bus.wallet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lorralin.core.entities.wallet.WalletBalanceResponse;

import in.redbus.android.App;
import in.redbus.android.databinding.DialogWalletSplitBinding;
import in.redbus.android.util.PriceFormatter;

/**
 * The wallet's balance split (core cash, offer cash, total) and how much of it this booking can
 * use (maxAmount, the wallet discount of RedBusWalletPresenter). Okay closes it.
 */
public class WalletSplitDialog extends Dialog {

    private final WalletBalanceResponse walletBalanceResponse;
    private final double maxAmount;

    public WalletSplitDialog(Context context, WalletBalanceResponse walletBalanceResponse, double maxAmount) {
        super(context);
        this.walletBalanceResponse = walletBalanceResponse;
        this.maxAmount = maxAmount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogWalletSplitBinding binding = DialogWalletSplitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.walletCoreCash.setText(format(walletBalanceResponse.getCoreBalance()));
        binding.walletOfferCash.setText(format(walletBalanceResponse.getOfferBalance()));
        binding.totalWalletBalance.setText(format(walletBalanceResponse.getTotalBalance()));
        // A guess: the usable amount is taken from offer cash first, the rest from core cash.
        double eligibleOfferCash = Math.min(walletBalanceResponse.getOfferBalance(), maxAmount);
        binding.elligibleOfferCash.setText(format(eligibleOfferCash));
        binding.elligileCoreCash.setText(format(Math.max(0, maxAmount - eligibleOfferCash)));
        binding.totalElligibleBalance.setText(format(maxAmount));
        binding.okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private String format(double amount) {
        return App.getCurrencyAsPointOrUnicode() + " " + PriceFormatter.getInstance().getFormattedFare(amount, true);
    }
}

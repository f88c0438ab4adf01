/*
 * Reads a payment type from the starting intent, titles the screen with its instrument name and
 * hands its sub-types to the bank list view. When a bank is chosen, it builds both result extras
 * from that bank and the intent's other String extras, sets RESULT_OK and finishes.
 */
package in.redbus.android.payment.common.Payments.paymentOptions.netbanking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.redbus.android.databinding.NetBankingActivityBinding;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;
import in.redbus.android.payment.common.SelectedPaymentItemData;

/**
 * Bank choice for a net banking payment type (extra "NET_BANKING_PAYMENT_OPTIONS"). Every other
 * String extra is a form parameter of the type. The chosen bank comes back to PaymentBaseActivity
 * as RESULT_OK with "form post data" and "selected payment item data".
 */
public class NetBankingActivity extends AppCompatActivity {

    private PaymentOptionsType.PaymentType paymentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetBankingActivityBinding binding = NetBankingActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.getRoot());
        // The extra is required, because the next line dereferences the result.
        paymentType = getIntent().getParcelableExtra("NET_BANKING_PAYMENT_OPTIONS");
        setTitle(paymentType.getInstrumentName());
        // The listener fires only from the pay button, so the result is set once, just before
        // finishing.
        binding.netbankingView.getRoot().setBanks(paymentType.getPaymentSubType(), new NetBankingPaymentView.BankSelectionListener() {
            @Override
            public void onBankChosen(PaymentOptionsType.PaymentSubType bank) {
                Intent result = new Intent();
                result.putExtra("form post data", getFormPostData(bank));
                result.putExtra("selected payment item data", getSelectedPaymentItemData(bank));
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });
    }

    /** "&key=value" per form parameter, then the bank ("PgTypeId", "bank_id": the keys other form posts use). */
    private String getFormPostData(PaymentOptionsType.PaymentSubType bank) {
        StringBuilder formPostData = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        // Keeps only String extras, so the Parcelable payment type extra is left out, and
        // BusinessUnit is skipped explicitly. For example, extras {BusinessUnit, a="1"} produce
        // "&a=1", followed by the bank pairs. Pair order follows the Bundle's key set.
        for (String key : extras.keySet()) {
            if (!key.equals("BusinessUnit") && extras.get(key) instanceof String)
                formPostData.append('&').append(key).append('=').append(extras.getString(key));
        }
        // The bank pairs are always appended last.
        formPostData.append("&PgTypeId=").append(bank.getPgTypeId());
        formPostData.append("&bank_id=").append(bank.getBankId());
        return formPostData.toString();
    }

    /**
     * Takes the parent name and pg type from the payment type, and every other field from the
     * chosen bank.
     */
    private SelectedPaymentItemData getSelectedPaymentItemData(PaymentOptionsType.PaymentSubType bank) {
        SelectedPaymentItemData item = new SelectedPaymentItemData();
        item.setParentInstrumentName(paymentType.getInstrumentName());
        item.setPaymentInstrumentName(bank.getBankName());
        item.setInstrumentImageUrl(bank.getImageUrl());
        item.setPgType(paymentType.getPgType());
        item.setPgTypeId(bank.getPgTypeId());
        item.setOffline(bank.isOffline());
        item.setIsSignInRequired(bank.isSignInRequired());
        item.setMessage(bank.getMessage());
        // Marks the item as a choice made under a parent type with sub-types.
        item.setPaymentWithSubType(true);
        return item;
    }
}

/*
 * Shows a chosen payment provider as a confirmed row. After inflation, onFinishInflate binds the
 * name, message, instrument and checkbox views, and setData later fills them from a selected
 * payment item and wires the checkbox to an uncheck listener. setData reads those bound fields, so
 * it must run only after inflation has finished. Each method can be replaced at run time by a
 * crash reporter patch whose callSuper() is false.
 */
package in.redbus.android.payment.common;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardPaymentConformationView;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class IndependentPaymentProviderConfirmedView extends RelativeLayout {

    private TextView paymentProviderName;
    private TextView paymentProviderMessage;

    private TextView paymentInstrumentName;

    private AppCompatCheckBox checkBox;
    private CardPaymentConformationView.PaymentItemUnCheckListener paymentItemUnCheckListener;

    /**
     * Constructors only pass their arguments through; the child views are bound in
     * onFinishInflate, not here.
     */
    public IndependentPaymentProviderConfirmedView(Context context) {
        super(context);
    }

    public IndependentPaymentProviderConfirmedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndependentPaymentProviderConfirmedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        Patch patch = EvdezoCrashReporter.getPatch(IndependentPaymentProviderConfirmedView.class, "onFinishInflate", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        }else {
            super.onFinishInflate();
            // The IDs come from the layout this view is inflated with; a layout that lacks one
            // leaves that field null.
            paymentProviderName = (TextView) findViewById(R.id.payment_provider_name);
            paymentProviderMessage = (TextView) findViewById(R.id.payment_provider_message);
            checkBox = (AppCompatCheckBox) findViewById(R.id.payment_check_box);
            paymentInstrumentName = (TextView) findViewById(R.id.payment_instrument_name);
        } }

    public void setData(final SelectedPaymentItemData paymentData, final CardPaymentConformationView.PaymentItemUnCheckListener paymentItemUnCheckListener) {
        Patch patch = EvdezoCrashReporter.getPatch(IndependentPaymentProviderConfirmedView.class, "setData", SelectedPaymentItemData.class, CardPaymentConformationView.PaymentItemUnCheckListener.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{paymentData, paymentItemUnCheckListener}).toPatchJoinPoint());
        }else {
            // With a nonempty parent name, the parent goes in the instrument slot and the provider
            // name shows beneath it. Otherwise the instrument name takes the slot, and the
            // provider name is hidden with INVISIBLE, which keeps its space in the layout.
            if (paymentData.getParentInstrumentName() != null && !paymentData.getParentInstrumentName().isEmpty()) {
                paymentInstrumentName.setText(paymentData.getParentInstrumentName());
                paymentProviderName.setText(paymentData.getPaymentInstrumentName());
                paymentProviderName.setVisibility(VISIBLE);
            } else {
                paymentInstrumentName.setText(paymentData.getPaymentInstrumentName());
                paymentProviderName.setVisibility(INVISIBLE);
            }

            paymentProviderMessage.setText(paymentData.getMessage());
            String instrumentImageUrl = paymentData.getInstrumentImageUrl();

            // Each call replaces any earlier listener. Every change of checked state, in either
            // direction, reports onPaymentItemUnchecked to the listener passed to this call.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    paymentItemUnCheckListener.onPaymentItemUnchecked();
                } });
        } }
}

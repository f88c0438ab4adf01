/*
 * Adapts a list of payment subtypes into spinner rows that show each bank's name. The closed
 * spinner view and each dropdown row are built the same way: inflate a platform spinner layout,
 * color its text gray and set the bank name for that position. If the crash reporter supplies a
 * patch for either method, the patch's result is returned and the body is skipped.
 */
package in.redbus.android.payment.common.Payments.paymentOptions.netbanking;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@EvdezoInclude
public class BankListAdapter extends ArrayAdapter {

    /**
     * Same list handed to the superclass, which supplies the item count; positions index straight
     * into it.
     */
    private List<PaymentOptionsType.PaymentSubType> banks;

    public BankListAdapter(Context context, List<PaymentOptionsType.PaymentSubType> bankList) {
        // The -1 resource id is never inflated by the superclass, because both view methods below
        // are overridden to inflate their own layouts.
        super(context, -1, bankList);
        banks = bankList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Patch patch = EvdezoCrashReporter.getPatch(BankListAdapter.class, "getView", Integer.TYPE, View.class, ViewGroup.class);
        if (patch != null) {
            return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(position), convertView, parent}).toPatchJoinPoint());
        }
        // convertView is not reused; a new row is inflated on every call.
        View v = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
        TextView tv = (TextView) v.findViewById(android.R.id.text1);
        tv.setTextColor(ContextCompat
                .getColor(getContext(), R.color.gray_text));
        tv.setText(banks.get(position).getBankName());
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Patch patch = EvdezoCrashReporter.getPatch(BankListAdapter.class, "getDropDownView", Integer.TYPE, View.class, ViewGroup.class);
        if (patch != null) {
            return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(position), convertView, parent}).toPatchJoinPoint());
        }
        // Differs from getView only in using the dropdown variant of the platform layout.
        View v = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        TextView tv = (TextView) v.findViewById(android.R.id.text1);
        tv.setTextColor(ContextCompat
                .getColor(getContext(), R.color.gray_text));
        tv.setText(banks.get(position).getBankName());
        return v;
    }
}

/*
 * Holds the text view for one insurance details row, looked up from
 * R.id.insurance_complete_details once when the holder is built, so rebinding a recycled row needs
 * no further lookup.
 */
package in.redbus.android.insurance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class InsuranceDetailsViewHolder extends RecyclerView.ViewHolder {
    public final TextView insuranceDetails;

    public InsuranceDetailsViewHolder(View view) {
        super(view);
        this.insuranceDetails = (TextView) view.findViewById(R.id.insurance_complete_details);
    }
}

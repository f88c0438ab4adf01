/*
 * Renders fare break-up entries as key/value rows in a list. Each non-zero entry gets the key, a
 * currency symbol and the formatted amount, while a zero entry returns the passed-in view
 * unchanged. Insurance entries can show a remove icon that calls the listener set through
 * addInsuranceRemoveListner.
 */
package in.redbus.android.payment.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorralin.core.entities.payment.reqres.KeyValue;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.util.PriceFormatter;

import java.util.List;

/**
 * Inflates a key/value row for each non-zero fare break-up entry.
 */
public class SimpleLinearListAdapter extends ArrayAdapter {
    private final LayoutInflater layoutInflater;
    private final List<KeyValue> keyValueList;

    private InsuranceRemoveListner insuranceRemoveListner;

    public SimpleLinearListAdapter(Context context, List<KeyValue> objects) {
        // Resource id -1 is passed because getView inflates its own row layout and never uses the
        // adapter's default one.
        super(context, -1, objects);
        keyValueList = objects;
        layoutInflater = LayoutInflater.from(context);
    }


    public void addInsuranceRemoveListner(InsuranceRemoveListner insuranceRemoveListRemover) {
        this.insuranceRemoveListner = insuranceRemoveListRemover;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View rowView = view;
        KeyValue keyValue = keyValueList.get(position);

        // Non-zero rows are inflated anew on every call rather than reusing the given view;
        // zero-valued entries return that view as it was passed in.
        if (keyValue.getValue() != 0) {
            rowView = layoutInflater.inflate(R.layout.key_value_row, parent, false);

            final TextView keyTextView = (TextView) rowView.findViewById(R.id.key);
            TextView valueTextView = (TextView) rowView.findViewById(R.id.value);
            ImageView removeView = (ImageView) rowView.findViewById(R.id.remove_icon);

            //show remove icon only for insurance when a listener is set
            removeView.setVisibility(
                    keyValue.isInsuranceBreakup() && insuranceRemoveListner != null ? View.VISIBLE : View.GONE);

            // Insurance rows get a fixed accessibility description whether or not the remove icon
            // shows.
            if (keyValue.isInsuranceBreakup()){
                rowView.setContentDescription("Insurance");
            }

            // The click handler is attached only to a visible icon, and it checks the listener
            // again when clicked.
            if (removeView.getVisibility() == View.VISIBLE)
                removeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (insuranceRemoveListner != null){
                            insuranceRemoveListner.removeInsurance();
                        }
                    }
                });

            // Rows with a null key keep the layout's default text in both the key and value views.
            if (keyValue.getKey() != null) {
                keyTextView.setText(keyValue.getKey());
                String price = PriceFormatter.getInstance().getFormattedFare(keyValue.getValue(), true);
                // Keys containing wallet_active in any letter case get the points-or-unicode
                // currency prefix and all others get the app currency symbol; either way the value
                // reads as the symbol, a space, then the formatted fare.
                if (keyValue.getKey().toLowerCase().contains("wallet_active")) {
                    valueTextView.setText(App.getCurrencyAsPointOrUnicode() + " " + price);
                } else {
                    valueTextView.setText(App.getAppCurrencyUnicode() + " " + price);
                }
            }
        }

        return rowView;
    }
}

/*
 * View holder for a header row that shows how many rest stops were found, with the noun chosen by
 * plural rules.
 */
package in.redbus.android.busBooking.reststop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.redbus.android.R;

public class GoogleHeaderHolder extends RecyclerView.ViewHolder {
    public GoogleHeaderHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.reststops_header_txt)
    TextView textView;

    /**
     * For count 3 the text is "3 " followed by the quantity-3 form of text_reststop_found; a count
     * of 1 selects the singular form.
     */
    public void bind(int count) {
        final Context context = textView.getContext();
        int position = count;
        textView.setText(String.valueOf(position) + " " + context.getResources().getQuantityString(R.plurals.text_reststop_found, position));
    }
}

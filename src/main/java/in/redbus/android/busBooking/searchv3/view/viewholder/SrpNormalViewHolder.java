/*
 * Extends the shared result row with a city express section that shows the via city. After the
 * parent binds the common fields, bind shows the container only for city express items and hides
 * it for all others. Because both cases are handled, a recycled holder never keeps a stale
 * section.
 */
package in.redbus.android.busBooking.searchv3.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import in.redbus.android.R;
import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.data.objects.PersuasionTag;

import java.util.Map;

public class SrpNormalViewHolder extends SrpViewHolder {

    public final ConstraintLayout cityExpressContainer;
    public final TextView viaText;

    public SrpNormalViewHolder(View itemView, boolean isForRtc, Map<String, PersuasionTag> persuasionTagMap) {
        super(itemView, persuasionTagMap);
        cityExpressContainer = itemView.findViewById(R.id.constraint_city_express_container);
        viaText = itemView.findViewById(R.id.tv_bpVia);
    }

    @Override
    public void bind(SearchResultUiItem uiItem) {
        super.bind(uiItem);
        //city express
        if (uiItem.getInventory().isCityExpress()) {
            cityExpressContainer.setVisibility(View.VISIBLE);
            // A null or empty via city is shown as empty text.
            String viaBp = TextUtils.isEmpty(uiItem.getInventory().getViacity()) ? "" : uiItem.getInventory().getViacity();
            viaText.setText(viaBp);
        } else {
            cityExpressContainer.setVisibility(View.GONE);
        }
    }
}

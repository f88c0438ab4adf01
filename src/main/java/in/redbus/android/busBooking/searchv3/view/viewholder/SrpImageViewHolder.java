/*
 * Extends the shared result row with an operator logo, a boarding-to-dropping text and a sold-out
 * overlay. After the parent binds the common fields, bind builds the logo URL according to the bus
 * search version. Version 3 joins the operator base URL with the item's logo path; other versions
 * use the group icon URL. The travels name text stays visible while the logo loads and is swapped
 * out only if Picasso succeeds. Sold-out items get an overlay that swallows taps, and their fare
 * is hidden.
 */
package in.redbus.android.busBooking.searchv3.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorralin.core.utils.data.MemCache;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.PersuasionTag;

import java.util.Map;

public class SrpImageViewHolder extends SrpViewHolder {

    public final ImageView travelsImage;
    public final TextView sourceDestText;
    public final FrameLayout soldOutLayout;

    public SrpImageViewHolder(View itemView, boolean isForRtc, Map<String, PersuasionTag> persuasionTagMap) {
        super(itemView, persuasionTagMap);
        travelsImage = itemView.findViewById(R.id.travels_img);
        sourceDestText = itemView.findViewById(R.id.source_dest_txt);
        soldOutLayout = itemView.findViewById(R.id.frameLayout_sold_out);
        // The logo starts hidden and is shown only after a successful load.
        travelsImage.setVisibility(View.GONE);
    }

    @Override
    public void bind(SearchResultUiItem uiItem) {
        super.bind(uiItem);
        String iconImageUrl = null;
        // Version 3 needs both a base URL and a logo path. If either is empty, the URL stays null
        // and no load starts.
        if (MemCache.getFeatureConfig().getBusSearchVersion() == 3) {
            if (!TextUtils.isEmpty(BookingDataStore.getInstance().getBusOperatorBaseURL())
                    && !TextUtils.isEmpty(uiItem.getInventory().getLp())) {
                iconImageUrl = BookingDataStore.getInstance().getBusOperatorBaseURL() + uiItem.getInventory().getLp();
            }
        } else {
            iconImageUrl = uiItem.getGroup().getIconUrl();
        }
        if (!TextUtils.isEmpty(iconImageUrl)) {
            // Reset before loading so a recycled row first shows the text and not an old logo.
            travelsTxt.setVisibility(View.VISIBLE);
            travelsImage.setVisibility(View.GONE);
            Picasso.with(App.getContext()).load(iconImageUrl).into(travelsImage, new Callback() {
                @Override
                public void onSuccess() {
                    travelsImage.setVisibility(View.VISIBLE);
                    travelsTxt.setVisibility(View.GONE);
                    // With the logo showing, the travels name moves into the type line. For
                    // example, name N and bus type T give "N, T".
                    travelTypeTxt.setText(uiItem.getInventory().getTravelsName() + ", " + uiItem.getInventory().getBusTravel());
                }

                @Override
                public void onError() {
                    travelsImage.setVisibility(View.GONE);
                    travelsTxt.setVisibility(View.VISIBLE);
                    // Without a logo, only the bus type goes in this line, because the name stays
                    // visible in travelsTxt.
                    travelTypeTxt.setText(uiItem.getInventory().getBusTravel());
                }
            });
        } else {
            travelsImage.setVisibility(View.GONE);
        }

        if (MemCache.getFeatureConfig().getBusSearchVersion() == 3) {
            // Version 3 needs both the P42 object and its location search params to be non-null.
            // It shows the source boarding point and the destination dropping point joined by " -
            // ".
            if (uiItem.getInventory().getP42() != null && uiItem.getInventory().getP42().getLocationSearchParams() != null) {
                sourceDestText.setVisibility(View.VISIBLE);
                sourceDestText.setText(uiItem.getInventory().getP42().getLocationSearchParams().getSourceBp() + " - " + uiItem.getInventory().getP42().getLocationSearchParams().getDestinationDp());
            } else {
                sourceDestText.setVisibility(View.GONE);
            }
        } else {
            // Other versions ask the inventory for a source-destination string for the current
            // version, and hide the view when that string is null or empty.
            if (uiItem.getInventory().getSourceDest(MemCache.getFeatureConfig().getBusSearchVersion()) != null &&
                    !uiItem.getInventory().getSourceDest(MemCache.getFeatureConfig().getBusSearchVersion()).equals("")) {
                sourceDestText.setVisibility(View.VISIBLE);
                sourceDestText.setText(uiItem.getInventory().getSourceDest(MemCache.getFeatureConfig().getBusSearchVersion()));
            } else {
                sourceDestText.setVisibility(View.GONE);
            }
        }

        //sold out feature
        if (uiItem.getInventory().isSoldOutInventory()) {
            soldOutLayout.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the fare's space in the layout.
            fareTxt.setVisibility(View.INVISIBLE);
            //sold out layout consumes clicks
            soldOutLayout.setOnClickListener(v -> {
            });
        } else {
            soldOutLayout.setVisibility(View.GONE);
            fareTxt.setVisibility(View.VISIBLE);
            // The overlay is hidden and its listener dropped, so a recycled holder keeps no
            // handler from a sold-out item.
            soldOutLayout.setOnClickListener(null);
        }
    }
}

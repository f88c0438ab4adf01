/*
 * Renders one search-result row that is either a section heading or a bus group card, using the
 * same views for both. bind picks the mode from the item type, then shows, hides and restyles
 * views for that mode. Because holders are reused, each branch has to set every view the other
 * branch changes. The constructor saves the group label's inflated text size and padding so the
 * group branch can undo the heading style. Group rows also load an icon with Picasso and show or
 * hide it once the load ends.
 */
package in.redbus.android.busBooking.searchv3.view.viewholder;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.core.entities.srp.searchV3.view.Item;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.data.MemCache;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.util.PriceFormatter;
import in.redbus.android.util.Utils;

public class SrpGroupViewHolder extends RecyclerView.ViewHolder {

    public final ConstraintLayout container;
    public final TextView groupLabel;
    public final TextView busCount;
    public final TextView rtcBusType;
    public final TextView fareRTC;
    public final ImageView groupImageView;
    public final TextView showBusBtn;
    public final TextView fromText;
    /**
     * The label's text size in pixels as inflated. It is restored for group rows after a heading
     * has used this holder.
     */
    private final float groupLabelTextSize;
    /**
     * The label's padding in left, top, right, bottom order, which matches the argument order of
     * setPadding.
     */
    private final int[] groupLabelPadding;

    public SrpGroupViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        groupLabel = itemView.findViewById(R.id.travels_rtc);
        busCount = itemView.findViewById(R.id.bus_count);
        fareRTC = itemView.findViewById(R.id.fareRTC);
        rtcBusType = itemView.findViewById(R.id.bus_type);
        showBusBtn = itemView.findViewById(R.id.show_bus_label);
        groupImageView = itemView.findViewById(R.id.group_img);
        fromText = itemView.findViewById(R.id.txtFrom);
        groupLabelTextSize = groupLabel.getTextSize();
        groupLabelPadding = new int[]{groupLabel.getPaddingLeft(), groupLabel.getPaddingTop(), groupLabel.getPaddingRight(), groupLabel.getPaddingBottom()};
        // Marks the whole row as a heading for accessibility services, whichever mode it is bound
        // in.
        ViewCompat.setAccessibilityHeading(itemView,true);
    }

    public void bind(SearchResultUiItem uiItem) {
        // The pilgrimage package feature flag is passed to getItemType, which decides whether this
        // item counts as a section.
        boolean isSectionHeading = uiItem.getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()) == Item.ItemType.SECTION ? true : false;
        if (isSectionHeading) {
            container.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.margin_color));
            this.container.setVisibility(View.VISIBLE);
            // The one-argument setTextSize reads its value as sp, unlike the pixel size that is
            // restored for group rows.
            groupLabel.setTextSize(Utils.dp2px(5));

            // For example, a total count of 42 with src A and dst B gives 42, the buses-found
            // text, the lowercased from text, A, the lowercased to text and B, joined by spaces.
            String finalText = uiItem.getSection().getTotalCount() + " "
                    + this.container.getContext().getResources().getString(R.string.buses_found_text)
                    + " " + this.container.getContext().getResources().getString(R.string.from_text).toLowerCase()
                    + " " + uiItem.getSection().getSrc() + " "
                    + this.container.getContext().getResources().getString(R.string.to_text).toLowerCase()
                    + " " + uiItem.getSection().getDst();

            groupLabel.setText(finalText);
            // Heading padding is 14 dp on the left and 12 dp on the other sides, converted to
            // pixels.
            groupLabel.setPadding(Utils.dpToPx(14, App.getContext()), Utils.dpToPx(12, App.getContext()), Utils.dpToPx(12, App.getContext()), Utils.dpToPx(12, App.getContext()));
            groupLabel.setVisibility(View.VISIBLE);
            showBusBtn.setVisibility(View.VISIBLE);

            busCount.setVisibility(View.GONE);
            fareRTC.setVisibility(View.GONE);
            fromText.setVisibility(View.GONE);
            rtcBusType.setVisibility(View.GONE);

            // Headings are laid out with no container padding.
            container.setPadding(0, 0, 0, 0);

            groupImageView.setVisibility(View.GONE);
        } else {
            container.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.hint_color));
            container.setBackgroundResource(R.drawable.rounded_corner_multicolor);
            this.container.setVisibility(View.VISIBLE);
            String countText = uiItem.getGroup().getCount() + " " + App.getContext().getString(R.string.bus_options);
            busCount.setText(countText);
            // An RTC offer, rendered as HTML, takes priority. The bus type text is used only when
            // no offer is present.
            String rtcOfferText = uiItem.getGroup().getRtcOffer();
            if (rtcOfferText != null && !rtcOfferText.isEmpty()) {
                this.rtcBusType.setText(HtmlCompat.fromHtml(rtcOfferText, HtmlCompat.FROM_HTML_MODE_LEGACY));
                this.rtcBusType.setVisibility(View.VISIBLE);
            } else {
                String rtcBusTypeText = uiItem.getGroup().getRtcBusTypeText();
                if (rtcBusTypeText != null && !rtcBusTypeText.isEmpty()) {
                    // For example, a bus type of "Sleeper" gives "Book Sleeper and other buses",
                    // and "Sleeper" is then colored and bolded.
                    String travelOperatorStr = "Book " + rtcBusTypeText + " and other buses";
                    setBookBusTypeText(travelOperatorStr, rtcBusTypeText);
                }else {
                    this.rtcBusType.setVisibility(View.GONE);
                }
            }
            busCount.setVisibility(View.VISIBLE);

            String groupText = uiItem.getGroup().getDn() + " " + App.getContext().getString(R.string.buses);
            groupLabel.setText(groupText);
            // Restores the saved size in pixels. COMPLEX_UNIT_PX stops the already converted value
            // from being scaled a second time.
            groupLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, groupLabelTextSize);
            groupLabel.setPadding(groupLabelPadding[0], groupLabelPadding[1], groupLabelPadding[2], groupLabelPadding[3]);
            groupLabel.setVisibility(View.VISIBLE);

            String fares;
            // For India the minimum fare goes through the one-argument formatter; for other
            // countries, true is passed to the two-argument form.
            if (AppUtils.INSTANCE.getAppCountryISO().equals("IND")) {
                fares = PriceFormatter.getInstance().getFormattedFare(uiItem.getGroup().getMinFr());
            } else {
                fares = PriceFormatter.getInstance().getFormattedFare(uiItem.getGroup().getMinFr(), true);
            }

            fareRTC.setVisibility(View.VISIBLE);
            fromText.setVisibility(View.VISIBLE);

            // The fare text is the app currency symbol, a space, then the formatted fare.
            fareRTC.setText(App.getAppCurrencyUnicode() + " " + fares);
            showBusBtn.setVisibility(View.GONE);
            String iconUrl = uiItem.getGroup().getIconUrl();
            // The icon's visibility is decided only when the load ends: it is shown on success and
            // hidden on error.
            Picasso.with(this.container.getContext()).load(iconUrl).into(groupImageView, new Callback() {
                @Override
                public void onSuccess() {
                    groupImageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    groupImageView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Colors and bolds the first occurrence of busTypeText inside text. The caller builds text
     * around busTypeText so that indexOf finds it. If busTypeText were absent, start would be -1
     * and setSpan would throw.
     */
    private void setBookBusTypeText(String text, String busTypeText) {
        this.rtcBusType.setVisibility(View.VISIBLE);
        int start = text.indexOf(busTypeText);
        Spannable spanStr = new SpannableString(text);
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.rtcBusType.getContext(), R.color.rtc_bus_type)), start, start + busTypeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), start, start + busTypeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.rtcBusType.setText(spanStr);
    }

}

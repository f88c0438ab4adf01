/*
 * Binds the header row of a search result section and picks one of four states: hidden, a distance
 * sort header, a "buses found" banner, or a no-results route message. The choice depends on the
 * item type, the section id and total count, a Pokus variant and the section's search type.
 * Visibility is set on each bind because RecyclerView reuses holders across items.
 */
package in.redbus.android.busBooking.searchv3.view.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.core.entities.common.PokusResponse;
import com.lorralin.core.entities.srp.searchV3.view.Item;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.util.Utils;

import java.util.HashMap;

class SrpSectionViewHolder extends RecyclerView.ViewHolder {

    public final TextView busCountText;
    public final TextView bpDetailText;
    public final LinearLayout sectionRoot;
    public final LinearLayout sectionResult;
    public final ConstraintLayout sectionOops;
    public final TextView routeText;
    public final View borderReferral;
    public final ConstraintLayout distanceSortLayout;

    public SrpSectionViewHolder(View itemView) {
        super(itemView);

        // The views are looked up once here and reused on every bind.
        busCountText = itemView.findViewById(R.id.txt_bus_count);
        bpDetailText = itemView.findViewById(R.id.txt_bp_detail);
        sectionRoot = itemView.findViewById(R.id.section_root);
        sectionResult = itemView.findViewById(R.id.sectionResult);
        sectionOops = itemView.findViewById(R.id.sectionOops);
        routeText = itemView.findViewById(R.id.tvRoute);
        borderReferral = itemView.findViewById(R.id.borderReferral);
        distanceSortLayout = itemView.findViewById(R.id.layoutDistanceSort);
    }

    public void bind(SearchResultUiItem searchUIItem) {

        // Compares the item type's ordinal with SECTION; the pilgrimage flag from the feature
        // config is passed to getItemType.
        boolean isSection = searchUIItem.getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()).ordinal() == Item.ItemType.SECTION.ordinal();
        // A section with id 0 and a positive count is hidden like a non-section. For example, id 0
        // with count 12 is hidden, while id 0 with count 0 reaches the no-results branch.
        boolean isCaseNearBy = isSection && searchUIItem.getSection() != null && searchUIItem.getSection().getSectionId() == 0L && searchUIItem.getSection().getTotalCount() > 0;

        if (!isSection || isCaseNearBy) {
            borderReferral.setVisibility(View.GONE);
            sectionRoot.setVisibility(View.GONE);
            sectionOops.setVisibility(View.GONE);
            busCountText.setVisibility(View.GONE);
            bpDetailText.setVisibility(View.GONE);

            // New MATCH_PARENT/WRAP_CONTENT params reset the root's top margin to 0 on a reused
            // holder.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.topMargin = 0;
            sectionRoot.setLayoutParams(linearLayoutParams);

        } else {
            sectionRoot.setVisibility(View.VISIBLE);
            // A positive count shows a result header; zero or less shows the no-results message.
            if (searchUIItem.getSection().getTotalCount() > 0) {
                sectionOops.setVisibility(View.GONE);

                PokusResponse pokusResponse = MemCache.getPokusResponse();
                // The distance sort header needs a non-null Pokus response in MemCache, the
                // variant "V2" and a positive search type.
                boolean showDistanceSortHeader = pokusResponse != null
                        && Pokus.getBroadMatchDistanceSortExpVariant() != null
                        && Pokus.getBroadMatchDistanceSortExpVariant().equals("V2")
                        && searchUIItem.getSection().getSearchType() > 0;

                if (showDistanceSortHeader) {
                    distanceSortLayout.setVisibility(View.VISIBLE);
                    sectionResult.setVisibility(View.GONE);

                    TextView txtBusCount = distanceSortLayout.findViewById(R.id.txtBusesCount);
                    // The plural form is picked by the total count, and the count, source and
                    // destination then fill its placeholders.
                    txtBusCount.setText(AppUtils.INSTANCE.getAppContext().getResources().getQuantityString(R.plurals.buses_from_source_dest, searchUIItem.getSection().getTotalCount(),
                            searchUIItem.getSection().getTotalCount(), searchUIItem.getSection().getSrc(), searchUIItem.getSection().getDst()));

                    String resultText = "";
                    // Search types 1 and 3 use the source city from ActivityDetailsUtils, and type
                    // 2 uses the BookingDataStore destination city. Any other positive type leaves
                    // resultText empty, so the sorted-result text ends up blank.
                    if (searchUIItem.getSection().getSearchType() == 1 || searchUIItem.getSection().getSearchType() == 3) {
                        resultText = AppUtils.INSTANCE.getAppContext().getResources().getString(R.string.buses_from_source_dest, ActivityDetailsUtils.getSourceCityName());
                    } else if (searchUIItem.getSection().getSearchType() == 2) {
                        resultText = AppUtils.INSTANCE.getAppContext().getResources().getString(R.string.buses_from_source_dest, BookingDataStore.getInstance().getDestCity().getName());
                    }
                    
                    // "|" marks where bold starts. It is removed and the text from that index to
                    // the end is bolded, so "Sorted by |Pune" gives "Sorted by Pune" bold from
                    // index 10. Without a "|", indexOf returns -1 and no bold is applied.
                    int pos = resultText.indexOf("|");
                    String finalText = resultText.replace("|", "");

                    SpannableString spannableString = new SpannableString(finalText);

                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    // setSpan rejects a negative start, so this guard is required.
                    if (pos >= 0) {
                        spannableString.setSpan(boldSpan, pos, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    TextView txtResultSorted = distanceSortLayout.findViewById(R.id.txtResultSorted);
                    txtResultSorted.setText(spannableString);
                } else {
                    distanceSortLayout.setVisibility(View.GONE);
                    sectionResult.setVisibility(View.VISIBLE);
                    // The banner background is set to floral_white.
                    sectionResult.setBackgroundColor(ContextCompat.getColor(sectionRoot.getContext(), R.color.floral_white));
                    HashMap<Integer, Integer> colorMap = new HashMap<>();
                    // Key 0 maps to the number of digits in the total, e.g. 125 gives {0=3};
                    // Utils.getMultiFormattedText then uses this map with the message.
                    colorMap.put(0, String.valueOf(searchUIItem.getSection().getTotalCount()).length());

                    // getQuantityString picks the plural form by count, and String.format then
                    // inserts the count itself.
                    String message = App.getContext().getResources().getQuantityString(R.plurals.msg_buses_found, searchUIItem.getSection().getTotalCount());
                    message = String.format(message, searchUIItem.getSection().getTotalCount());
                    busCountText.setText(Utils.getMultiFormattedText(busCountText.getContext(), message, colorMap));

                    // The text is built as the "from" string, source, lowercased "to" string and
                    // destination, joined by spaces.
                    bpDetailText.setText(sectionRoot.getContext().getResources().getString(R.string.from) + " " +
                            searchUIItem.getSection().getSrc() + " " + sectionRoot.getContext().getResources().getString(R.string.to_text).toLowerCase() + " " +
                            searchUIItem.getSection().getDst());

                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The 16dp top and 8dp bottom margins are turned into pixels through
                    // Utils.dp2px.
                    linearLayoutParams.setMargins(0, Utils.dp2px(16), 0, Utils.dp2px(8));

                    sectionResult.setLayoutParams(linearLayoutParams);
                }
            } else {
                // The no-results state hides both headers and shows the route text built from
                // srp_error, source, lowercased "to" and destination.
                distanceSortLayout.setVisibility(View.GONE);
                sectionResult.setVisibility(View.GONE);
                sectionOops.setVisibility(View.VISIBLE);

                String message = sectionRoot.getContext().getResources().getString(R.string.srp_error) + " " +
                        searchUIItem.getSection().getSrc() + " " + sectionRoot.getContext().getResources().getString(R.string.to_text).toLowerCase() + " " +
                        searchUIItem.getSection().getDst();
                routeText.setText(message);
            }

            // Set visible in every non-hidden branch, which undoes the GONE left by the hidden
            // branch on a reused holder.
            busCountText.setVisibility(View.VISIBLE);
            bpDetailText.setVisibility(View.VISIBLE);
        }

    }
}

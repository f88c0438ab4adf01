/*
 * Shows one alternative nearby route in the search results and reports taps on it. bind fills in
 * the route title, the extra distances from the searched source and to the searched destination,
 * and the bus count. It also caches the data, the position and two label strings, which onClick
 * later hands to the RouteSelectionListener. The listener is set through
 * setNearByRouteSelectionListener; until it is set, or before bind has run, taps are ignored.
 */
package in.redbus.android.busBooking.searchv3.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorralin.core.entities.srp.searchV3.NearByData;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;

import in.redbus.android.R;

import java.util.List;

public class NearByViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final Context context;
    @BindView(R.id.near_by_city)
    TextView nearByCityText;
    @BindView(R.id.nearby_distance)
    TextView cityDistanceText;
    @BindView(R.id.bus_count)
    TextView busCount;
    public NearByData nearByData;
    public RouteSelectionListener listener;
    public int position = 0;
    /**
     * Rebuilt on each bind as the alternative source, " - ", then the alternative destination, and
     * passed to the listener as the label.
     */
    public String routeLabel = "";
    /**
     * Reset on each bind so a recycled holder never keeps an old destination leg. It stays empty
     * when the alternative destination is the searched one.
     */
    public String dstRouteText = "";

    public NearByViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        view.setOnClickListener(this );
        this.context = view.getContext();
    }

    public void bind(NearByData nearByData, SearchResponse.Meta metaInfo, int position) {
        this.nearByData = nearByData;
        this.position = position;
        nearByCityText.setText(nearByData.getAltSrcName() + " to " + nearByData.getAltDstName());
        routeLabel = nearByData.getAltSrcName() + " - " + nearByData.getAltDstName();
        List<SearchResponse.Section> sectionList = metaInfo.getSections();
        String desc = "";
        dstRouteText = "";
        // Distances are described only when the meta has at least one section. The first section
        // supplies the searched source and destination names.
        if (sectionList != null && !metaInfo.getSections().isEmpty()) {
            SearchResponse.Section section = metaInfo.getSections().get(0);
            // The source leg is added only when the alternative source differs from the searched
            // one. For example, searched source A and alternative source B at 12 km give "A to B
            // is 12 km".
            if (nearByData.getAltSrcId() != metaInfo.getSrcid()) {
                desc += section.getSrc() + " to " + nearByData.getAltSrcName() + " is " + nearByData.getAltSrcDist() + " km";
            }
            // The newline is added only when both legs are present, so a single leg has no
            // trailing line break.
            if (nearByData.getAltSrcId() != metaInfo.getSrcid() && nearByData.getAltDstId() != metaInfo.getDstid()) {
                desc += "\n";
            }
            if (nearByData.getAltDstId() != metaInfo.getDstid()) {
                // This leg is also kept by itself in dstRouteText, because the click callback
                // passes it on separately.
                dstRouteText = nearByData.getAltDstName() + " to " + section.getDst() + " is " + nearByData.getAltDstDist() + " km";
                desc += dstRouteText;
            }
        }
        cityDistanceText.setText(desc);
        // The bus count both chooses the plural form and fills the format argument.
        String busCountText = context.getResources().getQuantityString(R.plurals.bus_count, nearByData.getBusCount(), nearByData.getBusCount());
        busCount.setText(busCountText);
    }

    @Override
    public void onClick(View v) {
        // A tap before bind, or with no listener set, does nothing.
        if(listener != null && nearByData != null) {
            listener.onNearByRouteSelected(nearByData, position, routeLabel, dstRouteText);
        }
    }

    public void setNearByRouteSelectionListener(RouteSelectionListener listener) {
        this.listener = listener;
    }

    public interface RouteSelectionListener {
        void onNearByRouteSelected(NearByData nearByData, int position, String labelText, String dstRouteText);
    }

}

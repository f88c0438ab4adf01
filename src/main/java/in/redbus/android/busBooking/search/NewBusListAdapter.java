/*
 * Adapts a two-level bus search list, made of group headers and their children, to an expandable
 * RecyclerView. The library's create and bind callbacks are forwarded to typed helpers that
 * inflate the layouts and cast holders. Each child is a BaseBusModel whose type string selects one
 * of three views: a bus row, a departure-time filter, or a boarding/dropping filter prompt. User
 * actions go out through ChildClickListener. Binding a bus row also reports a window of upcoming
 * rows as product impressions on a background thread, and lastTrackedPosition is shared across
 * those threads.
 */
package in.redbus.android.busBooking.search;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.bignerdranch.expandablerecyclerview.model.ParentListItem;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.entities.common.BaseBusModel;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.events.Events;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.root.Model;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every click handler calls childClickListener directly, so setChildClickListener must be called
 * before the user can tap a row.
 */
@EvdezoInclude
class NewBusListAdapter extends ExpandableRecyclerAdapter {

    ChildClickListener childClickListener;
    private final LayoutInflater layoutInflater;
    /**
     * Highest child index already reported as an impression. It starts at -1 so that binding
     * position 0 counts as new.
     */
    int lastTrackedPosition = -1;
    /**
     * Number of rows past the bound position that are reported in the same impression batch.
     */
    int prefetchCount = 5;

    /**
     * The inflater comes from the given context and is reused for every holder this adapter
     * creates.
     */
    public NewBusListAdapter(Context context, @NonNull List<? extends ParentListItem> parentItemList) {
        super(parentItemList);
        layoutInflater = LayoutInflater.from(context);
    }

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public ParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        return createGroupViewHolder(parentViewGroup, viewType);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        return createChildViewHolder(childViewGroup, viewType);
    }

    /**
     * The cast holds because onCreateParentViewHolder only ever returns BusGroupViewHolder
     * instances.
     */
    @Override
    public void onBindParentViewHolder(ParentViewHolder parentViewHolder, int parentPosition,
                                       ParentListItem parentListItem) {
        bindGroupViewHolder((BusGroupViewHolder) parentViewHolder, parentPosition, parentListItem);
    }

    /**
     * The cast holds because createChildViewHolder only returns subclasses of BusViewHolder.
     */
    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int parentPosition,
                                      int childPosition, Object childListItem) {
        bindChildViewHolder((BusViewHolder) childViewHolder, parentPosition, childPosition, childListItem);
    }

    public BusGroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.bus_group_layout, parent, false);
        return new BusGroupViewHolder(view);
    }

    public BusViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        View view;
        BusViewHolder holder;

        // A missing search config falls back to template 1.
        int search = MemCache.getSearchConfig() != null ? MemCache.getSearchConfig().getSearchTemplateId() : 1;

        // Id 2 selects the image layout. Any other id, such as 1 or 3, gets the normal layout, so
        // unknown ids never leave the holder unset.
        switch (search) {

            case 1:
                view = layoutInflater.inflate(R.layout.bus_item_normal_template, parent, false);
                holder = new BusItemViewHolder(view);
                break;
            case 2:
                view = layoutInflater.inflate(R.layout.bus_item_image_template, parent, false);
                holder = new BusImageItemViewHolder(view);
                break;
            default:
                view = layoutInflater.inflate(R.layout.bus_item_normal_template, parent, false);
                holder = new BusItemViewHolder(view);
                break;
        }
        return holder;
    }

    public void bindGroupViewHolder(BusGroupViewHolder holder, int parentPosition, ParentListItem parentObj) {
        holder.bind((BusGroupData) parentObj);
    }

    public void bindChildViewHolder(BusViewHolder holder, int parentPosition, int childPosition, Object childObject) {
        // The type string decides which of the three containers is shown. A type matching none of
        // the three branches leaves the recycled holder's previous visibility and listeners in
        // place.
        BaseBusModel baseBusModel = (BaseBusModel) childObject;

        if (baseBusModel.getType().equals("bus_data")) {

            holder.bind((BusData) baseBusModel.getObject());
            // Each branch sets all three containers explicitly, because a recycled holder may
            // still show the containers from a different child type.
            holder.itemContainer.setVisibility(View.VISIBLE);
            holder.bpDpFilterContainer.setVisibility(View.GONE);
            holder.departureFilterContainer.setVisibility(View.GONE);

            holder.busListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childClickListener.onBusItemClick((BusData) childObject, childPosition);

                }
            });

            // Impressions are reported off the main thread. trackItemImpressions is synchronized,
            // so concurrent binds update lastTrackedPosition one at a time.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    trackItemImpressions(childPosition);
                }
            }).start();

        } else if (baseBusModel.getType().equals("departure_filter")) {

            holder.itemContainer.setVisibility(View.GONE);
            holder.departureFilterContainer.setVisibility(View.VISIBLE);
            holder.bpDpFilterContainer.setVisibility(View.GONE);

            // A single listener is shared by the four checkboxes. The apply button shows only
            // while at least one box is checked.
            CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (holder.timeFrame1CheckBox.isChecked()
                            || holder.timeFrame2CheckBox.isChecked()
                            || holder.timeFrame3CheckBox.isChecked()
                            || holder.timeFrame4CheckBox.isChecked()) {
                        holder.departureFilterButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.departureFilterButton.setVisibility(View.GONE);
                    }
                    // Rebinds this child so the changed state is redrawn.
                    NewBusListAdapter.this.notifyChildItemChanged(parentPosition, childPosition);
                }
            };

            holder.timeFrame1CheckBox.setOnCheckedChangeListener(checkedListener);
            holder.timeFrame2CheckBox.setOnCheckedChangeListener(checkedListener);
            holder.timeFrame3CheckBox.setOnCheckedChangeListener(checkedListener);
            holder.timeFrame4CheckBox.setOnCheckedChangeListener(checkedListener);

            holder.departureFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the checkbox states into the shared Model filter before the listener
                    // is told to reapply it.
                    Model.getFilter().setTimeFrame4(holder.timeFrame1CheckBox.isChecked());
                    Model.getFilter().setTimeFrame1(holder.timeFrame2CheckBox.isChecked());
                    Model.getFilter().setTimeFrame2(holder.timeFrame3CheckBox.isChecked());
                    Model.getFilter().setTimeFrame3(holder.timeFrame4CheckBox.isChecked());
                    childClickListener.onFilterApplied();

                    // The labels of the checked boxes are joined in checkbox order with no
                    // separator. For example, with boxes 1 and 3 checked, the result is label1
                    // followed directly by label3. An empty string means nothing was checked.
                    String filterParam = "";
                    filterParam = holder.timeFrame1CheckBox.isChecked() ? filterParam + holder.timeFrame1CheckBox.getText().toString() : filterParam + "";
                    filterParam = holder.timeFrame2CheckBox.isChecked() ? filterParam + holder.timeFrame2CheckBox.getText().toString() : filterParam + "";
                    filterParam = holder.timeFrame3CheckBox.isChecked() ? filterParam + holder.timeFrame3CheckBox.getText().toString() : filterParam + "";
                    filterParam = holder.timeFrame4CheckBox.isChecked() ? filterParam + holder.timeFrame4CheckBox.getText().toString() : filterParam + "";

                    RBAnalyticsEventDispatcher.getInstance().getSearchScreenEvents().trackDepartureFilterApplied(filterParam);
                }
            });

        } else if (baseBusModel.getType().equals("bp_dp_filter")) {
            holder.itemContainer.setVisibility(View.GONE);
            holder.bpDpFilterContainer.setVisibility(View.VISIBLE);
            holder.departureFilterContainer.setVisibility(View.GONE);
            // Tapping this prompt notifies the listener and records an analytics click.
            holder.bpDpFilterContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childClickListener.onFilterDismissed();
                    RBAnalyticsEventDispatcher.getInstance().getSearchScreenEvents().trackBpDpFilterClicked();
                }
            });

        }
    }

    /**
     * Reports impressions for children from the given position up to a capped window end, but only
     * when the position lies beyond the last reported window.
     */
    public synchronized void trackItemImpressions(final int position) {
        // Only the first parent's child list is used, so indices refer to that group.
        List<?> childObjectList = ((BusGroupData) getParentItemList().get(0)).getChildItemList();

        // last tracked position is initialized to -1.
        if (position > lastTrackedPosition) {

            // With 20 children and position 3, 3+5=8 is less than 19, so rows 3 to 8 are sent.
            // With position 16, 21 is not less than 19, so the window ends at 19. A later call for
            // position 5 does nothing because 5 is not greater than 8.
            if (position + prefetchCount < childObjectList.size() - 1) {
                lastTrackedPosition = position + prefetchCount;
            } else {
                lastTrackedPosition = childObjectList.size() - 1;
            }

            List<HashMap<String, String>> listImpressions = new ArrayList<>(); //prepare model obj
            String srcName = "NA";
            String desName = "NA";

            // Each city name defaults to "NA" when the store holds no city.
            if (BookingDataStore.getInstance().getSourceCity() != null) {
                srcName = BookingDataStore.getInstance().getSourceCity().getName();
            }

            if (BookingDataStore.getInstance().getDestCity() != null) {
                desName = BookingDataStore.getInstance().getDestCity().getName();
            }

            // Entries that fail the BusData cast are skipped, so the batch can hold fewer items
            // than the window.
            for (int i = position; i <= lastTrackedPosition; i++) {

                try {
                    BusData busData = (BusData) childObjectList.get(i);

                    HashMap<String, String> productObject = new HashMap<>();

                    productObject.put("name", srcName + " - " + desName);
                    productObject.put("id", String.valueOf(busData.getRouteId()));
                    // The first fare in the list is reported as the price.
                    productObject.put("price", String.valueOf(busData.getFareList().get(0)));
                    productObject.put("variant", busData.getBusTravel());
                    productObject.put("category", "bus");
                    productObject.put("brand", busData.getTravelsName());
                    productObject.put("list", "Search Results");
                    productObject.put("position", String.valueOf(i));

                    listImpressions.add(productObject);

                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
            // Any failure while sending the batch is ignored, and lastTrackedPosition has already
            // advanced, so the same rows are not retried.
            try {
                Events.getInstance().trackProductImpression(listImpressions);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Callbacks the hosting screen implements: a tapped bus row with its child index, an applied
     * departure filter, and a tapped boarding/dropping filter prompt.
     */
    public interface ChildClickListener {
        void onBusItemClick(BusData busData, int position);

        void onFilterApplied();

        void onFilterDismissed();
    }
}

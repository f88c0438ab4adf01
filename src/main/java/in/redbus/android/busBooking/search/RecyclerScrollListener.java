/*
 * Keeps a sticky header above the bus list in step with the bus group at the top of the screen as
 * the list scrolls. On each scroll, onScrolled looks at the first visible row (on the way down) or
 * the first fully visible row (on the way up). It then shows or hides the header and fills it by
 * copying the text from an on-screen group row (bindGroupHolder) or from the adapter's group model
 * (bindGroup). grpLabelId holds the id of the group currently shown in the header, which is how
 * later scrolls tell whether a rebind is needed.
 */
package in.redbus.android.busBooking.search;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.model.ParentListItem;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

@EvdezoInclude
class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private int currentPosition;
    private final ScrollListener scrollCallback;
    /**
     * Group id to an integer flag, in display order; only entries whose value is 1 count as
     * expanded here, and the order is what getIndexOfElement and findExpandedGroupBefore walk.
     */
    private final LinkedHashMap<String, Integer> expandableGroups;
    private final RelativeLayout stickyHeader;
    /**
     * Group id to the adapter position where its header row was last seen at the top during a
     * downward scroll.
     */
    private final HashMap<String, Integer> groupPositions;
    private final TextView busCountText;
    private final ImageView groupImage;
    private final TextView nameText, fareText;
    /**
     * Holds the id of the group bound into the header; compared against a bus row's group id to
     * avoid rebinding the same group on every scroll event.
     */
    public final TextView grpLabelId;

    /**
     * Looks up the header's child views once so later scrolls only set their contents; the label
     * is fixed to the hide text because the header only stands for an expanded group.
     */
    public RecyclerScrollListener(Context context, LinearLayoutManager lma, LinkedHashMap<String, Integer> exGroups,
                                  RelativeLayout header, ScrollListener callback) {
        layoutManager = lma;
        expandableGroups = exGroups;
        stickyHeader = header;
        scrollCallback = callback;
        groupPositions = new HashMap<>();
        nameText = (TextView) stickyHeader.findViewById(R.id.travels_rtc);
        grpLabelId = (TextView) stickyHeader.findViewById(R.id.travels_rtc_id);
        TextView seatText = (TextView) stickyHeader.findViewById(R.id.seat_count);
        busCountText = (TextView) stickyHeader.findViewById(R.id.bus_count);
        fareText = (TextView) stickyHeader.findViewById(R.id.fareRTC);
        TextView showBusLabel = (TextView) stickyHeader.findViewById(R.id.show_bus_label);
        groupImage = (ImageView) stickyHeader.findViewById(R.id.group_img);
        showBusLabel.setText(context.getString(R.string.hide_buses));
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A dy of 0 falls through to the upward branch below.
        if (dy > 0) {
            scrollCallback.onScrollDown(dy);
            this.currentPosition = layoutManager.findFirstVisibleItemPosition();
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
            if (holder instanceof BusGroupViewHolder) {
                BusGroupViewHolder busGroupViewHolder = (BusGroupViewHolder) holder;
                String currentGroupName = busGroupViewHolder.groupLabelId.getText().toString();
                // Shows the header only when all four hold: the row is expanded, its id has an
                // entry in expandableGroups, its id is not "private" in any case, and it is not a
                // boarding/dropping label row.
                if (!(busGroupViewHolder.isExpanded() && null != expandableGroups.get(currentGroupName) && !currentGroupName.equalsIgnoreCase("private") && !busGroupViewHolder.isBpDpLabel())) {
                    stickyHeader.setVisibility(View.GONE);
                } else {
                    stickyHeader.setVisibility(View.VISIBLE);
                    // Recorded so getAbsolutePositionOfParent can later return where this group's
                    // header row sits.
                    groupPositions.put(busGroupViewHolder.getGroupId(), currentPosition);
                    bindGroupHolder(busGroupViewHolder);
                }
            } else {
                // Any row that is not a group header is handled as a bus row; a null holder (row
                // not laid out) is passed on and ignored by updateForBus.
                BusViewHolder busChildHolder = (BusViewHolder) holder;
                updateForBus(recyclerView, busChildHolder);
            }
        } else {
            scrollCallback.onScrollUp(dy);
            // Scrolling up uses the first fully visible row, so a group header only counts once it
            // is wholly back on screen.
            this.currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
            if (holder instanceof BusGroupViewHolder) {
                BusGroupViewHolder busGroupViewHolder = (BusGroupViewHolder) holder;
                String currentGroupName = busGroupViewHolder.groupLabelId.getText().toString();
                String group = grpLabelId.getText().toString();
                // The list is at its very top, so the real first row is visible and the sticky
                // copy would duplicate it.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    stickyHeader.setVisibility(View.GONE);
                } else {
                    if (expandableGroups.containsKey(currentGroupName)) {
                        NewBusListAdapter adapter = (NewBusListAdapter) recyclerView.getAdapter();
                        // The header should now stand for the group just above the one scrolling
                        // back into view, if that group is marked with 1.
                        String previousExpandedGroup = findExpandedGroupBefore(currentGroupName);
                        for (ParentListItem item : adapter.getParentItemList()) {
                            BusGroupData eachGroupData = (BusGroupData) item;
                            BusGroupData groupData = findGroupData(recyclerView, previousExpandedGroup);
                            // Shows and binds the header on the first adapter group whose id
                            // matches the previous group, provided that group is found and not
                            // collapsed, then stops.
                            if (null != groupData && !groupData.isCollapsed()
                                    && eachGroupData.getGroupId().equalsIgnoreCase(previousExpandedGroup)) {
                                stickyHeader.setVisibility(View.VISIBLE);
                                bindGroup(eachGroupData);
                                break;
                            }
                            // Until a match is found the header is hidden on each pass; a
                            // collapsed matching group is still bound, so its data is ready but
                            // the header stays hidden.
                            stickyHeader.setVisibility(View.GONE);
                            if (eachGroupData.getGroupId().equalsIgnoreCase(previousExpandedGroup)) {
                                bindGroup(eachGroupData);
                            }
                        }
                    } else {
                        // For a group not in the map, the header is shown when the group right
                        // before it in map order is marked with 1; for example, with a current
                        // index of 3, a key at index 2 with value 1 shows it.
                        for (String gName : expandableGroups.keySet()) {
                            if (expandableGroups.get(gName) == 1) {
                                int visibleGroupIndex = getIndexOfElement(currentGroupName);
                                int previousGroupIndex = getIndexOfElement(gName);
                                if ((visibleGroupIndex - previousGroupIndex) == 1) {
                                    stickyHeader.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            } else {
                BusViewHolder busViewHolder = (BusViewHolder) holder;
                updateForBus(recyclerView, busViewHolder);
            }
        }
    }

    private void updateForBus(RecyclerView recyclerView, BusViewHolder childHolder) {
        // Null holder or a row with no bus data leaves the header as it is.
        if (null != childHolder && null != childHolder.getBusData()) {
            String group = grpLabelId.getText().toString();
            BusData busData = childHolder.getBusData();

            if (busData.isGroupedElement()) {
                // Rebinds from the adapter model only when the bus belongs to a group other than
                // the one already in the header.
                if (!group.equalsIgnoreCase(busData.getGroupId())) {
                    BusGroupData groupData = findGroupData(recyclerView, childHolder.getBusData().getGroupId());
                    bindGroup(groupData);
                }
                // Group ids containing "private" in any case keep the header hidden even though
                // the header may have been bound to them.
                if (!busData.getGroupId().toLowerCase().contains("private")) {
                    stickyHeader.setVisibility(View.VISIBLE);
                } else {
                    stickyHeader.setVisibility(View.GONE);
                }
            } else {
                stickyHeader.setVisibility(View.GONE);
            }
        }
    }

    // Returns the adapter's group with the given id, only if that group is marked with 1 in expandableGroups
    private BusGroupData findGroupData(RecyclerView recyclerView, String groupName) {
        NewBusListAdapter adapter = (NewBusListAdapter) recyclerView.getAdapter();
        for (ParentListItem item : adapter.getParentItemList()) {
            BusGroupData group = (BusGroupData) item;
            // The id compares case-insensitively, but the map lookup uses the given name exactly,
            // so a name differing only in case finds no flag and yields null.
            if (group.getGroupId().equalsIgnoreCase(groupName) && Integer.valueOf(1).equals(expandableGroups.get(groupName))) {
                return group;
            }
        }
        return null;
    }

    /**
     * Counts keys in map order up to the first case-insensitive match; for keys [A, B, C], "b"
     * gives 1, and a name with no match gives the key count, 3.
     */
    public int getIndexOfElement(String elementName) {
        Set<String> keySet = expandableGroups.keySet();
        Iterator<String> iterator = keySet.iterator();
        int responseIndex = 0;
        while (iterator.hasNext()) {
            if (!iterator.next().equalsIgnoreCase(elementName)) {
                responseIndex++;
            } else {
                break;
            }
        }
        return responseIndex;
    }

    /**
     * Falls back to 0 when no position was recorded for the group on a downward scroll.
     */
    public int getAbsolutePositionOfParent(String groupName) {
        if (null != groupPositions.get(groupName)) {
            return groupPositions.get(groupName);
        } else {
            return 0;
        }
    }

    // Returns the group just before the given one if it is marked with 1, otherwise an empty string
    private String findExpandedGroupBefore(String groupName) {
        Set<String> keySet = expandableGroups.keySet();
        List<String> keySetList = new ArrayList();
        keySetList.addAll(keySet);
        int i = 0;
        // Finds the index of the given name in map order; for keys [A=1, B=0, C], "C" stops at 2.
        for (i = 0; i < keySet.size(); i++) {
            if (!groupName.equalsIgnoreCase(keySetList.get(i))) {
                continue;
            } else {
                break;
            }
        }
        String returnString = "";
        // Index 0 has no predecessor, so the result stays empty; in the example, B is 0, so "C"
        // also gets the empty result.
        if (i > 0) {
            if (expandableGroups.get(keySetList.get(i - 1)) == 1) {
                returnString = keySetList.get(i - 1);
            }
        }
        return returnString;
    }

    /**
     * A null group leaves the header's current contents untouched.
     */
    private void bindGroup(BusGroupData data) {
        if (null != data) {
            nameText.setText(data.getGroupName());
            grpLabelId.setText(data.getGroupId());
            // Builds text such as "from <currency symbol> <fare>" from the group's starting fare;
            // the bus count is the group's number of child items.
            fareText.setText("from " + App.getAppCurrencyUnicode() + " " + Utils.formatDouble(data.getStartingFare()));
            busCountText.setText(data.getChildItemList().size() + " Buses");
            // Picasso loads asynchronously, so the image view is shown only once the load succeeds
            // and is hidden when it fails.
            Picasso.with(busCountText.getContext()).load(data.getImageUrl()).into(groupImage, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    groupImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    groupImage.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Copies the text already shown on the group row so the header matches it exactly, and reuses
     * the row's drawable so no new image load is needed.
     */
    private void bindGroupHolder(BusGroupViewHolder holder) {
        nameText.setText(holder.groupLabel.getText().toString());
        grpLabelId.setText(holder.groupLabelId.getText().toString());
        fareText.setText(holder.fareRTC.getText().toString());
        busCountText.setText(holder.busCount.getText().toString());
        if (null != holder.groupImageView.getDrawable()) {
            groupImage.setVisibility(View.VISIBLE);
            groupImage.setImageDrawable(holder.groupImageView.getDrawable());
        } else {
            groupImage.setVisibility(View.GONE);
        }
    }
}

/*
 * Backs the bus search results RecyclerView: each SearchResultUiItem row reports an Item.ItemType
 * ordinal as its view type. onCreateViewHolder maps that ordinal through CASES to a layout and
 * holder, and bus rows are also chosen by the result template id. onBindViewHolder fills the
 * holder from the row plus adapter-wide state such as reschedule settings, previously booked data
 * and offers. During binding it looks three rows ahead for a progress row and reports its ids,
 * numbers bus rows in bind order, and captures one program image for a one-time callback. Clicks
 * and program events go to listeners set by the owning screen.
 */
package in.redbus.android.busBooking.searchv3.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.core.entities.srp.LMBFilter;
import com.lorralin.core.entities.srp.searchV3.RFInfo;
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.entities.srp.searchV3.view.Item;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.FeatureConfig;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.searchv3.view.OperatorLoyaltyListener;
import in.redbus.android.busBooking.searchv3.view.RTOClickListener;
import in.redbus.android.busBooking.searchv3.view.RbProgramInitailzeListner;
import in.redbus.android.busBooking.searchv3.view.RtcOfferClickListener;
import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.busBooking.searchv3.view.viewholder.ClearAllFilterVH;
import in.redbus.android.busBooking.searchv3.view.viewholder.ClearInlineFilterVH;
import in.redbus.android.busBooking.searchv3.view.viewholder.InlineFilterActionVH;
import in.redbus.android.busBooking.searchv3.view.viewholder.InterstitialViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.LMBViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.LoadEndViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.NewOfferCardVH;
import in.redbus.android.busBooking.searchv3.view.viewholder.OperatorDealsViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.PreviouslyViewedBusesViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.ProgressViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.RatingToolTipEduVH;
import in.redbus.android.busBooking.searchv3.view.viewholder.RtcOfferViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.SearchHelper;
import in.redbus.android.busBooking.searchv3.view.viewholder.SearchIndiaVh;
import in.redbus.android.busBooking.searchv3.view.viewholder.SearchLatamVh;
import in.redbus.android.busBooking.searchv3.view.viewholder.SearchSeaVh;
import in.redbus.android.busBooking.searchv3.view.viewholder.SrpClearInlineFilterRtcViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.SrpGroupViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.SrpImageViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.SrpInlineFilterRtcViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.SrpNormalViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.SrpPackageViewholder;
import in.redbus.android.busBooking.searchv3.view.viewholder.SrpSingleLadyAndReturnTripViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.SrpViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.SrpWalletDetailsViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.SubFilterViewHolder;
import in.redbus.android.busBooking.searchv3.view.viewholder.TrustMarkerViewHolder;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.PersuasionTag;
import com.lorralin.core.entities.personalization.WalletModel;
import in.redbus.android.databinding.IncludeWalletDetailsCardBinding;
import in.redbus.android.databinding.ItemInlineFilterActionCardBinding;
import in.redbus.android.databinding.ItemNewUserOfferCardBinding;
import in.redbus.android.databinding.ItemPreviouslyViewedBusesHolderBinding;
import in.redbus.android.databinding.ItemSrpInlineFilterRtcBinding;
import in.redbus.android.databinding.ItemSrpLmbBinding;
import in.redbus.android.databinding.ItemSrpRtcOfferBinding;
import in.redbus.android.databinding.ItemSrpSingleLadyAndReturnTripBinding;
import in.redbus.android.databinding.ItemSrpSubfilterBinding;
import in.redbus.android.databinding.PilgrimageItemBinding;
import in.redbus.android.databinding.SearchLatamBinding;
import in.redbus.android.pokus.Pokus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements RTOClickListener and RbProgramInitailzeListner itself, so holders and its own code
 * can call those methods on the adapter; each call is passed on to the matching listener field.
 */
public class SrpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RTOClickListener,
        RbProgramInitailzeListner {

    public static final int SEARCH_INDIA = 0;
    /**
     * onCreateViewHolder's cases are the row types' positions in an older order of Item.ItemType (the enum, shared
     * with the newer results screen, has another order now): a type's case is its index here (null: no type now).
     */
    private static final List<Item.ItemType> CASES = java.util.Arrays.asList(Item.ItemType.SECTION, Item.ItemType.GROUP,
            Item.ItemType.INVENTORY, Item.ItemType.PROGRESS, Item.ItemType.MSG, null, Item.ItemType.SECTION_PROGRESS, null,
            Item.ItemType.RATING_EDU, Item.ItemType.WALLET_DETAILS, Item.ItemType.PACKAGE_INVENTORY, null, null,
            Item.ItemType.INTERSTITIAL, Item.ItemType.LAST_MINUTE_BOOKING, Item.ItemType.INLINE_FILTER_ACTION,
            Item.ItemType.CLEAR_INLINE_FILTER_ACTION, Item.ItemType.OPERATOR_DEALS, null, null, null, null, null, null, null,
            Item.ItemType.CLEAR_ALL_FILTER, Item.ItemType.OFFICIAL_PARTNER_CARD, Item.ItemType.PREVIOUSLY_VIEWED_BUSES,
            Item.ItemType.RTC_OFFER, Item.ItemType.NEW_USER_OFFER_CARD, null, null, Item.ItemType.RTC_FILTER_INLINE_CLEAR,
            Item.ItemType.SINGLE_LADY_AND_RETURN_TRIP);
    /**
     * Rows in display order, and every position handed to this adapter indexes into this list.
     * getItems returns this same object, so outside changes to it need a notify call afterwards.
     */
    public final ArrayList<SearchResultUiItem> items = new ArrayList<>();
    /**
     * Receives the section and group ids of a progress row found a few rows ahead while binding;
     * see onBindViewHolder.
     */
    public final SrpAdapter.LastSectionAndGroupID lastSectionAndGroupId;
    /**
     * Gets row clicks through ItemClickListener and is also handed to holders that have their own
     * buttons, such as filters, wallet, tooltip and interstitial rows.
     */
    public final RecyclerItemClickListener itemClickListener;
    public final FeatureConfig featureConfig;
    /**
     * Fixed at construction and passed, with rescheduleAmount, to the bus, package, normal and
     * image holders on every bind.
     */
    public final boolean rescheduleFlow;
    /**
     * Persuasion tags keyed by String, given at creation to India, SEA, Latam and
     * previously-viewed holders.
     */
    public final Map persuasionTags;
    public final DateOfJourneyData dateOfJourneyData;
    /**
     * Scratch fields overwritten by each onCreateViewHolder call; they hold only the most recently
     * created holder and its root view, not one per row.
     */
    public RecyclerView.ViewHolder currentViewHolder = null;
    public View currentView;
    /**
     * Refreshed from the parent's context on every onCreateViewHolder call.
     */
    public LayoutInflater inflater;
    /**
     * Set through setReschedulePrice. A value above zero is pushed into SrpViewHolder and
     * SrpPackageViewholder holders as they are created, and the value also goes to bus and package
     * holders on every bind.
     */
    public double rescheduleAmount;
    public RTOClickListener rtoClickListener;
    public RbProgramInitailzeListner rbProgramListener;
    /**
     * rbProgramImgCaptured lets onBindViewHolder take rbProgramImg from a single SearchIndiaVh;
     * rbProgramInitialised lets the program-initialised callback fire at most once per adapter.
     */
    public boolean rbProgramImgCaptured = false;
    public AppCompatImageView rbProgramImg = null;
    public boolean rbProgramInitialised = false;
    public boolean showProgramList;
    public boolean overrideIconsForRedDeal;
    /**
     * Passed unchanged to each SearchIndiaVh bind.
     */
    public long parentSrcId;
    /**
     * Count of bus rows numbered so far: each India row bound while its tuple position is -1 takes
     * the next value, so the first three such rows get 1, 2 and 3. The second constructor can
     * start it above zero.
     */
    public int privateBusCounter = 0;
    public String busImageBaseUrl = "";
    /**
     * Starts true and turns false after the first merged SEA row is bound, so the merge load event
     * is sent once per adapter.
     */
    public boolean mergeTrackingSent = true;
    /**
     * Passed to LMBViewHolder on bind; only the second constructor sets it.
     */
    public boolean lastMinuteBookingFlag;
    public OperatorLoyaltyListener campaignListener;
    public RtcOfferClickListener rtcOfferListener;
    /**
     * Both values are copied onto each SearchIndiaVh row just before it binds, and Latam rows take
     * only previouslyBookedData. A setter call reaches rows bound after it, not rows already on
     * screen.
     */
    public RFInfo previouslyBookedData;
    public List eligibleOffers = new ArrayList();

    /**
     * Leaves lastMinuteBookingFlag false and privateBusCounter at 0.
     */
    public SrpAdapter(RecyclerItemClickListener itemClickListenerParam, SrpAdapter.LastSectionAndGroupID lastSectionAndGroupIdParam, boolean rescheduleFlow, FeatureConfig mFeatureConfig, boolean popOvercall, Map<String, PersuasionTag> persuasionTags, DateOfJourneyData mDateOfJourneyData) {
        this.itemClickListener = itemClickListenerParam;
        this.lastSectionAndGroupId = lastSectionAndGroupIdParam;
        this.rescheduleFlow = rescheduleFlow;
        this.featureConfig = mFeatureConfig;
        this.persuasionTags = persuasionTags;
        this.dateOfJourneyData = mDateOfJourneyData;
    }

    /**
     * Also sets the last-minute-booking flag and a starting privateBusCounter. A start above zero
     * means no India row supplies rbProgramImg until resetPrivateBusCounter runs, because that
     * capture needs the counter at zero.
     */
    public SrpAdapter(RecyclerItemClickListener itemClickListenerParam, SrpAdapter.LastSectionAndGroupID lastSectionAndGroupIdParam, boolean rescheduleFlow, boolean popOvercall, Map<String, PersuasionTag> persuasionTags, DateOfJourneyData mDateOfJourneyData, FeatureConfig mFeatureConfig, Boolean isRoundTripHomePage, boolean lastMinuteBookingFlag, int privateBusCounter) {
        this.itemClickListener = itemClickListenerParam;
        this.lastSectionAndGroupId = lastSectionAndGroupIdParam;
        this.rescheduleFlow = rescheduleFlow;
        this.persuasionTags = persuasionTags;
        this.dateOfJourneyData = mDateOfJourneyData;
        this.featureConfig = mFeatureConfig;
        this.lastMinuteBookingFlag = lastMinuteBookingFlag;
        this.privateBusCounter = privateBusCounter;

    }

    /**
     * Read only when binding OperatorDealsViewHolder rows, so it reaches rows bound after this
     * call.
     */
    public void addCampaignListener(OperatorLoyaltyListener campaignListener) {
        this.campaignListener = campaignListener;
    }

    /**
     * A single insert redraws the whole list with notifyDataSetChanged, while the list overload
     * below reports only the inserted range. The position may equal the current size, which
     * appends.
     */
    public void add(int position, SearchResultUiItem item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * Rows from position onward move down by item.size(). For example, inserting 3 rows at 5 into
     * 10 reports positions 5 to 7 as inserted, and old rows 5 to 9 become 8 to 12. A position
     * beyond the size throws IndexOutOfBoundsException from ArrayList.
     */
    public void add(int position, List<SearchResultUiItem> item) {
        items.addAll(position, item);
        notifyItemRangeInserted(position, item.size());
    }

    /**
     * Replaces all rows but sends no notify call, so the caller must notify the RecyclerView
     * itself afterwards.
     */
    public void addList(List<SearchResultUiItem> item) {
        if (items != null) {
            items.clear();
        }
        items.addAll(item);
    }

    /**
     * Must be set before RTC offer rows are created, because onCreateViewHolder hands the current
     * value to each new RtcOfferViewHolder.
     */
    public void addRtcOfferListener(RtcOfferClickListener rtcListener) {
        this.rtcOfferListener = rtcListener;

    }

    public int getItemSize() {
        if (items != null) {
            return items.size();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row object's int hashCode widened to long, so rows whose hashCode values
        // are equal share an id.
        return items.get(position).hashCode();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<SearchResultUiItem> getItems() {
        return items;
    }

    public void setOverrideIconsForRedDeal(boolean overrideIconsForRedDeal) {
        this.overrideIconsForRedDeal = overrideIconsForRedDeal;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            return items.get(position).getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()).ordinal();
        } else {
            // A position at or past the end takes the last row's type.
            return items.get(items.size() - 1).getItemType(MemCache.getFeatureConfig().isPilgrimagePackageEnabled()).ordinal();
        }
    }

    /**
     * Callbacks from rows back to the search screen; the adapter passes this to holders and to
     * each ItemClickListener.
     */
    public interface RecyclerItemClickListener {
        /**
         * isImageCLick and isMergedCell tell which part of a SEA row was tapped; both are false
         * for a plain row tap.
         */
        void onRecyclerItemClick(int position, SearchResultUiItem bus, RecyclerView.ViewHolder holder, boolean isImageCLick, String hashCode, boolean isMergedCell);

        void onClearInlineFilterClick();

        void showToast(String message);

        void onSwitchSingleLady(boolean isChecked);

        void onSubInLineFilterClicked(SearchResultUiItem item);

        void onInlineFilterActionCardClick(Set<SearchResultUiItem.InlineFilter> filters);

        void setAppliedFilterIndicatorAction();

        void onRtcInlineFilterClicked(String rtcName, List<Integer> seatPreference, boolean isNonAirCondition);

        void onBORatingToolTipClick();

        void onWalletViewDetailsClicked(WalletModel walletResponse);

        void onInterstitialCardClicked(SearchInterstitialAndOverlayResponse.InterstitialCard.Action action, String deepLink);

        /**
         * Told 50 ms after an action of an expandable interstitial card is clicked. None of the
         * search screens reacts to it.
         */
        default void onInterstitialDisplayed() {
        }

        void onLMBFilterClick(int primo_place, LMBFilter.LMBFilterData lmbFilterData, boolean isSelected);
    }

    /**
     * Receives the ids that onBindViewHolder reads ahead of the bound row. getSectionID is read
     * back only to avoid repeating the same next section near the list end.
     */
    public interface LastSectionAndGroupID {
        void sectionAndGroupID(long sectionID, long groupID);

        long getSectionID();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is an ordinal from getItemViewType: values()[viewType] turns it back into the
        // enum, and that enum's index in CASES picks the case. For example, INVENTORY sits at
        // index 2 in CASES, so it takes case 2 and then a layout by template id, while
        // CLEAR_ALL_FILTER sits at index 25.
        Item.ItemType allEnums[] = Item.ItemType.values();
        inflater = LayoutInflater.from(parent.getContext());
        // cases are the row types' positions in CASES
        switch (CASES.indexOf(allEnums[viewType])) {
            case 2:
                // Bus rows pick a layout by the feature config's result template id: 0 and any
                // unlisted id use the India layout, 1 the SEA layout, and 2 the Latam binding.
                switch (featureConfig.getSRPTemplateId()) {
                    case 0:
                        currentView = inflater.inflate(R.layout.search_india_new, parent, false);
                        currentViewHolder = new SearchIndiaVh(currentView, persuasionTags);
                        // Fires the program-initialised callback once, on the first India holder
                        // created after onBindViewHolder has captured rbProgramImg and that
                        // image's tag equals the Integer 3. A tag of another type, such as the
                        // String "3", does not match.
                        if (!rbProgramInitialised && rbProgramImg != null && rbProgramImg.getTag() != null && rbProgramImg.getTag().equals(3)) {
                            rbProgramInitialised = true;
                            rbProgramInitailsed();
                        }
                        // The sponsor-ad check is forwarded on every India holder creation, not
                        // once.
                        checkForSponsorAds();
                        break;
                    case 1:
                        // When the first value of isInlineFiltersEnabled() is true, SEA rows use
                        // the v2 layout; both layouts feed the same SearchSeaVh.
                        if(Pokus.isInlineFiltersEnabled().getFirst()){
                            currentView = inflater.inflate(R.layout.search_sea_v2, parent, false);
                        }
                        else {
                            currentView = inflater.inflate(R.layout.search_sea, parent, false);
                        }
                        currentViewHolder = new SearchSeaVh(currentView, persuasionTags);
                        break;
                    case 2:
                        SearchLatamBinding searchLatamBinding = SearchLatamBinding.inflate(inflater, parent, false);
                        currentView = searchLatamBinding.getRoot();
                        currentViewHolder = new SearchLatamVh(searchLatamBinding, persuasionTags);
                        break;
                    default:
                        // Handles unlisted template ids the same as template 0, including the
                        // one-time program check and the sponsor-ad check.
                        currentView = inflater.inflate(R.layout.search_india_new, parent, false);
                        currentViewHolder = new SearchIndiaVh(currentView, persuasionTags);
                        if (!rbProgramInitialised && rbProgramImg != null && rbProgramImg.getTag() != null && rbProgramImg.getTag().equals(3)) {
                            rbProgramInitialised = true;
                            rbProgramInitailsed();
                        }
                        checkForSponsorAds();
                }

                break;
            // PROGRESS and SECTION_PROGRESS rows share the loading layout and holder; they differ
            // only in the ids onBindViewHolder reads from them.
            case 3:
                currentView = inflate(parent, R.layout.loading_row);
                currentViewHolder = new ProgressViewHolder(currentView);
                break;
            case 6:
                currentView = inflate(parent, R.layout.loading_row);
                currentViewHolder = new ProgressViewHolder(currentView);
                break;
            case 4:
                currentView = inflate(parent, R.layout.load_end_row);
                currentViewHolder = new LoadEndViewHolder(currentView);
                break;
            case 0:
                currentView = inflate(parent, R.layout.bus_section_layout);
                currentViewHolder = new SrpSectionViewHolder(currentView);
                break;
            case 1:
                currentView = inflate(parent, R.layout.search_group_new);
                currentViewHolder = new SrpGroupViewHolder(currentView);
                break;
            case 8:
                currentView = inflate(parent, R.layout.include_bo_rating_tooltip);
                currentViewHolder = new RatingToolTipEduVH(currentView);
                break;
            case 15:
                // View-binding rows inflate with a LayoutInflater from the parent's context and
                // keep the binding's root in currentView.
                ItemInlineFilterActionCardBinding itemInlineFilterActionCardBinding = ItemInlineFilterActionCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                currentView = itemInlineFilterActionCardBinding.getRoot();
                currentViewHolder = new InlineFilterActionVH(itemInlineFilterActionCardBinding);
                break;
            case 16:
                currentView = inflate(parent, R.layout.item_inline_filter_header);
                currentViewHolder = new ClearInlineFilterVH(currentView);
                break;
            case 13:
                currentView = inflate(parent, R.layout.item_srp_interstitial);
                currentViewHolder = new InterstitialViewHolder(currentView);
                break;
            case 14:
                ItemSrpLmbBinding itemLmbBinding = ItemSrpLmbBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                currentView = itemLmbBinding.getRoot();
                currentViewHolder = new LMBViewHolder(itemLmbBinding);
                break;
            case 17:
                currentView = inflate(parent, R.layout.item_srp_operator_deals_view);
                currentViewHolder = new OperatorDealsViewHolder(currentView);
                break;

            case 25:
                currentView = inflate(parent, R.layout.item_srp_clear_all_filter);
                currentViewHolder = new ClearAllFilterVH(currentView);
                break;
            case 29:
                ItemNewUserOfferCardBinding binding = ItemNewUserOfferCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                currentView = binding.getRoot();
                currentViewHolder = new NewOfferCardVH(binding);
                break;
            case 26:
                currentView = inflate(parent, R.layout.view_trust_marker_card);
                currentViewHolder = new TrustMarkerViewHolder(currentView);
                break;
            case 27:
                ItemPreviouslyViewedBusesHolderBinding binding2 = ItemPreviouslyViewedBusesHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                currentView = binding2.getRoot();
                // Previously-viewed rows get the click listener at creation, not at bind.
                currentViewHolder = new PreviouslyViewedBusesViewHolder(binding2, persuasionTags, itemClickListener);
                break;
            case 30:
                ItemSrpSubfilterBinding binding3 = ItemSrpSubfilterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                currentView = binding3.getRoot();
                currentViewHolder = new SubFilterViewHolder(binding3);
                break;
            case 31:
                ItemSrpInlineFilterRtcBinding binding3rtc = ItemSrpInlineFilterRtcBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                currentView = binding3rtc.getRoot();
                currentViewHolder = new SrpInlineFilterRtcViewHolder(binding3rtc);
                break;
            case 32:
                ItemSrpInlineFilterRtcBinding binding4rtc = ItemSrpInlineFilterRtcBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                currentView = binding4rtc.getRoot();
                currentViewHolder = new SrpClearInlineFilterRtcViewHolder(binding4rtc);
                break;
            case 9:
                IncludeWalletDetailsCardBinding walletDetailsCardBinding = IncludeWalletDetailsCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                currentView = walletDetailsCardBinding.getRoot();
                currentViewHolder = new SrpWalletDetailsViewHolder(walletDetailsCardBinding);
                break;
            case 33:
                ItemSrpSingleLadyAndReturnTripBinding itemSrpSingleLadyAndReturnTripBinding = ItemSrpSingleLadyAndReturnTripBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                currentView = itemSrpSingleLadyAndReturnTripBinding.getRoot();
                currentViewHolder = new SrpSingleLadyAndReturnTripViewHolder(itemSrpSingleLadyAndReturnTripBinding);
                break;
            case 28:
                ItemSrpRtcOfferBinding itemSrpRtcOfferBinding = ItemSrpRtcOfferBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                currentView = itemSrpRtcOfferBinding.getRoot();
                // Takes rtcOfferListener as it stands now, so a later addRtcOfferListener call
                // does not reach holders already created.
                currentViewHolder = new RtcOfferViewHolder(itemSrpRtcOfferBinding, rtcOfferListener);
                break;
            case 10:
                PilgrimageItemBinding itemBinding10 = PilgrimageItemBinding.inflate(inflater, parent, false);
                currentView = itemBinding10.getRoot();
                currentViewHolder = new SrpPackageViewholder(itemBinding10);
                break;
            default:
                break;
        }
        // A reschedule amount above zero that was set before this holder was created is applied
        // here. Bus and package binds pass the amount again, so later changes reach those rows
        // when they rebind.
        if(currentViewHolder instanceof SrpViewHolder && rescheduleAmount>0){
            ((SrpViewHolder)currentViewHolder).setRescheduleAmount(rescheduleAmount);
        }else if(currentViewHolder instanceof SrpPackageViewholder && rescheduleAmount>0){
            ((SrpPackageViewholder)currentViewHolder).setRescheduleAmount(rescheduleAmount);
        }
        return currentViewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still running on the row's view as it leaves the window, so a
        // recycled view does not carry it to its next position.
        holder.itemView.clearAnimation();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Looks three rows ahead. If row position+3 exists and is a PROGRESS row, its section id
        // and its group's oId are reported. If it is a SECTION_PROGRESS row, its next section id
        // is reported with group 0. With 10 rows, binding row 6 checks row 9, and binding row 7 or
        // later takes the else branch.
        SearchResultUiItem item = items.get(position);
        if (getItemCount() > position + 3) {
            if (getItemViewType(position + 3) == Item.ItemType.PROGRESS.ordinal()) {
                lastSectionAndGroupId.sectionAndGroupID(items.get(position + 3).getSection().getSectionId(), items.get(position + 3).getGroup().getoId());
            } else if (getItemViewType(position + 3) == Item.ItemType.SECTION_PROGRESS.ordinal()) {
                lastSectionAndGroupId.sectionAndGroupID(items.get(position + 3).getNextSectionId(), 0);
            }
        } else {
            // Near the end only a trailing SECTION_PROGRESS row counts. Its next section id is
            // reported only when getSectionID returns a different id, so binding rows 7, 8 and 9
            // of that example does not repeat the same section.
            if ((getItemCount() > 0) && getItemViewType(getItemCount() - 1) == Item.ItemType.SECTION_PROGRESS.ordinal()) {
                long nextSectionId = items.get(getItemCount() - 1).getNextSectionId();
                if (lastSectionAndGroupId.getSectionID() != nextSectionId) {
                    lastSectionAndGroupId.sectionAndGroupID(nextSectionId, 0);
                }
            }
        }
        // Dispatch goes by holder class, and the first match wins. India, Latam and SEA rows get
        // the reschedule flow and amount and MemCache's safety rating before bind. Group rows get
        // transition names suffixed with the position, so row 4's fare view is named trans_fare4
        // and no two rows share a name. The clear-inline-filter header gets true only when the
        // list has at most one row.
        if (holder instanceof SearchIndiaVh) {
            ((SearchIndiaVh) holder).setRescheduleFlow(rescheduleFlow,rescheduleAmount);
            ((SearchIndiaVh) holder).setSafetyRating(MemCache.getSafetyRating());
            // The date of journey is set only when the adapter was given one.
            if (dateOfJourneyData != null) {
                ((SearchIndiaVh) holder).setDateOfJourney(dateOfJourneyData);
            }
            item.setPreviouslyBookedData(getPreviouslyBookedData());
            item.setEligibleOffer(getEligibleOffer());
            ((SearchIndiaVh) holder).bind(item,showProgramList,overrideIconsForRedDeal,parentSrcId);
            // A last-booked bus row sends the previously-booked event with the bus's total rating,
            // or "NA" when the row has no rating. The event is sent on each bind of such a row.
            if(item.getInventory() != null && item.getInventory().getP42() != null && item.getInventory().getP42().isLastBooked()){
                String rating =  item.getInventory().getBusRating() != null ? String.valueOf(item.getInventory().getBusRating().getTotRt()) : "NA";
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendPreviouslyBookedViewedSRPEvent(rating);
            }
            // The first India row bound while privateBusCounter is 0 supplies rbProgramImg. The
            // capture happens before the numbering below, so with a fresh counter the first India
            // row bound is the one taken.
            if(!rbProgramImgCaptured && privateBusCounter == 0) {
                rbProgramImg = ((SearchIndiaVh) holder).getProgramRbImg();
                rbProgramImgCaptured = true;
            }
            // A tap on the program image reports the bind-time position to rbProgramListener, if
            // one is set.
            if (((SearchIndiaVh) holder).getPrimoImgRbProgram() != null) {
                ((SearchIndiaVh) holder).getPrimoImgRbProgram().setOnClickListener(v -> rbProgramClicked(position));

            }
            // Rows keep a tuple position once they have one, so rebinding does not renumber them.
            // Only rows still at -1 take the next counter value: with the counter at 2, the row
            // gets 3.
            if (item.getTuplePos() == -1) {
                item.setTuplePos(++privateBusCounter);
            }
        } else if (holder instanceof SearchLatamVh) {
            ((SearchLatamVh) holder).setRescheduleFlow(rescheduleFlow,rescheduleAmount);
            ((SearchLatamVh) holder).setSafetyRating(MemCache.getSafetyRating());
            item.setPreviouslyBookedData(getPreviouslyBookedData());
            ((SearchLatamVh) holder).bind(item);
        }
        else if (holder instanceof SearchSeaVh) {
            ((SearchSeaVh) holder).setRescheduleFlow(rescheduleFlow,rescheduleAmount);
            ((SearchSeaVh) holder).setSafetyRating(MemCache.getSafetyRating());
            // Under pass redemption SEA rows are told to hide the price and the feature block.
            if (BookingDataStore.getInstance().isPassRedemption()) {
                ((SearchSeaVh) holder).setPriceNeedToDisplay(false);
                ((SearchSeaVh) holder).setRbFeatureNeedToDisplay(false);
            }
            ((SearchSeaVh) holder).setBusImageBaseUrl(busImageBaseUrl);
            // With the bus-detail experiment on, a tap on the images area is reported as an image
            // click instead of a plain row tap.
            if(MemCache.getFeatureConfig().isEnableBusDetailExp()) {
                holder.itemView.findViewById(R.id.layoutImages).setOnClickListener(new ItemClickListener(position, item, holder, true,false));

            }
            // In tuple-merge variant "V2", a tap on layoutViewBpDpTitle is reported with
            // isMergedCell true.
            String variant = Pokus.getTupleMergeExpVariant();
            if(variant!=null && variant.equals("V2")){
                holder.itemView.findViewById(R.id.layoutViewBpDpTitle).setOnClickListener(new ItemClickListener(position, item, holder, false,true));
            }
            ((SearchSeaVh) holder).bind(item);
            // The merge load event goes out on the first merged SEA row bound, and never again for
            // this adapter.
            if (item.getInventory().isMerge() && mergeTrackingSent) {
                mergeTrackingSent = false;
                RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendTupleMergeSrpLoad();
            }
        }  else if (holder instanceof SrpPackageViewholder) {
            ((SrpPackageViewholder) holder).bind(item);
            ((SrpPackageViewholder) holder).setRescheduleFlow(rescheduleFlow);
            ((SrpPackageViewholder) holder).setRescheduleAmount(rescheduleAmount);
        }

        else if (holder instanceof RatingToolTipEduVH) {
            ((RatingToolTipEduVH) holder).bind(itemClickListener);
        } else if (holder instanceof SrpNormalViewHolder) {
            ((SrpNormalViewHolder) holder).setRescheduleFlow(rescheduleFlow);
            ((SrpNormalViewHolder) holder).setRescheduleAmount(rescheduleAmount);
            ((SrpNormalViewHolder) holder).bind(item);
        } else if (holder instanceof SrpImageViewHolder) {
            ((SrpImageViewHolder) holder).setRescheduleFlow(rescheduleFlow);
            ((SrpImageViewHolder) holder).setRescheduleAmount(rescheduleAmount);
            ((SrpImageViewHolder) holder).bind(item);
        } else if (holder instanceof SrpGroupViewHolder) {
            ((SrpGroupViewHolder) holder).bind(item);
            ((SrpGroupViewHolder) holder).fareRTC.setTransitionName("trans_fare" + position);
            ((SrpGroupViewHolder) holder).groupLabel.setTransitionName("trans_rtc_name" + position);
            ((SrpGroupViewHolder) holder).busCount.setTransitionName("trans_count" + position);
            ((SrpGroupViewHolder) holder).container.setTransitionName("trans_con" + position);
            ((SrpGroupViewHolder) holder).groupImageView.setTransitionName("trans_group_imageview" + position);
            ((SrpGroupViewHolder) holder).showBusBtn.setTransitionName("trans_show" + position);
        } else if (holder instanceof SrpSectionViewHolder) {
            ((SrpSectionViewHolder) holder).bind(item);
        } else if (holder instanceof InlineFilterActionVH) {
            ((InlineFilterActionVH) holder).bind(item.getInlineFilters(), itemClickListener);
        } else if (holder instanceof ClearInlineFilterVH) {
            ((ClearInlineFilterVH) holder).bind(itemClickListener,getItemCount() > 1 ? false : true);
        } else if (holder instanceof InterstitialViewHolder) {
            ((InterstitialViewHolder) holder).bind(item);
            ((InterstitialViewHolder) holder).setClickListener(itemClickListener);
        } else if (holder instanceof LMBViewHolder) {
            ((LMBViewHolder) holder).setClickListener(itemClickListener);
            ((LMBViewHolder) holder).bind(item, lastMinuteBookingFlag);
        } else if (holder instanceof OperatorDealsViewHolder) {
            ((OperatorDealsViewHolder) holder).bind(item, campaignListener);
        } else if (holder instanceof RtcOfferViewHolder) {
            ((RtcOfferViewHolder) holder).bind(item);
        }else if(holder instanceof ClearAllFilterVH){
            ((ClearAllFilterVH) holder).bind(itemClickListener);
        }
        else if(holder instanceof NewOfferCardVH ) {
            ((NewOfferCardVH) holder).bind(itemClickListener);
        }
        else if (holder instanceof TrustMarkerViewHolder) {
            ((TrustMarkerViewHolder) holder).bind(item);
        } else if (holder instanceof PreviouslyViewedBusesViewHolder) {
            ((PreviouslyViewedBusesViewHolder) holder).bind(item,showProgramList);
        } else if (holder instanceof SubFilterViewHolder) {
            ((SubFilterViewHolder) holder).setClickListener(itemClickListener);
            ((SubFilterViewHolder) holder).bind(item);
        } else if (holder instanceof SrpInlineFilterRtcViewHolder) {
            ((SrpInlineFilterRtcViewHolder) holder).setClickListener(itemClickListener);
            ((SrpInlineFilterRtcViewHolder) holder).bind(item);
        } else if (holder instanceof SrpClearInlineFilterRtcViewHolder) {
            ((SrpClearInlineFilterRtcViewHolder) holder).setClickListener(itemClickListener);
            ((SrpClearInlineFilterRtcViewHolder) holder).bind(item);
        } else if (holder instanceof SrpWalletDetailsViewHolder) {
            ((SrpWalletDetailsViewHolder) holder).setClickListener(itemClickListener);
            ((SrpWalletDetailsViewHolder) holder).bind(item);
        } else if (holder instanceof SrpSingleLadyAndReturnTripViewHolder) {
            ((SrpSingleLadyAndReturnTripViewHolder) holder).setClickListener(itemClickListener);
            ((SrpSingleLadyAndReturnTripViewHolder) holder).bind(item);
        }

        // Every row, whatever its holder, gets a plain row-click listener carrying its bind-time
        // position and row. Child views given their own listeners above still handle taps on
        // themselves, because Android delivers a click to the innermost clickable view.
        holder.itemView.setOnClickListener(new ItemClickListener(position, item, holder, false,false));
    }

    @Override
    public void rbProgramInitailsed() {
        // Does nothing when no rbProgramListener is set.
        if (rbProgramListener != null) {
            rbProgramListener.rbProgramInitailsed();
        }
    }

    /**
     * Plain layouts are inflated through ActivityDetailsUtils with the row's parent; view-binding
     * rows use their binding's inflate instead.
     */
    private View inflate(ViewGroup parent, int layout) {
        return ActivityDetailsUtils.inflateLayout(parent, layout, parent, false);
    }

    @Override
    public void checkForSponsorAds() {
        if (rbProgramListener != null) {
            rbProgramListener.checkForSponsorAds();
        }
    }

    @Override
    public void rbProgramClicked(int position) {
        if (rbProgramListener != null) {
            rbProgramListener.rbProgramClicked(position);
        }
    }

    @Override
    public void rtoOperatorClicked(int position) {
        rtoClickListener.rtoOperatorClicked(position);
    }

    /**
     * Captures its values at bind time: position is not re-read on click, so the callback gets the
     * row's position as of its last bind.
     */
    private class ItemClickListener implements View.OnClickListener {

        private int position;
        private SearchResultUiItem bus;
        private RecyclerView.ViewHolder holder;
        private boolean isImageClick, isMergedCell;

        ItemClickListener(int position, SearchResultUiItem bus, RecyclerView.ViewHolder holder, boolean isImageClick, boolean isMergedCell) {
            this.position = position;
            this.bus = bus;
            this.holder = holder;
            this.isImageClick = isImageClick;
            this.isMergedCell = isMergedCell;
        }

        @Override
        public void onClick(View v) {
            // The hashCode argument is always the literal "pos" from this adapter.
            itemClickListener.onRecyclerItemClick(position, bus, holder, isImageClick, "pos", isMergedCell);
        }
    }

    /**
     * Empties the list and redraws it with one full notify.
     */
    public void removeAllItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Reaches holders created afterwards and every later bind; rows already bound keep the old
     * amount until they rebind.
     */
    public void setReschedulePrice(double rescheduleAmount) {
         this.rescheduleAmount= rescheduleAmount;
    }

    /**
     * Restarts numbering, so the next row still at -1 gets 1; rows already numbered keep their
     * positions.
     */
    public void resetPrivateBusCounter() {
        privateBusCounter = 0;
    }

    public int getPrivateBusCounter() {
        return privateBusCounter;
    }

    public void setRTOClickListener(RTOClickListener rtoClickListener) {
        this.rtoClickListener = rtoClickListener;
    }

    /**
     * Forwarded to SearchHelper's static setter and not kept on this adapter; the same holds for
     * setOTInvMessage.
     */
    public void setPromoHeaderText(String text) {
        SearchHelper.setPromoHeaderText(text);
    }

    public void setOTInvMessage(String text) {
        SearchHelper.setOTInvMessage(text);
    }

    public AppCompatImageView getRbProgramImg(){
        return rbProgramImg;
    }

    /**
     * This listener receives program initialisation, program image taps and sponsor-ad checks;
     * without it those calls do nothing.
     */
    public void setRbProgramClickListener(RbProgramInitailzeListner rbProgramInitailize) {
        rbProgramListener = rbProgramInitailize;
    }

    /**
     * Handed to SEA rows on each bind.
     */
    public void setBusImageBaseUrl(String busImageBaseUrl) {
        this.busImageBaseUrl = busImageBaseUrl;
    }

    /**
     * Read on each bind by India and previously-viewed rows.
     */
    public void setShowProgramList(Boolean showProgramList) {
        this.showProgramList = showProgramList;
    }

    public void  setParentSrcId(long parentSrcId){
        this.parentSrcId = parentSrcId;
    }

    public RFInfo getPreviouslyBookedData() {
        return previouslyBookedData;
    }

    /**
     * Stores the list as given; each India row gets it on its next bind.
     */
    public void setEligibleOffer(List<SearchResponse.EligibleOffer> eligibleOffers) {
        this.eligibleOffers = eligibleOffers;
    }



    public List<SearchResponse.EligibleOffer>  getEligibleOffer() {
        return eligibleOffers;
    }

    public void setPreviouslyBookedData(RFInfo previouslyBookedData) {
        this.previouslyBookedData = previouslyBookedData;
    }
}

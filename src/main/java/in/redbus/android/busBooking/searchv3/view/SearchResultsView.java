/*
 * Declares the calls a search results screen offers to the code driving it: replacing, appending
 * or inserting SearchResultUiItem rows; showing packages, filters, overlays, bottom sheets and
 * dialogs; reporting network failures; and answering state queries such as isGroupView or
 * isOperatorFilterLoaded. It extends CommonActions and holds no state, so each implementer decides
 * how a call changes the screen. Several calls come in success and failure pairs, such as
 * onFiltersDownloadComplete with onFiltersDownLoadError and onBpDpDownLoadSuccess with
 * onBpDPDownLoadFailed.
 */
package in.redbus.android.busBooking.searchv3.view;

import android.content.Context;

import com.lorralin.core.entities.common.RTOSearchData;
import com.lorralin.core.entities.common.RouteBpDpResponse;
import com.lorralin.core.entities.srp.searchV3.FilterResponse;
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse;
import com.lorralin.core.entities.srp.searchV3.SearchRequest;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;

import in.redbus.android.busBooking.searchv3.presenter.SearchPresenter;
import in.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.data.objects.searchv3model.BottomFilter;
import in.redbus.android.data.objects.searchv3model.BusFilters;
import in.redbus.android.data.objects.searchv3model.PackageDetail;
import in.redbus.android.error.NetworkError;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.networkmodule.srp.data.OopsDateSuggestionPoko;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface SearchResultsView extends CommonActions {
    /**
     * Receives the whole row list together with a package count, a clear flag, the
     * SearchPresenter.SearchType and an RTC flag. addAndShowSearchResult, by contrast, takes only
     * the new rows.
     */
    void clearAndShowSearchResult(List<SearchResultUiItem> searchResults, int packagesSize, boolean clear, SearchPresenter.SearchType type, boolean isRTC);


    void addAndShowSearchResult(List<SearchResultUiItem> newSearchResults);

    void addAndShowHeadersIfRequired(List<SearchResultUiItem> searchResults);

    void showPackageSrpView(PackageDetail filteredPackageList, boolean showEmptyView);

    void showPilgrimagesDialog(PackageDetail packagePoko);

    void onNoNetWork();

    void disableDateSelection();

    void setToolbarFilterButton(BottomFilter bottomFilter);

    void onSrpDownLoadError(NetworkError networkError);

    void showRecommendedBusesBottomSheet();

    void launchOperatorLoyaltyDetailView(int id);

    void onFiltersDownLoadError(NetworkError networkError);

    void onEndOfPagination();

    void onFiltersDownloadComplete(FilterResponse filterResponse);



    void showProgressDialog(String tag);

    /**
     * Takes no tag, unlike showProgressDialog, so a caller cannot name which tagged dialog to
     * close.
     */
    void hideProgressDialog();

    Context getViewContext();

    /**
     * Pairs an insertion position with the row list that position refers to.
     */
    void notifyItemInserted(int pos, List<SearchResultUiItem> searchResults);

    void addBusCount(int i, RTOSearchData rtoSearchData);

    void showShortRoutesDialog();

    void openGroupBusDirectly();

    boolean isPrimoCFViewVisible();

    void sendPrimoExpEvent();

    void sendPersuasionEvent();

    void showBusesBottomSheetAfterGFT();

    void sendPromoHeaderText(String promoHeader);

    void sendNudgeEvent(String text);

    void setOpenTicketFilterSelection();

    void shouldDisplayExpandedGroups(long mG, long mS);

    void applyOptFilter(String op_filter);

    void FilterDownloadedLaunchLmt();



    void refreshBusCount(int busCount);

    void refreshBusSrpScreen(SearchRequest searchRequest);

    /**
     * Pairs with hideClearFilterLayout and receives the number of filters to report.
     */
    void displayClearFilterLayout(int filterCount);

    void hideClearFilterLayout();
    void resetRtcContext();
    void displayOopsSuggestionData(OopsDateSuggestionPoko oopsWebResponseData);

    void showNearByRoutesPrompt(SearchResponse.Meta searchMeta, SearchResponse.Section mSection);

    void noDataFound();

    /**
     * Takes the current row list plus a position in it, as showAirportTransferCardAndDialog does,
     * so the caller decides where the card relates to the list.
     */
    void showBoardingPassCard(List<SearchResultUiItem> searchResultUiItems, SearchResponse.BoardingPassMetaData boardingPassMetaData, int mPosInList);

    void showCurrencySwitchBottomSheet();

    void showBroadMatchMessage(String message);

    void applyOptFilterIndicator(String toSN);

    void showAirportTransferCardAndDialog(List<SearchResultUiItem> searchResultUiItems, SearchResponse.MetroDetails airportTransferDetails, int mPosInList);

    void showAirportTransferBottomSheet(SearchResponse.MetroDetails airport_transfer_details);

    void displayTopOperatorFilter(String operatorName, ArrayList<SearchInterstitialAndOverlayResponse.TopBoCards.BoCard> boCardArrayList, int offset);

    boolean isOperatorFilterLoaded();

    void resetLmbFilterCompleteData();
    void showContexualFilterOverlay(SearchInterstitialAndOverlayResponse.Overlay overlay);
    void showContexualFilterOverlayBottomSheet(SearchInterstitialAndOverlayResponse.Overlay overlay);
    void showTopContextualFilter(BusFilters contextualFilterList);
    boolean isGroupView();

    boolean isDealClicked();

    void showOverlayBottomSheet(SearchInterstitialAndOverlayResponse.Overlay overlay , String recordID);

    void removeOperatorLoyaltyFilter();

    void setSrpFiltersBottomSheetData(SearchInterstitialAndOverlayResponse.SrpBottomSheetPopUp popUp, String sourceId, int position);

    void resetPrivateBusCounter();

    void setOTInvMessage(String inv_message);

    boolean isFromShortRoutesFlow();

    List<FilterResponse.Filter> getCampaignFilters();

    void displayNotifyOnWhatsAppMessage(String notifyOnWhatsAppMessage, boolean isServiceOptIn);

    void launchCampaignDealsDetailView(String sourceId, String title, boolean isPrimary, SearchInterstitialAndOverlayResponse.Cd campaignCard);

    void showPackageError(String heading, boolean isHide);

    void onBpDPDownLoadFailed(NetworkError networkError);

    /**
     * The success side of the boarding and dropping download pair. It also carries a list
     * position, which the failure side does not.
     */
    void onBpDpDownLoadSuccess(RouteBpDpResponse routeBpDpSuccessResponse, int mPosInList);

    void displayOperatorLoyalty(List<FilterResponse.Filter> filters, SearchResponse.Meta meta, boolean isComingFromSearch);

    boolean isPromoOfferView();

    void loadPackagesByFilter(String promoCode);

    void showCampaignFilters();

    void showPerzFilterBottomSheet(HashMap<String, ArrayList<Filterable>> mapFilterToPromoCodeList);

    /**
     * Exposes the list's SrpAdapter, so callers can reach the adapter directly as well as through
     * the row methods.
     */
    SrpAdapter getAdapter();

    /**
     * Like addAndShowSearchResult, but with a starting index for the new rows.
     */
    void addAndShowSearchResultFromIndex(List<SearchResultUiItem> searchResults, int index);

    void addDummyViews(boolean isNoResult);

    void setShouldScrollTop(boolean shouldScrollTop);

    void setSpacingForItemsAboveThird();

    void onFiltersNoResult(boolean isGroupSearch, SearchRequest.Filters filters);

    void showNonPrimoNoResultsMessage();

    void updateCampaignFilterUI(boolean isShown);
}

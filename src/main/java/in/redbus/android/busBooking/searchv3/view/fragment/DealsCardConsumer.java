/*
 * Adds an operator deals card to the search result list for one position and cards pair, in the
 * shape that Map.forEach expects from a BiConsumer. Because the BiConsumer is raw, both arguments
 * arrive as Object and are cast: the key must be a String holding a decimal index and the value a
 * Cards object, or a ClassCastException follows.
 */
package in.redbus.android.busBooking.searchv3.view.fragment;

import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse;
import com.lorralin.core.entities.srp.searchV3.view.Item;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;

import java.util.function.BiConsumer;

public final class DealsCardConsumer implements BiConsumer {
    public final SrpListFragment fragment;

    public DealsCardConsumer(SrpListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object key, Object value) {
        Object position = key;
        Object cards = value;
        SrpListFragment listFragment = fragment;
        // A null or empty deals list adds nothing, not even the campaign listener.
        if (((SearchInterstitialAndOverlayResponse.Cards) cards).getDealsCards() != null && !((SearchInterstitialAndOverlayResponse.Cards) cards).getDealsCards().isEmpty()) {
            listFragment.adapter.addCampaignListener(listFragment);
            // A null header becomes an empty string.
            SearchResultUiItem dealsItem = new SearchResultUiItem(((SearchInterstitialAndOverlayResponse.Cards) cards).getDealsCards(), ((SearchInterstitialAndOverlayResponse.Cards) cards).getDealsHeader() != null ? ((SearchInterstitialAndOverlayResponse.Cards) cards).getDealsHeader() : "", MemCache.getURLConfig().getRedDealsImageBaseUrl());
            dealsItem.setItem(Item.ItemType.OPERATOR_DEALS);
            // parseInt throws NumberFormatException for a non-numeric key; each insert shifts the
            // items at that index and above down by one.
            listFragment.adapter.add(Integer.parseInt((String) position), dealsItem);
        }
    }
}

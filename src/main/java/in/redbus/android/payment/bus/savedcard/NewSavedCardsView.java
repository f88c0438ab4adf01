/*
 * Lists saved payment cards in a vertical RecyclerView and shows or hides a title layout depending
 * on whether cards exist and whether a payment option is already chosen. setPresenter stores the
 * presenter and, for signed-in users, asks it to load cards; setSavedCardsData then builds a new
 * adapter over the list and applies the presenter's disable flag to every item. The RecyclerView
 * and title layout are looked up in onFinishInflate, so inflation has to finish before data is
 * set.
 */
package in.redbus.android.payment.bus.savedcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.redbus.android.R;
import in.redbus.android.data.objects.SavedCardItem;
import in.redbus.android.util.AuthUtils;

import java.util.ArrayList;

public class NewSavedCardsView extends LinearLayout implements RecyclerItemClickListener {

    private SavedCardAdapter mAdapter;
    private final String TAG = "NewSavedCardsView";
    private final Context mContext;
    /**
     * Found by id inside this view's own hierarchy; hide and the visibility checks act on this
     * child, not on the whole view.
     */
    private NewSavedCardsView savedCardTitleLayout;
    private SavedCardsPresenter savedCardsPresenter;
    private ArrayList<SavedCardItem> mSavedCardData;
    private RecyclerView mSavedCardsRecyclerView;

    public NewSavedCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Copies one presenter flag onto every item, so either all cards are disabled or all are
     * enabled; it acts only once both an adapter and a list exist, then redraws the whole list.
     */
    private void disableSavedCardsForOfflineCBOffer() {
        if (getAdapter() != null && getSavedCardList() != null) {
            for (SavedCardItem savedCardItem : getSavedCardList()) {
                if (savedCardsPresenter.shouldDisableSavedCards()) {
                    savedCardItem.setShouldDisableClick(true);
                } else
                    savedCardItem.setShouldDisableClick(false);
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    private void init() {
        savedCardTitleLayout = ((NewSavedCardsView) findViewById(R.id.savedCardTitleLayout));
        mSavedCardsRecyclerView = ((RecyclerView) findViewById(R.id.savedCardRv));
        mSavedCardsRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSavedCardsRecyclerView.setLayoutManager(linearLayoutManager);
    }

    public void collapseAll() {
        if (getAdapter() != null)
            getAdapter().collapseAll();
    }

    public void expandFirstItem() {
        if (mAdapter != null)
            mAdapter.expandFirstItem();
    }

    public SavedCardAdapter getAdapter() {
        return mAdapter;
    }

    public ArrayList<SavedCardItem> getSavedCardList() {
        return mSavedCardData;
    }

    public RecyclerView getSavedCardsRecyclerView() {
        return mSavedCardsRecyclerView != null ? mSavedCardsRecyclerView : null;
    }

    public void hide() {
        savedCardTitleLayout.setVisibility(View.GONE);
    }

    public boolean isSavedCardDisplaying() {
        // True only when a presenter is set, no payment option is chosen and the title layout is
        // VISIBLE; with no presenter the answer is false.
        return savedCardsPresenter != null && !savedCardsPresenter.isPaymentOptionChosen() ? (savedCardTitleLayout.getVisibility() == View.VISIBLE) : false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    @Override
    public void onRecyclerItemClickListener(int position) {
        // Keeps the tapped card in view by scrolling to its adapter position.
        if(mSavedCardsRecyclerView!=null)
            mSavedCardsRecyclerView.scrollToPosition(position);
    }

    public void setPresenter(SavedCardsPresenter savedCardsPresenter1) {
        savedCardsPresenter = savedCardsPresenter1;
        // Signed-out users get no load request here, so no cards are asked for on their behalf.
        if (AuthUtils.isUserSignedIn()) {
            savedCardsPresenter1.getSavedCards();
        }
    }

    public void setSavedCardsData(ArrayList<SavedCardItem> savedCardItemList) {

        // Null and empty lists both hide the title; a non-empty list replaces the previous data
        // and adapter.
        if (savedCardItemList != null) {
            if (savedCardItemList.size() > 0) {
                mSavedCardData = savedCardItemList;
                // savedCardsPresenter must already be set, since it is passed to the adapter and
                // read on the next lines.
                mAdapter = new SavedCardAdapter(mSavedCardData, this.savedCardsPresenter);
                mSavedCardsRecyclerView.setAdapter(mAdapter);
                // The title is shown only when no payment option is chosen; otherwise it keeps
                // whatever visibility it had.
                if (!savedCardsPresenter.isPaymentOptionChosen()) {
                    savedCardTitleLayout.setVisibility(View.VISIBLE);
                }
            } else {
                savedCardTitleLayout.setVisibility(View.GONE);
            }
        } else {
            savedCardTitleLayout.setVisibility(View.GONE);
        }
        // Runs on every path, but does nothing until a non-empty list has created an adapter.
        disableSavedCardsForOfflineCBOffer();
    }

    public void uncheckSelectedItem() {
        if (getAdapter() != null) {
            getAdapter().uncheckAndNotify();
        }
    }
}

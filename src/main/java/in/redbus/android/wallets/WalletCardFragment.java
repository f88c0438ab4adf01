/*
 * Shows the user's saved cards in a list backed by one shared list object, fetched through an
 * injected presenter when the view is made. A delete records the row's position, then asks the
 * presenter; on success that row is removed and, if none remain, the empty-state text replaces the
 * list. Errors clear the pending row and show a snackbar, and leaving the view cancels the
 * presenter's request.
 */
package in.redbus.android.wallets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.lorralin.core.entities.common.savedCards.SavedCard;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.root.RedbusFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The saved cards page of the wallet: lists the user's saved cards and deletes one after the row's
 * confirmation dialog.
 */
public class WalletCardFragment extends RedbusFragment implements WalletCardInterface.View {

    /**
     * Filled by the app component in onCreateView, so it must not be used before that point.
     */
    @Inject
    WalletCardInterface.Presenter presenter;

    private View rootView;
    private ListView cardsList;
    private ProgressBar progressBar;
    private TextView noSavedCardsText;
    /**
     * The adapter holds this same list, so changes made here show after notifyDataSetChanged; it
     * is never replaced, only cleared and refilled.
     */
    private final ArrayList<SavedCard> savedCards = new ArrayList<>();
    private ListSavedCardsAdapter adapter;
    /** Row of the card whose delete is in flight; -1 when none. */
    private int deletePosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wallet_cards, container, false);
        cardsList = rootView.findViewById(R.id.cards_list);
        progressBar = rootView.findViewById(R.id.progress_bar);
        noSavedCardsText = rootView.findViewById(R.id.textView_zero_saved_cards);
        // The fragment is handed to the adapter too, alongside the shared card list.
        adapter = new ListSavedCardsAdapter(requireContext(), savedCards, false, this);
        cardsList.setAdapter(adapter);
        // Injection has to come before the presenter is given the view and asked for cards.
        App.getAppComponent().inject(this);
        presenter.setUpView(this);
        presenter.fetchSavedCards();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The request is cancelled before the view goes away, so callbacks stop touching the
        // destroyed views.
        presenter.cancelRequest();
        super.onDestroyView();
    }

    @Override
    public void handleDeleteCards(SavedCard savedCard, int position) {
        // The position is stored before the request so the success callback knows which row to
        // remove.
        deletePosition = position;
        presenter.deleteSavedCards(savedCard);
    }

    @Override
    public void deleteCardSuccess() {
        // An index outside the list is ignored; with three cards, deleting row 1 leaves two, and
        // deleting the last one shows the empty-state text.
        if (deletePosition >= 0 && deletePosition < savedCards.size()) {
            savedCards.remove(deletePosition);
            adapter.notifyDataSetChanged();
        }
        deletePosition = -1;
        if (savedCards.isEmpty()) {
            onNoSavedCardFound();
        }
    }

    @Override
    public void onSavedCardsFound(List<SavedCard> body) {
        // The whole list is replaced by the fetched cards, not appended to.
        savedCards.clear();
        savedCards.addAll(body);
        adapter.notifyDataSetChanged();
        cardsList.setVisibility(View.VISIBLE);
        noSavedCardsText.setVisibility(View.GONE);
    }

    @Override
    public void onNoSavedCardFound() {
        cardsList.setVisibility(View.GONE);
        noSavedCardsText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorFromNetwork(NetworkErrorType networkErrorType) {
        // Clearing the pending row on error keeps a later success from removing a row whose delete
        // had failed.
        deletePosition = -1;
        // Reading the error text needs an attached activity, so a detached fragment shows nothing.
        if (isAdded()) {
            showSnackMessage(networkErrorType.getErrorMessageOrDeafult(getActivity()));
        }
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSnackMessage(String message) {
        // No snackbar is made before the root view exists.
        if (rootView != null) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showSnackMessage(int messageResId) {
        // The string is resolved only while attached, since getString needs the fragment's
        // context.
        if (isAdded()) {
            showSnackMessage(getString(messageResId));
        }
    }

    @Override
    public void hideSnackMessage() {
    }

    /**
     * true while a delete runs: the list takes no touches then.
     */
    @Override
    public void stopInteraction(boolean stop) {
        // Disabling the list turns off its rows' touches until the delete ends.
        cardsList.setEnabled(!stop);
    }
}

/*
 * Binds the fragment_wallet_cards layout, in which a container, a list, a progress bar and a
 * zero-saved-cards message are all required. Either inflate overload ends in bind. bind resolves
 * the four ids in order and throws a NullPointerException naming the first one absent. The layout
 * root must be a RelativeLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentWalletCardsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A RelativeLayout separate from rootView, found by the cards_layout id among the root's
   * descendants.
   */
  @NonNull
  public final RelativeLayout cardsLayout;

  @NonNull
  public final ListView cardsList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewZeroSavedCards;

  public FragmentWalletCardsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardsLayout, @NonNull ListView cardsList,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewZeroSavedCards) {
    this.rootView = rootView;
    this.cardsLayout = cardsLayout;
    this.cardsList = cardsList;
    this.progressBar = progressBar;
    this.textViewZeroSavedCards = textViewZeroSavedCards;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attachment, when asked for, happens through
    // addView just after.
    View root = inflater.inflate(R.layout.fragment_wallet_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletCardsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in the order cards_layout, cards_list, progress_bar, textView_zero_saved_cards.
    // The exception names whichever is missing first.
    missingId: {
      id = R.id.cards_layout;
      RelativeLayout cardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardsLayout == null) {
        break missingId;
      }

      id = R.id.cards_list;
      ListView cardsList = ViewBindings.findChildViewById(rootView, id);
      if (cardsList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView_zero_saved_cards;
      TextView textViewZeroSavedCards = ViewBindings.findChildViewById(rootView, id);
      if (textViewZeroSavedCards == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a different top element fails here with
      // ClassCastException.
      return new FragmentWalletCardsBinding((RelativeLayout) rootView, cardsLayout, cardsList,
          progressBar, textViewZeroSavedCards);
    }
    // Converts the failing numeric id to its resource name so the error message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the saved-cards screen layout to typed view references. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up the four required children by ID
 * and wraps them, with the root, in a holder of final fields. Callers use the fields to reach the
 * progress bar, list and message views, and use getRoot as the content view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentSavedCardsBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts its argument to ConstraintLayout, so the layout's top
   * element must be one.
   */
  public final ConstraintLayout rootView;

  /**
   * The fragment's progress indicator
   */
  @NonNull
  public final ProgressBar progressBarSavedCards;

  /**
   * Recycler view that are shown saved cards
   */
  @NonNull
  public final RecyclerView recyclerViewSavedCards;

  /**
   * Text view that is used to show that some error occurs while saved cards are loading
   */
  @NonNull
  public final TextView textError;

  /**
   * Text view that is shown when there are no saved cards
   */
  @NonNull
  public final TextView textViewZeroSavedCards;

  public FragmentSavedCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarSavedCards, @NonNull RecyclerView recyclerViewSavedCards,
      @NonNull TextView textError, @NonNull TextView textViewZeroSavedCards) {
    this.rootView = rootView;
    this.progressBarSavedCards = progressBarSavedCards;
    this.recyclerViewSavedCards = recyclerViewSavedCards;
    this.textError = textError;
    this.textViewZeroSavedCards = textViewZeroSavedCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // is left to the step below, and when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_saved_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedCardsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first child that was not found.
    // Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.progressBar_saved_cards;
      ProgressBar progressBarSavedCards = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSavedCards == null) {
        break missingId;
      }

      id = R.id.recyclerView_saved_cards;
      RecyclerView recyclerViewSavedCards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSavedCards == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.textView_zero_saved_cards;
      TextView textViewZeroSavedCards = ViewBindings.findChildViewById(rootView, id);
      if (textViewZeroSavedCards == null) {
        break missingId;
      }

      return new FragmentSavedCardsBinding((ConstraintLayout) rootView, progressBarSavedCards,
          recyclerViewSavedCards, textError, textViewZeroSavedCards);
    }
    // Turns the numeric ID into its resource name for the message. For example, a layout without
    // the list reports the name of recyclerView_saved_cards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the saved-card layout so callers can reach its RecyclerView and root
 * without repeated id lookups. Both inflate overloads build the view tree from the layout resource
 * and pass it to bind. bind checks the one required child and casts the root. It can also be
 * called directly on a view that is already inflated.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.bus.savedcard.NewSavedCardsView;

public final class IncludeSavedCardBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot and also stored as savedCardTitleLayout.
   */
  public final NewSavedCardsView rootView;

  @NonNull
  public final RecyclerView savedCardRv;

  @NonNull
  public final NewSavedCardsView savedCardTitleLayout;

  public IncludeSavedCardBinding(@NonNull NewSavedCardsView rootView,
      @NonNull RecyclerView savedCardRv, @NonNull NewSavedCardsView savedCardTitleLayout) {
    this.rootView = rootView;
    this.savedCardRv = savedCardRv;
    this.savedCardTitleLayout = savedCardTitleLayout;
  }

  @Override
  @NonNull
  public NewSavedCardsView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params. The view is
    // added on the next line instead. A non-null parent is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_saved_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSavedCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.savedCardRv;
      RecyclerView savedCardRv = ViewBindings.findChildViewById(rootView, id);
      if (savedCardRv == null) {
        break missingId;
      }

      // There is no child lookup here, because the title layout is the root itself. Both fields
      // hold the same NewSavedCardsView. A root of any other type throws ClassCastException.
      NewSavedCardsView savedCardTitleLayout = (NewSavedCardsView) rootView;

      return new IncludeSavedCardBinding((NewSavedCardsView) rootView, savedCardRv,
          savedCardTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

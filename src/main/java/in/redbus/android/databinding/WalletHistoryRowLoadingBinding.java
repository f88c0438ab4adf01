/*
 * Binds the wallet_history_row_loading layout, a CardView with a progress text and a ProgressBar.
 * The inflate overloads feed the new row into bind, which requires both children and otherwise
 * throws, naming the first one it lacks.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class WalletHistoryRowLoadingBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView progressText;

  /**
   * Only the ProgressBar reference is captured; no progress or visibility is set here.
   */
  @NonNull
  public final ProgressBar rowLoader;

  public WalletHistoryRowLoadingBinding(@NonNull CardView rootView,
      @NonNull TextView progressText, @NonNull ProgressBar rowLoader) {
    this.rootView = rootView;
    this.progressText = progressText;
    this.rowLoader = rowLoader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletHistoryRowLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletHistoryRowLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the card itself comes back, so bind can cast it; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.wallet_history_row_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletHistoryRowLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Each break jumps past the constructor to the throw, while id still names the view that was
    // not found.
    missingId: {
      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // If progress_text is found but row_loader is not, id is R.id.row_loader and that name
      // appears in the message.
      id = R.id.row_loader;
      ProgressBar rowLoader = ViewBindings.findChildViewById(rootView, id);
      if (rowLoader == null) {
        break missingId;
      }

      // The root must be a CardView or the cast throws ClassCastException.
      return new WalletHistoryRowLoadingBinding((CardView) rootView, progressText, rowLoader);
    }
    // Turns the failing numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

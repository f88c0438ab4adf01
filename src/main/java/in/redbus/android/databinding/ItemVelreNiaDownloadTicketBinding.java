/*
 * Binds the item_bus_buddy_download_ticket layout to its AppCompatButton and ProgressBar, with the
 * root ConstraintLayout exposed through getRoot. Either inflate overload builds the tree and then
 * calls bind. bind resolves both children and constructs the binding only when both exist;
 * otherwise it throws an exception naming the absent id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemVelreNiaDownloadTicketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonDownloadTicket;

  @NonNull
  public final ProgressBar progressBarDownloadingTicket;

  public ItemVelreNiaDownloadTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonDownloadTicket,
      @NonNull ProgressBar progressBarDownloadingTicket) {
    this.rootView = rootView;
    this.buttonDownloadTicket = buttonDownloadTicket;
    this.progressBarDownloadingTicket = progressBarDownloadingTicket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaDownloadTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout parameters declared on the root element, so
    // the caller must set any that are needed when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaDownloadTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bus_buddy_download_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaDownloadTicketBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      id = R.id.buttonDownloadTicket;
      // The lookup searches below the root. If the id belongs to a view that is not an
      // AppCompatButton, this assignment throws ClassCastException rather than taking the
      // missing-id path.
      AppCompatButton buttonDownloadTicket = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadTicket == null) {
        break missingId;
      }

      id = R.id.progressBarDownloadingTicket;
      ProgressBar progressBarDownloadingTicket = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownloadingTicket == null) {
        break missingId;
      }

      return new ItemVelreNiaDownloadTicketBinding((ConstraintLayout) rootView,
          buttonDownloadTicket, progressBarDownloadingTicket);
    }
    // Only the first missing id is reported. If both views are absent, the block stopped at
    // buttonDownloadTicket, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

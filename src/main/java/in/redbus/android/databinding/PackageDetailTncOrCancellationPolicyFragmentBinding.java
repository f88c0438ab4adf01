/*
 * Binds the terms or cancellation-policy card layout to an error label, a progress bar and a
 * LinearLayout row container. inflate produces the CardView root and hands it to bind. bind looks
 * up the three IDs in order and returns the binding only if all are found. Otherwise it throws
 * naming the first missing one. Unlike the other bindings that wrap included layouts, this one
 * binds plain views only.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class PackageDetailTncOrCancellationPolicyFragmentBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar itineraryProgress;

  /**
   * A LinearLayout container. It is exposed as its concrete type, so callers can add or remove
   * child views directly.
   */
  @NonNull
  public final LinearLayout tncOrCancellationPolicyRow;

  public PackageDetailTncOrCancellationPolicyFragmentBinding(@NonNull CardView rootView,
      @NonNull TextView errorText, @NonNull ProgressBar itineraryProgress,
      @NonNull LinearLayout tncOrCancellationPolicyRow) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.itineraryProgress = itineraryProgress;
    this.tncOrCancellationPolicyRow = tncOrCancellationPolicyRow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDetailTncOrCancellationPolicyFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageDetailTncOrCancellationPolicyFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the CardView root is returned and bound whether or not it is
    // attached afterward.
    View root = inflater.inflate(R.layout.package_detail_tnc_or_cancellation_policy_fragment, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDetailTncOrCancellationPolicyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each of the three lookups sets id first, so a break leaves the failing ID in id.
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.itinerary_progress;
      ProgressBar itineraryProgress = ViewBindings.findChildViewById(rootView, id);
      if (itineraryProgress == null) {
        break missingId;
      }

      id = R.id.tnc_or_cancellation_policy_row;
      LinearLayout tncOrCancellationPolicyRow = ViewBindings.findChildViewById(rootView, id);
      if (tncOrCancellationPolicyRow == null) {
        break missingId;
      }

      // All three views were found. The cast requires the root to be a CardView, and any other
      // root type fails with a ClassCastException.
      return new PackageDetailTncOrCancellationPolicyFragmentBinding((CardView) rootView,
          errorText, itineraryProgress, tncOrCancellationPolicyRow);
    }
    // For example, if error_text is missing, the first check breaks with id equal to
    // R.id.error_text, and the later IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

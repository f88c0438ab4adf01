/*
 * Binds the payment processing layout, a ConstraintLayout with a timer image, a list of processing
 * steps and a remaining-time text, to typed fields. inflate creates the view tree and calls bind.
 * bind checks the three children in order and either builds the binding or throws naming the first
 * missing id. Callers holding an existing tree can call bind directly.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentPaymentProcessingBinding implements ViewBinding {
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView imgTimer;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPaymentProcessingSteps;

  @NonNull
  public final AppCompatTextView tvRemainingTimer;

  public FragmentPaymentProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgTimer, @NonNull RecyclerView rvPaymentProcessingSteps,
      @NonNull AppCompatTextView tvRemainingTimer) {
    this.root = rootView;
    this.imgTimer = imgTimer;
    this.rvPaymentProcessingSteps = rvPaymentProcessingSteps;
    this.tvRemainingTimer = tvRemainingTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPaymentProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives the root LayoutParams from parent without attaching it
    // yet. attachToParent=true then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentProcessingBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id left at that lookup's value; the order
    // imgTimer, rvPaymentProcessingSteps, tvRemainingTimer sets which id is reported first.
    missingId: {
      id = R.id.imgTimer;
      AppCompatImageView imgTimer = ViewBindings.findChildViewById(rootView, id);
      if (imgTimer == null) {
        break missingId;
      }

      id = R.id.rvPaymentProcessingSteps;
      RecyclerView rvPaymentProcessingSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentProcessingSteps == null) {
        break missingId;
      }

      id = R.id.tvRemainingTimer;
      AppCompatTextView tvRemainingTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTimer == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded. rootView must be a ConstraintLayout for the
      // cast to pass.
      return new FragmentPaymentProcessingBinding((ConstraintLayout) rootView, imgTimer,
          rvPaymentProcessingSteps, tvRemainingTimer);
    }
    // Example: if imgTimer is found but rvPaymentProcessingSteps is not, the message names
    // rvPaymentProcessingSteps, and tvRemainingTimer is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

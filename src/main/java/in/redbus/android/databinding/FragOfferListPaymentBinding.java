/*
 * Binds the frag_offer_list_payment layout, a FrameLayout root holding an offers LinearLayout and
 * a ProgressBar. Both inflate overloads end in bind. bind finds offers_list, then progress, and
 * throws a NullPointerException naming the first one absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragOfferListPaymentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout offersList;

  @NonNull
  public final ProgressBar progress;

  public FragOfferListPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout offersList, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.offersList = offersList;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOfferListPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOfferListPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the root from
    // the parent. Attaching separately keeps the returned view the root, which bind needs.
    View root = inflater.inflate(R.layout.frag_offer_list_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOfferListPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
id = R.id.offers_list;
      LinearLayout offersList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (offersList == null) {
        break missingId;
      }

id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null views, so every field is set.
      return new FragOfferListPaymentBinding((FrameLayout) rootView, offersList, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

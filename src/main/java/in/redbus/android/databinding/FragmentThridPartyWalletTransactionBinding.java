/*
 * Binds the fragment_thrid_party_wallet_transaction layout to typed fields for its four child
 * views under a RelativeLayout root. The inflate overloads build the view tree and pass its root
 * to bind, which finds each child by ID, throws on the first one absent, and only then runs the
 * constructor.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.redbus.android.R;

public final class FragmentThridPartyWalletTransactionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button checkPaymentStatus;

  @NonNull
  public final LottieAnimationView imgPlaceHolder;

  @NonNull
  public final ProgressBar inProgressBar;

  @NonNull
  public final TextView paymentStatus;

  public FragmentThridPartyWalletTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button checkPaymentStatus, @NonNull LottieAnimationView imgPlaceHolder,
      @NonNull ProgressBar inProgressBar, @NonNull TextView paymentStatus) {
    this.rootView = rootView;
    this.checkPaymentStatus = checkPaymentStatus;
    this.imgPlaceHolder = imgPlaceHolder;
    this.inProgressBar = inProgressBar;
    this.paymentStatus = paymentStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThridPartyWalletTransactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThridPartyWalletTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is set, so parent only supplies layout
    // parameters here and the addView below does the attaching; a true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_thrid_party_wallet_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThridPartyWalletTransactionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the ID of the view that
    // was not found; lookups stop at the first miss.
    missingId: {
      id = R.id.check_payment_status;
      Button checkPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkPaymentStatus == null) {
        break missingId;
      }

      id = R.id.imgPlaceHolder;
      LottieAnimationView imgPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceHolder == null) {
        break missingId;
      }

      id = R.id.inProgressBar;
      ProgressBar inProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (inProgressBar == null) {
        break missingId;
      }

      id = R.id.payment_status;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a RelativeLayout.
      return new FragmentThridPartyWalletTransactionBinding((RelativeLayout) rootView,
          checkPaymentStatus, imgPlaceHolder, inProgressBar, paymentStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds pass_cust_info, whose three children are themselves included layouts. bind finds each
 * child view by id and then wraps it with that layout's own binding, so a caller gets
 * PassDetailsViewBinding, SeatInfoViewBinding and BpdpInfoViewBinding ready to use. The
 * constructor is private, so inflate and bind are the only ways to get an instance.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Holds the views of pass_cust_info (buspass PassCustInfoView): the included pass details, seat
 * and boarding/dropping cards. bind() requires the layout's root to be a LinearLayout.
 */
public final class PassCustInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PassDetailsViewBinding passDetails;

  @NonNull
  public final SeatInfoViewBinding seatInfo;

  @NonNull
  public final BpdpInfoViewBinding bpdpInfo;

  private PassCustInfoBinding(@NonNull LinearLayout rootView,
      @NonNull PassDetailsViewBinding passDetails, @NonNull SeatInfoViewBinding seatInfo,
      @NonNull BpdpInfoViewBinding bpdpInfo) {
    this.rootView = rootView;
    this.passDetails = passDetails;
    this.seatInfo = seatInfo;
    this.bpdpInfo = bpdpInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassCustInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching, when asked for, is the separate
    // addView step.
    View root = inflater.inflate(R.layout.pass_cust_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassCustInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can name whichever child
    // was missing.
    int id;
    missingId: {
      id = R.id.pass_details;
      View passDetails = ViewBindings.findChildViewById(rootView, id);
      if (passDetails == null) {
        break missingId;
      }

      id = R.id.seat_info;
      View seatInfo = ViewBindings.findChildViewById(rootView, id);
      if (seatInfo == null) {
        break missingId;
      }

      id = R.id.bpdp_info;
      View bpdpInfo = ViewBindings.findChildViewById(rootView, id);
      if (bpdpInfo == null) {
        break missingId;
      }

      // Each nested bind checks its own children, so a child that exists but lacks an inner view
      // fails inside that bind, with a message naming the inner id.
      return new PassCustInfoBinding((LinearLayout) rootView,
          PassDetailsViewBinding.bind(passDetails), SeatInfoViewBinding.bind(seatInfo),
          BpdpInfoViewBinding.bind(bpdpInfo));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

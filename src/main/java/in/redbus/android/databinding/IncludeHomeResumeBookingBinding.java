/*
 * Wraps the include_home_resume_booking layout: a CardView root with info text plus date, month
 * and timer TextViews. inflate builds the tree and calls bind. bind resolves the children, reuses
 * the root as resumePayment, and either returns a fully populated binding or throws a
 * NullPointerException naming the first missing id. Lookup order is info, then date, month and
 * timer.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeHomeResumeBookingBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView info;

  /**
   * Same object as rootView; bind reuses the cast root for this field, so there is no separate
   * resume_payment child.
   */
  @NonNull
  public final CardView resumePayment;

  @NonNull
  public final TextView resumePaymentDate;

  @NonNull
  public final TextView resumePaymentMonth;

  @NonNull
  public final TextView resumePaymentTimer;

  public IncludeHomeResumeBookingBinding(@NonNull CardView rootView, @NonNull TextView info,
      @NonNull CardView resumePayment, @NonNull TextView resumePaymentDate,
      @NonNull TextView resumePaymentMonth, @NonNull TextView resumePaymentTimer) {
    this.rootView = rootView;
    this.info = info;
    this.resumePayment = resumePayment;
    this.resumePaymentDate = resumePaymentDate;
    this.resumePaymentMonth = resumePaymentMonth;
    this.resumePaymentTimer = resumePaymentTimer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeResumeBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeResumeBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_home_resume_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeResumeBookingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Placed between the info lookup and the date lookup, so a non-CardView root fails only
      // after info has been found. A missing info is still reported as a missing id.
      CardView resumePayment = (CardView) rootView;

      id = R.id.resume_payment_date;
      TextView resumePaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (resumePaymentDate == null) {
        break missingId;
      }

      id = R.id.resume_payment_month;
      TextView resumePaymentMonth = ViewBindings.findChildViewById(rootView, id);
      if (resumePaymentMonth == null) {
        break missingId;
      }

      id = R.id.resume_payment_timer;
      TextView resumePaymentTimer = ViewBindings.findChildViewById(rootView, id);
      if (resumePaymentTimer == null) {
        break missingId;
      }

      return new IncludeHomeResumeBookingBinding((CardView) rootView, info, resumePayment,
          resumePaymentDate, resumePaymentMonth, resumePaymentTimer);
    }
    // id holds the last id assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

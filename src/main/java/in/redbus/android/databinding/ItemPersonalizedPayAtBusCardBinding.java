/*
 * Gives typed references to the card's root and its nine children. Both inflate overloads inflate
 * without attaching, add the root to parent only when asked, and hand it to bind, which looks up
 * each child by id. Callers that already have an inflated view can call bind directly. Every field
 * is final and set once bind succeeds.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Holds the views of item_personalized_pay_at_bus_card (the pay-at-bus voucher card of the bus
 * home). bind() requires the layout's root to be a LinearLayout.
 */
public final class ItemPersonalizedPayAtBusCardBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns for placing in a container.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final TextView textAmountCurrency;

  /**
   * Declared as a plain View, so the layout may use any view type for this id; text methods need a
   * cast.
   */
  @NonNull
  public final View textBlurView;

  @NonNull
  public final TextView textBpTime;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDpTime;

  @NonNull
  public final TextView textSourceDestination;

  @NonNull
  public final TextView textViewVoucher;

  @NonNull
  public final TextView textVoucherCode;

  public ItemPersonalizedPayAtBusCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRightArrow,
      @NonNull TextView textAmountCurrency,
      @NonNull View textBlurView,
      @NonNull TextView textBpTime,
      @NonNull TextView textDate,
      @NonNull TextView textDpTime,
      @NonNull TextView textSourceDestination,
      @NonNull TextView textViewVoucher,
      @NonNull TextView textVoucherCode) {
    this.rootView = rootView;
    this.imgRightArrow = imgRightArrow;
    this.textAmountCurrency = textAmountCurrency;
    this.textBlurView = textBlurView;
    this.textBpTime = textBpTime;
    this.textDate = textDate;
    this.textDpTime = textDpTime;
    this.textSourceDestination = textSourceDestination;
    this.textViewVoucher = textViewVoucher;
    this.textVoucherCode = textVoucherCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalizedPayAtBusCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalizedPayAtBusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent applies its layout params, while false makes inflate return the root itself;
    // attaching is done separately afterwards when requested.
    View root = inflater.inflate(R.layout.item_personalized_pay_at_bus_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in field order; the first one missing aborts, and the exception names
   * it.
   */
  @NonNull
  public static ItemPersonalizedPayAtBusCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the child that was
    // missing.
    int id;
    // A failed lookup breaks out of this labelled block past the constructor to the exception; on
    // success the method returns from inside the block.
    missingId: {
      id = R.id.imgRightArrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.textAmountCurrency;
      TextView textAmountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textAmountCurrency == null) {
        break missingId;
      }

      id = R.id.textBlurView;
      View textBlurView = ViewBindings.findChildViewById(rootView, id);
      if (textBlurView == null) {
        break missingId;
      }

      id = R.id.textBpTime;
      TextView textBpTime = ViewBindings.findChildViewById(rootView, id);
      if (textBpTime == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textDpTime;
      TextView textDpTime = ViewBindings.findChildViewById(rootView, id);
      if (textDpTime == null) {
        break missingId;
      }

      id = R.id.textSourceDestination;
      TextView textSourceDestination = ViewBindings.findChildViewById(rootView, id);
      if (textSourceDestination == null) {
        break missingId;
      }

      id = R.id.textViewVoucher;
      TextView textViewVoucher = ViewBindings.findChildViewById(rootView, id);
      if (textViewVoucher == null) {
        break missingId;
      }

      id = R.id.textVoucherCode;
      TextView textVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (textVoucherCode == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here,
      // after all the children were found.
      return new ItemPersonalizedPayAtBusCardBinding((LinearLayout) rootView, imgRightArrow, textAmountCurrency, textBlurView, textBpTime, textDate, textDpTime, textSourceDestination, textViewVoucher, textVoucherCode);
    }
    // getResourceName gives the full name, for example in.redbus.android:id/textDate when that
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

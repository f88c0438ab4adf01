/*
 * Binds the fragment_xp_payment layout, whose root is a RelativeLayout, to typed fields: plain
 * views such as text views, an image, layouts and a divider, plus five nested bindings for
 * sub-trees found by ID. inflate builds the tree and calls bind; bind finds each child by ID in a
 * fixed order, passes each sub-tree to the matching nested type's bind, and hands everything to
 * the constructor. The first ID not found ends the lookups with a NullPointerException naming it.
 * The root is stored twice, as rootView and rootLayout, both the same object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentXpPaymentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding, not a view: bind builds it by passing the view found under R.id.fareBreakUP
   * to FareBreakUpViewBinding.bind, and its own fields reach that sub-tree.
   */
  @NonNull
  public final FareBreakUpViewBinding fareBreakUP;

  @NonNull
  public final ImageView imgShowOrHidePriceDetail;

  @NonNull
  public final FrameLayout layoutOverLay;

  @NonNull
  public final LinearLayout layoutPayButton;

  @NonNull
  public final RelativeLayout layoutPriceDetail;

  @NonNull
  public final PaymentInstrumentsViewBinding paymentInstrumentsView;

  @NonNull
  public final ViewPriceBreakupXpBinding priceBreakUpXPView;

  /**
   * Same object as rootView; bind fills it by casting the root, because ID lookup searches only
   * the root's descendants.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textInclusiveTaxes;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textTotalAmount;

  @NonNull
  public final TextView textVouchersCount;

  /**
   * Typed as plain View, so bind accepts any view class under this ID without a cast failure.
   */
  @NonNull
  public final View viewDividerPriceDetail;

  @NonNull
  public final XpBookingInfoViewBinding xpBookingInfo;

  @NonNull
  public final XpWalletPiViewBinding xpWalletPIView;

  public FragmentXpPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull FareBreakUpViewBinding fareBreakUP, @NonNull ImageView imgShowOrHidePriceDetail,
      @NonNull FrameLayout layoutOverLay, @NonNull LinearLayout layoutPayButton,
      @NonNull RelativeLayout layoutPriceDetail,
      @NonNull PaymentInstrumentsViewBinding paymentInstrumentsView,
      @NonNull ViewPriceBreakupXpBinding priceBreakUpXPView, @NonNull RelativeLayout rootLayout,
      @NonNull TextView textInclusiveTaxes, @NonNull TextView textTotal,
      @NonNull TextView textTotalAmount, @NonNull TextView textVouchersCount,
      @NonNull View viewDividerPriceDetail, @NonNull XpBookingInfoViewBinding xpBookingInfo,
      @NonNull XpWalletPiViewBinding xpWalletPIView) {
    this.rootView = rootView;
    this.fareBreakUP = fareBreakUP;
    this.imgShowOrHidePriceDetail = imgShowOrHidePriceDetail;
    this.layoutOverLay = layoutOverLay;
    this.layoutPayButton = layoutPayButton;
    this.layoutPriceDetail = layoutPriceDetail;
    this.paymentInstrumentsView = paymentInstrumentsView;
    this.priceBreakUpXPView = priceBreakUpXPView;
    this.rootLayout = rootLayout;
    this.textInclusiveTaxes = textInclusiveTaxes;
    this.textTotal = textTotal;
    this.textTotalAmount = textTotalAmount;
    this.textVouchersCount = textVouchersCount;
    this.viewDividerPriceDetail = viewDividerPriceDetail;
    this.xpBookingInfo = xpBookingInfo;
    this.xpWalletPIView = xpWalletPIView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXpPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXpPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root for bind, while a non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_xp_payment, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order matters for errors: the first missing ID, in the order below, is the one
   * reported, and later ones are never checked.
   */
  @NonNull
  public static FragmentXpPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.fareBreakUP;
      View fareBreakUP = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakUP == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so any exception it raises stops bind
      // before the remaining IDs here are looked up.
      FareBreakUpViewBinding binding_fareBreakUP = FareBreakUpViewBinding.bind(fareBreakUP);

      id = R.id.imgShowOrHidePriceDetail;
      ImageView imgShowOrHidePriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgShowOrHidePriceDetail == null) {
        break missingId;
      }

      id = R.id.layoutOverLay;
      FrameLayout layoutOverLay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverLay == null) {
        break missingId;
      }

      id = R.id.layoutPayButton;
      LinearLayout layoutPayButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayButton == null) {
        break missingId;
      }

      id = R.id.layoutPriceDetail;
      RelativeLayout layoutPriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceDetail == null) {
        break missingId;
      }

      id = R.id.paymentInstrumentsView;
      View paymentInstrumentsView = ViewBindings.findChildViewById(rootView, id);
      if (paymentInstrumentsView == null) {
        break missingId;
      }
      PaymentInstrumentsViewBinding binding_paymentInstrumentsView = PaymentInstrumentsViewBinding.bind(paymentInstrumentsView);

      id = R.id.priceBreakUpXPView;
      View priceBreakUpXPView = ViewBindings.findChildViewById(rootView, id);
      if (priceBreakUpXPView == null) {
        break missingId;
      }
      ViewPriceBreakupXpBinding binding_priceBreakUpXPView = ViewPriceBreakupXpBinding.bind(priceBreakUpXPView);

      // The root is not searched for; this cast throws ClassCastException if the layout's root is
      // not a RelativeLayout, and it runs before the lookups below it.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.textInclusiveTaxes;
      TextView textInclusiveTaxes = ViewBindings.findChildViewById(rootView, id);
      if (textInclusiveTaxes == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.textTotalAmount;
      TextView textTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalAmount == null) {
        break missingId;
      }

      id = R.id.textVouchersCount;
      TextView textVouchersCount = ViewBindings.findChildViewById(rootView, id);
      if (textVouchersCount == null) {
        break missingId;
      }

      id = R.id.viewDividerPriceDetail;
      View viewDividerPriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerPriceDetail == null) {
        break missingId;
      }

      id = R.id.xpBookingInfo;
      View xpBookingInfo = ViewBindings.findChildViewById(rootView, id);
      if (xpBookingInfo == null) {
        break missingId;
      }
      XpBookingInfoViewBinding binding_xpBookingInfo = XpBookingInfoViewBinding.bind(xpBookingInfo);

      id = R.id.xpWalletPIView;
      View xpWalletPIView = ViewBindings.findChildViewById(rootView, id);
      if (xpWalletPIView == null) {
        break missingId;
      }
      XpWalletPiViewBinding binding_xpWalletPIView = XpWalletPiViewBinding.bind(xpWalletPIView);

      // The constructor receives the same root twice, once as rootView and once as rootLayout.
      return new FragmentXpPaymentBinding((RelativeLayout) rootView, binding_fareBreakUP,
          imgShowOrHidePriceDetail, layoutOverLay, layoutPayButton, layoutPriceDetail,
          binding_paymentInstrumentsView, binding_priceBreakUpXPView, rootLayout, textInclusiveTaxes,
          textTotal, textTotalAmount, textVouchersCount, viewDividerPriceDetail, binding_xpBookingInfo,
          binding_xpWalletPIView);
    }
    // id still holds the failed ID; for example, if every earlier view was found but textTotal was
    // not, it is R.id.textTotal, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the piv3_dialog_payat_bank_cash_confirmation layout onto typed fields: a pay button, a
 * close image, two guidelines, two RecyclerViews, five text views and a nested
 * LayoutVoucherExpiryBinding. inflate builds the view tree and hands it to bind. bind resolves the
 * twelve children in order, wraps the view found under layoutVoucherExpiry in its own binding as
 * soon as it is found, and returns a binding only when nothing is missing. A missing ID stops the
 * walk and is reported by resource name in a NullPointerException.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3DialogPayatBankCashConfirmationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPayNow;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * Unlike the other fields, this holds a nested binding built from the view found under the
   * layoutVoucherExpiry ID, not that view itself.
   */
  @NonNull
  public final LayoutVoucherExpiryBinding layoutVoucherExpiry;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  /**
   * Only the RecyclerView references are kept here; nothing in this class sets an adapter or
   * layout manager on either list.
   */
  @NonNull
  public final RecyclerView rvBanksImageContainer;

  @NonNull
  public final RecyclerView rvStoreImageContainer;

  @NonNull
  public final AppCompatTextView tvBankLogosTitle;

  @NonNull
  public final AppCompatTextView tvInstructionMsg;

  @NonNull
  public final AppCompatTextView tvPayBy;

  @NonNull
  public final AppCompatTextView tvSelectedInstrumentName;

  @NonNull
  public final AppCompatTextView tvStoreLogosTitle;

  /**
   * Stores the references without checking them, including the nested binding; bind is the path
   * that ensures each one exists.
   */
  public Piv3DialogPayatBankCashConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPayNow, @NonNull AppCompatImageView imgClose,
      @NonNull LayoutVoucherExpiryBinding layoutVoucherExpiry,
      @NonNull Guideline leftMarginGuideline, @NonNull Guideline rightMarginGuideline,
      @NonNull RecyclerView rvBanksImageContainer, @NonNull RecyclerView rvStoreImageContainer,
      @NonNull AppCompatTextView tvBankLogosTitle, @NonNull AppCompatTextView tvInstructionMsg,
      @NonNull AppCompatTextView tvPayBy, @NonNull AppCompatTextView tvSelectedInstrumentName,
      @NonNull AppCompatTextView tvStoreLogosTitle) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.imgClose = imgClose;
    this.layoutVoucherExpiry = layoutVoucherExpiry;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.rvBanksImageContainer = rvBanksImageContainer;
    this.rvStoreImageContainer = rvStoreImageContainer;
    this.tvBankLogosTitle = tvBankLogosTitle;
    this.tvInstructionMsg = tvInstructionMsg;
    this.tvPayBy = tvPayBy;
    this.tvSelectedInstrumentName = tvSelectedInstrumentName;
    this.tvStoreLogosTitle = tvStoreLogosTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3DialogPayatBankCashConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3DialogPayatBankCashConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; the parent only supplies layout params, and
    // attaching follows below when requested.
    View root = inflater.inflate(R.layout.piv3_dialog_payat_bank_cash_confirmation, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Piv3DialogPayatBankCashConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.btnPayNow;
      AppCompatButton btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutVoucherExpiry;
      // Found as a plain View; its children are reached through LayoutVoucherExpiryBinding, which
      // is built right after the null check.
      View layoutVoucherExpiry = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoucherExpiry == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, and this method does not catch anything
      // it throws. Any such exception therefore leaves this bind before the later IDs, such as the
      // two RecyclerViews, are checked.
      LayoutVoucherExpiryBinding binding_layoutVoucherExpiry = LayoutVoucherExpiryBinding.bind(layoutVoucherExpiry);

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rvBanksImageContainer;
      RecyclerView rvBanksImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvBanksImageContainer == null) {
        break missingId;
      }

      id = R.id.rvStoreImageContainer;
      RecyclerView rvStoreImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreImageContainer == null) {
        break missingId;
      }

      id = R.id.tvBankLogosTitle;
      AppCompatTextView tvBankLogosTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankLogosTitle == null) {
        break missingId;
      }

      id = R.id.tvInstructionMsg;
      AppCompatTextView tvInstructionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionMsg == null) {
        break missingId;
      }

      id = R.id.tvPayBy;
      AppCompatTextView tvPayBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBy == null) {
        break missingId;
      }

      id = R.id.tvSelectedInstrumentName;
      AppCompatTextView tvSelectedInstrumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedInstrumentName == null) {
        break missingId;
      }

      id = R.id.tvStoreLogosTitle;
      AppCompatTextView tvStoreLogosTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreLogosTitle == null) {
        break missingId;
      }

      // The constructor receives the nested binding rather than the raw included view, and the
      // root cast requires a ConstraintLayout at the top of the layout.
      return new Piv3DialogPayatBankCashConfirmationBinding((ConstraintLayout) rootView, btnPayNow,
          imgClose, binding_layoutVoucherExpiry, leftMarginGuideline, rightMarginGuideline,
          rvBanksImageContainer, rvStoreImageContainer, tvBankLogosTitle, tvInstructionMsg, tvPayBy,
          tvSelectedInstrumentName, tvStoreLogosTitle);
    }
    // For example, if tvPayBy and tvStoreLogosTitle are both absent, the walk stops at tvPayBy,
    // the tenth lookup, and only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

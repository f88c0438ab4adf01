/*
 * Binds the dialog_wallet_split layout: a LinearLayout root holding twelve named children, namely
 * two TableRows, a plain View divider and nine TextViews. The two inflate overloads create the
 * views and delegate to bind, the one place where ids are matched to fields. bind checks the
 * twelve ids one after another and stops at the first absent one. A layout change that drops or
 * renames any of them makes every call fail with a NullPointerException naming that id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DialogWalletSplitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView basefare;

  @NonNull
  public final TableRow coreCashRow;

  /**
   * Declared as a plain View, so any view type with that id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView elligibleOfferCash;

  @NonNull
  public final TextView elligileCoreCash;

  @NonNull
  public final TextView okay;

  @NonNull
  public final TableRow totalCashRow;

  @NonNull
  public final TextView totalElligibleBalance;

  @NonNull
  public final TextView totalWalletBalance;

  @NonNull
  public final TextView walletCoreCash;

  @NonNull
  public final TextView walletDetailedInfo;

  @NonNull
  public final TextView walletOfferCash;

  /**
   * Takes the root plus all twelve children in the same order bind passes them; the fields are
   * final, so a binding never points at other views after construction.
   */
  public DialogWalletSplitBinding(@NonNull LinearLayout rootView, @NonNull TextView basefare,
      @NonNull TableRow coreCashRow, @NonNull View divider, @NonNull TextView elligibleOfferCash,
      @NonNull TextView elligileCoreCash, @NonNull TextView okay, @NonNull TableRow totalCashRow,
      @NonNull TextView totalElligibleBalance, @NonNull TextView totalWalletBalance,
      @NonNull TextView walletCoreCash, @NonNull TextView walletDetailedInfo,
      @NonNull TextView walletOfferCash) {
    this.rootView = rootView;
    this.basefare = basefare;
    this.coreCashRow = coreCashRow;
    this.divider = divider;
    this.elligibleOfferCash = elligibleOfferCash;
    this.elligileCoreCash = elligileCoreCash;
    this.okay = okay;
    this.totalCashRow = totalCashRow;
    this.totalElligibleBalance = totalElligibleBalance;
    this.totalWalletBalance = totalWalletBalance;
    this.walletCoreCash = walletCoreCash;
    this.walletDetailedInfo = walletDetailedInfo;
    this.walletOfferCash = walletOfferCash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is a separate step below, and with
    // attachToParent true a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_wallet_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletSplitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.basefare;
      TextView basefare = ViewBindings.findChildViewById(rootView, id);
      if (basefare == null) {
        break missingId;
      }

      // Ids here use underscores while fields are camel-case; each field receives the view found
      // under its snake_case id, e.g. core_cash_row feeds coreCashRow.
      id = R.id.core_cash_row;
      TableRow coreCashRow = ViewBindings.findChildViewById(rootView, id);
      if (coreCashRow == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.elligible_offer_cash;
      TextView elligibleOfferCash = ViewBindings.findChildViewById(rootView, id);
      if (elligibleOfferCash == null) {
        break missingId;
      }

      id = R.id.elligile_core_cash;
      TextView elligileCoreCash = ViewBindings.findChildViewById(rootView, id);
      if (elligileCoreCash == null) {
        break missingId;
      }

      id = R.id.okay;
      TextView okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      id = R.id.total_cash_row;
      TableRow totalCashRow = ViewBindings.findChildViewById(rootView, id);
      if (totalCashRow == null) {
        break missingId;
      }

      id = R.id.total_elligible_balance;
      TextView totalElligibleBalance = ViewBindings.findChildViewById(rootView, id);
      if (totalElligibleBalance == null) {
        break missingId;
      }

      id = R.id.total_wallet_balance;
      TextView totalWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (totalWalletBalance == null) {
        break missingId;
      }

      id = R.id.wallet_core_cash;
      TextView walletCoreCash = ViewBindings.findChildViewById(rootView, id);
      if (walletCoreCash == null) {
        break missingId;
      }

      id = R.id.wallet_detailed_info;
      TextView walletDetailedInfo = ViewBindings.findChildViewById(rootView, id);
      if (walletDetailedInfo == null) {
        break missingId;
      }

      id = R.id.wallet_offer_cash;
      TextView walletOfferCash = ViewBindings.findChildViewById(rootView, id);
      if (walletOfferCash == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root cast requires a
      // LinearLayout root.
      return new DialogWalletSplitBinding((LinearLayout) rootView, basefare, coreCashRow, divider,
          elligibleOfferCash, elligileCoreCash, okay, totalCashRow, totalElligibleBalance,
          totalWalletBalance, walletCoreCash, walletDetailedInfo, walletOfferCash);
    }
    // id still holds the last id assigned before the break, which is the one not found; if every
    // view up to okay exists but total_cash_row does not, the message names total_cash_row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the redbus_wallet_view resource, whose root is the custom RedBusWalletView, and binds
 * five children: two text views, a LinearLayout, a check box and a progress bar. Both inflate
 * overloads go through bind, which looks up each child in a fixed order. It either returns a
 * binding with every field set or throws, naming the first id not found.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.bus.wallet.RedBusWalletView;

public final class RedbusWalletViewBinding implements ViewBinding {
  public final RedBusWalletView rootView;

  @NonNull
  public final TextView applicableWalletAmount;

  @NonNull
  public final TextView totalWalletBalances;

  @NonNull
  public final LinearLayout wallet;

  @NonNull
  public final AppCompatCheckBox walletCheckBox;

  @NonNull
  public final ProgressBar walletProgress;

  public RedbusWalletViewBinding(@NonNull RedBusWalletView rootView,
      @NonNull TextView applicableWalletAmount, @NonNull TextView totalWalletBalances,
      @NonNull LinearLayout wallet, @NonNull AppCompatCheckBox walletCheckBox,
      @NonNull ProgressBar walletProgress) {
    this.rootView = rootView;
    this.applicableWalletAmount = applicableWalletAmount;
    this.totalWalletBalances = totalWalletBalances;
    this.wallet = wallet;
    this.walletCheckBox = walletCheckBox;
    this.walletProgress = walletProgress;
  }

  @Override
  @NonNull
  public RedBusWalletView getRoot() {
    return rootView;
  }

  @NonNull
  public static RedbusWalletViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedbusWalletViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachment happens through addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.redbus_wallet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedbusWalletViewBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the missingId block by break, and id is set just before every
    // lookup, so the exception below names that view, for example wallet_ when it is the first one
    // absent.
    int id;
    missingId: {
      id = R.id.applicableWalletAmount;
      TextView applicableWalletAmount = ViewBindings.findChildViewById(rootView, R.id.applicableWalletAmount);
      if (applicableWalletAmount == null) {
        break missingId;
      }

      id = R.id.total_wallet_balances;
      TextView totalWalletBalances = ViewBindings.findChildViewById(rootView, R.id.total_wallet_balances);
      if (totalWalletBalances == null) {
        break missingId;
      }

      // The field wallet is filled from the id wallet_, so a change to either the layout id or
      // this lookup has to keep the two matching.
      id = R.id.wallet_;
      LinearLayout wallet = ViewBindings.findChildViewById(rootView, R.id.wallet_);
      if (wallet == null) {
        break missingId;
      }

      id = R.id.wallet_check_box;
      AppCompatCheckBox walletCheckBox = ViewBindings.findChildViewById(rootView, R.id.wallet_check_box);
      if (walletCheckBox == null) {
        break missingId;
      }

      id = R.id.wallet_progress;
      ProgressBar walletProgress = ViewBindings.findChildViewById(rootView, R.id.wallet_progress);
      if (walletProgress == null) {
        break missingId;
      }

      // The root must itself be a RedBusWalletView; any other root type throws ClassCastException
      // even after all five children were found.
      return new RedbusWalletViewBinding((RedBusWalletView) rootView, applicableWalletAmount,
          totalWalletBalances, wallet, walletCheckBox, walletProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

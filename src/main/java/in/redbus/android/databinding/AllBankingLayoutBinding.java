/*
 * Binds the all-banking row layout: a LinearLayout root holding a radio button and a bank name
 * text. inflate loads R.layout.all_banking_layout and passes its root to bind. bind looks up the
 * two children and throws if either is missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AllBankingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton allBankRadio;

  @NonNull
  public final TextView bankName;

  public AllBankingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton allBankRadio, @NonNull TextView bankName) {
    this.rootView = rootView;
    this.allBankRadio = allBankRadio;
    this.bankName = bankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllBankingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllBankingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's root is returned even when a parent is given;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.all_banking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException if rootView is
   * not a LinearLayout.
   */
  @NonNull
  public static AllBankingLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Breaking out leaves id on the lookup that failed; if all_bank_radio is missing, bank_name is
    // never checked.
    missingId: {
      id = R.id.all_bank_radio;
      RadioButton allBankRadio = ViewBindings.findChildViewById(rootView, id);
      if (allBankRadio == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new AllBankingLayoutBinding((LinearLayout) rootView, allBankRadio, bankName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

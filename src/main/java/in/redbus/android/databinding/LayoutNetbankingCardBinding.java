/*
 * Binds the net-banking card layout, a LinearLayout root, to five required children: an icon, two
 * text views, an inner LinearLayout and a radio button. The inflate overloads inflate the layout
 * detached, optionally add it to a parent, and pass the root to bind. bind checks the children in
 * a fixed order and builds the binding only when all five are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutNetbankingCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView label;

  /**
   * This is a separate field from rootView, even though both are LinearLayouts. It is filled by an
   * ID lookup, while rootView is filled by casting the view given to bind.
   */
  @NonNull
  public final LinearLayout netBankingRoot;

  @NonNull
  public final RadioButton popularBankRadio;

  public LayoutNetbankingCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView bankIcon,
      @NonNull TextView bankName, @NonNull TextView label, @NonNull LinearLayout netBankingRoot,
      @NonNull RadioButton popularBankRadio) {
    this.rootView = rootView;
    this.bankIcon = bankIcon;
    this.bankName = bankName;
    this.label = label;
    this.netBankingRoot = netBankingRoot;
    this.popularBankRadio = popularBankRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetbankingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetbankingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the card's root is returned. The parent is added to only
    // when attachToParent is true, and in that case it must not be null.
    View root = inflater.inflate(R.layout.layout_netbanking_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetbankingCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    // The order of lookups decides which ID the error names. For example, if label and
    // popular_bank_radio are both absent, bank_icon and bank_name succeed, id stops at R.id.label,
    // and the radio button is never looked up.
    missingId: {
      id = R.id.bank_icon;
      ImageView bankIcon = ViewBindings.findChildViewById(rootView, id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.net_banking_root;
      LinearLayout netBankingRoot = ViewBindings.findChildViewById(rootView, id);
      if (netBankingRoot == null) {
        break missingId;
      }

      id = R.id.popular_bank_radio;
      RadioButton popularBankRadio = ViewBindings.findChildViewById(rootView, id);
      if (popularBankRadio == null) {
        break missingId;
      }

      // The casts of the root happen only here, so a root that is not a LinearLayout passes every
      // lookup and then throws ClassCastException.
      return new LayoutNetbankingCardBinding((LinearLayout) rootView, bankIcon, bankName, label,
          netBankingRoot, popularBankRadio);
    }
    // id holds the ID that failed the check just before the break. Its resource name is appended
    // to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the expanded_offer_code_view layout, whose root is an
 * ExpandedOfferCodeView. The inflate overloads create the layout and pass it to bind. bind looks
 * up six children by id and also stores the root itself a second time as offerCodeView. If a
 * lookup returns null, bind throws naming that first missing id, so a built binding has no null
 * fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.common.OfferCode.view.ExpandedOfferCodeView;

public final class ExpandedOfferCodeViewBinding implements ViewBinding {
  /**
   * bind casts its argument to ExpandedOfferCodeView, so the layout's root must be that type or a
   * subclass of it.
   */
  @NonNull
  public final ExpandedOfferCodeView rootView;

  @NonNull
  public final TextView applyOfferCode;

  @NonNull
  public final ProgressBar applyOfferProgressBar;

  @NonNull
  public final EditText enterOfferCode;

  @NonNull
  public final TextView invalidOfferErrorText;

  /**
   * The same object as rootView. It is filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final ExpandedOfferCodeView offerCodeView;

  @NonNull
  public final RelativeLayout offerDetails;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final TextView validoffer;

  /**
   * Stores all nine references as given; only bind checks them for null.
   */
  public ExpandedOfferCodeViewBinding(@NonNull ExpandedOfferCodeView rootView,
      @NonNull TextView applyOfferCode, @NonNull ProgressBar applyOfferProgressBar,
      @NonNull EditText enterOfferCode, @NonNull TextView invalidOfferErrorText,
      @NonNull ExpandedOfferCodeView offerCodeView, @NonNull RelativeLayout offerDetails,
      @NonNull TextView textApply, @NonNull TextView validoffer) {
    this.rootView = rootView;
    this.applyOfferCode = applyOfferCode;
    this.applyOfferProgressBar = applyOfferProgressBar;
    this.enterOfferCode = enterOfferCode;
    this.invalidOfferErrorText = invalidOfferErrorText;
    this.offerCodeView = offerCodeView;
    this.offerDetails = offerDetails;
    this.textApply = textApply;
    this.validoffer = validoffer;
  }

  @Override
  @NonNull
  public ExpandedOfferCodeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandedOfferCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandedOfferCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; with attachToParent true it must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.expanded_offer_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedOfferCodeViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its search, so a break from this block leaves id pointing at the
    // view that was not found.
    missingId: {
      id = R.id.apply_offer_code;;
      TextView applyOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (applyOfferCode == null) {
        break missingId;
      }

      id = R.id.apply_offer_progress_bar;;
      ProgressBar applyOfferProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (applyOfferProgressBar == null) {
        break missingId;
      }

      id = R.id.enter_offer_code;;
      EditText enterOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (enterOfferCode == null) {
        break missingId;
      }

      id = R.id.invalid_offer_error_text;;
      TextView invalidOfferErrorText = ViewBindings.findChildViewById(rootView, id);
      if (invalidOfferErrorText == null) {
        break missingId;
      }

      // The root cast happens between lookups. A root of the wrong type throws ClassCastException
      // here, after four ids have already passed but before offer_details is checked.
      ExpandedOfferCodeView offerCodeView = (ExpandedOfferCodeView) rootView;

      id = R.id.offer_details;;
      RelativeLayout offerDetails = ViewBindings.findChildViewById(rootView, id);
      if (offerDetails == null) {
        break missingId;
      }

      id = R.id.text_apply;;
      TextView textApply = ViewBindings.findChildViewById(rootView, id);
      if (textApply == null) {
        break missingId;
      }

      id = R.id.validoffer;;
      TextView validoffer = ViewBindings.findChildViewById(rootView, id);
      if (validoffer == null) {
        break missingId;
      }

      return new ExpandedOfferCodeViewBinding((ExpandedOfferCodeView) rootView, applyOfferCode,
          applyOfferProgressBar, enterOfferCode, invalidOfferErrorText, offerCodeView, offerDetails,
          textApply, validoffer);
    }
    // For example, if only validoffer is missing, the five earlier lookups succeed and the message
    // ends with id/validoffer. If more are missing, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

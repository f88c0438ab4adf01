/*
 * Binds the refund amount detail layout: bind finds five required children under a RelativeLayout
 * root and passes them to the constructor, which stores them in final fields. The constructor
 * takes sourceIcon first and rootView second, an order unlike the field order, so any direct
 * caller must follow the parameter list rather than the fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RefundAmountDetailBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final TextView refundDetailText;

  /**
   * A nested RelativeLayout found by id, separate from rootView, because the lookup searches
   * inside the root rather than matching the root itself.
   */
  @NonNull
  public final RelativeLayout refundDetails;

  @NonNull
  public final TextView sourceAmount;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final TextView sourceText;

  /**
   * Swapping the two RelativeLayout arguments would still compile, but getRoot() would then return
   * the nested layout instead of the root.
   */
  public RefundAmountDetailBinding(ImageView sourceIcon, RelativeLayout rootView,
      RelativeLayout refundDetails, TextView refundDetailText,
      TextView sourceAmount, TextView sourceText) {
    this.rootView = rootView;
    this.refundDetailText = refundDetailText;
    this.refundDetails = refundDetails;
    this.sourceAmount = sourceAmount;
    this.sourceIcon = sourceIcon;
    this.sourceText = sourceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundAmountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundAmountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refund_amount_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundAmountDetailBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error path can report the first one missing.
    int id;
    missingId: {
      id = R.id.refund_detail_text;
      TextView refundDetailText = ViewBindings.findChildViewById(rootView, id);
      if (refundDetailText == null) {
        break missingId;
      }

      id = R.id.refund_details;
      RelativeLayout refundDetails = ViewBindings.findChildViewById(rootView, id);
      if (refundDetails == null) {
        break missingId;
      }

      id = R.id.source_amount;
      TextView sourceAmount = ViewBindings.findChildViewById(rootView, id);
      if (sourceAmount == null) {
        break missingId;
      }

      id = R.id.source_icon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.source_text;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, sourceIcon first; the root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new RefundAmountDetailBinding(sourceIcon, (RelativeLayout) rootView,
          refundDetails, refundDetailText, sourceAmount, sourceText);
    }
    // Example: if source_icon is missing, the three earlier lookups pass, id is R.id.source_icon,
    // and the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the card_bp_dp_layout views: a CardView root with an image, a label,
 * two text fields and a ComposeView. Callers either call inflate, which creates the tree,
 * optionally adds it to a parent and then binds it, or call bind on an existing root. bind checks
 * five child ids in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. A binding is built only when all five are found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CardBpDpLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final TextView labelBpDpPoint;

  @NonNull
  public final ComposeView lastMinPromoView;

  @NonNull
  public final TextView textBp;

  @NonNull
  public final TextView textDp;

  public CardBpDpLayoutBinding(@NonNull CardView rootView, @NonNull ImageView imgRightArrow,
      @NonNull TextView labelBpDpPoint, @NonNull ComposeView lastMinPromoView,
      @NonNull TextView textBp, @NonNull TextView textDp) {
    this.rootView = rootView;
    this.imgRightArrow = imgRightArrow;
    this.labelBpDpPoint = labelBpDpPoint;
    this.lastMinPromoView = lastMinPromoView;
    this.textBp = textBp;
    this.textDp = textDp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBpDpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBpDpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, and parent is used only for layout params. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_bp_dp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBpDpLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported. If both textBp and textDp are missing,
    // the error names textBp because it is checked first.
    missingId: {
      id = R.id.imgRightArrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.labelBpDpPoint;
      TextView labelBpDpPoint = ViewBindings.findChildViewById(rootView, id);
      if (labelBpDpPoint == null) {
        break missingId;
      }

      id = R.id.lastMinPromoView;
      // The ComposeView is looked up like any other view. The binding only stores it and sets no
      // content on it.
      ComposeView lastMinPromoView = ViewBindings.findChildViewById(rootView, id);
      if (lastMinPromoView == null) {
        break missingId;
      }

      id = R.id.textBp;
      TextView textBp = ViewBindings.findChildViewById(rootView, id);
      if (textBp == null) {
        break missingId;
      }

      id = R.id.textDp;
      TextView textDp = ViewBindings.findChildViewById(rootView, id);
      if (textDp == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child is found. A root of another type
      // therefore fails here with ClassCastException rather than with the missing-id error.
      return new CardBpDpLayoutBinding((CardView) rootView, imgRightArrow, labelBpDpPoint,
          lastMinPromoView, textBp, textDp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

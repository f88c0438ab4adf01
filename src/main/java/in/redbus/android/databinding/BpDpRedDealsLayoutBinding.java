/*
 * Binds the bp_dp_red_deals_layout layout: an offer image and an offer text inside a
 * RelativeLayout root. inflate builds the tree, attaches it to the parent only when asked, and
 * calls bind. bind finds the two children and reuses the root as layoutBpDpOffer. It throws a
 * NullPointerException naming the first child it cannot find.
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

public final class BpDpRedDealsLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBpDpOffer;

  @NonNull
  public final RelativeLayout layoutBpDpOffer;

  @NonNull
  public final TextView textBpDpOffer;

  /**
   * The parameters are not in field order: the image comes before the root, and bind passes its
   * arguments in this same order.
   */
  public BpDpRedDealsLayoutBinding(@NonNull ImageView imgBpDpOffer,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutBpDpOffer,
      @NonNull TextView textBpDpOffer) {
    this.rootView = rootView;
    this.imgBpDpOffer = imgBpDpOffer;
    this.layoutBpDpOffer = layoutBpDpOffer;
    this.textBpDpOffer = textBpDpOffer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BpDpRedDealsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpDpRedDealsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the addView below does that when attachToParent is
    // true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.bp_dp_red_deals_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpDpRedDealsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgBpDpOffer;
      ImageView imgBpDpOffer = ViewBindings.findChildViewById(rootView, id);
      if (imgBpDpOffer == null) {
        break missingId;
      }

      // layoutBpDpOffer is the root itself, taken by cast with no lookup, so it and rootView are
      // the same object.
      RelativeLayout layoutBpDpOffer = (RelativeLayout) rootView;

      id = R.id.textBpDpOffer;
      TextView textBpDpOffer = ViewBindings.findChildViewById(rootView, id);
      if (textBpDpOffer == null) {
        break missingId;
      }

      return new BpDpRedDealsLayoutBinding(imgBpDpOffer, (RelativeLayout) rootView,
          layoutBpDpOffer, textBpDpOffer);
    }
    // id holds whichever lookup last failed; if only textBpDpOffer is missing, the message names
    // textBpDpOffer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_bus_buddy_cr_pnr_detail layout to a ConstraintLayout root with a Guideline, a
 * label_pnr label, two PNR texts and two tv_src_dst_pair texts. The numbered texts pair up by the
 * suffixes 1 and 2. bind requires all six children, checks them in field order and casts the root
 * only at the end.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ItemVelreNiaCrPnrDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The Guideline is bound like any other child and must exist, even though it only positions
   * siblings and draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView labelPnr;

  /**
   * textPnr1 and textPnr2 are separate views, so both slots are always bound; this class does not
   * hide the second when only one value exists.
   */
  @NonNull
  public final TextView textPnr1;

  @NonNull
  public final TextView textPnr2;

  @NonNull
  public final TextView tvSrcDstPair1;

  @NonNull
  public final TextView tvSrcDstPair2;

  public ItemVelreNiaCrPnrDetailBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline guideline, @NonNull TextView labelPnr, @NonNull TextView textPnr1,
      @NonNull TextView textPnr2, @NonNull TextView tvSrcDstPair1, @NonNull TextView tvSrcDstPair2) {
    this.root = root;
    this.guideline = guideline;
    this.labelPnr = labelPnr;
    this.textPnr1 = textPnr1;
    this.textPnr2 = textPnr2;
    this.tvSrcDstPair1 = tvSrcDstPair1;
    this.tvSrcDstPair2 = tvSrcDstPair2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVelreNiaCrPnrDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaCrPnrDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call, so parent only supplies layout params. addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bus_buddy_cr_pnr_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaCrPnrDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run guideline, label_pnr, text_pnr1, text_pnr2, tv_src_dst_pair1, tv_src_dst_pair2;
    // a break leaves id at the first one not found.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.label_pnr;
      TextView labelPnr = ViewBindings.findChildViewById(rootView, id);
      if (labelPnr == null) {
        break missingId;
      }

      id = R.id.text_pnr1;
      TextView textPnr1 = ViewBindings.findChildViewById(rootView, id);
      if (textPnr1 == null) {
        break missingId;
      }

      id = R.id.text_pnr2;
      TextView textPnr2 = ViewBindings.findChildViewById(rootView, id);
      if (textPnr2 == null) {
        break missingId;
      }

      id = R.id.tv_src_dst_pair1;
      TextView tvSrcDstPair1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSrcDstPair1 == null) {
        break missingId;
      }

      id = R.id.tv_src_dst_pair2;
      TextView tvSrcDstPair2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSrcDstPair2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows all six lookups, so a root of another type surfaces as
      // ClassCastException rather than the missing-view message.
      return new ItemVelreNiaCrPnrDetailBinding((ConstraintLayout) rootView, guideline, labelPnr,
          textPnr1, textPnr2, tvSrcDstPair1, tvSrcDstPair2);
    }
    // For example, a layout lacking only tv_src_dst_pair2 passes five lookups and throws with a
    // message ending in package:id/tv_src_dst_pair2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed references to the v4_operator_loyalty_deals layout, a FrameLayout holding an SVG
 * image view and an image view. inflate builds the tree and passes it to bind, which casts the
 * root and then checks the two child IDs in order, throwing a NullPointerException that names the
 * first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class V4OperatorLoyaltyDealsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by ID.
   */
  @NonNull
  public final FrameLayout dealDetail;

  @NonNull
  public final SVGImageView imgCampaignPg;

  @NonNull
  public final ImageView imgExitDetails;

  public V4OperatorLoyaltyDealsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dealDetail, @NonNull SVGImageView imgCampaignPg,
      @NonNull ImageView imgExitDetails) {
    this.rootView = rootView;
    this.dealDetail = dealDetail;
    this.imgCampaignPg = imgCampaignPg;
    this.imgExitDetails = imgExitDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V4OperatorLoyaltyDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V4OperatorLoyaltyDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v4_operator_loyalty_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V4OperatorLoyaltyDealsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before the ID checks.
      FrameLayout dealDetail = (FrameLayout) rootView;

      id = R.id.img_campaign_pg;
      SVGImageView imgCampaignPg = ViewBindings.findChildViewById(rootView, id);
      if (imgCampaignPg == null) {
        break missingId;
      }

      id = R.id.img_exit_details;
      ImageView imgExitDetails = ViewBindings.findChildViewById(rootView, id);
      if (imgExitDetails == null) {
        break missingId;
      }

      return new V4OperatorLoyaltyDealsBinding((FrameLayout) rootView, dealDetail, imgCampaignPg,
          imgExitDetails);
    }
    // id always holds an assigned value here because every break follows an assignment; for
    // example, if only img_exit_details is missing, its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tpp_app_bar_layout tree, rooted at an AppBarLayout, into typed fields for a collapsing
 * toolbar, its texts, its images and an included ratings block. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves each child by id in a fixed order, and throws
 * with the resource name of the first child that is missing. The included block is not kept as a
 * plain view: it is handed to RatingReviewsLayoutBinding.bind, so the field exposes that nested
 * holder.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.redbus.android.R;

public final class TppAppBarLayoutBinding implements ViewBinding {
  /**
   * AppBarLayout root and the value getRoot returns; bind casts its argument to this type.
   */
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView coverGeniusImage;

  /**
   * Typed only as View, so bind accepts any widget class under the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView imgIntroduceOpenTkt;

  @NonNull
  public final RelativeLayout layoutIntroductionOpenTkt;

  @NonNull
  public final RelativeLayout msgSectionCg;

  @NonNull
  public final TextView textTppTitle;

  @NonNull
  public final TextView tncCgMsg;

  @NonNull
  public final ImageView tppImg;

  @NonNull
  public final ImageView tppImgBack;

  @NonNull
  public final TextView tppMsg;

  /**
   * Same object as rootView, filled by casting the root because child lookups do not match the
   * root's own id.
   */
  @NonNull
  public final AppBarLayout travelProtectionAppBarLayout;

  /**
   * Nested holder for the included layout rather than the View found under trust_pilot_info;
   * callers reach the included widgets through its own fields.
   */
  @NonNull
  public final RatingReviewsLayoutBinding trustPilotInfo;

  @NonNull
  public final Toolbar zToolbar;

  public TppAppBarLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull AppCompatImageView coverGeniusImage, @NonNull View divider,
      @NonNull TextView imgIntroduceOpenTkt, @NonNull RelativeLayout layoutIntroductionOpenTkt,
      @NonNull RelativeLayout msgSectionCg, @NonNull TextView textTppTitle,
      @NonNull TextView tncCgMsg, @NonNull ImageView tppImg, @NonNull ImageView tppImgBack,
      @NonNull TextView tppMsg, @NonNull AppBarLayout travelProtectionAppBarLayout,
      @NonNull RatingReviewsLayoutBinding trustPilotInfo, @NonNull Toolbar zToolbar) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.coverGeniusImage = coverGeniusImage;
    this.divider = divider;
    this.imgIntroduceOpenTkt = imgIntroduceOpenTkt;
    this.layoutIntroductionOpenTkt = layoutIntroductionOpenTkt;
    this.msgSectionCg = msgSectionCg;
    this.textTppTitle = textTppTitle;
    this.tncCgMsg = tncCgMsg;
    this.tppImg = tppImg;
    this.tppImgBack = tppImgBack;
    this.tppMsg = tppMsg;
    this.travelProtectionAppBarLayout = travelProtectionAppBarLayout;
    this.trustPilotInfo = trustPilotInfo;
    this.zToolbar = zToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TppAppBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is inflated standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TppAppBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view; the addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tpp_app_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TppAppBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id set to the first child, in
    // this order, that is absent.
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.cover_genius_image;
      AppCompatImageView coverGeniusImage = ViewBindings.findChildViewById(rootView, id);
      if (coverGeniusImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_introduce_open_tkt;
      TextView imgIntroduceOpenTkt = ViewBindings.findChildViewById(rootView, id);
      if (imgIntroduceOpenTkt == null) {
        break missingId;
      }

      id = R.id.layoutIntroductionOpenTkt;
      RelativeLayout layoutIntroductionOpenTkt = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntroductionOpenTkt == null) {
        break missingId;
      }

      id = R.id.msg_section_cg;
      RelativeLayout msgSectionCg = ViewBindings.findChildViewById(rootView, id);
      if (msgSectionCg == null) {
        break missingId;
      }

      id = R.id.textTppTitle;
      TextView textTppTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTppTitle == null) {
        break missingId;
      }

      id = R.id.tnc_cg_msg;
      TextView tncCgMsg = ViewBindings.findChildViewById(rootView, id);
      if (tncCgMsg == null) {
        break missingId;
      }

      id = R.id.tpp_img;
      ImageView tppImg = ViewBindings.findChildViewById(rootView, id);
      if (tppImg == null) {
        break missingId;
      }

      id = R.id.tpp_img_back;
      ImageView tppImgBack = ViewBindings.findChildViewById(rootView, id);
      if (tppImgBack == null) {
        break missingId;
      }

      id = R.id.tpp_msg;
      TextView tppMsg = ViewBindings.findChildViewById(rootView, id);
      if (tppMsg == null) {
        break missingId;
      }

      // Cast rather than looked up; id still holds tpp_msg here, but a wrong root type fails with
      // ClassCastException before any later lookup runs.
      AppBarLayout travelProtectionAppBarLayout = (AppBarLayout) rootView;

      id = R.id.trust_pilot_info;
      View trustPilotInfo = ViewBindings.findChildViewById(rootView, id);
      if (trustPilotInfo == null) {
        break missingId;
      }
      // Only the include's root is checked here; the lookups for the views inside it happen in
      // RatingReviewsLayoutBinding.bind, and id is not updated for them.
      RatingReviewsLayoutBinding binding_trustPilotInfo = RatingReviewsLayoutBinding.bind(trustPilotInfo);

      id = R.id.z_toolbar;
      Toolbar zToolbar = ViewBindings.findChildViewById(rootView, id);
      if (zToolbar == null) {
        break missingId;
      }

      return new TppAppBarLayoutBinding((AppBarLayout) rootView, collapsingToolbar, coverGeniusImage,
          divider, imgIntroduceOpenTkt, layoutIntroductionOpenTkt, msgSectionCg, textTppTitle,
          tncCgMsg, tppImg, tppImgBack, tppMsg, travelProtectionAppBarLayout, binding_trustPilotInfo,
          zToolbar);
    }
    // Reached only when a lookup returned null; the id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references into the include_region_offer_banner layout, whose root is a
 * ConstraintLayout. inflate expands the layout and passes the root to bind, which looks up nine
 * children by id in order and builds the holder only when all of them are found. The first missing
 * id is reported in a NullPointerException. offerBanner is not looked up: bind assigns it the root
 * itself, so offerBanner and rootView point at the same view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeRegionOfferBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * A ConstraintLayout Group has an id like any child and must be present; setting its visibility
   * applies to every view it references, so toggling it affects more than one view.
   */
  @NonNull
  public final Group grpOfferAvailable;

  @NonNull
  public final ImageView imageCopy;

  @NonNull
  public final ImageView imageOffer;

  /**
   * The same object as rootView; bind sets it from the root without a lookup, so it can never be
   * the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout offerBanner;

  /**
   * A Barrier is found by id like the other children, so removing it from the layout makes bind
   * throw even though it draws nothing.
   */
  @NonNull
  public final Barrier offerTopBarrier;

  @NonNull
  public final TextView textConditionApply;

  @NonNull
  public final TextView textOfferCode;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  public IncludeRegionOfferBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogin, @NonNull Group grpOfferAvailable, @NonNull ImageView imageCopy,
      @NonNull ImageView imageOffer, @NonNull ConstraintLayout offerBanner,
      @NonNull Barrier offerTopBarrier, @NonNull TextView textConditionApply,
      @NonNull TextView textOfferCode, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.grpOfferAvailable = grpOfferAvailable;
    this.imageCopy = imageCopy;
    this.imageOffer = imageOffer;
    this.offerBanner = offerBanner;
    this.offerTopBarrier = offerTopBarrier;
    this.textConditionApply = textConditionApply;
    this.textOfferCode = textOfferCode;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRegionOfferBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRegionOfferBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is attached below when asked, and bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.include_region_offer_banner, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRegionOfferBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves the block with id set to the lookup that just failed, which the code after
    // the block reports.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.grp_offer_available;
      Group grpOfferAvailable = ViewBindings.findChildViewById(rootView, id);
      if (grpOfferAvailable == null) {
        break missingId;
      }

      id = R.id.image_copy;
      ImageView imageCopy = ViewBindings.findChildViewById(rootView, id);
      if (imageCopy == null) {
        break missingId;
      }

      id = R.id.image_offer;
      ImageView imageOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageOffer == null) {
        break missingId;
      }

      // This step neither looks anything up nor updates id. A root that is not a ConstraintLayout
      // throws ClassCastException right here, before the barrier and text lookups run.
      ConstraintLayout offerBanner = (ConstraintLayout) rootView;

      id = R.id.offer_top_barrier;
      Barrier offerTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (offerTopBarrier == null) {
        break missingId;
      }

      id = R.id.text_condition_apply;
      TextView textConditionApply = ViewBindings.findChildViewById(rootView, id);
      if (textConditionApply == null) {
        break missingId;
      }

      id = R.id.text_offer_code;
      TextView textOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (textOfferCode == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The first and sixth arguments are the same root object, once as rootView and once as
      // offerBanner.
      return new IncludeRegionOfferBannerBinding((ConstraintLayout) rootView, btnLogin,
          grpOfferAvailable, imageCopy, imageOffer, offerBanner, offerTopBarrier,
          textConditionApply, textOfferCode, textSubtitle, textTitle);
    }
    // Reached only through a break; getResourceName converts id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the custom_scratch_card_view views, a ConstraintLayout root with a back button, a
 * CustomScratchCardView, a holder layout, two texts and an included layout, into typed fields.
 * inflate builds the tree and passes it to bind, which checks six children in order and throws for
 * the first one missing. The included reveal_image view is bound again as a
 * ScratchCardLockedStateBinding, so callers reach its children through that nested object. The
 * root fills both rootView and relativeParentScratchCard.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.scratchcard.views.CustomScratchCardView;

public final class CustomScratchCardViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBackButton;

  /**
   * A CustomScratchCardView from the layout; the lookup's generic return is typed by this
   * declaration.
   */
  @NonNull
  public final CustomScratchCardView maskImage;

  /**
   * Same object as rootView, filled by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout relativeParentScratchCard;

  /**
   * Holds a nested binding for the included layout rather than its View, so that layout's children
   * are reached through its fields.
   */
  @NonNull
  public final ScratchCardLockedStateBinding revealImage;

  @NonNull
  public final RelativeLayout scratchCardHolder;

  @NonNull
  public final TextView tvBookingId;

  @NonNull
  public final TextView tvScratchCardInfo;

  public CustomScratchCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBackButton, @NonNull CustomScratchCardView maskImage,
      @NonNull ConstraintLayout relativeParentScratchCard,
      @NonNull ScratchCardLockedStateBinding revealImage,
      @NonNull RelativeLayout scratchCardHolder, @NonNull TextView tvBookingId,
      @NonNull TextView tvScratchCardInfo) {
    this.rootView = rootView;
    this.imageBackButton = imageBackButton;
    this.maskImage = maskImage;
    this.relativeParentScratchCard = relativeParentScratchCard;
    this.revealImage = revealImage;
    this.scratchCardHolder = scratchCardHolder;
    this.tvBookingId = tvBookingId;
    this.tvScratchCardInfo = tvScratchCardInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomScratchCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomScratchCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so parent only lends layout params; addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_scratch_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomScratchCardViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break leaves id on the missing view.
      id = R.id.image_back_button;
      ImageView imageBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imageBackButton == null) {
        break missingId;
      }

      id = R.id.mask_image;
      CustomScratchCardView maskImage = ViewBindings.findChildViewById(rootView, id);
      if (maskImage == null) {
        break missingId;
      }

      // Cast of the root, done without setting id, so it cannot send control to the missing-view
      // path.
      ConstraintLayout relativeParentScratchCard = (ConstraintLayout) rootView;

      id = R.id.reveal_image;
      // Looked up as a plain View, because it is the root of an included layout that is bound on
      // its own next.
      View revealImage = ViewBindings.findChildViewById(rootView, id);
      if (revealImage == null) {
        break missingId;
      }
      // The found view goes to ScratchCardLockedStateBinding.bind, and this nested binding, not
      // the View, is what the constructor receives.
      ScratchCardLockedStateBinding binding_revealImage = ScratchCardLockedStateBinding.bind(revealImage);

      id = R.id.scratch_card_holder;
      RelativeLayout scratchCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (scratchCardHolder == null) {
        break missingId;
      }

      id = R.id.tv_booking_id;
      TextView tvBookingId = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingId == null) {
        break missingId;
      }

      id = R.id.tv_scratch_card_info;
      TextView tvScratchCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScratchCardInfo == null) {
        break missingId;
      }

      // The root is cast again for rootView, so it and relativeParentScratchCard point at one
      // view.
      return new CustomScratchCardViewBinding((ConstraintLayout) rootView, imageBackButton,
          maskImage, relativeParentScratchCard, binding_revealImage, scratchCardHolder, tvBookingId,
          tvScratchCardInfo);
    }
    // Turns the stored id into a resource name; an absent tv_scratch_card_info, for example, is
    // reported after five finds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

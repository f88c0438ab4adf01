/*
 * Gives typed access to the views of the layout_alliance_offer layout. inflate creates the tree
 * and passes its root to bind. bind resolves the children in a fixed order and wraps the child
 * under alliance_details_sticky_view_added in a LayoutStickyBottomInstallAppBinding. Any missing
 * id aborts with one exception naming it. The root ConstraintLayout is exposed as rootView and
 * again as allianceDetailsStickyView1.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutAllianceOfferBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView alliaceImageLogo;

  /**
   * Same object as rootView: bind passes the root itself for this field and does not look it up.
   */
  @NonNull
  public final ConstraintLayout allianceDetailsStickyView1;

  /**
   * Nested binding for the included sticky view; reach that view's children through this object.
   */
  @NonNull
  public final LayoutStickyBottomInstallAppBinding allianceDetailsStickyViewAdded;

  @NonNull
  public final LinearLayout allianceOffersDetailView;

  @NonNull
  public final NestedScrollView allianceOffersDetailViewScroll;

  @NonNull
  public final TextView allianceTitle;

  @NonNull
  public final AppCompatImageButton buttonClose;

  /**
   * A Guideline is a constraint helper with no drawing of its own, held mainly so its position can
   * be read or changed.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  /**
   * Parameter order matters: the second ConstraintLayout parameter is the root again, and the
   * nested binding comes third.
   */
  public LayoutAllianceOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alliaceImageLogo,
      @NonNull ConstraintLayout allianceDetailsStickyView1,
      @NonNull LayoutStickyBottomInstallAppBinding allianceDetailsStickyViewAdded,
      @NonNull LinearLayout allianceOffersDetailView,
      @NonNull NestedScrollView allianceOffersDetailViewScroll,
      @NonNull TextView allianceTitle, @NonNull AppCompatImageButton buttonClose,
      @NonNull Guideline guidelineHorizontal) {
    this.rootView = rootView;
    this.alliaceImageLogo = alliaceImageLogo;
    this.allianceDetailsStickyView1 = allianceDetailsStickyView1;
    this.allianceDetailsStickyViewAdded = allianceDetailsStickyViewAdded;
    this.allianceOffersDetailView = allianceOffersDetailView;
    this.allianceOffersDetailViewScroll = allianceOffersDetailViewScroll;
    this.allianceTitle = allianceTitle;
    this.buttonClose = buttonClose;
    this.guidelineHorizontal = guidelineHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllianceOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllianceOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only when asked, so bind always gets the bare
    // root.
    View root = inflater.inflate(R.layout.layout_alliance_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllianceOfferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break skips to the throw with id still set to the failed lookup. A missing logo, for
    // instance, is reported before any other view is checked.
    missingId: {
      id = R.id.alliaceImageLogo;
      ImageView alliaceImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (alliaceImageLogo == null) {
        break missingId;
      }

      // Cast from the root because findChildViewById only searches below the root. This line
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout allianceDetailsStickyView = (ConstraintLayout) rootView;

      id = R.id.alliance_details_sticky_view_added;
      View allianceDetailsStickyViewAdded = ViewBindings.findChildViewById(rootView, id);
      if (allianceDetailsStickyViewAdded == null) {
        break missingId;
      }
      // The nested bind runs immediately and throws its own missing-view exception if the included
      // layout is incomplete. That failure happens before the remaining ids here are checked.
      LayoutStickyBottomInstallAppBinding binding_allianceDetailsStickyViewAdded = LayoutStickyBottomInstallAppBinding.bind(allianceDetailsStickyViewAdded);

      id = R.id.allianceOffersDetailView;
      LinearLayout allianceOffersDetailView = ViewBindings.findChildViewById(rootView, id);
      if (allianceOffersDetailView == null) {
        break missingId;
      }

      id = R.id.allianceOffersDetailViewScroll;
      NestedScrollView allianceOffersDetailViewScroll = ViewBindings.findChildViewById(rootView, id);
      if (allianceOffersDetailViewScroll == null) {
        break missingId;
      }

      id = R.id.allianceTitle;
      TextView allianceTitle = ViewBindings.findChildViewById(rootView, id);
      if (allianceTitle == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      // allianceDetailsStickyView is the same root object as the first argument.
      return new LayoutAllianceOfferBinding((ConstraintLayout) rootView, alliaceImageLogo,
          allianceDetailsStickyView, binding_allianceDetailsStickyViewAdded,
          allianceOffersDetailView, allianceOffersDetailViewScroll, allianceTitle, buttonClose,
          guidelineHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

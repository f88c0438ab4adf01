/*
 * Binds the view_pay_at_bus_program layout. Its root is a PayAtBusProgramView with thirteen child
 * views: layouts, SVGImageView icons, texts, an ImageView, a ViewPager2 and a TabLayout. bind
 * looks up the thirteen children by id in a fixed order and fails on the first one missing. The
 * root itself fills both rootView and payAtBusProgram. Both inflate overloads route the inflated
 * root through bind, so each holder they return has all fields set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;
import in.redbus.android.view.PayAtBusProgramView;

public final class ViewPayAtBusProgramBinding implements ViewBinding {
  public final PayAtBusProgramView rootView;

  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final ImageView ctaImage;

  @NonNull
  public final SVGImageView featureOneImage;

  @NonNull
  public final TextView featureOneText;

  @NonNull
  public final SVGImageView featureTwoImage;

  @NonNull
  public final TextView featureTwoText;

  @NonNull
  public final SVGImageView imgPayAtVoucherIcon;

  @NonNull
  public final LinearLayout layoutFeatures;

  @NonNull
  public final RelativeLayout layoutPatAtBusTitle;

  @NonNull
  public final RelativeLayout layoutTestimonials;

  @NonNull
  public final ViewPager2 pagerTestimonial;

  /**
   * Not a child: this is the root view again, so it and rootView refer to the same
   * PayAtBusProgramView.
   */
  @NonNull
  public final PayAtBusProgramView payAtBusProgram;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores every argument without checks. bind is the path that guarantees the views are non-null.
   */
  public ViewPayAtBusProgramBinding(PayAtBusProgramView rootView,
      View bottomSpaceView, ImageView ctaImage,
      SVGImageView featureOneImage, TextView featureOneText,
      SVGImageView featureTwoImage, TextView featureTwoText,
      SVGImageView imgPayAtVoucherIcon, LinearLayout layoutFeatures,
      RelativeLayout layoutPatAtBusTitle, RelativeLayout layoutTestimonials,
      ViewPager2 pagerTestimonial, PayAtBusProgramView payAtBusProgram,
      TabLayout tabIndicator, TextView textTitle) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.ctaImage = ctaImage;
    this.featureOneImage = featureOneImage;
    this.featureOneText = featureOneText;
    this.featureTwoImage = featureTwoImage;
    this.featureTwoText = featureTwoText;
    this.imgPayAtVoucherIcon = imgPayAtVoucherIcon;
    this.layoutFeatures = layoutFeatures;
    this.layoutPatAtBusTitle = layoutPatAtBusTitle;
    this.layoutTestimonials = layoutTestimonials;
    this.pagerTestimonial = pagerTestimonial;
    this.payAtBusProgram = payAtBusProgram;
    this.tabIndicator = tabIndicator;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public PayAtBusProgramView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayAtBusProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayAtBusProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root. Attaching is done only by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pay_at_bus_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayAtBusProgramBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be named in the error.
    int id;
    // Lookups run in field order, and any null breaks out of this labelled block with id still
    // holding the failed id. For example, if ctaImage and tabIndicator are both absent,
    // bottomSpaceView passes, the break fires at ctaImage, and only ctaImage is reported.
    missingId: {
      id = R.id.bottomSpaceView;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = R.id.ctaImage;
      ImageView ctaImage = ViewBindings.findChildViewById(rootView, id);
      if (ctaImage == null) {
        break missingId;
      }

      id = R.id.featureOneImage;
      // SVGImageView comes from the AndroidSVG library. The generic lookup casts to it, so a view
      // with this id of another type throws ClassCastException.
      SVGImageView featureOneImage = ViewBindings.findChildViewById(rootView, id);
      if (featureOneImage == null) {
        break missingId;
      }

      id = R.id.featureOneText;
      TextView featureOneText = ViewBindings.findChildViewById(rootView, id);
      if (featureOneText == null) {
        break missingId;
      }

      id = R.id.featureTwoImage;
      SVGImageView featureTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (featureTwoImage == null) {
        break missingId;
      }

      id = R.id.featureTwoText;
      TextView featureTwoText = ViewBindings.findChildViewById(rootView, id);
      if (featureTwoText == null) {
        break missingId;
      }

      id = R.id.imgPayAtVoucherIcon;
      SVGImageView imgPayAtVoucherIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPayAtVoucherIcon == null) {
        break missingId;
      }

      id = R.id.layoutFeatures;
      LinearLayout layoutFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatures == null) {
        break missingId;
      }

      id = R.id.layoutPatAtBusTitle;
      RelativeLayout layoutPatAtBusTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPatAtBusTitle == null) {
        break missingId;
      }

      id = R.id.layoutTestimonials;
      RelativeLayout layoutTestimonials = ViewBindings.findChildViewById(rootView, id);
      if (layoutTestimonials == null) {
        break missingId;
      }

      id = R.id.pagerTestimonial;
      // ViewPager2 and the TabLayout below are bound separately. Nothing here links the indicator
      // to the pager.
      ViewPager2 pagerTestimonial = ViewBindings.findChildViewById(rootView, id);
      if (pagerTestimonial == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is not updated here. A root of
      // another type throws ClassCastException before the remaining lookups run.
      PayAtBusProgramView payAtBusProgram = (PayAtBusProgramView) rootView;

      id = R.id.tabIndicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views, so every field of the holder is
      // non-null.
      return new ViewPayAtBusProgramBinding((PayAtBusProgramView) rootView, bottomSpaceView,
          ctaImage, featureOneImage, featureOneText, featureTwoImage, featureTwoText,
          imgPayAtVoucherIcon, layoutFeatures, layoutPatAtBusTitle, layoutTestimonials,
          pagerTestimonial, payAtBusProgram, tabIndicator, textTitle);
    }
    // Resolves the id held at the break to its resource name for the message. It is never the
    // root's id, since only child lookups set id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

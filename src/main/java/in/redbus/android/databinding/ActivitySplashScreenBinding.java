/*
 * Holds a typed, final reference to each required view of the splash layout. inflate builds the
 * view tree from R.layout.activity_splash_screen and passes its root to bind, which can also be
 * called directly on a view already inflated. bind looks up each child id in turn, building the
 * instance only when all are found and otherwise throwing a NullPointerException naming the first
 * missing id. The top-level ConstraintLayout is exposed twice, as rootView and as
 * constrainLayoutSplash, both pointing to the same object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView campaignImageLottie;

  @NonNull
  public final SVGImageView campaignImageSvg;

  /**
   * Not looked up by id: bind takes it from the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutSplash;

  @NonNull
  public final ImageView imageSplash;

  @NonNull
  public final ImageView imgPromoAppIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textCountryName;

  @NonNull
  public final TextView textHashTag;

  @NonNull
  public final TextView textOffer;

  @NonNull
  public final TextView textPercCode;

  @NonNull
  public final ConstraintLayout textPromoInfo;

  @NonNull
  public final LinearLayout verticalContainer;

  public ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView campaignImageLottie, @NonNull SVGImageView campaignImageSvg,
      @NonNull ConstraintLayout constrainLayoutSplash, @NonNull ImageView imageSplash,
      @NonNull ImageView imgPromoAppIcon, @NonNull ProgressBar progressBar,
      @NonNull TextView textCountryName, @NonNull TextView textHashTag, @NonNull TextView textOffer,
      @NonNull TextView textPercCode, @NonNull ConstraintLayout textPromoInfo,
      @NonNull LinearLayout verticalContainer) {
    this.rootView = rootView;
    this.campaignImageLottie = campaignImageLottie;
    this.campaignImageSvg = campaignImageSvg;
    this.constrainLayoutSplash = constrainLayoutSplash;
    this.imageSplash = imageSplash;
    this.imgPromoAppIcon = imgPromoAppIcon;
    this.progressBar = progressBar;
    this.textCountryName = textCountryName;
    this.textHashTag = textHashTag;
    this.textOffer = textOffer;
    this.textPercCode = textPercCode;
    this.textPromoInfo = textPromoInfo;
    this.verticalContainer = verticalContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; when attachToParent is true it must be
    // non-null, because the explicit addView below uses it.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already in the parent when bind runs, and it stays
    // there if bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // The first lookup that finds no view leaves the block and its id is reported.
    int id;
    missingId: {
      // Lookups run in this order. If image_splash is absent, id holds R.id.image_splash at the
      // break, and nothing after it is searched.
      id = R.id.campaignImageLottie;
      LottieAnimationView campaignImageLottie = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageLottie == null) {
        break missingId;
      }

      id = R.id.campaignImageSvg;
      SVGImageView campaignImageSvg = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageSvg == null) {
        break missingId;
      }

      // The root is cast right here, between the lookups. A root that is not a ConstraintLayout
      // throws ClassCastException at this point, even when a later id is also missing.
      ConstraintLayout constrainLayoutSplash = (ConstraintLayout) rootView;

      id = R.id.image_splash;
      ImageView imageSplash = ViewBindings.findChildViewById(rootView, id);
      if (imageSplash == null) {
        break missingId;
      }

      id = R.id.imgPromoAppIcon;
      ImageView imgPromoAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPromoAppIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_country_name;
      TextView textCountryName = ViewBindings.findChildViewById(rootView, id);
      if (textCountryName == null) {
        break missingId;
      }

      id = R.id.textHashTag;
      TextView textHashTag = ViewBindings.findChildViewById(rootView, id);
      if (textHashTag == null) {
        break missingId;
      }

      id = R.id.textOffer;
      TextView textOffer = ViewBindings.findChildViewById(rootView, id);
      if (textOffer == null) {
        break missingId;
      }

      id = R.id.textPercCode;
      TextView textPercCode = ViewBindings.findChildViewById(rootView, id);
      if (textPercCode == null) {
        break missingId;
      }

      id = R.id.textPromoInfo;
      ConstraintLayout textPromoInfo = ViewBindings.findChildViewById(rootView, id);
      if (textPromoInfo == null) {
        break missingId;
      }

      id = R.id.verticalContainer;
      LinearLayout verticalContainer = ViewBindings.findChildViewById(rootView, id);
      if (verticalContainer == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; it is the same object as
      // constrainLayoutSplash.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, campaignImageLottie,
          campaignImageSvg, constrainLayoutSplash, imageSplash, imgPromoAppIcon, progressBar,
          textCountryName, textHashTag, textOffer, textPercCode, textPromoInfo, verticalContainer);
    }
    // Reached only by a break, with id holding the first id not found, turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

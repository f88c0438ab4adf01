/*
 * Binds the fragment_airport_tranfers_home layout, a ScrollView root holding three detail text and
 * image pairs, a divider, a guideline, an intro card, title and subtitle texts, images, a search
 * button, a top detail container and an included search view. inflate creates the tree and calls
 * bind, which resolves seventeen child IDs one after another and throws at the first one missing.
 * The included homeSearchView is not stored as a raw view: bind wraps it with
 * HomeSearchViewBinding.bind, so callers reach its inner views through that nested binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentAirportTranfersHomeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView detail1;

  @NonNull
  public final ImageView detail1ImgView;

  @NonNull
  public final TextView detail2;

  @NonNull
  public final ImageView detail2ImgView;

  @NonNull
  public final TextView detail3;

  @NonNull
  public final ImageView detail3ImgView;

  /**
   * Typed as plain View, so the divider is exposed without any narrower type.
   */
  @NonNull
  public final View divider;

  /**
   * Guideline is a ConstraintLayout helper used only for positioning and draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Nested binding for the included search layout, not a view; its root is the view found under
   * R.id.homeSearchView.
   */
  @NonNull
  public final HomeSearchViewBinding homeSearchView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout introCard;

  @NonNull
  public final TextView kliaExpressTitleTv;

  @NonNull
  public final ImageView kliaImgView;

  @NonNull
  public final TextView kliaSubtitleTv;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topDetailView;

  /**
   * Arguments follow field order, starting with the root, and all eighteen are required non-null.
   */
  public FragmentAirportTranfersHomeBinding(@NonNull ScrollView rootView, @NonNull TextView detail1,
      @NonNull ImageView detail1ImgView, @NonNull TextView detail2,
      @NonNull ImageView detail2ImgView, @NonNull TextView detail3,
      @NonNull ImageView detail3ImgView, @NonNull View divider,
      @NonNull Guideline guideline, @NonNull HomeSearchViewBinding homeSearchView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout introCard,
      @NonNull TextView kliaExpressTitleTv, @NonNull ImageView kliaImgView,
      @NonNull TextView kliaSubtitleTv, @NonNull Button searchButton, @NonNull TextView title,
      @NonNull ConstraintLayout topDetailView) {
    this.rootView = rootView;
    this.detail1 = detail1;
    this.detail1ImgView = detail1ImgView;
    this.detail2 = detail2;
    this.detail2ImgView = detail2ImgView;
    this.detail3 = detail3;
    this.detail3ImgView = detail3ImgView;
    this.divider = divider;
    this.guideline = guideline;
    this.homeSearchView = homeSearchView;
    this.imageView = imageView;
    this.introCard = introCard;
    this.kliaExpressTitleTv = kliaExpressTitleTv;
    this.kliaImgView = kliaImgView;
    this.kliaSubtitleTv = kliaSubtitleTv;
    this.searchButton = searchButton;
    this.title = title;
    this.topDetailView = topDetailView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirportTranfersHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportTranfersHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the value returned is the layout's own ScrollView root.
    // Attaching to parent is done afterwards by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_airport_tranfers_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirportTranfersHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and each sets id first, so if several views are missing,
    // only the earliest one in this sequence is reported.
    missingId: {
id = R.id.detail1;
      TextView detail1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detail1 == null) {
        break missingId;
      }

id = R.id.detail1_imgView;
      ImageView detail1ImgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detail1ImgView == null) {
        break missingId;
      }

id = R.id.detail2;
      TextView detail2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detail2 == null) {
        break missingId;
      }

id = R.id.detail2_imgView;
      ImageView detail2ImgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detail2ImgView == null) {
        break missingId;
      }

id = R.id.detail3;
      TextView detail3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detail3 == null) {
        break missingId;
      }

id = R.id.detail3_imgView;
      ImageView detail3ImgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detail3ImgView == null) {
        break missingId;
      }

id = R.id.divider;
      // No cast here, so any view class carrying this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

id = R.id.homeSearchView;
      // The include tag's ID is looked up as a plain View, and its own children are resolved next
      // by the nested binding.
      View homeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchView == null) {
        break missingId;
      }
      // Wrapping happens right after the include is found and before the remaining lookups, so an
      // exception from the nested bind also stops binding of the later views.
      HomeSearchViewBinding binding_homeSearchView = HomeSearchViewBinding.bind(homeSearchView);

id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

id = R.id.introCard;
      ConstraintLayout introCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (introCard == null) {
        break missingId;
      }

id = R.id.klia_express_title_tv;
      TextView kliaExpressTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (kliaExpressTitleTv == null) {
        break missingId;
      }

id = R.id.kliaImgView;
      ImageView kliaImgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (kliaImgView == null) {
        break missingId;
      }

id = R.id.klia_subtitle_tv;
      TextView kliaSubtitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (kliaSubtitleTv == null) {
        break missingId;
      }

id = R.id.searchButton;
      Button searchButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

id = R.id.topDetailView;
      // Last lookup: reaching the return below means every required view was found.
      ConstraintLayout topDetailView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topDetailView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a ScrollView.
      return new FragmentAirportTranfersHomeBinding((ScrollView) rootView, detail1, detail1ImgView,
          detail2, detail2ImgView, detail3, detail3ImgView, divider, guideline,
          binding_homeSearchView, imageView, introCard, kliaExpressTitleTv, kliaImgView,
          kliaSubtitleTv, searchButton, title, topDetailView);
    }
    // Only reached through a break, with id naming the missing view; for example, if title alone
    // were absent, the message would end with id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

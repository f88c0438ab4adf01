/*
 * Binds the personalization_recommendation_busdetails layout to typed fields: two SVGImageView
 * children from the androidsvg library, one plain View, ten TextViews, and the root. inflate
 * creates the tree and passes its root to bind, which checks thirteen ids in order and builds the
 * binding only when all are found. constraintLayoutPerzRecommendation is not looked up by id; it
 * is the root itself, so it and rootView always refer to the same object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class PersonalizationRecommendationBusdetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the root cast in bind and not from a child lookup, so changes made through this field
   * and through rootView act on one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutPerzRecommendation;

  @NonNull
  public final SVGImageView imageLogoStart;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View perzDivider;

  @NonNull
  public final SVGImageView perzImage;

  @NonNull
  public final TextView ratingPerz1;

  @NonNull
  public final TextView ratingPerz1Detail;

  @NonNull
  public final TextView ratingPerz1Info;

  @NonNull
  public final TextView ratingPerz2;

  @NonNull
  public final TextView ratingPerz2Detail;

  @NonNull
  public final TextView ratingPerz2Info;

  @NonNull
  public final TextView starRating;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView totalRatings;

  public PersonalizationRecommendationBusdetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutPerzRecommendation,
      @NonNull SVGImageView imageLogoStart, @NonNull View perzDivider,
      @NonNull SVGImageView perzImage, @NonNull TextView ratingPerz1,
      @NonNull TextView ratingPerz1Detail, @NonNull TextView ratingPerz1Info,
      @NonNull TextView ratingPerz2, @NonNull TextView ratingPerz2Detail,
      @NonNull TextView ratingPerz2Info, @NonNull TextView starRating,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle, @NonNull TextView totalRatings) {
    this.rootView = rootView;
    this.constraintLayoutPerzRecommendation = constraintLayoutPerzRecommendation;
    this.imageLogoStart = imageLogoStart;
    this.perzDivider = perzDivider;
    this.perzImage = perzImage;
    this.ratingPerz1 = ratingPerz1;
    this.ratingPerz1Detail = ratingPerz1Detail;
    this.ratingPerz1Info = ratingPerz1Info;
    this.ratingPerz2 = ratingPerz2;
    this.ratingPerz2Detail = ratingPerz2Detail;
    this.ratingPerz2Info = ratingPerz2Info;
    this.starRating = starRating;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.totalRatings = totalRatings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizationRecommendationBusdetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the root gets no LayoutParams from a container
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizationRecommendationBusdetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root that bind expects.
    // Attaching, when requested, is done by the following addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.personalization_recommendation_busdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizationRecommendationBusdetailsBinding bind(@NonNull View rootView) {
    // The first child that cannot be found breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, even if children are also missing. In the other bindings the
      // cast comes last.
      ConstraintLayout constraintLayoutPerzRecommendation = (ConstraintLayout) rootView;

      // From here each id is checked in field order, and the first null leaves id pointing at that
      // view. For example, if image_logo_start is found but perz_divider is not, the block exits
      // with id equal to R.id.perz_divider.
      id = R.id.image_logo_start;
      // SVGImageView is looked up like any other view. If the view with this id is not an
      // SVGImageView, the assignment fails with ClassCastException instead of returning null.
      SVGImageView imageLogoStart = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoStart == null) {
        break missingId;
      }

      id = R.id.perz_divider;
      View perzDivider = ViewBindings.findChildViewById(rootView, id);
      if (perzDivider == null) {
        break missingId;
      }

      id = R.id.perz_image;
      SVGImageView perzImage = ViewBindings.findChildViewById(rootView, id);
      if (perzImage == null) {
        break missingId;
      }

      id = R.id.rating_perz_1;
      TextView ratingPerz1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingPerz1 == null) {
        break missingId;
      }

      id = R.id.rating_perz_1_detail;
      TextView ratingPerz1Detail = ViewBindings.findChildViewById(rootView, id);
      if (ratingPerz1Detail == null) {
        break missingId;
      }

      id = R.id.rating_perz_1_info;
      TextView ratingPerz1Info = ViewBindings.findChildViewById(rootView, id);
      if (ratingPerz1Info == null) {
        break missingId;
      }

      id = R.id.rating_perz_2;
      TextView ratingPerz2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingPerz2 == null) {
        break missingId;
      }

      id = R.id.rating_perz_2_detail;
      TextView ratingPerz2Detail = ViewBindings.findChildViewById(rootView, id);
      if (ratingPerz2Detail == null) {
        break missingId;
      }

      id = R.id.rating_perz_2_info;
      TextView ratingPerz2Info = ViewBindings.findChildViewById(rootView, id);
      if (ratingPerz2Info == null) {
        break missingId;
      }

      id = R.id.star_rating;
      TextView starRating = ViewBindings.findChildViewById(rootView, id);
      if (starRating == null) {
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

      id = R.id.total_ratings;
      TextView totalRatings = ViewBindings.findChildViewById(rootView, id);
      if (totalRatings == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the first two arguments are the same
      // ConstraintLayout.
      return new PersonalizationRecommendationBusdetailsBinding((ConstraintLayout) rootView,
          constraintLayoutPerzRecommendation, imageLogoStart, perzDivider, perzImage,
          ratingPerz1, ratingPerz1Detail, ratingPerz1Info, ratingPerz2, ratingPerz2Detail,
          ratingPerz2Info, starRating, textSubtitle, textTitle, totalRatings);
    }
    // getResourceName resolves the numeric id through the root's Resources, giving the name the
    // layout uses.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing NullPointerException with that name, not by leaving a
    // field null, so callers of bind never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

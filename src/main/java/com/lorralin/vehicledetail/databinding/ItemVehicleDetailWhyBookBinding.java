/*
 * Holds typed references to the views of the item_vehicle_detail_why_book layout that carry the
 * ids looked up here, so callers reach them as fields instead of through repeated findViewById
 * calls. Either inflate method builds the view tree from that layout and passes its root to bind.
 * bind finds each required child by id, stops at the first one it cannot find and reports that
 * view's resource name, and otherwise passes all of them to the constructor. The binding keeps no
 * state beyond its final fields; getRoot returns the ConstraintLayout that was inflated or bound,
 * and tvWhyBookThisBusContainer refers to that same object.
 */
package com.lorralin.vehicledetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.tabs.TabLayout;
import com.lorralin.vehicledetail.R;

import in.redbus.android.view.PayAtBusProgramView;

/**
 * All fields are final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from; a new tree needs a new binding from inflate or bind.
 */
public final class ItemVehicleDetailWhyBookBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it is given to ConstraintLayout, so a layout whose
   * root is any other type fails with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final LinearLayout busFeaturesCard;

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
  public final SVGImageView imageLogoStart;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final SVGImageView imgPayAtVoucherIcon;

  @NonNull
  public final ImageView imgPrimo;

  /**
   * Typed as PayAtBusProgramView, so the view with this id must be of that class or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PayAtBusProgramView includePayAtBus;

  @NonNull
  public final LinearLayout layoutFeatures;

  @NonNull
  public final RelativeLayout layoutPatAtBusTitle;

  @NonNull
  public final ConstraintLayout layoutPerzRecommendation;

  @NonNull
  public final ConstraintLayout layoutPrimoBuses;

  @NonNull
  public final RelativeLayout layoutTestimonials;

  @NonNull
  public final TextView newTag;

  @NonNull
  public final TextView noBusDetailsView;

  @NonNull
  public final ViewPager2 pagerTestimonial;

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

  /**
   * bind only locates these lists and sets nothing on them; adapters and layout managers for every
   * RecyclerView here, like text and images for the other views, are left to the caller.
   */
  @NonNull
  public final RecyclerView rvPersuationList;

  @NonNull
  public final RecyclerView rvPrimoDetailList;

  @NonNull
  public final RecyclerView rvPrimoList;

  @NonNull
  public final RecyclerView rvProgramList;

  @NonNull
  public final TextView starRating;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitle1;

  @NonNull
  public final TextView totalRatings;

  @NonNull
  public final TextView tvNextBp;

  @NonNull
  public final TextView tvWhyBookThisBus;

  /**
   * Not a separate child: bind fills it with the root view itself, so this field and rootView are
   * the same object, and a change made through either one shows on both.
   */
  @NonNull
  public final ConstraintLayout tvWhyBookThisBusContainer;

  @NonNull
  public final TextView txtPrimoTitle;

  /**
   * Stores the views exactly as given and checks nothing; bind is the path that ensures each
   * argument is non-null and of the declared type, so any direct caller has to keep that rule
   * itself.
   */
  public ItemVehicleDetailWhyBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpaceView, @NonNull LinearLayout busFeaturesCard,
      @NonNull ImageView ctaImage, @NonNull SVGImageView featureOneImage,
      @NonNull TextView featureOneText, @NonNull SVGImageView featureTwoImage,
      @NonNull TextView featureTwoText, @NonNull SVGImageView imageLogoStart,
      @NonNull ImageView imgDropDown, @NonNull SVGImageView imgPayAtVoucherIcon,
      @NonNull ImageView imgPrimo, @NonNull PayAtBusProgramView includePayAtBus,
      @NonNull LinearLayout layoutFeatures, @NonNull RelativeLayout layoutPatAtBusTitle,
      @NonNull ConstraintLayout layoutPerzRecommendation,
      @NonNull ConstraintLayout layoutPrimoBuses, @NonNull RelativeLayout layoutTestimonials,
      @NonNull TextView newTag, @NonNull TextView noBusDetailsView,
      @NonNull ViewPager2 pagerTestimonial, @NonNull View perzDivider,
      @NonNull SVGImageView perzImage, @NonNull TextView ratingPerz1,
      @NonNull TextView ratingPerz1Detail, @NonNull TextView ratingPerz1Info,
      @NonNull TextView ratingPerz2, @NonNull TextView ratingPerz2Detail,
      @NonNull TextView ratingPerz2Info, @NonNull RecyclerView rvPersuationList,
      @NonNull RecyclerView rvPrimoDetailList, @NonNull RecyclerView rvPrimoList,
      @NonNull RecyclerView rvProgramList, @NonNull TextView starRating,
      @NonNull TabLayout tabIndicator, @NonNull TextView textSubtitle, @NonNull TextView textTitle,
      @NonNull TextView textTitle1, @NonNull TextView totalRatings, @NonNull TextView tvNextBp,
      @NonNull TextView tvWhyBookThisBus,
      @NonNull ConstraintLayout tvWhyBookThisBusContainer, @NonNull TextView txtPrimoTitle) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.busFeaturesCard = busFeaturesCard;
    this.ctaImage = ctaImage;
    this.featureOneImage = featureOneImage;
    this.featureOneText = featureOneText;
    this.featureTwoImage = featureTwoImage;
    this.featureTwoText = featureTwoText;
    this.imageLogoStart = imageLogoStart;
    this.imgDropDown = imgDropDown;
    this.imgPayAtVoucherIcon = imgPayAtVoucherIcon;
    this.imgPrimo = imgPrimo;
    this.includePayAtBus = includePayAtBus;
    this.layoutFeatures = layoutFeatures;
    this.layoutPatAtBusTitle = layoutPatAtBusTitle;
    this.layoutPerzRecommendation = layoutPerzRecommendation;
    this.layoutPrimoBuses = layoutPrimoBuses;
    this.layoutTestimonials = layoutTestimonials;
    this.newTag = newTag;
    this.noBusDetailsView = noBusDetailsView;
    this.pagerTestimonial = pagerTestimonial;
    this.perzDivider = perzDivider;
    this.perzImage = perzImage;
    this.ratingPerz1 = ratingPerz1;
    this.ratingPerz1Detail = ratingPerz1Detail;
    this.ratingPerz1Info = ratingPerz1Info;
    this.ratingPerz2 = ratingPerz2;
    this.ratingPerz2Detail = ratingPerz2Detail;
    this.ratingPerz2Info = ratingPerz2Info;
    this.rvPersuationList = rvPersuationList;
    this.rvPrimoDetailList = rvPrimoDetailList;
    this.rvPrimoList = rvPrimoList;
    this.rvProgramList = rvProgramList;
    this.starRating = starRating;
    this.tabIndicator = tabIndicator;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textTitle1 = textTitle1;
    this.totalRatings = totalRatings;
    this.tvNextBp = tvNextBp;
    this.tvWhyBookThisBus = tvWhyBookThisBus;
    this.tvWhyBookThisBusContainer = tvWhyBookThisBusContainer;
    this.txtPrimoTitle = txtPrimoTitle;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root, narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ItemVehicleDetailWhyBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleDetailWhyBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets LayoutInflater build layout parameters from
    // parent, but it returns the layout root rather than parent; the manual addView below then
    // attaches it, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.item_vehicle_detail_why_book, parent, false);
    // parent is declared nullable, but passing null together with attachToParent true makes
    // addView throw NullPointerException, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required id is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; rootView must be that layout's root,
   * because children are searched beneath it and it is cast to ConstraintLayout.
   */
  @NonNull
  public static ItemVehicleDetailWhyBookBinding bind(@NonNull View rootView) {
    // The first missing child view stops binding; its id is reported below.
    int id;
    // The labelled block lets each failed lookup skip the constructor call with break, leaving id
    // holding the id that was not found; only a pass where every lookup succeeds reaches the
    // return inside the block.
    missingId: {
      id = R.id.bottom_space_view;
      // findChildViewById returns null when no view beneath rootView has the id, and its generic
      // result is cast to the declared local type, so a view of the wrong class throws
      // ClassCastException here instead of being reported as missing.
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = R.id.bus_features_card;
      LinearLayout busFeaturesCard = ViewBindings.findChildViewById(rootView, id);
      if (busFeaturesCard == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are absent the one reported is the
      // earliest in the sequence; for example, with both cta_image and new_tag absent, the message
      // names cta_image.
      id = R.id.cta_image;
      ImageView ctaImage = ViewBindings.findChildViewById(rootView, id);
      if (ctaImage == null) {
        break missingId;
      }

      id = R.id.feature_one_image;
      SVGImageView featureOneImage = ViewBindings.findChildViewById(rootView, id);
      if (featureOneImage == null) {
        break missingId;
      }

      id = R.id.feature_one_text;
      TextView featureOneText = ViewBindings.findChildViewById(rootView, id);
      if (featureOneText == null) {
        break missingId;
      }

      id = R.id.feature_two_image;
      SVGImageView featureTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (featureTwoImage == null) {
        break missingId;
      }

      id = R.id.feature_two_text;
      TextView featureTwoText = ViewBindings.findChildViewById(rootView, id);
      if (featureTwoText == null) {
        break missingId;
      }

      id = R.id.image_logo_start;
      SVGImageView imageLogoStart = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoStart == null) {
        break missingId;
      }

      id = R.id.img_drop_down;
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.img_pay_at_voucher_icon;
      SVGImageView imgPayAtVoucherIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPayAtVoucherIcon == null) {
        break missingId;
      }

      id = R.id.img_primo;
      ImageView imgPrimo = ViewBindings.findChildViewById(rootView, id);
      if (imgPrimo == null) {
        break missingId;
      }

      id = R.id.include_pay_at_bus;
      PayAtBusProgramView includePayAtBus = ViewBindings.findChildViewById(rootView, id);
      if (includePayAtBus == null) {
        break missingId;
      }

      id = R.id.layout_features;
      LinearLayout layoutFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatures == null) {
        break missingId;
      }

      id = R.id.layout_pat_at_bus_title;
      RelativeLayout layoutPatAtBusTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPatAtBusTitle == null) {
        break missingId;
      }

      id = R.id.layout_perz_recommendation;
      ConstraintLayout layoutPerzRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerzRecommendation == null) {
        break missingId;
      }

      id = R.id.layout_primo_buses;
      ConstraintLayout layoutPrimoBuses = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrimoBuses == null) {
        break missingId;
      }

      id = R.id.layout_testimonials;
      RelativeLayout layoutTestimonials = ViewBindings.findChildViewById(rootView, id);
      if (layoutTestimonials == null) {
        break missingId;
      }

      id = R.id.new_tag;
      TextView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.no_bus_details_view;
      TextView noBusDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (noBusDetailsView == null) {
        break missingId;
      }

      id = R.id.pager_testimonial;
      ViewPager2 pagerTestimonial = ViewBindings.findChildViewById(rootView, id);
      if (pagerTestimonial == null) {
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

      id = R.id.rvPersuationList;
      RecyclerView rvPersuationList = ViewBindings.findChildViewById(rootView, id);
      if (rvPersuationList == null) {
        break missingId;
      }

      id = R.id.rvPrimoDetailList;
      RecyclerView rvPrimoDetailList = ViewBindings.findChildViewById(rootView, id);
      if (rvPrimoDetailList == null) {
        break missingId;
      }

      id = R.id.rvPrimoList;
      RecyclerView rvPrimoList = ViewBindings.findChildViewById(rootView, id);
      if (rvPrimoList == null) {
        break missingId;
      }

      id = R.id.rv_program_list;
      RecyclerView rvProgramList = ViewBindings.findChildViewById(rootView, id);
      if (rvProgramList == null) {
        break missingId;
      }

      id = R.id.star_rating;
      TextView starRating = ViewBindings.findChildViewById(rootView, id);
      if (starRating == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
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

      id = R.id.text_title_1;
      TextView textTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle1 == null) {
        break missingId;
      }

      id = R.id.total_ratings;
      TextView totalRatings = ViewBindings.findChildViewById(rootView, id);
      if (totalRatings == null) {
        break missingId;
      }

      id = R.id.tvNextBp;
      TextView tvNextBp = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBp == null) {
        break missingId;
      }

      id = R.id.tvWhyBookThisBus;
      TextView tvWhyBookThisBus = ViewBindings.findChildViewById(rootView, id);
      if (tvWhyBookThisBus == null) {
        break missingId;
      }

      // No lookup happens for this field: the root itself is taken and cast, so this step can
      // never break out as missing, and a root that is not a ConstraintLayout throws
      // ClassCastException here, before txtPrimoTitle is searched.
      ConstraintLayout tvWhyBookThisBusContainer = (ConstraintLayout) rootView;

      // Last required lookup; because it runs after the root cast above, a wrong root type hides
      // whether txtPrimoTitle is present.
      id = R.id.txtPrimoTitle;
      TextView txtPrimoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimoTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The arguments follow the constructor's
      // parameter order, and that order must be kept in step by hand: many arguments share the
      // type TextView, so swapping two of them would still compile but bind the wrong views to
      // fields.
      return new ItemVehicleDetailWhyBookBinding((ConstraintLayout) rootView, bottomSpaceView,
          busFeaturesCard, ctaImage, featureOneImage, featureOneText, featureTwoImage,
          featureTwoText, imageLogoStart, imgDropDown, imgPayAtVoucherIcon, imgPrimo,
          includePayAtBus, layoutFeatures, layoutPatAtBusTitle, layoutPerzRecommendation,
          layoutPrimoBuses, layoutTestimonials, newTag, noBusDetailsView, pagerTestimonial,
          perzDivider, perzImage, ratingPerz1, ratingPerz1Detail, ratingPerz1Info, ratingPerz2,
          ratingPerz2Detail, ratingPerz2Info, rvPersuationList, rvPrimoDetailList, rvPrimoList,
          rvProgramList, starRating, tabIndicator, textSubtitle, textTitle, textTitle1, totalRatings,
          tvNextBp, tvWhyBookThisBus, tvWhyBookThisBusContainer, txtPrimoTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, so the message names the view that was not found rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends binding with this exception, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

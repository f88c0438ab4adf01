/*
 * Holds typed references to the views of the activity_mmr_images layout, so callers can use them
 * without their own findViewById calls. Both inflate overloads end in bind. bind finds each
 * required child by id and throws at the first one that is absent; otherwise it builds an instance
 * through the constructor. Every field is final and set once, so a binding stays tied to the view
 * tree it was bound to, and each inflate call yields a new tree with its own binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import in.redbus.android.R;

public final class ActivityMmrImagesBinding implements ViewBinding {
  /**
   * Top view of the layout, cast from the view handed to bind; a layout root of any other type
   * makes that cast throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Each child view field is assigned once by the constructor from a lookup in bind that did not
   * return null.
   */
  @NonNull
  public final TextView busDisclaimer;

  @NonNull
  public final TextView busImageDate;

  @NonNull
  public final TextView busImageDesc;

  @NonNull
  public final TextView busImageTag;

  @NonNull
  public final TextView busOperatorTitle;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final ImageButton imageCross;

  @NonNull
  public final TextView imageSubtitle;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ViewPager pagerMmrImages;

  @NonNull
  public final TextView textCurrentImageCount;

  @NonNull
  public final TextView textTotalImagesCount;

  /**
   * Stores its arguments as given, with no checks; bind is what ensures each one was found. Most
   * parameters share the TextView type, so swapping two of them still compiles but binds the wrong
   * views.
   */
  public ActivityMmrImagesBinding(@NonNull RelativeLayout rootView, @NonNull TextView busDisclaimer,
      @NonNull TextView busImageDate, @NonNull TextView busImageDesc, @NonNull TextView busImageTag,
      @NonNull TextView busOperatorTitle, @NonNull HorizontalScrollView horizontalScroll,
      @NonNull ImageButton imageCross, @NonNull TextView imageSubtitle, @NonNull TextView imageTitle,
      @NonNull LinearLayout linear, @NonNull ViewPager pagerMmrImages,
      @NonNull TextView textCurrentImageCount, @NonNull TextView textTotalImagesCount) {
    this.rootView = rootView;
    this.busDisclaimer = busDisclaimer;
    this.busImageDate = busImageDate;
    this.busImageDesc = busImageDesc;
    this.busImageTag = busImageTag;
    this.busOperatorTitle = busOperatorTitle;
    this.horizontalScroll = horizontalScroll;
    this.imageCross = imageCross;
    this.imageSubtitle = imageSubtitle;
    this.imageTitle = imageTitle;
    this.linear = linear;
    this.pagerMmrImages = pagerMmrImages;
    this.textCurrentImageCount = textCurrentImageCount;
    this.textTotalImagesCount = textTotalImagesCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, which the inflate overloads create from the
    // layout.
    return rootView;
  }

  @NonNull
  public static ActivityMmrImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates the layout on its own, without parent layout params, and
    // leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMmrImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attachToRoot is false so the layout root is
    // returned rather than the parent; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_mmr_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMmrImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, and each sets id before searching, so if several views are
    // absent only the first in this order is reported.
    missingId: {
      id = R.id.bus_disclaimer;
      TextView busDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (busDisclaimer == null) {
        break missingId;
      }

      id = R.id.bus_image_date;
      TextView busImageDate = ViewBindings.findChildViewById(rootView, id);
      if (busImageDate == null) {
        break missingId;
      }

      // For example, if bus_disclaimer and bus_image_date exist but bus_image_desc does not, id
      // still holds R.id.bus_image_desc at the break, and the message ends with id/bus_image_desc.
      id = R.id.bus_image_desc;
      TextView busImageDesc = ViewBindings.findChildViewById(rootView, id);
      if (busImageDesc == null) {
        break missingId;
      }

      id = R.id.bus_image_tag;
      TextView busImageTag = ViewBindings.findChildViewById(rootView, id);
      if (busImageTag == null) {
        break missingId;
      }

      id = R.id.bus_operator_title;
      TextView busOperatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (busOperatorTitle == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.image_cross;
      ImageButton imageCross = ViewBindings.findChildViewById(rootView, id);
      if (imageCross == null) {
        break missingId;
      }

      id = R.id.image_subtitle;
      TextView imageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (imageSubtitle == null) {
        break missingId;
      }

      id = R.id.image_title;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.pager_mmr_images;
      ViewPager pagerMmrImages = ViewBindings.findChildViewById(rootView, id);
      if (pagerMmrImages == null) {
        break missingId;
      }

      id = R.id.text_current_image_count;
      TextView textCurrentImageCount = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentImageCount == null) {
        break missingId;
      }

      id = R.id.text_total_images_count;
      TextView textTotalImagesCount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalImagesCount == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups returned a view.
      return new ActivityMmrImagesBinding((RelativeLayout) rootView, busDisclaimer, busImageDate,
          busImageDesc, busImageTag, busOperatorTitle, horizontalScroll, imageCross, imageSubtitle,
          imageTitle, linear, pagerMmrImages, textCurrentImageCount, textTotalImagesCount);
    }
    // Turns the numeric id into its full resource name, so the error names the view rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Labels and local variables use separate namespaces, so this local can share the name
    // missingId with the block label.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

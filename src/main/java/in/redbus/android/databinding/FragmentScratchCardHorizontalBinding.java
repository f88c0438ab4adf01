/*
 * Binds a horizontally paged scratch-card layout. The layout holds a ViewPager, left and right
 * arrow images, and an index container with a text view for the current position. inflate creates
 * the tree from its layout resource and delegates to bind. bind finds the five children by ID and
 * returns them, with the root, in a holder of final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import in.redbus.android.R;

public final class FragmentScratchCardHorizontalBinding implements ViewBinding {
  /**
   * Top view of the layout. It must be a RelativeLayout, because bind casts to that type when it
   * builds the holder.
   */
  public final RelativeLayout rootView;

  /**
   * Left arrow icon image
   */
  @NonNull
  public final ImageView imgLeftArrow;

  /**
   * Right arrow icon image
   */
  @NonNull
  public final ImageView imgRightArrow;

  /**
   * Layout that holds the current scratch card index
   */
  @NonNull
  public final RelativeLayout layoutScratchCardCurrentIndex;

  /**
   * The view pager that contains all the scratch cards
   */
  @NonNull
  public final ViewPager pagerScratchCard;

  /**
   * Text view for the current scratch cards count
   */
  @NonNull
  public final TextView textScratchCardCurrentIndex;

  public FragmentScratchCardHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLeftArrow, @NonNull ImageView imgRightArrow,
      @NonNull RelativeLayout layoutScratchCardCurrentIndex, @NonNull ViewPager pagerScratchCard,
      @NonNull TextView textScratchCardCurrentIndex) {
    this.rootView = rootView;
    this.imgLeftArrow = imgLeftArrow;
    this.imgRightArrow = imgRightArrow;
    this.layoutScratchCardCurrentIndex = layoutScratchCardCurrentIndex;
    this.pagerScratchCard = pagerScratchCard;
    this.textScratchCardCurrentIndex = textScratchCardCurrentIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScratchCardHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScratchCardHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens separately, and when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_scratch_card_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScratchCardHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: left arrow, right arrow, index layout, pager, index text. The
    // first one missing ends the block, so if both arrows are absent the message names
    // imgLeftArrow.
    missingId: {
      id = R.id.imgLeftArrow;
      ImageView imgLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftArrow == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.layoutScratchCardCurrentIndex;
      RelativeLayout layoutScratchCardCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (layoutScratchCardCurrentIndex == null) {
        break missingId;
      }

      id = R.id.pagerScratchCard;
      ViewPager pagerScratchCard = ViewBindings.findChildViewById(rootView, id);
      if (pagerScratchCard == null) {
        break missingId;
      }

      id = R.id.textScratchCardCurrentIndex;
      TextView textScratchCardCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (textScratchCardCurrentIndex == null) {
        break missingId;
      }

      // The root cast happens here, after all five children were found.
      return new FragmentScratchCardHorizontalBinding((RelativeLayout) rootView, imgLeftArrow,
          imgRightArrow, layoutScratchCardCurrentIndex, pagerScratchCard,
          textScratchCardCurrentIndex);
    }
    // id still holds the ID whose lookup returned null, and it is turned into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the scratch-card home tile layout to typed view references. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by id in a fixed order and returns
 * a binding holding all of them, or throws on the first one it cannot find. The root must be a
 * ScratchCardTileLayout, and that one object is stored twice, as rootLayout and as
 * layoutScratchCardPromotion.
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

import in.redbus.android.R;
import in.redbus.android.view.ScratchCardTileLayout;

public final class LayoutScratchCardHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind fills it with the very same object it
   * passes as layoutScratchCardPromotion.
   */
  public final ScratchCardTileLayout rootLayout;

  @NonNull
  public final ImageView imgScratchCardTypeIcon;

  @NonNull
  public final RelativeLayout layoutImg;

  @NonNull
  public final ScratchCardTileLayout layoutScratchCardPromotion;

  @NonNull
  public final TextView textInstructions;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewRewards;

  @NonNull
  public final View viewDivider;

  /**
   * Stores the views as given without checking them; only bind ensures each one was actually found
   * in the tree.
   */
  public LayoutScratchCardHomeBinding(ScratchCardTileLayout rootLayout, ImageView imgScratchCardTypeIcon,
      RelativeLayout layoutImg, ScratchCardTileLayout layoutScratchCardPromotion,
      TextView textInstructions, TextView textTitle, TextView textViewRewards, View viewDivider) {
    this.rootLayout = rootLayout;
    this.imgScratchCardTypeIcon = imgScratchCardTypeIcon;
    this.layoutImg = layoutImg;
    this.layoutScratchCardPromotion = layoutScratchCardPromotion;
    this.textInstructions = textInstructions;
    this.textTitle = textTitle;
    this.textViewRewards = textViewRewards;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ScratchCardTileLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutScratchCardHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScratchCardHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attaching is
    // done by hand below, so this method returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_scratch_card_home, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScratchCardHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgScratchCardTypeIcon;
      ImageView imgScratchCardTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgScratchCardTypeIcon == null) {
        break missingId;
      }

      id = R.id.layoutImg;
      RelativeLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      // No lookup is needed here, because the promotion layout is the root view itself, cast to
      // ScratchCardTileLayout. A root of another type fails with ClassCastException instead of a
      // missing-view error.
      ScratchCardTileLayout layoutScratchCardPromotion = (ScratchCardTileLayout) rootView;

      id = R.id.textInstructions;
      TextView textInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textInstructions == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewRewards;
      TextView textViewRewards = ViewBindings.findChildViewById(rootView, id);
      if (textViewRewards == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new LayoutScratchCardHomeBinding((ScratchCardTileLayout) rootView,
          imgScratchCardTypeIcon, layoutImg, layoutScratchCardPromotion, textInstructions,
          textTitle, textViewRewards, viewDivider);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // textTitle is absent, the three earlier views were found but are dropped, and the message
    // names the textTitle resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

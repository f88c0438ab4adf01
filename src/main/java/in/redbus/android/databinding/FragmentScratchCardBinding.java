/*
 * Binds the scratch-card screen layout. inflate creates the view tree from its layout resource and
 * hands the root to bind. bind resolves eight required children by ID, including an included
 * terms-and-conditions block that gets its own nested binding object. The returned holder exposes
 * every view as a final field and the root through getRoot. A missing child stops bind with a
 * NullPointerException naming that child's resource, so the layout and this class must change
 * together.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentScratchCardBinding implements ViewBinding {
  /**
   * Top element of the layout. bind casts its argument to RelativeLayout only after every child
   * lookup has succeeded, so a root of another kind fails with ClassCastException at that point.
   */
  public final RelativeLayout rootView;

  /**
   * RelativeLayout container
   */
  @NonNull
  public final RelativeLayout allScratchCardContainer;

  /**
   * A text with value Book now
   */
  @NonNull
  public final TextView bookNowText;

  /**
   * Top Image of the Scratch Card
   */
  @NonNull
  public final ImageView imgScratchCard;

  /**
   * Required LinearLayout looked up under ll_scratch_card_extras; bind fails if the layout lacks
   * it.
   */
  @NonNull
  public final LinearLayout llScratchCardExtras;

  /**
   * Required RecyclerView looked up under rv_scratch_card; bind fails if the layout lacks it.
   */
  @NonNull
  public final RecyclerView rvScratchCard;

  /**
   * An Extra layout to show all the scratch card
   */
  @NonNull
  public final ConstraintLayout scratchCardContainer;

  /**
   * Terms and conditions of scratch cards
   */
  @NonNull
  public final LayoutScratchCardTermsAndConditionBinding termCondition;

  /**
   * TextView to show when there are no scratch cards
   */
  @NonNull
  public final TextView tvNoScratchCard;

  /**
   * Title of scratch card
   */
  @NonNull
  public final TextView tvScratchCardTitle;

  public FragmentScratchCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allScratchCardContainer, @NonNull TextView bookNowText,
      @NonNull ImageView imgScratchCard, @NonNull LinearLayout llScratchCardExtras,
      @NonNull RecyclerView rvScratchCard, @NonNull ConstraintLayout scratchCardContainer,
      @NonNull LayoutScratchCardTermsAndConditionBinding termCondition,
      @NonNull TextView tvNoScratchCard, @NonNull TextView tvScratchCardTitle) {
    this.rootView = rootView;
    this.allScratchCardContainer = allScratchCardContainer;
    this.bookNowText = bookNowText;
    this.imgScratchCard = imgScratchCard;
    this.llScratchCardExtras = llScratchCardExtras;
    this.rvScratchCard = rvScratchCard;
    this.scratchCardContainer = scratchCardContainer;
    this.termCondition = termCondition;
    this.tvNoScratchCard = tvNoScratchCard;
    this.tvScratchCardTitle = tvScratchCardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScratchCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScratchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added at most once, by the
    // explicit addView below. The parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scratch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScratchCardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception after the block names the first child
    // that is absent. For example, if both the image and the list are missing, the message names
    // img_scratch_card.
    missingId: {
      id = R.id.all_scratch_card_container;
      RelativeLayout allScratchCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (allScratchCardContainer == null) {
        break missingId;
      }

      id = R.id.book_now_text;
      TextView bookNowText = ViewBindings.findChildViewById(rootView, id);
      if (bookNowText == null) {
        break missingId;
      }

      id = R.id.img_scratch_card;
      ImageView imgScratchCard = ViewBindings.findChildViewById(rootView, id);
      if (imgScratchCard == null) {
        break missingId;
      }

      id = R.id.ll_scratch_card_extras;
      LinearLayout llScratchCardExtras = ViewBindings.findChildViewById(rootView, id);
      if (llScratchCardExtras == null) {
        break missingId;
      }

      id = R.id.rv_scratch_card;
      RecyclerView rvScratchCard = ViewBindings.findChildViewById(rootView, id);
      if (rvScratchCard == null) {
        break missingId;
      }

      id = R.id.scratch_card_container;
      ConstraintLayout scratchCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (scratchCardContainer == null) {
        break missingId;
      }

      // The included layout is found as a plain View and then given to the nested binding's bind.
      id = R.id.termCondition;
      View termCondition = ViewBindings.findChildViewById(rootView, id);
      if (termCondition == null) {
        break missingId;
      }
      // Any failure from the nested bind propagates out before tv_no_scratch_card and
      // tv_scratch_card_title are looked up.
      LayoutScratchCardTermsAndConditionBinding binding_termCondition = LayoutScratchCardTermsAndConditionBinding.bind(termCondition);

      id = R.id.tv_no_scratch_card;
      TextView tvNoScratchCard = ViewBindings.findChildViewById(rootView, id);
      if (tvNoScratchCard == null) {
        break missingId;
      }

      id = R.id.tv_scratch_card_title;
      TextView tvScratchCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScratchCardTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new FragmentScratchCardBinding((RelativeLayout) rootView, allScratchCardContainer,
          bookNowText, imgScratchCard, llScratchCardExtras, rvScratchCard, scratchCardContainer,
          binding_termCondition, tvNoScratchCard, tvScratchCardTitle);
    }
    // Reached only by a break, so id still holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

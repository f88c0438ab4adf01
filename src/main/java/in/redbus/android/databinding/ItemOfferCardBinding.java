/*
 * Gives typed access to the views of the item_offer_card layout, whose root is a CardView. inflate
 * creates the tree and passes it to bind, and bind may also be called on a tree built elsewhere.
 * bind takes the root as the card container and then finds five children in order. It throws an
 * exception naming the first child absent, or returns a binding with all fields set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemOfferCardBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; the same object is stored in
   * cardOfferContainer.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardOfferContainer;

  /**
   * A constraint helper rather than visible content, but it is looked up like the others, so the
   * layout must contain it or bind throws.
   */
  @NonNull
  public final Barrier conditionApplyBarrier;

  @NonNull
  public final AppCompatImageView imageOffer;

  @NonNull
  public final TextView textConditionApply;

  @NonNull
  public final TextView textOfferBody;

  @NonNull
  public final TextView textOfferCode;

  @NonNull
  public final TextView textOfferTitle;

  /**
   * Assigns the views as given; bind is the path that ensures none of them is null.
   */
  public ItemOfferCardBinding(@NonNull CardView rootView, @NonNull CardView cardOfferContainer,
      @NonNull Barrier conditionApplyBarrier, @NonNull AppCompatImageView imageOffer,
      @NonNull TextView textConditionApply, @NonNull TextView textOfferBody,
      @NonNull TextView textOfferCode, @NonNull TextView textOfferTitle) {
    this.rootView = rootView;
    this.cardOfferContainer = cardOfferContainer;
    this.conditionApplyBarrier = conditionApplyBarrier;
    this.imageOffer = imageOffer;
    this.textConditionApply = textConditionApply;
    this.textOfferBody = textOfferBody;
    this.textOfferCode = textOfferCode;
    this.textOfferTitle = textOfferTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is done separately so inflate returns
    // the root that bind expects.
    View root = inflater.inflate(R.layout.item_offer_card, parent, false);
    // attachToParent set to true with a null parent fails here, since addView is called on the
    // parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be reported by name.
    int id;
    // Any null lookup jumps past the return to the exception below, with id naming the view that
    // was not found.
    missingId: {
      // This cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any child is checked.
      CardView cardOfferContainer = (CardView) rootView;

      id = R.id.condition_apply_barrier;
      Barrier conditionApplyBarrier = ViewBindings.findChildViewById(rootView, id);
      if (conditionApplyBarrier == null) {
        break missingId;
      }

      id = R.id.image_offer;
      AppCompatImageView imageOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageOffer == null) {
        break missingId;
      }

      id = R.id.text_condition_apply;
      TextView textConditionApply = ViewBindings.findChildViewById(rootView, id);
      if (textConditionApply == null) {
        break missingId;
      }

      id = R.id.text_offer_body;
      TextView textOfferBody = ViewBindings.findChildViewById(rootView, id);
      if (textOfferBody == null) {
        break missingId;
      }

      id = R.id.text_offer_code;
      TextView textOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (textOfferCode == null) {
        break missingId;
      }

      id = R.id.text_offer_title;
      TextView textOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOfferTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cardOfferContainer.
      return new ItemOfferCardBinding((CardView) rootView, cardOfferContainer, conditionApplyBarrier,
          imageOffer, textConditionApply, textOfferBody, textOfferCode, textOfferTitle);
    }
    // For example, a layout lacking condition_apply_barrier fails on the first lookup, and that
    // id's resource name is reported even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

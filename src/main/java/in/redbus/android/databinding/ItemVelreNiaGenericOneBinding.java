/*
 * Binds the item_bus_buddy_generic_one layout, whose root is a CardView, to a MaterialButton, an
 * inner ConstraintLayout, an ImageView and two TextViews. inflate creates the tree and hands its
 * root to bind. bind checks each required child in turn and throws on the first absent one. The
 * resulting binding exposes the card twice, as rootView and as cardViewGenericOne.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;

public final class ItemVelreNiaGenericOneBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialButton buttonGenericOne;

  /**
   * Holds the same object as rootView, since bind fills both from the root view it receives.
   */
  @NonNull
  public final CardView cardViewGenericOne;

  @NonNull
  public final ConstraintLayout constrainLayoutGenericOne;

  @NonNull
  public final ImageView imageGenericOne;

  @NonNull
  public final TextView textCaption;

  @NonNull
  public final TextView textTitle;

  public ItemVelreNiaGenericOneBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonGenericOne, @NonNull CardView cardViewGenericOne,
      @NonNull ConstraintLayout constrainLayoutGenericOne, @NonNull ImageView imageGenericOne,
      @NonNull TextView textCaption, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonGenericOne = buttonGenericOne;
    this.cardViewGenericOne = cardViewGenericOne;
    this.constrainLayoutGenericOne = constrainLayoutGenericOne;
    this.imageGenericOne = imageGenericOne;
    this.textCaption = textCaption;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaGenericOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaGenericOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at this step; attachment happens just after. With
    // attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.item_bus_buddy_generic_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaGenericOneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      id = R.id.button_generic_one;
      MaterialButton buttonGenericOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenericOne == null) {
        break missingId;
      }

      // The card is the root itself, so it is taken by cast rather than searched for;
      // findChildViewById only looks among the root's descendants and would not return it. A root
      // that is not a CardView throws ClassCastException here, before any later lookup runs.
      CardView cardViewGenericOne = (CardView) rootView;

      id = R.id.constrainLayout_generic_one;
      ConstraintLayout constrainLayoutGenericOne = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutGenericOne == null) {
        break missingId;
      }

      id = R.id.image_generic_one;
      ImageView imageGenericOne = ViewBindings.findChildViewById(rootView, id);
      if (imageGenericOne == null) {
        break missingId;
      }

      id = R.id.text_caption;
      TextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemVelreNiaGenericOneBinding((CardView) rootView, buttonGenericOne,
          cardViewGenericOne, constrainLayoutGenericOne, imageGenericOne, textCaption, textTitle);
    }
    // Example: if text_caption is absent, the lookups for the button, inner layout and image
    // succeed, id is left as R.id.text_caption, and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

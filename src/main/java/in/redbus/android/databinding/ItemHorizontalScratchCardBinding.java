/*
 * Holds typed references to the views of the item_horizontal_scratch_card layout: a RelativeLayout
 * root with an image, an inner RelativeLayout and three text views. Callers either inflate the
 * layout through one of the inflate overloads, which both end in bind, or pass an already inflated
 * root straight to bind. bind resolves every child by id and builds an instance only once all five
 * are found, so each field of a returned binding is non-null. If a child is missing, bind throws
 * an exception naming that id instead.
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

public final class ItemHorizontalScratchCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgScratchCardType;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final TextView textScratchCardMsg;

  @NonNull
  public final TextView textScratchCardSubMsg;

  @NonNull
  public final TextView textScratchCardSubMsgTwo;

  /**
   * Takes the image first and the root second, unlike the field order. bind passes its arguments
   * in exactly this order, so any reordering here must be mirrored there.
   */
  public ItemHorizontalScratchCardBinding(@NonNull ImageView imgScratchCardType,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutContent,
      @NonNull TextView textScratchCardMsg, @NonNull TextView textScratchCardSubMsg,
      @NonNull TextView textScratchCardSubMsgTwo) {
    this.rootView = rootView;
    this.imgScratchCardType = imgScratchCardType;
    this.layoutContent = layoutContent;
    this.textScratchCardMsg = textScratchCardMsg;
    this.textScratchCardSubMsg = textScratchCardSubMsg;
    this.textScratchCardSubMsgTwo = textScratchCardSubMsgTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalScratchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalScratchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attachment is left
    // off here and done by addView below, so the root is added at most once; with attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_horizontal_scratch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalScratchCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.imgScratchCardType;
      ImageView imgScratchCardType = ViewBindings.findChildViewById(rootView, id);
      if (imgScratchCardType == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.textScratchCardMsg;
      TextView textScratchCardMsg = ViewBindings.findChildViewById(rootView, id);
      if (textScratchCardMsg == null) {
        break missingId;
      }

      id = R.id.textScratchCardSubMsg;
      TextView textScratchCardSubMsg = ViewBindings.findChildViewById(rootView, id);
      if (textScratchCardSubMsg == null) {
        break missingId;
      }

      id = R.id.textScratchCardSubMsgTwo;
      TextView textScratchCardSubMsgTwo = ViewBindings.findChildViewById(rootView, id);
      if (textScratchCardSubMsgTwo == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root view that is not a RelativeLayout
      // fails here with a ClassCastException.
      return new ItemHorizontalScratchCardBinding(imgScratchCardType, (RelativeLayout) rootView,
          layoutContent, textScratchCardMsg, textScratchCardSubMsg, textScratchCardSubMsgTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the refer-and-earn card item: a MaterialCardView root holding a title, a subtitle, an
 * image and a MaterialButton. inflate builds the card and passes it to bind, which finds the four
 * children by id in order. Lookup stops at the first one absent and throws a NullPointerException
 * naming it; when all are found, bind returns a binding whose final fields expose them directly.
 */
package com.lorralin.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lorralin.wallet.R;

public final class ItemReferEarnBinding implements ViewBinding {
  /**
   * Card root returned by getRoot; bind casts the passed view to MaterialCardView, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonReferNow;

  @NonNull
  public final ImageView imageReferEarn;

  @NonNull
  public final TextView labelReferEarnSubTitle;

  @NonNull
  public final TextView labelReferEarnTitle;

  /**
   * Stores the views without checking them; only bind ensures that each one is non-null.
   */
  public ItemReferEarnBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonReferNow, @NonNull ImageView imageReferEarn,
      @NonNull TextView labelReferEarnSubTitle, @NonNull TextView labelReferEarnTitle) {
    this.rootView = rootView;
    this.buttonReferNow = buttonReferNow;
    this.imageReferEarn = imageReferEarn;
    this.labelReferEarnSubTitle = labelReferEarnSubTitle;
    this.labelReferEarnTitle = labelReferEarnTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the card gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the card itself for bind; a supplied
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_refer_earn, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, since addView is called
      // on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferEarnBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the labeled block to the shared error path.
    int id;
    missingId: {
      // Lookups run in this order; for example, if both button_refer_now and
      // label_refer_earn_title are missing, the error names button_refer_now.
      id = R.id.button_refer_now;
      MaterialButton buttonReferNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonReferNow == null) {
        break missingId;
      }

      id = R.id.image_refer_earn;
      ImageView imageReferEarn = ViewBindings.findChildViewById(rootView, id);
      if (imageReferEarn == null) {
        break missingId;
      }

      id = R.id.label_refer_earn_subTitle;
      TextView labelReferEarnSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelReferEarnSubTitle == null) {
        break missingId;
      }

      id = R.id.label_refer_earn_title;
      TextView labelReferEarnTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelReferEarnTitle == null) {
        break missingId;
      }

      return new ItemReferEarnBinding((MaterialCardView) rootView, buttonReferNow, imageReferEarn,
          labelReferEarnSubTitle, labelReferEarnTitle);
    }
    // id is the one that was not found; getResourceName gives its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

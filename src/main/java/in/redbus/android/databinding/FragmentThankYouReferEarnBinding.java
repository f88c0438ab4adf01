/*
 * Binds the refer-and-earn card layout: an image, title, message and refer-now text. The root
 * CardView is itself the cvReferEarn field. inflate builds the tree from the layout resource and
 * passes it to bind. bind finds the four child views by ID and wraps them, with the root, in a
 * holder of final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentThankYouReferEarnBinding implements ViewBinding {
  /**
   * Top view of the layout, the same object held in cvReferEarn.
   */
  public final CardView rootView;

  /**
   * Card view parent view of the refer & earn module on the thank you page
   */
  @NonNull
  public final CardView cvReferEarn;

  /**
   * Imageview that holds image icon for refer & earn
   */
  @NonNull
  public final ImageView ivReferImage;

  /**
   * Textview that holds message for refer & earn
   */
  @NonNull
  public final TextView tvReferMessage;

  /**
   * Textview that holds refer now title for refer & earn
   */
  @NonNull
  public final TextView tvReferNow;

  /**
   * Textview that holds title for refer & earn
   */
  @NonNull
  public final TextView tvReferTitle;

  public FragmentThankYouReferEarnBinding(@NonNull CardView rootView,
      @NonNull CardView cvReferEarn, @NonNull ImageView ivReferImage,
      @NonNull TextView tvReferMessage, @NonNull TextView tvReferNow,
      @NonNull TextView tvReferTitle) {
    this.rootView = rootView;
    this.cvReferEarn = cvReferEarn;
    this.ivReferImage = ivReferImage;
    this.tvReferMessage = tvReferMessage;
    this.tvReferNow = tvReferNow;
    this.tvReferTitle = tvReferTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThankYouReferEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThankYouReferEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_thank_you_refer_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThankYouReferEarnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a CardView fails at once with
      // ClassCastException. id is assigned before every break below, so the message code always
      // has a value.
      CardView cvReferEarn = (CardView) rootView;

      id = R.id.iv_refer_image;
      ImageView ivReferImage = ViewBindings.findChildViewById(rootView, id);
      if (ivReferImage == null) {
        break missingId;
      }

      id = R.id.tv_refer_message;
      TextView tvReferMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvReferMessage == null) {
        break missingId;
      }

      id = R.id.tv_refer_now;
      TextView tvReferNow = ViewBindings.findChildViewById(rootView, id);
      if (tvReferNow == null) {
        break missingId;
      }

      id = R.id.tv_refer_title;
      TextView tvReferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferTitle == null) {
        break missingId;
      }

      // rootView and cvReferEarn receive the same object.
      return new FragmentThankYouReferEarnBinding((CardView) rootView, cvReferEarn, ivReferImage,
          tvReferMessage, tvReferNow, tvReferTitle);
    }
    // id holds the last ID tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

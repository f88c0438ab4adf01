/*
 * Binds the seat assurance card layout, a CardView root with an action text, a highlighter view,
 * an image, and a title and subtitle, to typed fields. inflate builds the tree and passes its root
 * to bind. bind looks up the five children in a fixed order and returns a binding when all are
 * present, or throws with the resource name of the first missing id.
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

public final class LayoutSeatAssuranceBinding implements ViewBinding {
  public final CardView rootLayout;

  @NonNull
  public final TextView callToAction1;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View highlighter;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textSubTitle;

  /**
   * Bound from the id text__title, which has a double underscore; the field name does not show it.
   */
  @NonNull
  public final TextView textTitle;

  public LayoutSeatAssuranceBinding(CardView rootLayout, TextView callToAction1,
      View highlighter, ImageView imageView, TextView textSubTitle, TextView textTitle) {
    this.rootLayout = rootLayout;
    this.callToAction1 = callToAction1;
    this.highlighter = highlighter;
    this.imageView = imageView;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutSeatAssuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the card where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeatAssuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the CardView root; the optional attach happens just
    // below.
    View root = inflater.inflate(R.layout.layout_seat_assurance, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeatAssuranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id still set, so the throw below can name it.
    missingId: {
      id = R.id.call_to_action1;
      TextView callToAction1 = ViewBindings.findChildViewById(rootView, id);
      if (callToAction1 == null) {
        break missingId;
      }

      id = R.id.highlighter;
      View highlighter = ViewBindings.findChildViewById(rootView, id);
      if (highlighter == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      // The id used here is text__title, not text_title; a layout declaring only the
      // single-underscore name would fail at this lookup.
      id = R.id.text__title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a CardView; any other root fails the cast with
      // ClassCastException.
      return new LayoutSeatAssuranceBinding((CardView) rootView, callToAction1, highlighter,
          imageView, textSubTitle, textTitle);
    }
    // Converts the failed id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

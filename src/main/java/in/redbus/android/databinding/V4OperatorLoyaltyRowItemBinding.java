/*
 * Holds typed references to the views of one loyalty row layout: a CardView root with three text
 * views and an SVG image view. Callers either inflate the layout through an inflate overload,
 * which then calls bind, or pass an already inflated root straight to bind. bind resolves each
 * child by id and fails fast if any is absent, so a binding returned by bind has every field set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class V4OperatorLoyaltyRowItemBinding implements ViewBinding {
  /**
   * The card that bind received; getRoot hands back this same reference.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final SVGImageView offerimage;

  @NonNull
  public final TextView offermessage;

  @NonNull
  public final TextView submessage;

  public V4OperatorLoyaltyRowItemBinding(@NonNull CardView rootView, @NonNull TextView message,
      @NonNull SVGImageView offerimage, @NonNull TextView offermessage,
      @NonNull TextView submessage) {
    this.rootView = rootView;
    this.message = message;
    this.offerimage = offerimage;
    this.offermessage = offermessage;
    this.submessage = submessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static V4OperatorLoyaltyRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V4OperatorLoyaltyRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand below, so parent only supplies layout
    // params; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.v4_operator_loyalty_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V4OperatorLoyaltyRowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is set before each one, so with both message and
      // submessage absent the error names message.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.offerimage;
      SVGImageView offerimage = ViewBindings.findChildViewById(rootView, id);
      if (offerimage == null) {
        break missingId;
      }

      id = R.id.offermessage;
      TextView offermessage = ViewBindings.findChildViewById(rootView, id);
      if (offermessage == null) {
        break missingId;
      }

      id = R.id.submessage;
      TextView submessage = ViewBindings.findChildViewById(rootView, id);
      if (submessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView; it runs only
      // after all four children are found.
      return new V4OperatorLoyaltyRowItemBinding((CardView) rootView, message, offerimage,
          offermessage, submessage);
    }
    // getResourceName gives the id in package:type/entry form, which becomes the tail of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the destination_layout view tree and keeps final references to its
 * velreniaArrow and cityimg images, its two city TextViews and the fromToLayout container, so
 * callers can skip repeated findViewById lookups. Both inflate overloads end in bind, which
 * resolves each required child once and throws if any is absent. The root RelativeLayout is
 * exposed twice, as rootView and as placesLayout.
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

public final class DestinationLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView velreniaArrow;

  @NonNull
  public final ImageView cityimg;

  @NonNull
  public final TextView destinationCity;

  @NonNull
  public final TextView fromCity;

  @NonNull
  public final RelativeLayout fromToLayout;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching for a child.
   */
  @NonNull
  public final RelativeLayout placesLayout;

  public DestinationLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView velreniaArrow,
      @NonNull ImageView cityimg, @NonNull TextView destinationCity, @NonNull TextView fromCity,
      @NonNull RelativeLayout fromToLayout, @NonNull RelativeLayout placesLayout) {
    this.rootView = rootView;
    this.velreniaArrow = velreniaArrow;
    this.cityimg = cityimg;
    this.destinationCity = destinationCity;
    this.fromCity = fromCity;
    this.fromToLayout = fromToLayout;
    this.placesLayout = placesLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DestinationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DestinationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while parent still supplies layout params
    // for the root; attaching is done on the next lines only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.destination_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestinationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id is set before
    // each search so that afterwards it names whichever view was missing.
    missingId: {
      id = R.id.velrenia_arrow;
      ImageView velreniaArrow = ViewBindings.findChildViewById(rootView, R.id.velrenia_arrow);
      if (velreniaArrow == null) {
        break missingId;
      }

      id = R.id.cityimg;
      ImageView cityimg = ViewBindings.findChildViewById(rootView, R.id.cityimg);
      if (cityimg == null) {
        break missingId;
      }

      id = R.id.destination_city;
      TextView destinationCity = ViewBindings.findChildViewById(rootView, R.id.destination_city);
      if (destinationCity == null) {
        break missingId;
      }

      id = R.id.from_city;
      TextView fromCity = ViewBindings.findChildViewById(rootView, R.id.from_city);
      if (fromCity == null) {
        break missingId;
      }

      id = R.id.from_to_layout;
      RelativeLayout fromToLayout = ViewBindings.findChildViewById(rootView, R.id.from_to_layout);
      if (fromToLayout == null) {
        break missingId;
      }

      // No search happens here: the root itself serves as placesLayout, and the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout placesLayout = (RelativeLayout) rootView;

      return new DestinationLayoutBinding((RelativeLayout) rootView, velreniaArrow, cityimg,
          destinationCity, fromCity, fromToLayout, placesLayout);
    }
    // Example: if cityimg is absent, id still holds R.id.cityimg, and getResourceName turns it
    // into a package:id/cityimg name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

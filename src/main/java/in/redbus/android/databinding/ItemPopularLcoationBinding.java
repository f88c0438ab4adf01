/*
 * Gives typed references to the row's root and its four children. inflate builds the view without
 * attaching, adds it to parent when requested, and passes it to bind, which finds each child by
 * id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Holds the views of item_popular_lcoation (one place row of the short-route place search). bind() requires the layout's root to be a
 * RelativeLayout.
 */
public final class ItemPopularLcoationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textLocationType;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textSecondaryLocation;

  /**
   * A plain View, so the layout may use any view type for the divider.
   */
  @NonNull
  public final View divider;

  public ItemPopularLcoationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textLocationType,
      @NonNull TextView textLocation,
      @NonNull TextView textSecondaryLocation,
      @NonNull View divider) {
    this.rootView = rootView;
    this.textLocationType = textLocationType;
    this.textLocation = textLocation;
    this.textSecondaryLocation = textSecondaryLocation;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularLcoationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularLcoationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent applies its layout params, while false makes inflate return the root itself;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_popular_lcoation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in field order; the first one missing aborts, and the exception names
   * it.
   */
  @NonNull
  public static ItemPopularLcoationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the exception after the block can name the
    // missing child.
    int id;
    missingId: {
      id = R.id.textLocationType;
      TextView textLocationType = ViewBindings.findChildViewById(rootView, id);
      if (textLocationType == null) {
        break missingId;
      }

      id = R.id.textLocation;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.textSecondaryLocation;
      TextView textSecondaryLocation = ViewBindings.findChildViewById(rootView, id);
      if (textSecondaryLocation == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type fails here with
      // ClassCastException.
      return new ItemPopularLcoationBinding((RelativeLayout) rootView, textLocationType, textLocation, textSecondaryLocation, divider);
    }
    // For a missing textLocation this gives in.redbus.android:id/textLocation, and the message
    // reads Missing required view with ID: in.redbus.android:id/textLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

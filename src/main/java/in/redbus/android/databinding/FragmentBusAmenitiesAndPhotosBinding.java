/*
 * Holds typed references to the views of the fragment_bus_amenities_and_photos layout, so callers
 * can reach them without repeated lookups. Either inflate overload builds the view tree from the
 * layout and hands its root to bind. bind finds each required child by ID and stores them, with
 * the root, in one instance whose fields are final. bind stops at the first ID it cannot find and
 * throws, so an instance is returned only when all seven child views are present.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * ViewBinding for layout {@link R.layout#fragment_bus_amenities_and_photos}.
 */
public final class FragmentBusAmenitiesAndPhotosBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the passed view to ConstraintLayout, so
   * the layout's top element must be of that type.
   */
  public final ConstraintLayout rootView;

  /**
   * Linear layout where bus amenities will be added.
   */
  @NonNull
  public final LinearLayout amenitiesLayout;

  /**
   * Divider between the amenities and the photos.
   */
  @NonNull
  public final View amenitiesPhotosDivider;

  /**
   * Bus Photos will be added in this layout
   */
  @NonNull
  public final LinearLayout busPhotosLayout;

  /**
   * Amenities & Photos container.
   */
  @NonNull
  public final LinearLayout llAmenitiesPhotoContainer;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final TextView tvAmenityTitle;

  /**
   * Zero amenities available text
   */
  @NonNull
  public final TextView zeroAmenititesView;

  /**
   * Only assigns the references; no view is looked up or checked here, so callers who build one
   * directly must supply matching views themselves, while bind is the path that verifies them.
   */
  public FragmentBusAmenitiesAndPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout amenitiesLayout, @NonNull View amenitiesPhotosDivider,
      @NonNull LinearLayout busPhotosLayout, @NonNull LinearLayout llAmenitiesPhotoContainer,
      @NonNull TextView referenceText, @NonNull TextView tvAmenityTitle,
      @NonNull TextView zeroAmenititesView) {
    this.rootView = rootView;
    this.amenitiesLayout = amenitiesLayout;
    this.amenitiesPhotosDivider = amenitiesPhotosDivider;
    this.busPhotosLayout = busPhotosLayout;
    this.llAmenitiesPhotoContainer = llAmenitiesPhotoContainer;
    this.referenceText = referenceText;
    this.tvAmenityTitle = tvAmenityTitle;
    this.zeroAmenititesView = zeroAmenititesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusAmenitiesAndPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusAmenitiesAndPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it, while attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_bus_amenities_and_photos, parent, false);
    // parent is used only on this branch, so a null parent works only with attachToParent set to
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusAmenitiesAndPhotosBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out to the throw below with id still holding the
    // ID that just failed, so one error path serves all seven lookups.
    missingId: {
      id = R.id.amenitiesLayout;
      LinearLayout amenitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesLayout == null) {
        break missingId;
      }

      id = R.id.amenities_photos_divider;
      View amenitiesPhotosDivider = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesPhotosDivider == null) {
        break missingId;
      }

      id = R.id.busPhotosLayout;
      LinearLayout busPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (busPhotosLayout == null) {
        break missingId;
      }

      id = R.id.ll_amenities_photo_container;
      LinearLayout llAmenitiesPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAmenitiesPhotoContainer == null) {
        break missingId;
      }

      id = R.id.referenceText;
      TextView referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = R.id.tv_amenity_title;
      TextView tvAmenityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmenityTitle == null) {
        break missingId;
      }

      id = R.id.zero_amenitites_view;
      TextView zeroAmenititesView = ViewBindings.findChildViewById(rootView, id);
      if (zeroAmenititesView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragmentBusAmenitiesAndPhotosBinding((ConstraintLayout) rootView, amenitiesLayout,
          amenitiesPhotosDivider, busPhotosLayout, llAmenitiesPhotoContainer, referenceText,
          tvAmenityTitle, zeroAmenititesView);
    }
    // Turns the numeric ID into its resource name; for example, a missing divider is reported by
    // its amenities_photos_divider entry name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the social-distancing bottom sheet layout with typed references to a close image, a
 * GifMovieView, a seat image and a title. inflate builds R.layout.bottomsheet_social_distancing
 * and hands it to bind, which can also be called on an existing view. bind looks up the four
 * children by ID in order. It returns a filled instance or throws, naming the first ID not found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.GifMovieView;

public final class BottomsheetSocialDistancingBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind fills it with the given view cast to ConstraintLayout.
   */
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgCross;

  /**
   * The view found under this ID must be a GifMovieView, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final GifMovieView redbusNewLoadingView;

  @NonNull
  public final ImageView seatImage;

  @NonNull
  public final TextView title;

  public BottomsheetSocialDistancingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imgCross, @NonNull GifMovieView redbusNewLoadingView,
      @NonNull ImageView seatImage, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.imgCross = imgCross;
    this.redbusNewLoadingView = redbusNewLoadingView;
    this.seatImage = seatImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomsheetSocialDistancingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSocialDistancingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_social_distancing, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSocialDistancingBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out with id left at the missing view's ID; if imgCross and title are
    // both absent, imgCross is reported.
    missingId: {
      id = R.id.imgCross;
      ImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.redbusNewLoadingView;
      GifMovieView redbusNewLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (redbusNewLoadingView == null) {
        break missingId;
      }

      id = R.id.seat_image;
      ImageView seatImage = ViewBindings.findChildViewById(rootView, id);
      if (seatImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BottomsheetSocialDistancingBinding((ConstraintLayout) rootView, imgCross,
          redbusNewLoadingView, seatImage, title);
    }
    // getResourceName turns the ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

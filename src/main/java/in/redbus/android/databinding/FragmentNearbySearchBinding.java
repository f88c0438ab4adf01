/*
 * Binds the fragment_nearby_search layout to typed fields for its ConstraintLayout root, a hint
 * TextView, an ImageView and a RecyclerView. inflate builds the view tree and hands the root to
 * bind, which looks up the three children by ID and returns them in one object with final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentNearbySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView nearByHint;

  @NonNull
  public final ImageView nearByImg;

  @NonNull
  public final RecyclerView rvNearBy;

  /**
   * Arguments come image first, then hint, root and list, unlike the field order; bind passes them
   * this way, so reordering here must be matched there.
   */
  public FragmentNearbySearchBinding(@NonNull ImageView nearByImg, @NonNull TextView nearByHint,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvNearBy) {
    this.root = root;
    this.nearByHint = nearByHint;
    this.nearByImg = nearByImg;
    this.rvNearBy = rvNearBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNearbySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply only layout parameters, and attaching is done by hand
    // below; a null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_nearby_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbySearchBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.nearByHint;

      TextView nearByHint = ViewBindings.findChildViewById(rootView, id);
      if (nearByHint == null) {
        break missingId;
      }

      id = R.id.nearByImg;

      ImageView nearByImg = ViewBindings.findChildViewById(rootView, id);
      if (nearByImg == null) {
        break missingId;
      }

      id = R.id.rvNearBy;

      RecyclerView rvNearBy = ViewBindings.findChildViewById(rootView, id);
      if (rvNearBy == null) {
        break missingId;
      }

      return new FragmentNearbySearchBinding(nearByImg, nearByHint, (ConstraintLayout) rootView,
          rvNearBy);
    }
    // Reached only through a break, with id naming the failed lookup; for example, if the hint is
    // found but the image is not, it is R.id.nearByImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

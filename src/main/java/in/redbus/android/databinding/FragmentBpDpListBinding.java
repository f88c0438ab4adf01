/*
 * Binds the fragment_bp_dp_list layout: a ConstraintLayout root with an arrow ImageView, a
 * RecyclerView and a TextView. inflate builds the tree, and bind looks up arrowIndicator,
 * recyclerPoints and selectPoints in turn, throwing with the name of the first one missing. The
 * RecyclerView's adapter and layout manager are not set here.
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

public final class FragmentBpDpListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIndicator;

  @NonNull
  public final RecyclerView recyclerPoints;

  @NonNull
  public final TextView selectPoints;

  /**
   * Parameter order (arrow, text, root, list) differs from field order, so positional calls must
   * follow the signature, not the field list.
   */
  public FragmentBpDpListBinding(@NonNull ImageView arrowIndicator,
      @NonNull TextView selectPoints, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerPoints) {
    this.rootView = rootView;
    this.arrowIndicator = arrowIndicator;
    this.recyclerPoints = recyclerPoints;
    this.selectPoints = selectPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBpDpListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller adds the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBpDpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bp_dp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBpDpListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
id = R.id.arrowIndicator;
      ImageView arrowIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIndicator == null) {
        break missingId;
      }

id = R.id.recyclerPoints;
      RecyclerView recyclerPoints = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerPoints == null) {
        break missingId;
      }

id = R.id.selectPoints;
      TextView selectPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectPoints == null) {
        break missingId;
      }

      // Arguments are reordered to match the constructor rather than the lookup sequence.
      return new FragmentBpDpListBinding(arrowIndicator, selectPoints,
          (ConstraintLayout) rootView, recyclerPoints);
    }
    // id holds whichever of the three IDs was being checked at the break; for example, a missing
    // selectPoints reports its name even though the other two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

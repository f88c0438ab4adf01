/*
 * Wraps the piv3_savedcard_section layout, whose LinearLayout root holds one required LinearLayout
 * child. inflate builds the layout and hands it to bind. bind looks up that single child and
 * throws a NullPointerException naming its id when it is absent. With only one lookup there is no
 * labeled block; the check and throw sit inline.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3SavedcardSectionBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llsectionContainer;

  public Piv3SavedcardSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llsectionContainer) {
    this.rootView = rootView;
    this.llsectionContainer = llsectionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3SavedcardSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3SavedcardSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView after inflating; parent must be non-null when it is
    // true.
    View root = inflater.inflate(R.layout.piv3_savedcard_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Piv3SavedcardSectionBinding bind(@NonNull View rootView) {
    LinearLayout llsectionContainer =
        ViewBindings.findChildViewById(rootView, R.id.llsectionContainer);
    if (llsectionContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.llsectionContainer)));
    }

    // The root cast comes after the lookup, so a missing child is reported even when the root is
    // not a LinearLayout.
    return new Piv3SavedcardSectionBinding((LinearLayout) rootView, llsectionContainer);
  }
}

/*
 * Binds the pilgrimages_fragment layout. Its root is a ScrollView, and its one looked-up child is
 * the MorphView button. inflate builds the layout without attaching it, adds it to the parent only
 * when asked, and then calls bind. bind throws a NullPointerException naming pilgrimage_button if
 * that child is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.MorphView;

/**
 * Viewbinding intermediate class for pilgrimages_fragment.xml.
 */
public final class PilgrimagesFragmentBinding implements ViewBinding {
  public final ScrollView rootView;

  @NonNull
  public final MorphView pilgrimageButton;

  public PilgrimagesFragmentBinding(@NonNull ScrollView rootView,
      @NonNull MorphView pilgrimageButton) {
    this.rootView = rootView;
    this.pilgrimageButton = pilgrimageButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PilgrimagesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilgrimagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. The explicit addView below keeps the inflated value
    // equal to the ScrollView root that bind casts.
    View root = inflater.inflate(R.layout.pilgrimages_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PilgrimagesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pilgrimage_button;
      MorphView pilgrimageButton = ViewBindings.findChildViewById(rootView, id);
      if (pilgrimageButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView.
      return new PilgrimagesFragmentBinding((ScrollView) rootView, pilgrimageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the profile_title_bar layout: a LinearLayout root holding one TextView. inflate creates
 * the layout and calls bind. bind looks up the text by id and throws a NullPointerException naming
 * it when it is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ProfileTitleBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView brandtitle;

  /**
   * Stores both views without checks; bind is the path that makes sure brandtitle was found.
   */
  public ProfileTitleBarBinding(@NonNull LinearLayout rootView, @NonNull TextView brandtitle) {
    this.rootView = rootView;
    this.brandtitle = brandtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the LinearLayout itself, and it is added to parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.profile_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileTitleBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // The only lookup, so any failure in bind names brandtitle.
      id = R.id.brandtitle;
      TextView brandtitle = ViewBindings.findChildViewById(rootView, id);
      if (brandtitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ProfileTitleBarBinding((LinearLayout) rootView, brandtitle);
    }
    // Converts the id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the gft_rebook_banner layout, whose ConstraintLayout root holds a single TextView,
 * gft_banner. inflate hands the new root to bind. bind finds that one child and builds the object,
 * or throws with gft_banner named if it is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

@SuppressWarnings("unused")
public final class GftRebookBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView gftBanner;

  public GftRebookBannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gftBanner) {
    this.rootView = rootView;
    this.gftBanner = gftBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GftRebookBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GftRebookBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater never adds the view itself; the check below does that only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.gft_rebook_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GftRebookBannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.gft_banner;
      TextView gftBanner = ViewBindings.findChildViewById(rootView, id);
      if (gftBanner == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new GftRebookBannerBinding((ConstraintLayout) rootView, gftBanner);
    }
    // Reached only when gft_banner was not found, so id always holds R.id.gft_banner at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

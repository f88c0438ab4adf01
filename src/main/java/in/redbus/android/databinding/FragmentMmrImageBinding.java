/*
 * Wraps the view tree inflated from R.layout.fragment_mmr_image: a RelativeLayout root holding two
 * required ImageViews, one for landscape and one for portrait. The inflate methods build the tree
 * and hand it to bind, which checks both images in turn and throws on the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentMmrImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageLandscape;

  @NonNull
  public final ImageView imagePotrait;

  public FragmentMmrImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageLandscape, @NonNull ImageView imagePotrait) {
    this.rootView = rootView;
    this.imageLandscape = imageLandscape;
    this.imagePotrait = imagePotrait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMmrImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmrImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mmr_image, parent, false);
    // Inflation never attaches the view; attaching is done by addView, so attachToParent true
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMmrImageBinding bind(@NonNull View rootView) {
    // id is set before each lookup. For example, if image_landscape is present but image_potrait
    // is not, the break leaves id at image_potrait and the message names it.
    int id;
    missingId: {
      id = R.id.image_landscape;
      ImageView imageLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imageLandscape == null) {
        break missingId;
      }

      id = R.id.image_potrait;
      ImageView imagePotrait = ViewBindings.findChildViewById(rootView, id);
      if (imagePotrait == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after both images are found, so a root of the wrong
      // class shows up as ClassCastException and not as a missing view.
      return new FragmentMmrImageBinding((RelativeLayout) rootView, imageLandscape, imagePotrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

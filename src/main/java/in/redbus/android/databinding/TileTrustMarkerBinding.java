/*
 * Wraps the tile_trust_marker layout, whose RelativeLayout root holds an SVGImageView icon and a
 * text view. inflate creates the view tree and passes it to bind, which finds the two children by
 * id and fails with a named error if either is absent. The binding then keeps the root and both
 * children for the caller.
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

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;
import in.redbus.android.R;

public final class TileTrustMarkerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SVGImageView imgMarkerIcon;

  @NonNull
  public final TextView textMarker;

  public TileTrustMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGImageView imgMarkerIcon, @NonNull TextView textMarker) {
    this.rootView = rootView;
    this.imgMarkerIcon = imgMarkerIcon;
    this.textMarker = textMarker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileTrustMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileTrustMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that an attachToParent call can add the root itself, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tile_trust_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileTrustMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up first, so if both children are missing the error names
      // imgMarkerIcon.
      id = R.id.imgMarkerIcon;
      SVGImageView imgMarkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMarkerIcon == null) {
        break missingId;
      }

      id = R.id.textMarker;
      TextView textMarker = ViewBindings.findChildViewById(rootView, id);
      if (textMarker == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new TileTrustMarkerBinding((RelativeLayout) rootView, imgMarkerIcon, textMarker);
    }
    // Turns the last id assigned before the break into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a trending-package item: a ConstraintLayout root holding a package image, a location-name
 * text and a source container, all looked up in bind. Both inflate overloads lead to bind, and a
 * missing required id aborts it with a NullPointerException naming that id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemTrendingPackageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView trendingLocationName;

  @NonNull
  public final LinearLayout trendingLocationSourceContainer;

  @NonNull
  public final ImageView trendingPackageImg;

  /**
   * Parameters come in image, container, name order, unlike the field order; because the three
   * types differ, a swapped argument fails to compile rather than binding the wrong view.
   */
  public ItemTrendingPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView trendingPackageImg,
      @NonNull LinearLayout trendingLocationSourceContainer, @NonNull TextView trendingLocationName) {
    this.rootView = rootView;
    this.trendingLocationName = trendingLocationName;
    this.trendingLocationSourceContainer = trendingLocationSourceContainer;
    this.trendingPackageImg = trendingPackageImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added only when attachToParent is true, so bind sees
    // the inflated root either way.
    View root = inflater.inflate(R.layout.item_trending_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingPackageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run name, container, image; id keeps the last one tried. For example, a layout
    // lacking only trending_package_img passes the first two checks and reports
    // R.id.trending_package_img.
    missingId: {
      id = R.id.trending_location_name;
      TextView trendingLocationName = ViewBindings.findChildViewById(rootView, id);
      if (trendingLocationName == null) {
        break missingId;
      }

      id = R.id.trending_location_source_container;
      LinearLayout trendingLocationSourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (trendingLocationSourceContainer == null) {
        break missingId;
      }

      id = R.id.trending_package_img;
      ImageView trendingPackageImg = ViewBindings.findChildViewById(rootView, id);
      if (trendingPackageImg == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would show up as ClassCastException.
      return new ItemTrendingPackageBinding((ConstraintLayout) rootView, trendingPackageImg,
          trendingLocationSourceContainer, trendingLocationName);
    }
    // The readable resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

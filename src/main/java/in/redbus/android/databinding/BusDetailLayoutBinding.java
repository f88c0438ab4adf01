/*
 * Wraps the bus_detail_layout layout. inflate builds the view tree and hands its root to bind,
 * which looks up each required child by id and stores the views in final fields of a new binding.
 * The root is held twice, as rootView and as busDetailView, so both fields point at the same
 * RelativeLayout. bind stops at the first required id it cannot find and throws a
 * NullPointerException that names it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BusDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView busDetail;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout busDetailView;

  @NonNull
  public final RelativeLayout busLayout;

  @NonNull
  public final ImageView imageViewCityExpress;

  public BusDetailLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView busDetail,
      @NonNull RelativeLayout busDetailView, @NonNull RelativeLayout busLayout,
      @NonNull ImageView imageViewCityExpress) {
    this.rootView = rootView;
    this.busDetail = busDetail;
    this.busDetailView = busDetailView;
    this.busLayout = busLayout;
    this.imageViewCityExpress = imageViewCityExpress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to interpret
    // them and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it. Attaching is
    // done by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. For
    // example, a missing bus_layout leaves id = R.id.bus_layout for the message below.
    missingId: {
      id = R.id.bus_detail;
      TextView busDetail = ViewBindings.findChildViewById(rootView, id);
      if (busDetail == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException instead of the
      // missing-id message.
      RelativeLayout busDetailView = (RelativeLayout) rootView;

      id = R.id.bus_layout;
      RelativeLayout busLayout = ViewBindings.findChildViewById(rootView, id);
      if (busLayout == null) {
        break missingId;
      }

      id = R.id.imageView_city_express;
      ImageView imageViewCityExpress = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCityExpress == null) {
        break missingId;
      }

      return new BusDetailLayoutBinding((RelativeLayout) rootView, busDetail, busDetailView,
          busLayout, imageViewCityExpress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

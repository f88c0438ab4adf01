/*
 * Gives typed access to the trust marker card layout, whose root is a TrustMarkerView holding an
 * SVG header icon, a title container, a RecyclerView of markers and two TextViews. inflate reads
 * R.layout.view_trust_marker_card and passes the root to bind. bind fills five fields by id lookup
 * and two from the root itself, or throws an exception naming the first missing id. rootView and
 * parentTrustMarker end up as the same object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;
import in.redbus.android.busBooking.home.busPersonalization.customviews.TrustMarkerView;

public final class ViewTrustMarkerCardBinding implements ViewBinding {
  @NonNull
  public final TrustMarkerView rootView;

  @NonNull
  public final SVGImageView imgHeaderIcon;

  @NonNull
  public final RelativeLayout layoutTitleImg;

  /**
   * Same object as rootView, because bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final TrustMarkerView parentTrustMarker;

  @NonNull
  public final RecyclerView recyclerMarkers;

  @NonNull
  public final TextView textBookingPartner;

  @NonNull
  public final TextView textHeader;

  public ViewTrustMarkerCardBinding(@NonNull TrustMarkerView rootView,
      @NonNull SVGImageView imgHeaderIcon, @NonNull RelativeLayout layoutTitleImg,
      @NonNull TrustMarkerView parentTrustMarker, @NonNull RecyclerView recyclerMarkers,
      @NonNull TextView textBookingPartner, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.imgHeaderIcon = imgHeaderIcon;
    this.layoutTitleImg = layoutTitleImg;
    this.parentTrustMarker = parentTrustMarker;
    this.recyclerMarkers = recyclerMarkers;
    this.textBookingPartner = textBookingPartner;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public TrustMarkerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrustMarkerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrustMarkerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's LayoutParams here; the add, when requested, happens
    // in the next step.
    View root = inflater.inflate(R.layout.view_trust_marker_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrustMarkerCardBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // The five id lookups run in this order, and the first one that returns null decides which id
    // the exception reports.
    missingId: {
      id = R.id.imgHeaderIcon;
      SVGImageView imgHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderIcon == null) {
        break missingId;
      }

      id = R.id.layoutTitleImg;
      RelativeLayout layoutTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleImg == null) {
        break missingId;
      }

      // Not looked up, so it can never be reported missing; it sits between the lookups without
      // changing id, and the cast throws ClassCastException when the root is not a
      // TrustMarkerView.
      TrustMarkerView parentTrustMarker = (TrustMarkerView) rootView;

      id = R.id.recyclerMarkers;
      // The RecyclerView is only found here; setting its adapter or layout manager is left to
      // whoever holds the binding.
      RecyclerView recyclerMarkers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMarkers == null) {
        break missingId;
      }

      id = R.id.textBookingPartner;
      TextView textBookingPartner = ViewBindings.findChildViewById(rootView, id);
      if (textBookingPartner == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      return new ViewTrustMarkerCardBinding((TrustMarkerView) rootView, imgHeaderIcon,
          layoutTitleImg, parentTrustMarker, recyclerMarkers, textBookingPartner, textHeader);
    }
    // id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

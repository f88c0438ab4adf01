/*
 * Binds the travel header layout, whose root is a ConstraintLayout, to ten child views. These are
 * the departure and arrival city, date and time labels, the package name, city and date labels,
 * and a connector view. inflate creates the views and passes the root to bind. bind resolves the
 * ten IDs one after another. It returns the binding only if every lookup succeeds, and otherwise
 * throws naming the first ID that was not found.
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
import in.redbus.android.R;

public final class PackageTravelHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalCity;

  @NonNull
  public final TextView arrivalDate;

  @NonNull
  public final TextView arrivalTime;

  /**
   * Typed as a plain View, since it is only looked up by ID and never treated as text.
   */
  @NonNull
  public final View connectorDot;

  @NonNull
  public final TextView departureCity;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView packageCity;

  @NonNull
  public final TextView packageDate;

  @NonNull
  public final TextView packageName;

  public PackageTravelHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalCity, @NonNull TextView arrivalDate, @NonNull TextView arrivalTime,
      @NonNull View connectorDot, @NonNull TextView departureCity, @NonNull TextView departureDate,
      @NonNull TextView departureTime, @NonNull TextView packageCity,
      @NonNull TextView packageDate, @NonNull TextView packageName) {
    this.rootView = rootView;
    this.arrivalCity = arrivalCity;
    this.arrivalDate = arrivalDate;
    this.arrivalTime = arrivalTime;
    this.connectorDot = connectorDot;
    this.departureCity = departureCity;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.packageCity = packageCity;
    this.packageDate = packageDate;
    this.packageName = packageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageTravelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageTravelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the header root is returned and bound. The parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.package_travel_header, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageTravelHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups share one pattern: set id, look it up, and break on null. After a break, id
    // always names the view that was missing.
    missingId: {
      id = R.id.arrival_city;
      TextView arrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCity == null) {
        break missingId;
      }

      id = R.id.arrival_date;
      TextView arrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDate == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.connector_dot;
      // Looked up as a View, so any view type under connector_dot satisfies this check.
      View connectorDot = ViewBindings.findChildViewById(rootView, id);
      if (connectorDot == null) {
        break missingId;
      }

      id = R.id.departure_city;
      TextView departureCity = ViewBindings.findChildViewById(rootView, id);
      if (departureCity == null) {
        break missingId;
      }

      id = R.id.departure_date;
      TextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.package_city;
      TextView packageCity = ViewBindings.findChildViewById(rootView, id);
      if (packageCity == null) {
        break missingId;
      }

      id = R.id.package_date;
      TextView packageDate = ViewBindings.findChildViewById(rootView, id);
      if (packageDate == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the cast requires the root to be a
      // ConstraintLayout, or a ClassCastException follows.
      return new PackageTravelHeaderBinding((ConstraintLayout) rootView, arrivalCity, arrivalDate,
          arrivalTime, connectorDot, departureCity, departureDate, departureTime, packageCity,
          packageDate, packageName);
    }
    // For example, if arrival_city and package_name are both absent, only arrival_city is
    // reported, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

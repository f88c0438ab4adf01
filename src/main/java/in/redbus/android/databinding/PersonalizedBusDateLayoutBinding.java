/*
 * Binds personalized_bus_date_layout, a CardView root, to typed fields for its two buttons, its
 * date LinearLayout and its three TextViews. Both inflate overloads end in bind, which can also be
 * called on a tree that is already inflated. bind looks up each child id in a fixed order and
 * throws on the first one that is absent, so a binding it returns has every field set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PersonalizedBusDateLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnToday;

  @NonNull
  public final Button btnTomorrow;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView txtDayOfMonth;

  @NonNull
  public final TextView txtDayOfWeek;

  @NonNull
  public final TextView txtMonth;

  public PersonalizedBusDateLayoutBinding(@NonNull CardView rootView, @NonNull Button btnToday,
      @NonNull Button btnTomorrow, @NonNull LinearLayout dateLayout,
      @NonNull TextView txtDayOfMonth, @NonNull TextView txtDayOfWeek, @NonNull TextView txtMonth) {
    this.rootView = rootView;
    this.btnToday = btnToday;
    this.btnTomorrow = btnTomorrow;
    this.dateLayout = dateLayout;
    this.txtDayOfMonth = txtDayOfMonth;
    this.txtDayOfWeek = txtDayOfWeek;
    this.txtMonth = txtMonth;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedBusDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, and the
    // result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedBusDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by hand below, so the returned root is the
    // layout's own root and not the parent. attachToParent true requires a non-null parent, since
    // addView is called on it directly.
    View root = inflater.inflate(in.redbus.android.R.layout.personalized_bus_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedBusDateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below. id holds the last
    // id tried, so the message names the first missing view: a layout lacking txtMonth yields
    // "Missing required view with ID: <package>:id/txtMonth".
    missingId: {
      id = R.id.btnToday;
      Button btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      id = R.id.btnTomorrow;
      Button btnTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (btnTomorrow == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.txtDayOfMonth;
      TextView txtDayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtDayOfMonth == null) {
        break missingId;
      }

      id = R.id.txtDayOfWeek;
      TextView txtDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtDayOfWeek == null) {
        break missingId;
      }

      id = R.id.txtMonth;
      TextView txtMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMonth == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root type throws
      // ClassCastException here.
      return new PersonalizedBusDateLayoutBinding((CardView) rootView, btnToday, btnTomorrow,
          dateLayout, txtDayOfMonth, txtDayOfWeek, txtMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

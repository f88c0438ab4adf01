/*
 * Wraps the home_search_view layout: a LinearLayout root holding two city selector rows, a date
 * selector row, a swap ImageButton, and TextViews for the city names, a search tag and the parts
 * of the journey date. The two inflate overloads create the view tree and hand it to bind, which
 * resolves the eleven child views by id in a fixed order and passes them to the constructor. The
 * first lookup that returns null ends the search, and its id is the one reported. All fields are
 * final, so a holder always refers to the views found at bind time.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class HomeSearchViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout city1SelectLayout;

  @NonNull
  public final LinearLayout city2SelectLayout;

  @NonNull
  public final TextView cityName1;

  @NonNull
  public final TextView cityName2;

  @NonNull
  public final LinearLayout dateSelectLayout;

  @NonNull
  public final TextView searchTag;

  @NonNull
  public final ImageButton swap;

  @NonNull
  public final TextView txtJDate;

  @NonNull
  public final TextView txtJDay;

  @NonNull
  public final TextView txtJDelay;

  @NonNull
  public final TextView txtJMonth;

  /**
   * Unlike the field order, swap comes first and rootView second, followed by the three
   * LinearLayouts and then the seven TextViews. A caller building this by hand must follow that
   * order, because several parameters share a type and a swapped argument would still compile.
   */
  public HomeSearchViewBinding(@NonNull ImageButton swap, @NonNull LinearLayout rootView,
      @NonNull LinearLayout city1SelectLayout, @NonNull LinearLayout city2SelectLayout,
      @NonNull LinearLayout dateSelectLayout, @NonNull TextView cityName1,
      @NonNull TextView cityName2, @NonNull TextView searchTag, @NonNull TextView txtJDate,
      @NonNull TextView txtJDay, @NonNull TextView txtJDelay, @NonNull TextView txtJMonth) {
    this.rootView = rootView;
    this.city1SelectLayout = city1SelectLayout;
    this.city2SelectLayout = city2SelectLayout;
    this.cityName1 = cityName1;
    this.cityName2 = cityName2;
    this.dateSelectLayout = dateSelectLayout;
    this.searchTag = searchTag;
    this.swap = swap;
    this.txtJDate = txtJDate;
    this.txtJDay = txtJDay;
    this.txtJDelay = txtJDelay;
    this.txtJMonth = txtJMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params here; attaching is done below with addView, so
    // attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.home_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.city1SelectLayout;
      // findChildViewById returns null when no view under rootView carries the id, and that null
      // is what triggers the break.
      LinearLayout city1SelectLayout = ViewBindings.findChildViewById(rootView, R.id.city1SelectLayout);
      if (city1SelectLayout == null) {
        break missingId;
      }

      id = R.id.city2SelectLayout;
      LinearLayout city2SelectLayout = ViewBindings.findChildViewById(rootView, R.id.city2SelectLayout);
      if (city2SelectLayout == null) {
        break missingId;
      }

      id = R.id.cityName1;
      TextView cityName1 = ViewBindings.findChildViewById(rootView, R.id.cityName1);
      if (cityName1 == null) {
        break missingId;
      }

      id = R.id.cityName2;
      TextView cityName2 = ViewBindings.findChildViewById(rootView, R.id.cityName2);
      if (cityName2 == null) {
        break missingId;
      }

      id = R.id.dateSelectLayout;
      LinearLayout dateSelectLayout = ViewBindings.findChildViewById(rootView, R.id.dateSelectLayout);
      if (dateSelectLayout == null) {
        break missingId;
      }

      // The resource id uses snake_case (search_tag) while the field is camelCase, so renaming the
      // view in the layout means updating this id, not the field name.
      id = R.id.search_tag;
      TextView searchTag = ViewBindings.findChildViewById(rootView, R.id.search_tag);
      if (searchTag == null) {
        break missingId;
      }

      id = R.id.swap;
      ImageButton swap = ViewBindings.findChildViewById(rootView, R.id.swap);
      if (swap == null) {
        break missingId;
      }

      id = R.id.txt_j_date;
      TextView txtJDate = ViewBindings.findChildViewById(rootView, R.id.txt_j_date);
      if (txtJDate == null) {
        break missingId;
      }

      id = R.id.txt_j_day;
      TextView txtJDay = ViewBindings.findChildViewById(rootView, R.id.txt_j_day);
      if (txtJDay == null) {
        break missingId;
      }

      id = R.id.txt_j_delay;
      TextView txtJDelay = ViewBindings.findChildViewById(rootView, R.id.txt_j_delay);
      if (txtJDelay == null) {
        break missingId;
      }

      id = R.id.txt_j_month;
      TextView txtJMonth = ViewBindings.findChildViewById(rootView, R.id.txt_j_month);
      if (txtJMonth == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's order, with swap first and the root cast to
      // LinearLayout; a root of another type throws ClassCastException.
      return new HomeSearchViewBinding(swap, (LinearLayout) rootView, city1SelectLayout,
          city2SelectLayout, dateSelectLayout, cityName1, cityName2, searchTag, txtJDate, txtJDay,
          txtJDelay, txtJMonth);
    }
    // This line is reached only after a break, so id holds the first missing view in lookup order;
    // if both cityName1 and swap were absent, cityName1 is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

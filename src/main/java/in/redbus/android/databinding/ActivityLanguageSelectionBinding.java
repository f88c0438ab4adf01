/*
 * Binds the activity_language_selection layout to typed fields, so callers reach its views without
 * repeated lookups. An inflate overload inflates the layout and passes the new tree to bind, or a
 * caller can run bind directly on a tree it already has. bind resolves the views in a fixed order
 * and throws with the resource name of the first one it cannot find. Otherwise it passes every
 * view to the constructor, whose final fields then never change.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

@SuppressWarnings("all")
public final class ActivityLanguageSelectionBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind requires it to be a
   * RelativeLayout and throws ClassCastException otherwise.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView countryDropdown;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final CardView countryWrapper;

  @NonNull
  public final ImageView imageRedBus;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final CardView languageListWrapper;

  @NonNull
  public final TextView languageTitle;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it and rootView refer to the
   * same layout object.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RelativeLayout selectedCountryWrapper;

  @NonNull
  public final View selectedSeparator;

  /**
   * Stores the views as given without checking them; bind is what ensures none is null, so direct
   * callers must supply non-null views themselves.
   */
  public ActivityLanguageSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button continueButton, @NonNull ImageView countryDropdown,
      @NonNull ImageView countryFlag, @NonNull RecyclerView countryList,
      @NonNull TextView countryName, @NonNull CardView countryWrapper,
      @NonNull ImageView imageRedBus, @NonNull RecyclerView languageList,
      @NonNull CardView languageListWrapper, @NonNull TextView languageTitle,
      @NonNull LinearLayout mainLayout, @NonNull RelativeLayout parentLayout,
      @NonNull RelativeLayout selectedCountryWrapper, @NonNull View selectedSeparator) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.countryDropdown = countryDropdown;
    this.countryFlag = countryFlag;
    this.countryList = countryList;
    this.countryName = countryName;
    this.countryWrapper = countryWrapper;
    this.imageRedBus = imageRedBus;
    this.languageList = languageList;
    this.languageListWrapper = languageListWrapper;
    this.languageTitle = languageTitle;
    this.mainLayout = mainLayout;
    this.parentLayout = parentLayout;
    this.selectedCountryWrapper = selectedCountryWrapper;
    this.selectedSeparator = selectedSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while the literal
    // false leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    // A null parent with attachToParent true throws here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it; the
    // return inside is the one way out on success.
    missingId: {
      id = R.id.continueButton;
      // findChildViewById searches below rootView, not rootView itself. A view under this ID of
      // another class fails the cast with ClassCastException rather than returning null.
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.country_dropdown;
      ImageView countryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (countryDropdown == null) {
        break missingId;
      }

      id = R.id.country_flag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.country_list;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.country_wrapper;
      CardView countryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (countryWrapper == null) {
        break missingId;
      }

      id = R.id.image_redBus;
      ImageView imageRedBus = ViewBindings.findChildViewById(rootView, id);
      if (imageRedBus == null) {
        break missingId;
      }

      id = R.id.language_list;
      RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.language_list_wrapper;
      CardView languageListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (languageListWrapper == null) {
        break missingId;
      }

      id = R.id.language_title;
      TextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The root has no lookup of its own and is cast directly, so id is not changed here; a root
      // that is not a RelativeLayout throws ClassCastException at this point.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.selected_country_wrapper;
      RelativeLayout selectedCountryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountryWrapper == null) {
        break missingId;
      }

      id = R.id.selected_separator;
      View selectedSeparator = ViewBindings.findChildViewById(rootView, id);
      if (selectedSeparator == null) {
        break missingId;
      }

      return new ActivityLanguageSelectionBinding((RelativeLayout) rootView, continueButton,
          countryDropdown, countryFlag, countryList, countryName, countryWrapper, imageRedBus,
          languageList, languageListWrapper, languageTitle, mainLayout, parentLayout,
          selectedCountryWrapper, selectedSeparator);
    }
    // Turns the ID left by the failed lookup into its full resource name: for example, a missing
    // language_title gives a message ending in :id/language_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

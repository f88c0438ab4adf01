/*
 * Binds one row of the country_config_list_layout, a LinearLayout holding a flag image, a country
 * name and a radio button. bind uses the root itself as the country container. It looks up the
 * other three views by id, in order. If any of them is absent, it throws with the name of the
 * first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CountryConfigListLayoutBinding implements ViewBinding {
  /**
   * Same object as countryContainer when the binding is built through bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout countryContainer;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final RadioButton countryRadio;

  /**
   * Parameters come in a different order from the fields, with the flag first, so every call must
   * follow this signature rather than the field order.
   */
  public CountryConfigListLayoutBinding(@NonNull ImageView countryFlag,
      @NonNull LinearLayout rootView, @NonNull LinearLayout countryContainer,
      @NonNull RadioButton countryRadio, @NonNull TextView countryName) {
    this.rootView = rootView;
    this.countryContainer = countryContainer;
    this.countryFlag = countryFlag;
    this.countryName = countryName;
    this.countryRadio = countryRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryConfigListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryConfigListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_config_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryConfigListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the country container.
      LinearLayout countryContainer = (LinearLayout) rootView;

      // No lookup is done for the container, so its absence is never reported; the first id that
      // can fail is country_flag, and a root that is not a LinearLayout fails earlier on the cast.
      id = R.id.country_flag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.country_radio;
      RadioButton countryRadio = ViewBindings.findChildViewById(rootView, id);
      if (countryRadio == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as countryContainer, so both fields point to the
      // same LinearLayout.
      return new CountryConfigListLayoutBinding(countryFlag, countryContainer, countryContainer,
          countryRadio, countryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

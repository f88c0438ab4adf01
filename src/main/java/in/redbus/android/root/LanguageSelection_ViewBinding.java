/*
 * Looks up LanguageSelection's country, language and layout views by id, stores them in the
 * screen's fields, and clears them on unbind. Built from the activity alone, it searches the
 * window's decor view. Every lookup is required, so one missing or mistyped id stops binding with
 * an IllegalStateException naming the field. No listeners are attached, so unbind only nulls the
 * thirteen fields, and a second unbind throws because target is cleared first.
 */
package in.redbus.android.root;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class LanguageSelection_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  public LanguageSelection target;

  @UiThread
  public LanguageSelection_ViewBinding(LanguageSelection target) {
    // The decor view holds the activity's content, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageSelection_ViewBinding(LanguageSelection target, View source) {
    this.target = target;

    target.countryFlagIcon = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'countryFlagIcon'", ImageView.class);
    target.countryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'countryName'", TextView.class);
    target.selectedCountryWrapper = Utils.findRequiredViewAsType(source, R.id.selected_country_wrapper, "field 'selectedCountryWrapper'", RelativeLayout.class);
    target.dropdown = Utils.findRequiredViewAsType(source, R.id.country_dropdown, "field 'dropdown'", ImageView.class);
    // The field name here must match the screen's field exactly; renaming it there means changing
    // this line and its message string together.
    target.lanaguageTitle = Utils.findRequiredViewAsType(source, R.id.language_title, "field 'lanaguageTitle'", TextView.class);
    target.languageWrapper = Utils.findRequiredViewAsType(source, R.id.language_list_wrapper, "field 'languageWrapper'", CardView.class);
    target.languageList = Utils.findRequiredViewAsType(source, R.id.language_list, "field 'languageList'", RecyclerView.class);
    target.countryList = Utils.findRequiredViewAsType(source, R.id.country_list, "field 'countryList'", RecyclerView.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", Button.class);
    // The separator is taken as a plain View because no specific type is needed.
    target.separator = Utils.findRequiredView(source, R.id.selected_separator, "field 'separator'");
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    target.imageRedBus = Utils.findRequiredViewAsType(source, R.id.image_redBus, "field 'imageRedBus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSelection target = this.target;
    // Guards against unbinding twice: the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding onto its views after release.
    target.countryFlagIcon = null;
    target.countryName = null;
    target.selectedCountryWrapper = null;
    target.dropdown = null;
    target.lanaguageTitle = null;
    target.languageWrapper = null;
    target.languageList = null;
    target.countryList = null;
    target.continueButton = null;
    target.separator = null;
    target.mainLayout = null;
    target.parentLayout = null;
    target.imageRedBus = null;
  }
}

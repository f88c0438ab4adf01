/*
 * Holds a typed, final reference to each required view of the settings layout, so callers reach
 * every widget through a field instead of looking it up by id. Control enters through either
 * inflate overload, which inflates R.layout.activity_settings_screen and hands the root to bind,
 * or through bind directly on a view that is already inflated. bind looks up each id in a fixed
 * order and calls the constructor only when every lookup has found a view. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The instance keeps no state beyond
 * these references, which the constructor sets once.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Every field except rootView matches one id that bind requires. Adding a view therefore means a
 * new field, a constructor parameter and assignment, a lookup in bind, and an argument in the
 * matching position of bind's constructor call.
 */
public final class ActivitySettingsScreenBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot. bind casts the view it is given to
   * ScrollView, so the layout's top element must be a ScrollView.
   */
  public final ScrollView rootView;

  @NonNull
  public final CardView accountSettingcard;

  @NonNull
  public final TextView accountsetting;

  @NonNull
  public final LinearLayout accountsettinglayout;

  @NonNull
  public final LinearLayout addCustomIp;

  @NonNull
  public final LinearLayout addTicket;

  @NonNull
  public final AppCompatButton buttonCustInfo;

  @NonNull
  public final AppCompatButton buttonPayment;

  @NonNull
  public final LinearLayout capi;

  @NonNull
  public final LinearLayout country;

  @NonNull
  public final TextView countrylabel;

  @NonNull
  public final LinearLayout currency;

  @NonNull
  public final TextView currencylabel;

  @NonNull
  public final CardView debugconfig;

  @NonNull
  public final TextView deviceID;

  @NonNull
  public final LinearLayout deviceidParent;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final TextView languagelabel;

  @NonNull
  public final LinearLayout linearDevExtras;

  @NonNull
  public final TextView organisationLoginButton;

  @NonNull
  public final LinearLayout persApi;

  @NonNull
  public final TextView persUrl;

  @NonNull
  public final LinearLayout rail;

  @NonNull
  public final TextView selectedcountry;

  @NonNull
  public final TextView selectedcurrency;

  @NonNull
  public final TextView selectedlanguage;

  /**
   * Six SwitchCompat fields follow. This class sets no checked state or listener on any of them;
   * it only hands out the references.
   */
  @NonNull
  public final SwitchCompat switchVelreNia;

  @NonNull
  public final SwitchCompat switchNewSeatSelect;

  @NonNull
  public final SwitchCompat switchRdlCustInfoScreen;

  @NonNull
  public final SwitchCompat switchRdlSeatScreen;

  @NonNull
  public final SwitchCompat switchRdlSrpScreen;

  @NonNull
  public final SwitchCompat switchRedPay;

  @NonNull
  public final TextView textCapiUrl;

  @NonNull
  public final TextView textRailUrl;

  /**
   * Declared as a plain View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View viewShowDebugToast;

  @NonNull
  public final LinearLayout xp;

  @NonNull
  public final TextView xpurl;

  public ActivitySettingsScreenBinding(@NonNull ScrollView rootView,
      @NonNull CardView accountSettingcard, @NonNull TextView accountsetting,
      @NonNull LinearLayout accountsettinglayout, @NonNull LinearLayout addCustomIp,
      @NonNull LinearLayout addTicket, @NonNull AppCompatButton buttonCustInfo,
      @NonNull AppCompatButton buttonPayment, @NonNull LinearLayout capi,
      @NonNull LinearLayout country, @NonNull TextView countrylabel,
      @NonNull LinearLayout currency, @NonNull TextView currencylabel,
      @NonNull CardView debugconfig, @NonNull TextView deviceID,
      @NonNull LinearLayout deviceidParent, @NonNull LinearLayout language,
      @NonNull TextView languagelabel, @NonNull LinearLayout linearDevExtras,
      @NonNull TextView organisationLoginButton, @NonNull LinearLayout persApi,
      @NonNull TextView persUrl, @NonNull LinearLayout rail, @NonNull TextView selectedcountry,
      @NonNull TextView selectedcurrency, @NonNull TextView selectedlanguage,
      @NonNull SwitchCompat switchVelreNia, @NonNull SwitchCompat switchNewSeatSelect,
      @NonNull SwitchCompat switchRdlCustInfoScreen, @NonNull SwitchCompat switchRdlSeatScreen,
      @NonNull SwitchCompat switchRdlSrpScreen, @NonNull SwitchCompat switchRedPay,
      @NonNull TextView textCapiUrl, @NonNull TextView textRailUrl,
      @NonNull View viewShowDebugToast, @NonNull LinearLayout xp, @NonNull TextView xpurl) {
    this.rootView = rootView;
    this.accountSettingcard = accountSettingcard;
    this.accountsetting = accountsetting;
    this.accountsettinglayout = accountsettinglayout;
    this.addCustomIp = addCustomIp;
    this.addTicket = addTicket;
    this.buttonCustInfo = buttonCustInfo;
    this.buttonPayment = buttonPayment;
    this.capi = capi;
    this.country = country;
    this.countrylabel = countrylabel;
    this.currency = currency;
    this.currencylabel = currencylabel;
    this.debugconfig = debugconfig;
    this.deviceID = deviceID;
    this.deviceidParent = deviceidParent;
    this.language = language;
    this.languagelabel = languagelabel;
    this.linearDevExtras = linearDevExtras;
    this.organisationLoginButton = organisationLoginButton;
    this.persApi = persApi;
    this.persUrl = persUrl;
    this.rail = rail;
    this.selectedcountry = selectedcountry;
    this.selectedcurrency = selectedcurrency;
    this.selectedlanguage = selectedlanguage;
    this.switchVelreNia = switchVelreNia;
    this.switchNewSeatSelect = switchNewSeatSelect;
    this.switchRdlCustInfoScreen = switchRdlCustInfoScreen;
    this.switchRdlSeatScreen = switchRdlSeatScreen;
    this.switchRdlSrpScreen = switchRdlSrpScreen;
    this.switchRedPay = switchRedPay;
    this.textCapiUrl = textCapiUrl;
    this.textRailUrl = textRailUrl;
    this.viewShowDebugToast = viewShowDebugToast;
    this.xp = xp;
    this.xpurl = xpurl;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the concrete root without a
   * cast, for example to pass to setContentView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a parent, and the
    // caller must add it to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attachment is always
    // left to the explicit addView that follows.
    View root = inflater.inflate(R.layout.activity_settings_screen, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws a
      // NullPointerException. The view is added before bind runs, so if bind then throws, the root
      // stays attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere as well, as long as it is the top of this layout and holds
   * every required id among its descendants.
   */
  @NonNull
  public static ActivitySettingsScreenBinding bind(@NonNull View rootView) {
    // The first lookup that finds no view leaves the block and its id is reported.
    int id;
    // Each break jumps past the block to the error path. The return inside the block is the only
    // way out with a result.
    missingId: {
      // Lookups run in this fixed order. For example, if add_ticket is absent, id still holds
      // R.id.add_ticket at the break, the four views already found are dropped, and no later id is
      // checked.
      id = R.id.account_settingcard;
      // findChildViewById returns null when no descendant has the id. Its result is cast to the
      // declared type on assignment, so a view of the wrong class throws ClassCastException here
      // instead of taking the missing-view path.
      CardView accountSettingcard = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingcard == null) {
        break missingId;
      }

      id = R.id.accountsetting;
      TextView accountsetting = ViewBindings.findChildViewById(rootView, id);
      if (accountsetting == null) {
        break missingId;
      }

      id = R.id.accountsettinglayout;
      LinearLayout accountsettinglayout = ViewBindings.findChildViewById(rootView, id);
      if (accountsettinglayout == null) {
        break missingId;
      }

      id = R.id.add_custom_ip;
      LinearLayout addCustomIp = ViewBindings.findChildViewById(rootView, id);
      if (addCustomIp == null) {
        break missingId;
      }

      id = R.id.add_ticket;
      LinearLayout addTicket = ViewBindings.findChildViewById(rootView, id);
      if (addTicket == null) {
        break missingId;
      }

      id = R.id.button_cust_info;
      AppCompatButton buttonCustInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustInfo == null) {
        break missingId;
      }

      id = R.id.button_payment;
      AppCompatButton buttonPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayment == null) {
        break missingId;
      }

      id = R.id.capi;
      LinearLayout capi = ViewBindings.findChildViewById(rootView, id);
      if (capi == null) {
        break missingId;
      }

      id = R.id.country;
      LinearLayout country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.countrylabel;
      TextView countrylabel = ViewBindings.findChildViewById(rootView, id);
      if (countrylabel == null) {
        break missingId;
      }

      id = R.id.currency;
      LinearLayout currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.currencylabel;
      TextView currencylabel = ViewBindings.findChildViewById(rootView, id);
      if (currencylabel == null) {
        break missingId;
      }

      // A second CardView; like every lookup here it is required, and bind fails without it.
      id = R.id.debugconfig;
      CardView debugconfig = ViewBindings.findChildViewById(rootView, id);
      if (debugconfig == null) {
        break missingId;
      }

      id = R.id.deviceID;
      TextView deviceID = ViewBindings.findChildViewById(rootView, id);
      if (deviceID == null) {
        break missingId;
      }

      id = R.id.deviceid_parent;
      LinearLayout deviceidParent = ViewBindings.findChildViewById(rootView, id);
      if (deviceidParent == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.languagelabel;
      TextView languagelabel = ViewBindings.findChildViewById(rootView, id);
      if (languagelabel == null) {
        break missingId;
      }

      id = R.id.linear_dev_extras;
      LinearLayout linearDevExtras = ViewBindings.findChildViewById(rootView, id);
      if (linearDevExtras == null) {
        break missingId;
      }

      id = R.id.organisationLoginButton;
      TextView organisationLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (organisationLoginButton == null) {
        break missingId;
      }

      id = R.id.pers_api;
      LinearLayout persApi = ViewBindings.findChildViewById(rootView, id);
      if (persApi == null) {
        break missingId;
      }

      id = R.id.pers_url;
      TextView persUrl = ViewBindings.findChildViewById(rootView, id);
      if (persUrl == null) {
        break missingId;
      }

      id = R.id.rail;
      LinearLayout rail = ViewBindings.findChildViewById(rootView, id);
      if (rail == null) {
        break missingId;
      }

      id = R.id.selectedcountry;
      TextView selectedcountry = ViewBindings.findChildViewById(rootView, id);
      if (selectedcountry == null) {
        break missingId;
      }

      id = R.id.selectedcurrency;
      TextView selectedcurrency = ViewBindings.findChildViewById(rootView, id);
      if (selectedcurrency == null) {
        break missingId;
      }

      id = R.id.selectedlanguage;
      TextView selectedlanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectedlanguage == null) {
        break missingId;
      }

      // The switch lookups follow one after another; the absence of any one of them fails the
      // whole bind.
      id = R.id.switch_velreNia;
      SwitchCompat switchVelreNia = ViewBindings.findChildViewById(rootView, id);
      if (switchVelreNia == null) {
        break missingId;
      }

      id = R.id.switch_new_seat_select;
      SwitchCompat switchNewSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (switchNewSeatSelect == null) {
        break missingId;
      }

      id = R.id.switch_rdl_custInfo_screen;
      SwitchCompat switchRdlCustInfoScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchRdlCustInfoScreen == null) {
        break missingId;
      }

      id = R.id.switch_rdl_seat_screen;
      SwitchCompat switchRdlSeatScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchRdlSeatScreen == null) {
        break missingId;
      }

      id = R.id.switch_rdl_srp_screen;
      SwitchCompat switchRdlSrpScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchRdlSrpScreen == null) {
        break missingId;
      }

      id = R.id.switch_redPay;
      SwitchCompat switchRedPay = ViewBindings.findChildViewById(rootView, id);
      if (switchRedPay == null) {
        break missingId;
      }

      id = R.id.text_capi_url;
      TextView textCapiUrl = ViewBindings.findChildViewById(rootView, id);
      if (textCapiUrl == null) {
        break missingId;
      }

      id = R.id.text_rail_url;
      TextView textRailUrl = ViewBindings.findChildViewById(rootView, id);
      if (textRailUrl == null) {
        break missingId;
      }

      // Only presence is checked here, since the declared type View matches any view class.
      id = R.id.view_show_debug_toast;
      View viewShowDebugToast = ViewBindings.findChildViewById(rootView, id);
      if (viewShowDebugToast == null) {
        break missingId;
      }

      id = R.id.xp;
      LinearLayout xp = ViewBindings.findChildViewById(rootView, id);
      if (xp == null) {
        break missingId;
      }

      id = R.id.xpurl;
      TextView xpurl = ViewBindings.findChildViewById(rootView, id);
      if (xpurl == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all lookups succeed. A root of another type
      // therefore throws ClassCastException, not the missing-view exception.
      return new ActivitySettingsScreenBinding((ScrollView) rootView, accountSettingcard,
          accountsetting, accountsettinglayout, addCustomIp, addTicket, buttonCustInfo,
          buttonPayment, capi, country, countrylabel, currency, currencylabel, debugconfig,
          deviceID, deviceidParent, language, languagelabel, linearDevExtras,
          organisationLoginButton, persApi, persUrl, rail, selectedcountry, selectedcurrency,
          selectedlanguage, switchVelreNia, switchNewSeatSelect, switchRdlCustInfoScreen,
          switchRdlSeatScreen, switchRdlSrpScreen, switchRedPay, textCapiUrl, textRailUrl,
          viewShowDebugToast, xp, xpurl);
    }
    // Reached only by a break, so id holds the first id that was not found. getResourceName turns
    // that int into the package:type/entry form, so the message shows a readable name instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended. It is the single failure
    // signal for every missing view in this layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

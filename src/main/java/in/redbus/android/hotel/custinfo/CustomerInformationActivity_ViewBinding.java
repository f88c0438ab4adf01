/*
 * Binds CustomerInformationActivity's view fields to views found under a source view, routes their
 * clicks back to the activity, and undoes both on unbind. The constructor looks up each view by
 * resource id and casts it, failing at once if any id is absent or of the wrong type. Seven of the
 * views also get debounced click listeners. Six of them call the same
 * onPriceAndProceedClicked(View), so the activity must tell them apart by the view passed in; the
 * lowest-price layout calls its own handler. The clickable views are also kept in this object's
 * fields so unbind can detach their listeners after clearing the activity's fields.
 */
package in.redbus.android.hotel.custinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;
import in.redbus.android.view.CustomCheckEditText;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class CustomerInformationActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind reads it and then sets it to null, using that null as the sign
     * that bindings were already cleared, so a second unbind throws.
     */
    private CustomerInformationActivity target;

    /**
     * Clickable views kept here only so unbind can remove their listeners. The activity also holds
     * the first five as typed fields, but the lowest-price and price-info layouts exist only here.
     */
    private View txtToProceedView;
    private View addPlanView;
    private View viewAllAddOnView;
    private View minusAddOnView;
    private View plusAddOnView;
    private View lowestPriceLayout;
    private View priceInfoLayout;

    /**
     * Must run on the UI thread. Each required lookup throws IllegalStateException, naming the
     * quoted field or method, when the id is missing from source. findRequiredViewAsType also
     * throws when the view found is not of the requested class, for example if radio_button_male
     * were a plain TextView. A mismatched layout therefore fails here instead of with a later null
     * access.
     */
    @UiThread
    public CustomerInformationActivity_ViewBinding(final CustomerInformationActivity target, View source) {
        // Kept so unbind can reach the activity. The listeners below capture the final parameter
        // instead, which is why unbind has to detach them separately.
        this.target = target;
        // Each lookup passes the id, a description used only in the error message, and the class
        // the activity field expects.
        target.radioMale = Utils.findRequiredViewAsType(source, R.id.radio_button_male, "field 'radioMale'", AppCompatRadioButton.class);
        target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radio_button_female, "field 'radioFemale'", AppCompatRadioButton.class);
        target.radioGroupGenders = Utils.findRequiredViewAsType(source, R.id.radio_group_genders, "field 'radioGroupGenders'", RadioGroup.class);
        target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", CustomCheckEditText.class);
        target.textGender = Utils.findRequiredViewAsType(source, R.id.text_gender, "field 'textGender'", TextView.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", CustomCheckEditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'email'", CustomCheckEditText.class);
        target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobile_Number, "field 'mobileNumber'", CustomCheckEditText.class);
        target.offerCodeEditText = Utils.findRequiredViewAsType(source, R.id.offers_text, "field 'offerCodeEditText'", EditText.class);
        target.termsAndConditions = Utils.findRequiredViewAsType(source, R.id.terms_conditions, "field 'termsAndConditions'", TextView.class);
        target.perNightLabel = Utils.findRequiredViewAsType(source, R.id.per_night_label, "field 'perNightLabel'", TextView.class);
        target.calculatedPrice = Utils.findRequiredViewAsType(source, R.id.cal_price, "field 'calculatedPrice'", TextView.class);
        target.taxPrice = Utils.findRequiredViewAsType(source, R.id.tax_fees_price, "field 'taxPrice'", TextView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'tvDiscountPrice'", TextView.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.view_offer_code_divider = Utils.findRequiredView(source, R.id.view_offer_code_divider, "field 'view_offer_code_divider'");
        target.preAppliedOfferLabel = Utils.findRequiredViewAsType(source, R.id.preapplied_offer_label, "field 'preAppliedOfferLabel'", TextView.class);
        target.llAddOnPriceSplit = Utils.findRequiredViewAsType(source, R.id.layout_expand_price_details, "field 'llAddOnPriceSplit'", LinearLayout.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
        target.walletWrapper = Utils.findRequiredViewAsType(source, R.id.wallet_wrapper, "field 'walletWrapper'", LinearLayout.class);
        target.walletPrice = Utils.findRequiredViewAsType(source, R.id.wallet_price, "field 'walletPrice'", TextView.class);
        target.offerActionButton = Utils.findRequiredViewAsType(source, R.id.offer_action, "field 'offerActionButton'", Button.class);
        target.offerProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'offerProgressBar'", ProgressBar.class);
        target.avail_offers_label = Utils.findRequiredViewAsType(source, R.id.avail_offers_label, "field 'avail_offers_label'", TextView.class);
        target.rvHotelOffers = Utils.findRequiredViewAsType(source, R.id.other_offers, "field 'rvHotelOffers'", RecyclerView.class);
        target.scrollCustInfo = Utils.findRequiredViewAsType(source, R.id.scroll_cust_info, "field 'scrollCustInfo'", NestedScrollView.class);
        // Looked up once as a plain View so that one object can be cast into the activity's
        // TextView field, remembered for unbind, and given a listener. The description names both
        // the field and the handler for the missing-id error.
        View view = Utils.findRequiredView(source, R.id.txt_to_proceed, "field 'txtToProceed' and method 'onPriceAndProceedClicked'");
        target.txtToProceed = Utils.castView(view, R.id.txt_to_proceed, "field 'txtToProceed'", TextView.class);
        txtToProceedView = view;
        // Debounced so that a rapid second tap does not run the handler again. The clicked view is
        // passed through so onPriceAndProceedClicked can tell which of its six sources fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPriceAndProceedClicked(clicked);
            }
        });
        target.textRoomOriginalPrice = Utils.findRequiredViewAsType(source, R.id.text_room_original_price, "field 'textRoomOriginalPrice'", TextView.class);
        target.textRoomPrice = Utils.findRequiredViewAsType(source, R.id.text_room_offer_price, "field 'textRoomPrice'", TextView.class);
        target.tv_per_night = Utils.findRequiredViewAsType(source, R.id.tv_per_night, "field 'tv_per_night'", TextView.class);
        target.img_info = Utils.findRequiredViewAsType(source, R.id.img_orffer_info, "field 'img_info'", ImageView.class);

        target.imgHotelImage = Utils.findRequiredViewAsType(source, R.id.img_hotel_image, "field 'imgHotelImage'", ImageView.class);
        target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
        target.tvHotelRating = Utils.findRequiredViewAsType(source, R.id.tv_hotel_rating, "field 'tvHotelRating'", TextView.class);
        target.tvHotelLocation = Utils.findRequiredViewAsType(source, R.id.tv_hotel_location, "field 'tvHotelLocation'", TextView.class);

        target.tvCheckInTime = Utils.findRequiredViewAsType(source, R.id.tv_check_in_time, "field 'tvCheckInTime'", TextView.class);
        target.tvCheckOutTime = Utils.findRequiredViewAsType(source, R.id.tv_check_out_time, "field 'tvCheckOutTime'", TextView.class);
        target.tvAdultCount = Utils.findRequiredViewAsType(source, R.id.tv_adult_count, "field 'tvAdultCount'", TextView.class);
        target.tvChildCount = Utils.findRequiredViewAsType(source, R.id.tv_child_count, "field 'tvChildCount'", TextView.class);
        target.tvRoomsCount = Utils.findRequiredViewAsType(source, R.id.tv_rooms_count, "field 'tvRoomsCount'", TextView.class);

        target.llThisIsRedHotelView = Utils.findRequiredViewAsType(source, R.id.ll_this_is_red_hotel_view, "field 'llThisIsRedHotelView'", LinearLayout.class);
        target.layoutAddonContainer = Utils.findRequiredViewAsType(source, R.id.ll_addon_container, "field 'layoutAddonContainer'", LinearLayout.class);
        target.layoutAdditionalProgress = Utils.findRequiredViewAsType(source, R.id.layout_additional_progress, "field 'layoutAdditionalProgress'", LinearLayout.class);
        target.layout_6am_check_in = Utils.findRequiredViewAsType(source, R.id.layout_6am_check_in, "field 'layout_6am_check_in'", LinearLayout.class);

        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
        target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tv_plan_price, "field 'tvPlanPrice'", TextView.class);
        // The local view variable is reused for each clickable view. Its value is copied into a
        // dedicated field before being overwritten; without that copy unbind could not reach the
        // earlier views to remove their listeners.
        view = Utils.findRequiredView(source, R.id.tv_plan_Add, "field 'tvAddPlan' and method 'onPriceAndProceedClicked'");
        target.tvAddPlan = Utils.castView(view, R.id.tv_plan_Add, "field 'tvAddPlan'", TextView.class);
        addPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPriceAndProceedClicked(clicked);
            }
        });
        target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tv_plan_description, "field 'tvPlanDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_view_all_addon, "field 'tvViewAllAddOn' and method 'onPriceAndProceedClicked'");
        target.tvViewAllAddOn = Utils.castView(view, R.id.tv_view_all_addon, "field 'tvViewAllAddOn'", TextView.class);
        viewAllAddOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPriceAndProceedClicked(clicked);
            }
        });
        target.llAddUnits = Utils.findRequiredViewAsType(source, R.id.ll_add_units, "field 'llAddUnits'", LinearLayout.class);
        // Minus and plus go to the same handler as the proceed button. Any change to one control's
        // behaviour has to branch on the clicked view inside onPriceAndProceedClicked.
        view = Utils.findRequiredView(source, R.id.tv_minus_addOn, "field 'tvMinusAddOn' and method 'onPriceAndProceedClicked'");
        target.tvMinusAddOn = Utils.castView(view, R.id.tv_minus_addOn, "field 'tvMinusAddOn'", TextView.class);
        minusAddOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPriceAndProceedClicked(clicked);
            }
        });
        target.tvAddOnUnits = Utils.findRequiredViewAsType(source, R.id.tv_addOn_units, "field 'tvAddOnUnits'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_plus_addOn, "field 'tvPlusAddOn' and method 'onPriceAndProceedClicked'");
        target.tvPlusAddOn = Utils.castView(view, R.id.tv_plus_addOn, "field 'tvPlusAddOn'", TextView.class);
        plusAddOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPriceAndProceedClicked(clicked);
            }
        });

        // Only a click target, not an activity field. Its handler takes no argument, so the
        // clicked view is dropped here.
        lowestPriceLayout = Utils.findRequiredView(source, R.id.layout_lowest_price, "method 'onLowestPrinceLayoutClicked'");
        lowestPriceLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLowestPrinceLayoutClicked();
            }
        });
        // Also click-only. Its clicks go to onPriceAndProceedClicked like those of the typed
        // controls above.
        priceInfoLayout = Utils.findRequiredView(source, R.id.layout_price_info, "method 'onPriceAndProceedClicked'");
        priceInfoLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPriceAndProceedClicked(clicked);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        CustomerInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the view tree. Code that
        // touches these fields after unbind gets a NullPointerException instead of acting on views
        // that are no longer shown.
        target.radioMale = null;
        target.radioFemale = null;
        target.radioGroupGenders = null;
        target.firstName = null;
        target.textGender = null;
        target.lastName = null;
        target.email = null;
        target.mobileNumber = null;
        target.offerCodeEditText = null;
        target.termsAndConditions = null;
        target.perNightLabel = null;
        target.calculatedPrice = null;
        target.taxPrice = null;
        target.tvDiscountPrice = null;
        target.view_offer_code_divider = null;
        target.preAppliedOfferLabel = null;
        target.llAddOnPriceSplit = null;
        target.totalPrice = null;
        target.walletWrapper = null;
        target.walletPrice = null;
        target.offerActionButton = null;
        target.offerProgressBar = null;
        target.avail_offers_label = null;
        target.rvHotelOffers = null;
        target.scrollCustInfo = null;
        target.txtToProceed = null;
        target.textRoomOriginalPrice = null;
        target.textRoomPrice = null;
        target.tv_per_night = null;
        target.img_info = null;

        target.imgHotelImage = null;
        target.tvHotelName = null;
        target.tvHotelRating = null;
        target.tvHotelLocation = null;

        target.tvCheckInTime = null;
        target.tvCheckOutTime = null;
        target.tvAdultCount = null;
        target.tvChildCount = null;
        target.tvRoomsCount = null;

        target.llThisIsRedHotelView = null;
        target.layoutAddonContainer = null;
        target.layoutAdditionalProgress = null;
        target.layout_6am_check_in = null;

        target.tvPlanName = null;
        target.tvPlanPrice = null;
        target.tvAddPlan = null;
        target.tvPlanDescription = null;
        target.tvViewAllAddOn = null;
        target.llAddUnits = null;
        target.tvMinusAddOn = null;
        target.tvAddOnUnits = null;
        target.tvPlusAddOn = null;


        // Listeners are removed after the fields are cleared. Each listener holds the activity
        // through its captured target, so leaving one set would keep the activity reachable from
        // its view. The constructor set every one of these fields, so none is null on the first
        // unbind.
        txtToProceedView.setOnClickListener(null);
        txtToProceedView = null;
        addPlanView.setOnClickListener(null);
        addPlanView = null;
        viewAllAddOnView.setOnClickListener(null);
        viewAllAddOnView = null;
        minusAddOnView.setOnClickListener(null);
        minusAddOnView = null;
        plusAddOnView.setOnClickListener(null);
        plusAddOnView = null;
        lowestPriceLayout.setOnClickListener(null);
        lowestPriceLayout = null;
        priceInfoLayout.setOnClickListener(null);
        priceInfoLayout = null;
    }
}

/*
 * Binds the views of a customer info screen into fields of a CustInfoView and later clears those
 * fields again. A constructor looks up each view by resource id under a root view, checks its
 * class and stores it on the target. Only newUserCard and hodDealsNudges are looked up as
 * optional. Any other missing id or view of the wrong class makes the Butterknife Utils call
 * throw, using the quoted "field '...'" text to name the field. unbind works once: it sets every
 * field the constructor filled back to null, and a second call throws.
 */
package in.redbus.android.busBooking.custInfo;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.LMBNudgeView;
import in.redbus.android.R;
import in.redbus.android.addon.AddOnView;
import in.redbus.android.insurance.InsuranceV2View;
import in.redbus.android.insurance.InsuranceV3View;
import in.redbus.android.insurance.InsuranceView;

/**
 * Holds the screen whose fields were filled, so unbind knows which fields to clear.
 */
public class CustInfoView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to tell that the bindings are
   * already cleared.
   */
  public CustInfoView target;

  /**
   * Searches from the target window's decor view, so any view anywhere in that window's hierarchy
   * can be found.
   */
  @UiThread
  public CustInfoView_ViewBinding(CustInfoView target) {
    // Calls getWindow() on the target, so the target's window must exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches only under source. The lookups run one after another, so an exception
   * stops binding at that field and leaves the later fields unset.
   */
  @UiThread
  public CustInfoView_ViewBinding(CustInfoView target, View source) {
    this.target = target;

    target.refundPromoLineraLayout = Utils.findRequiredViewAsType(source, R.id.refund_promo_layout, "field 'refundPromoLineraLayout'", LinearLayout.class);
    target.custInfoScroll = Utils.findRequiredViewAsType(source, R.id.cust_info_scroll, "field 'custInfoScroll'", ScrollView.class);
    target.coPassengerRecyclerView = Utils.findRequiredViewAsType(source, R.id.co_passenger_recycler_view, "field 'coPassengerRecyclerView'", RecyclerView.class);
    target.coPassengerContainer = Utils.findRequiredViewAsType(source, R.id.co_passenger_container, "field 'coPassengerContainer'", LinearLayout.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", LinearLayout.class);
    target.mLinearLayoutTnc = Utils.findRequiredViewAsType(source, R.id.tnc_bullet_points_container, "field 'mLinearLayoutTnc'", LinearLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.otg_banner, "field 'mConstraintLayout'", ConstraintLayout.class);

    // Checks that the view is an LMBNudgeView, the app's own view class, as well as that the id
    // exists.
    target.lmbNextBpContainer = Utils.findRequiredViewAsType(source, R.id.lmbNextBpContainer, "field 'lmbNextBpContainer'", LMBNudgeView.class);

    // Binding goes only by id and class: an ImageView is expected here, whatever the field's name
    // suggests.
    target.mConstraintLayoutImage = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'mConstraintLayoutImage'", ImageView.class);
    target.text_hero_banner= Utils.findRequiredViewAsType(source, R.id.textView8, "field 'text_hero_banner'", TextView.class);

    target.short_routes_view=Utils.findRequiredViewAsType(source, R.id.short_routes_include, "field 'short_routes_view'", CardView.class);
    target.imgClose=Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);

    target.text_eta_timer = Utils.findRequiredViewAsType(source, R.id.text_eta_timer, "field 'text_eta_timer'", TextView.class);

    target.whatsAppConsent = Utils.findRequiredViewAsType(source, R.id.whatsappconsent, "field 'whatsAppConsent'",
            RelativeLayout.class);

    target.consent = Utils.findRequiredViewAsType(source, R.id.switch_consent, "field 'consent'",
            SwitchCompat.class);

    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'",TextView.class);

    target.insuranceview = Utils.findRequiredViewAsType(source, R.id.insuranceview, "field 'insuranceview'",
            InsuranceView.class);

    target.addOnView = Utils.findRequiredViewAsType(source, R.id.addon, "field 'addOnView'",
            AddOnView.class);
    target.customAppBarLayout = Utils.findRequiredViewAsType(source, R.id.customAppBarLayout,
            "field 'customAppBarLayout'",
            AppBarLayout.class);
    target.termsAndConditionLayout = Utils.findRequiredViewAsType(source, R.id.terms_and_condition_layout, "field 'termsAndConditionLayout'",
            LinearLayout.class);
    target.tncHeading = Utils.findRequiredViewAsType(source, R.id.tnc_heading, "field 'tncHeading'",TextView.class);
    target.tncContentValue = Utils.findRequiredViewAsType(source, R.id.tnc_content, "field 'tncContentValue'",TextView.class);
    target.tncCheckbox = Utils.findRequiredViewAsType(source, R.id.tnc_checkbox, "field 'tncCheckbox'",CheckBox.class);

    target.bottomSheetTncTop = Utils.findRequiredViewAsType(source, R.id.tnc_covid_top, "field 'bottomSheetTncTop'",
            CardView.class);
    target.bottomSheetTncBottom = Utils.findRequiredViewAsType(source, R.id.tnc_covid_bottom, "field 'bottomSheetTncBottom'",
            CardView.class);
    target.parentFlexiTicketCard = Utils.findRequiredViewAsType(source, R.id.parentFlexiTicketCard,
            "field 'parentFlexiTicketCard'", ConstraintLayout.class);

    target.insuranceV2View = Utils.findRequiredViewAsType(source, R.id.insuranceV2View, "field 'insuranceV2View'", InsuranceV2View.class);
    target.insuranceV3View = Utils.findRequiredViewAsType(source, R.id.insuranceV3View, "field 'insuranceV3View'", InsuranceV3View.class);

    target.additionServiceTxt = Utils.findRequiredViewAsType(source, R.id.additional_services_txt,
            "field 'additionServiceTxt'", TextView.class);

    target.offerBanner = Utils.findRequiredViewAsType(source, R.id.offer_banner, "field 'offerBanner'", ConstraintLayout.class);
    target.offerCalloutBanner = Utils.findRequiredViewAsType(source, R.id.offer_callout_banner, "field 'offerCalloutBanner'", ConstraintLayout.class);
    target.offerTitle = Utils.findRequiredViewAsType(source, R.id.offerTitle, "field 'offerTitle'", TextView.class);
    target.offerImg = Utils.findRequiredViewAsType(source, R.id.offerImg, "field 'offerImg'", ImageView.class);
    target.groupOfferView = Utils.findRequiredViewAsType(source, R.id.grp_offer_available, "field 'groupOfferView'", Group.class);

    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.btnOfferConditions = Utils.findRequiredViewAsType(source, R.id.text_condition_apply, "field 'btnOfferConditions'",
            TextView.class);
    target.btnCopyOffer = Utils.findRequiredViewAsType(source, R.id.image_copy, "field 'btnCopyOffer'", ImageView.class);

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textSubTitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'textSubTitle'", TextView.class);
    target.textOfferCode = Utils.findRequiredViewAsType(source, R.id.text_offer_code, "field 'textOfferCode'", TextView.class);
    target.imageOffer = Utils.findRequiredViewAsType(source, R.id.image_offer, "field 'imageOffer'", ImageView.class);
    // Optional lookup: if the layout has no view with this id, the field is left null instead of
    // throwing, so code that reads newUserCard must handle null.
    target.newUserCard = Utils.findOptionalViewAsType(source, R.id.new_user_card, "field 'newUserCard'",
            ConstraintLayout.class);

    target.newWhatsAppConsent = Utils.findRequiredViewAsType(source, R.id.newwhatsappconsent, "field 'newWhatsAppConsent'",
            RelativeLayout.class);
    target.newConsent = Utils.findRequiredViewAsType(source, R.id.new_switch_consent, "field 'newConsent'",
            SwitchCompat.class);
    target.newMessage = Utils.findRequiredViewAsType(source, R.id.new_message, "field 'newMessage'",TextView.class);
    // Optional like newUserCard, so hodDealsNudges may also be null.
    target.hodDealsNudges = Utils.findOptionalViewAsType(source, R.id.item_hotdeals_nudge, "field 'hodDealsNudges'",ConstraintLayout.class);
    target.refundGuaranteelayout = Utils.findRequiredViewAsType(source, R.id.refundGuarantee, "field 'refundGuaranteelayout'", ConstraintLayout.class);

    target.text_refundGuarantee_msg= Utils.findRequiredViewAsType(source, R.id.text_refundGuarantee_msg, "field 'text_refundGuarantee_msg'", AppCompatTextView.class);
    target.text_view_booking_policy= Utils.findRequiredViewAsType(source, R.id.view_booking_policy, "field 'text_view_booking_policy'", AppCompatTextView.class);
    target.refundGuarantee_inputCheckBox = Utils.findRequiredViewAsType(source, R.id.refundGuarantee_inputCheckBox, "field 'refundGuarantee_inputCheckBox'", AppCompatCheckBox.class);

    target.text_bookingPolicyInformation = Utils.findRequiredViewAsType(source, R.id.text_bookingPolicyInformation, "field 'text_bookingPolicyInformation'", AppCompatTextView.class);
    target.text_bookingPolicylink = Utils.findRequiredViewAsType(source, R.id.text_bookingPolicylink, "field 'text_bookingPolicylink'", AppCompatTextView.class);
    target.refundableText = Utils.findRequiredViewAsType(source, R.id.refundableText, "field 'refundableText'", AppCompatTextView.class);
    target.reschedulableText = Utils.findRequiredViewAsType(source, R.id.reschedulableText, "field 'reschedulableText'", AppCompatTextView.class);
    target.refundableIcon = Utils.findRequiredViewAsType(source, R.id.refundable_icon, "field 'refundableIcon'", AppCompatImageView.class);
    target.reschedulableIcon = Utils.findRequiredViewAsType(source, R.id.reschedulable_icon, "field 'reschedulableIcon'", AppCompatImageView.class);

    // A ComposeView, so this spot holds Compose content inside the view-based layout.
    target.lastMinPromoView = Utils.findRequiredViewAsType(source, R.id.lastMinPromoView, "field 'lastMinPromoView'", ComposeView.class);
  }

  /**
   * Ends the binding. It can be called only once per binding object.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the fields below can still be
    // reached through it.
    CustInfoView target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that even if a later line failed, a repeat call would still be
    // refused.
    this.target = null;

    // Drops the screen's references to every bound view, including the two optional ones.
    target.refundPromoLineraLayout = null;
    target.custInfoScroll = null;
    target.coPassengerRecyclerView = null;
    target.coPassengerContainer = null;
    target.progressContainer = null;
    target.mLinearLayoutTnc = null;
    target.mConstraintLayout = null;
    target.lmbNextBpContainer = null;
    target.mConstraintLayoutImage = null;
    target.text_hero_banner= null;
    target.short_routes_view=null;
    target.imgClose=null;
    target.text_eta_timer = null;
    target.whatsAppConsent = null;
    target.consent = null;
    target.message = null;
    target.insuranceview = null;
    target.addOnView = null;
    target.customAppBarLayout = null;
    target.termsAndConditionLayout = null;
    target.tncHeading=null;
    target.tncContentValue=null;
    target.tncCheckbox=null;
    target.bottomSheetTncTop = null;
    target.bottomSheetTncBottom = null;
    target.parentFlexiTicketCard = null;
    target.insuranceV2View = null;
    target.insuranceV3View = null;
    target.additionServiceTxt = null;
    target.offerBanner = null;
    target.offerCalloutBanner = null;
    target.offerTitle = null;
    target.offerImg = null;
    target.groupOfferView = null;
    target.btnLogin = null;
    target.btnOfferConditions = null;
    target.btnCopyOffer = null;
    target.textTitle = null;
    target.textSubTitle = null;
    target.textOfferCode = null;
    target.imageOffer = null;
    target.newUserCard = null;
    target.newWhatsAppConsent = null;
    target.newConsent = null;
    target.newMessage = null;
    target.hodDealsNudges = null;
    target.refundGuaranteelayout = null;
    target.text_refundGuarantee_msg = null;
    target.text_view_booking_policy = null;
    target.refundGuarantee_inputCheckBox = null;
    target.text_bookingPolicyInformation = null;
    target.text_bookingPolicylink = null;
    target.refundableText = null;
    target.reschedulableText = null;

    target.refundableIcon = null;
    target.reschedulableIcon = null;

    target.lastMinPromoView = null;
  }
}

/*
 * A LinearLayout that builds one input widget per MpaxInfo entry, then reads the widgets back or
 * pre-fills them. onFinishInflate must run first, because it looks up the containers and the
 * checkbox. inflateUi then stores the info list that changePhoneCode and preFillContactsView walk,
 * so those two need inflateUi to have run. getData merges each widget's key/value map into one
 * HashMap, and the checkbox getters report the save-email box's visibility and checked state.
 */
package in.redbus.android.busBooking.custInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber;
import in.redbus.android.busBooking.custInfo.template.MpaxPlainTextLayout;
import in.redbus.android.busBooking.custInfo.template.MpaxSingleLineTextInputLayout;
import in.redbus.android.busBooking.custInfo.template.MpaxView;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.util.AccessibilityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsView extends LinearLayout {

    public LinearLayout contactInfoContainer;
    public LinearLayout plainTextLayout;
    public CheckBox saveEmailCheckBox;
    /**
     * Raw list of MpaxInfo entries, which may include nulls. inflateUi sets it, and the loops that
     * read it cast each entry back to MpaxInfo.
     */
    public List mpaxInfoList;
    /**
     * Holds only the widgets placed in contactInfoContainer. Plain-text passenger-extras widgets
     * are left out, so getData, changePhoneCode and the pre-fill methods never touch them.
     */
    public final ArrayList<MpaxView> mpaxViews = new ArrayList<>();
    public CardView plainTextContainer;
    public boolean rtoBooking = false;

    public ContactsView(Context context) {
        super(context);
    }

    public ContactsView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ContactsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Sets focusable, clickable and enabled on the node, then recurses depth-first through every
     * descendant when the node is a ViewGroup.
     */
    public static void setViewsEnabled(View node, boolean isEnabled) {
        node.setFocusable(isEnabled);
        node.setClickable(isEnabled);
        node.setEnabled(isEnabled);
        if (node instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) node;
            for (int index = 0; index < group.getChildCount(); index++) {
                View childAt = group.getChildAt(index);
                setViewsEnabled(childAt, isEnabled);
            }
        }

    }


    /**
     * The flag is applied to contactInfoContainer and its children instead of this layout, and
     * super is not called.
     */
    @Override
    public void setClickable(boolean clickable) {
        setViewsEnabled(contactInfoContainer, clickable);
    }

    /**
     * For each non-null entry with id 6, every MpaxPhoneNumber in mpaxViews gets the code. A null
     * or empty code changes nothing, and two id-6 entries set the same widgets twice.
     */
    public void changePhoneCode(String countrycode){
        for (Object o : mpaxInfoList) {
            for (MpaxView m : mpaxViews) {
                if (o != null) {
                    if (((MpaxInfo) o).getId() == 6) {
                        if (m instanceof MpaxPhoneNumber) {
                            MpaxPhoneNumber phoneNumber = (MpaxPhoneNumber) m;
                            if (countrycode != null && !countrycode.isEmpty())
                                phoneNumber.setPhoneCode(countrycode);
                        }
                    }
                }
            }
        }
    }

    /**
     * With noCheck true, the first widget that is invalid or returns a null map makes the call
     * return null. With noCheck false, such widgets are skipped and the partial map is returned.
     * On duplicate keys, putAll lets later widgets overwrite earlier ones.
     */
    public HashMap<String, String> getData(boolean noCheck) {
        HashMap<String, String> collectedMpax = new HashMap<>();
        for (MpaxView view : mpaxViews) {
            boolean isDataValid = view.isDataValid();
            if (isDataValid) {
                HashMap<String, String> mpaxData = view.getMpaxData();
                if (mpaxData != null) {
                    collectedMpax.putAll(mpaxData);
                } else if (noCheck) {
                    return null;
                }
            } else if (noCheck) {
                return null;
            }

        }

        return collectedMpax;
    }

    public boolean getIfSaveEmailIsVisible() {
        if (saveEmailCheckBox.getVisibility() == VISIBLE) {
            return true;
        } else
            return false;
    }

    public boolean getIfSaveEmailEnabled() {
        if (saveEmailCheckBox.getVisibility() == VISIBLE) {
            if (saveEmailCheckBox.isChecked()) {
                return true;
            } else
                return false;
        } else
            return false;
    }

    /**
     * Whether the save-email checkbox is checked.
     *
     * @return true if checked else false
     */
    public boolean getIsSaveEmailUpdated() {
        // Unlike getIfSaveEmailEnabled, this ignores visibility, so a hidden but checked box still
        // returns true.
        if (saveEmailCheckBox.isChecked())
            return true;
        else
            return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        CardView contactsCard = findViewById(R.id.contacts_card);
        // These fields back inflateUi, setClickable and the checkbox getters, so those calls need
        // inflation to have finished.
        contactInfoContainer = findViewById(R.id.contact_info_container);
        saveEmailCheckBox = findViewById(R.id.saveEmail);
        TextView contactTAndC = findViewById(R.id.contact_info_t_and_c);
        plainTextLayout = findViewById(R.id.plain_text);
        plainTextContainer = findViewById(R.id.plain_text_container);
    }


    /**
     * Pairs every info entry with every widget. An id-5 entry fills the email into each
     * MpaxSingleLineTextInputLayout, and an id-6 entry fills the phone number into each
     * MpaxPhoneNumber. Each id-6 pairing with a phone widget sends a Yes or No pre-fill analytics
     * flag, depending on whether a phone number was given.
     */
    public void preFillContactsView(String primaryPassengerEmailId, String primaryPassengerPhoneNumber, String countryDailCode) {
        for (Object o : mpaxInfoList) {
            for (MpaxView m : mpaxViews) {
                if (o != null) {
                    if (((MpaxInfo) o).getId() == 5) {
                        if (m instanceof MpaxSingleLineTextInputLayout) {
                            MpaxSingleLineTextInputLayout emailAddress = (MpaxSingleLineTextInputLayout) m;
                            if (primaryPassengerEmailId != null && !primaryPassengerEmailId.isEmpty())
                                emailAddress.setPrimaryPassengerEmailId(primaryPassengerEmailId);
                        }
                    }
                    if (((MpaxInfo) o).getId() == 6) {
                        if (m instanceof MpaxPhoneNumber) {
                            MpaxPhoneNumber phoneNumber = (MpaxPhoneNumber) m;
                            if (primaryPassengerPhoneNumber != null && !primaryPassengerPhoneNumber.isEmpty()) {
                                phoneNumber.setPrimaryPhoneNumber(primaryPassengerPhoneNumber, countryDailCode, rtoBooking);
                                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendPhoneNumber_PreFilled("Yes");
                            } else
                                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendPhoneNumber_PreFilled("No");
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears both containers and mpaxViews first, so repeated calls rebuild the form instead of
     * stacking widgets. Null entries are skipped.
     */
    public void inflateUi(List<MpaxInfo> mpaxInfoList, MpaxPhoneNumber.PhoneNumberChangeListner phoneNumberChangeListner, Boolean disableAllView) {
        this.mpaxInfoList = mpaxInfoList;
        MPaxWidgetFactory mPaxWidgetFactory = new MPaxWidgetFactory();
        contactInfoContainer.removeAllViews();
        plainTextLayout.removeAllViews();
        mpaxViews.clear();
        for (Object mpaxInfoAsObject : mpaxInfoList) {
            if (mpaxInfoAsObject == null) {
                continue;
            }
            MpaxView mpax = mPaxWidgetFactory.getMpaxView(getContext(), (MpaxInfo) mpaxInfoAsObject);
            mpax.bindsTo((MpaxInfo) mpaxInfoAsObject);

            // An exception from the View cast or the accessibility setup is printed, and the
            // widget is still placed below.
            try {
                View view = (View) mpax;
                int id = ((MpaxInfo) mpaxInfoAsObject).getId();
                // With the screen reader off, the description is mpax_id_ plus the id, for example
                // mpax_id_6. With it on, the entry's id label is used.
                if (!AccessibilityHelper.INSTANCE.isScreenReaderOn())
                    view.setContentDescription("mpax_id_" + id);
                else
                    view.setContentDescription(((MpaxInfo) mpaxInfoAsObject).getIdLabel());

                // disableAllView is a Boolean, so a null value throws on unboxing here and is
                // caught below.
                if (disableAllView)
                    setViewsEnabled(view, !disableAllView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Plain-text passenger-extras widgets go to the plain-text card, which is made
            // visible. All other widgets join mpaxViews and the contact container, and phone
            // widgets also get the change listener.
            if (mpax instanceof MpaxPlainTextLayout && mpax.isPassengerExtras()) {
                plainTextLayout.addView((View) mpax);
                plainTextContainer.setVisibility(VISIBLE);
            } else {
                if (mpax instanceof MpaxPhoneNumber) {
                    ((MpaxPhoneNumber) mpax).AddChangeListner(phoneNumberChangeListner);
                }
                mpaxViews.add(mpax);
                contactInfoContainer.addView((View) mpax);
            }
        }
    }

    public List<MpaxView> getMpaxCollectionView() {
        return mpaxViews;
    }

    /*
              this is to make saveEmail Cb visible and pre filled
             */
    public void inflateSaveEmailCheckBox() {
        saveEmailCheckBox.setVisibility(VISIBLE);
        saveEmailCheckBox.setChecked(true);//pre fill save email cb
    }

    /**
     * Passes the same passenger object to preFill on every widget in mpaxViews, in list order.
     */
    public void prefillPrimaryPassengerInfo(BusCreteOrderRequest.Passenger primaryPassengerInfo) {
        for (MpaxView m : mpaxViews) {
            m.preFill(primaryPassengerInfo);
        }
    }
    public void isRTOBooking(boolean isCarrental){
        rtoBooking = isCarrental;
    }
}

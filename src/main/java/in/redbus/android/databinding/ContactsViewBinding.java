/*
 * Holds direct references to the fourteen child views of the contacts_view layout, whose root is a
 * ContactsView, so callers reach them without repeated lookups. Callers either inflate the layout
 * through inflate, which then hands the new root to bind, or call bind on a root that is already
 * inflated. bind looks up every child by id in a fixed order and builds the binding only when all
 * of them are found. Otherwise it throws a NullPointerException naming the first absent id. All
 * fields are final and set once in the constructor.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.ContactsView;

public final class ContactsViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as ContactsView; bind casts the view it is given to this
   * type, so a root of another class fails there with a ClassCastException.
   */
  @NonNull
  public final ContactsView rootView;

  @NonNull
  public final LinearLayout contactInfoContainer;

  @NonNull
  public final TextView contactInfoTAndC;

  @NonNull
  public final CardView contactsCard;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView newMessage;

  @NonNull
  public final SwitchCompat newSwitchConsent;

  @NonNull
  public final ImageView newWhatsppicon;

  @NonNull
  public final RelativeLayout newwhatsappconsent;

  @NonNull
  public final LinearLayout plainText;

  @NonNull
  public final CardView plainTextContainer;

  @NonNull
  public final CheckBox saveEmail;

  @NonNull
  public final SwitchCompat switchConsent;

  @NonNull
  public final RelativeLayout whatsappconsent;

  @NonNull
  public final ImageView whatsppicon;

  public ContactsViewBinding(@NonNull ContactsView rootView,
      @NonNull LinearLayout contactInfoContainer, @NonNull TextView contactInfoTAndC,
      @NonNull CardView contactsCard, @NonNull TextView message, @NonNull TextView newMessage,
      @NonNull SwitchCompat newSwitchConsent, @NonNull ImageView newWhatsppicon,
      @NonNull RelativeLayout newwhatsappconsent, @NonNull LinearLayout plainText,
      @NonNull CardView plainTextContainer, @NonNull CheckBox saveEmail,
      @NonNull SwitchCompat switchConsent, @NonNull RelativeLayout whatsappconsent,
      @NonNull ImageView whatsppicon) {
    this.rootView = rootView;
    this.contactInfoContainer = contactInfoContainer;
    this.contactInfoTAndC = contactInfoTAndC;
    this.contactsCard = contactsCard;
    this.message = message;
    this.newMessage = newMessage;
    this.newSwitchConsent = newSwitchConsent;
    this.newWhatsppicon = newWhatsppicon;
    this.newwhatsappconsent = newwhatsappconsent;
    this.plainText = plainText;
    this.plainTextContainer = plainTextContainer;
    this.saveEmail = saveEmail;
    this.switchConsent = switchConsent;
    this.whatsappconsent = whatsappconsent;
    this.whatsppicon = whatsppicon;
  }

  @Override
  @NonNull
  public ContactsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build layout parameters for
    // the root while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.contacts_view, parent, false);
    // Attachment is done here by hand, so parent must be non-null whenever attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact_info_container;
      LinearLayout contactInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoContainer == null) {
        break missingId;
      }

      id = R.id.contact_info_t_and_c;
      TextView contactInfoTAndC = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoTAndC == null) {
        break missingId;
      }

      id = R.id.contacts_card;
      CardView contactsCard = ViewBindings.findChildViewById(rootView, id);
      if (contactsCard == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.new_message;
      TextView newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }

      id = R.id.new_switch_consent;
      SwitchCompat newSwitchConsent = ViewBindings.findChildViewById(rootView, id);
      if (newSwitchConsent == null) {
        break missingId;
      }

      id = R.id.new_whatsppicon;
      ImageView newWhatsppicon = ViewBindings.findChildViewById(rootView, id);
      if (newWhatsppicon == null) {
        break missingId;
      }

      id = R.id.newwhatsappconsent;
      RelativeLayout newwhatsappconsent = ViewBindings.findChildViewById(rootView, id);
      if (newwhatsappconsent == null) {
        break missingId;
      }

      id = R.id.plain_text;
      LinearLayout plainText = ViewBindings.findChildViewById(rootView, id);
      if (plainText == null) {
        break missingId;
      }

      id = R.id.plain_text_container;
      CardView plainTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (plainTextContainer == null) {
        break missingId;
      }

      id = R.id.saveEmail;
      CheckBox saveEmail = ViewBindings.findChildViewById(rootView, id);
      if (saveEmail == null) {
        break missingId;
      }

      id = R.id.switch_consent;
      SwitchCompat switchConsent = ViewBindings.findChildViewById(rootView, id);
      if (switchConsent == null) {
        break missingId;
      }

      id = R.id.whatsappconsent;
      RelativeLayout whatsappconsent = ViewBindings.findChildViewById(rootView, id);
      if (whatsappconsent == null) {
        break missingId;
      }

      id = R.id.whatsppicon;
      ImageView whatsppicon = ViewBindings.findChildViewById(rootView, id);
      if (whatsppicon == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view.
      return new ContactsViewBinding((ContactsView) rootView, contactInfoContainer,
          contactInfoTAndC, contactsCard, message, newMessage, newSwitchConsent, newWhatsppicon,
          newwhatsappconsent, plainText, plainTextContainer, saveEmail, switchConsent,
          whatsappconsent, whatsppicon);
    }
    // Example: if the first three views exist but R.id.message does not, id equals R.id.message
    // here, getResourceName gives a name ending in id/message, and the exception text ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

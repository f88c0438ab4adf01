/*
 * Wraps the inflated otb_cust_info_layout tree in an object that holds direct references to its
 * root LinearLayout, four text views and two image views, so callers do not repeat id lookups.
 * Both inflate overloads end in bind, which resolves every child by id before calling the
 * constructor, so an instance exists only when all six views were found. A missing view stops
 * binding with a NullPointerException naming its resource id, and a root that is not a
 * LinearLayout fails at the cast with a ClassCastException.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class OtbCustInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView insured;

  @NonNull
  public final TextView otbCustAge;

  @NonNull
  public final TextView otbCustGender;

  @NonNull
  public final TextView otbCustName;

  @NonNull
  public final ImageView primaryPassengerImg;

  @NonNull
  public final ImageView secondaryPassengerImg;

  /**
   * Stores the views exactly as given; bind is the caller in this class and passes only views it
   * has already found, in this same parameter order.
   */
  public OtbCustInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView insured,
      @NonNull TextView otbCustAge, @NonNull TextView otbCustGender, @NonNull TextView otbCustName,
      @NonNull ImageView primaryPassengerImg, @NonNull ImageView secondaryPassengerImg) {
    this.rootView = rootView;
    this.insured = insured;
    this.otbCustAge = otbCustAge;
    this.otbCustGender = otbCustGender;
    this.otbCustName = otbCustName;
    this.primaryPassengerImg = primaryPassengerImg;
    this.secondaryPassengerImg = secondaryPassengerImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static OtbCustInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtbCustInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false keeps the view detached so the attach step below decides it; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.otb_cust_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order and binding stops at the first one not found, so only
   * the earliest missing id is reported; for example, if both otb_cust_age and otb_cust_name are
   * absent, the message names otb_cust_age.
   */
  @NonNull
  public static OtbCustInfoLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.insured;
      TextView insured = ViewBindings.findChildViewById(rootView, id);
      if (insured == null) {
        break missingId;
      }

      id = R.id.otb_cust_age;
      TextView otbCustAge = ViewBindings.findChildViewById(rootView, id);
      if (otbCustAge == null) {
        break missingId;
      }

      id = R.id.otb_cust_gender;
      TextView otbCustGender = ViewBindings.findChildViewById(rootView, id);
      if (otbCustGender == null) {
        break missingId;
      }

      id = R.id.otb_cust_name;
      TextView otbCustName = ViewBindings.findChildViewById(rootView, id);
      if (otbCustName == null) {
        break missingId;
      }

      id = R.id.primary_passenger_img;
      ImageView primaryPassengerImg = ViewBindings.findChildViewById(rootView, id);
      if (primaryPassengerImg == null) {
        break missingId;
      }

      id = R.id.secondary_passenger_img;
      ImageView secondaryPassengerImg = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPassengerImg == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new OtbCustInfoLayoutBinding((LinearLayout) rootView, insured, otbCustAge,
          otbCustGender, otbCustName, primaryPassengerImg, secondaryPassengerImg);
    }
    // Reached only through a break, so id holds the id whose lookup returned null; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

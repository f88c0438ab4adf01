/*
 * Gives direct access to the phone-number RecyclerView and the title TextView of the
 * dialog_contact_phone_numbers layout, which has a ConstraintLayout root. inflate builds the view
 * tree and hands it to bind, which looks up both children and throws if either is missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DialogContactPhoneNumbersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPhoneNumbers;

  @NonNull
  public final TextView textContactBoardingDroppingTitle;

  public DialogContactPhoneNumbersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewPhoneNumbers,
      @NonNull TextView textContactBoardingDroppingTitle) {
    this.rootView = rootView;
    this.recyclerViewPhoneNumbers = recyclerViewPhoneNumbers;
    this.textContactBoardingDroppingTitle = textContactBoardingDroppingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactPhoneNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactPhoneNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; when attachToParent is true it is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_contact_phone_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactPhoneNumbersBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is checked before the title, so when both are missing the exception names
    // recyclerView_phoneNumbers.
    missingId: {
      id = R.id.recyclerView_phoneNumbers;
      RecyclerView recyclerViewPhoneNumbers = ViewBindings.findChildViewById(rootView, R.id.recyclerView_phoneNumbers);
      if (recyclerViewPhoneNumbers == null) {
        break missingId;
      }

      id = R.id.text_contact_boarding_dropping_title;
      TextView textContactBoardingDroppingTitle = ViewBindings.findChildViewById(rootView, R.id.text_contact_boarding_dropping_title);
      if (textContactBoardingDroppingTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogContactPhoneNumbersBinding((ConstraintLayout) rootView,
          recyclerViewPhoneNumbers, textContactBoardingDroppingTitle);
    }
    // If only the title lookup failed, id holds R.id.text_contact_boarding_dropping_title and the
    // message ends in that package:id resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

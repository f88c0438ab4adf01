/*
 * Holds typed references to the views of the open_tkt_cust_info_faq_view layout: question, answer,
 * drop-down icon and divider. Both inflate overloads inflate the layout and pass the result to
 * bind, which finds every required child and builds the instance. bind can also wrap a view that
 * was inflated elsewhere. All fields are final and set once in the constructor.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class OpenTktCustInfoFaqViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind casts the root itself instead of looking up a child, so both
   * fields point to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout custInfoFaqConstraintView;

  @NonNull
  public final View dividerFAQ;

  @NonNull
  public final TextView faqAnswer;

  @NonNull
  public final ImageView faqDropDown;

  @NonNull
  public final TextView faqQuestion;

  public OpenTktCustInfoFaqViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout custInfoFaqConstraintView, @NonNull View dividerFAQ,
      @NonNull TextView faqAnswer, @NonNull ImageView faqDropDown, @NonNull TextView faqQuestion) {
    this.rootView = rootView;
    this.custInfoFaqConstraintView = custInfoFaqConstraintView;
    this.dividerFAQ = dividerFAQ;
    this.faqAnswer = faqAnswer;
    this.faqDropDown = faqDropDown;
    this.faqQuestion = faqQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenTktCustInfoFaqViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenTktCustInfoFaqViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attaching is done explicitly below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.open_tkt_cust_info_faq_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenTktCustInfoFaqViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // This cast runs before any child lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout custInfoFaqConstraintView = (ConstraintLayout) rootView;

      id = R.id.dividerFAQ;
      View dividerFAQ = ViewBindings.findChildViewById(rootView, id);
      if (dividerFAQ == null) {
        break missingId;
      }

      id = R.id.faqAnswer;
      TextView faqAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faqAnswer == null) {
        break missingId;
      }

      id = R.id.faqDropDown;
      ImageView faqDropDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (faqDropDown == null) {
        break missingId;
      }

      id = R.id.faqQuestion;
      TextView faqQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faqQuestion == null) {
        break missingId;
      }

      return new OpenTktCustInfoFaqViewBinding((ConstraintLayout) rootView,
          custInfoFaqConstraintView, dividerFAQ, faqAnswer, faqDropDown, faqQuestion);
    }
    // Reached only through a break, with id still holding the id that failed. For example, if
    // faqAnswer is absent, the message ends with a name of the form package:id/faqAnswer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

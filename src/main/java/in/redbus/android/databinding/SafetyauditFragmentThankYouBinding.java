/*
 * Binds six views of the safetyaudit_fragment_thank_you layout, whose root is a ConstraintLayout,
 * to final fields, among them a LottieAnimationView from the Lottie library. The inflate overloads
 * inflate that layout and hand its root to bind. bind checks leftMarginGuideline, lottieThankYou,
 * rightMarginGuideline, thankyouHeader, txtCongratsMsg and txtThanksCashbackmsg in that order.
 * Only when all six are found does it call the constructor; the first missing id becomes a
 * NullPointerException naming that resource.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.redbus.android.R;

public final class SafetyauditFragmentThankYouBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftMarginGuideline;

  /**
   * Only a reference to the view; nothing in this class starts, stops or configures the animation.
   */
  @NonNull
  public final LottieAnimationView lottieThankYou;

  @NonNull
  public final Guideline rightMarginGuideline;

  /**
   * Looked up by the id thankyou_header, so the field and the resource id are spelled differently
   * and a renamed id shows up here only as a compile error in bind.
   */
  @NonNull
  public final TextView thankyouHeader;

  @NonNull
  public final TextView txtCongratsMsg;

  @NonNull
  public final TextView txtThanksCashbackmsg;

  /**
   * Stores the references only; all lookups and checks happen in bind before this is called.
   */
  public SafetyauditFragmentThankYouBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftMarginGuideline, @NonNull LottieAnimationView lottieThankYou,
      @NonNull Guideline rightMarginGuideline, @NonNull TextView thankyouHeader,
      @NonNull TextView txtCongratsMsg, @NonNull TextView txtThanksCashbackmsg) {
    this.rootView = rootView;
    this.leftMarginGuideline = leftMarginGuideline;
    this.lottieThankYou = lottieThankYou;
    this.rightMarginGuideline = rightMarginGuideline;
    this.thankyouHeader = thankyouHeader;
    this.txtCongratsMsg = txtCongratsMsg;
    this.txtThanksCashbackmsg = txtThanksCashbackmsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyauditFragmentThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyauditFragmentThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; with attachToParent true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.safetyaudit_fragment_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyauditFragmentThankYouBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.lottieThankYou;
      LottieAnimationView lottieThankYou = ViewBindings.findChildViewById(rootView, id);
      if (lottieThankYou == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.thankyou_header;
      TextView thankyouHeader = ViewBindings.findChildViewById(rootView, id);
      if (thankyouHeader == null) {
        break missingId;
      }

      id = R.id.txtCongratsMsg;
      TextView txtCongratsMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtCongratsMsg == null) {
        break missingId;
      }

      id = R.id.txtThanksCashbackmsg;
      TextView txtThanksCashbackmsg = ViewBindings.findChildViewById(rootView, id);
      if (txtThanksCashbackmsg == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root passed to bind is not a
      // ConstraintLayout.
      return new SafetyauditFragmentThankYouBinding((ConstraintLayout) rootView, leftMarginGuideline,
          lottieThankYou, rightMarginGuideline, thankyouHeader, txtCongratsMsg,
          txtThanksCashbackmsg);
    }
    // The message carries the full resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

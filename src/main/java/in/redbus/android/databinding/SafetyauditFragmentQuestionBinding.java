/*
 * Binds ten views of the safetyaudit_fragment_question layout, whose root is a NestedScrollView,
 * to final fields. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * each view up by id in a fixed order and calls the constructor only if every lookup succeeds.
 * Field names are camelCase forms of the ids, so rv_question becomes rvQuestion. The first id not
 * found ends the lookups with a NullPointerException naming it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SafetyauditFragmentQuestionBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, unlike the ConstraintLayout roots of the other safety audit
   * bindings, so getRoot and the cast in bind both depend on the layout's top element staying a
   * NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnProceed;

  @NonNull
  public final ConstraintLayout container1;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  /**
   * Found through the id rv_question in bind; renaming this field does not change the lookup,
   * which follows the resource id.
   */
  @NonNull
  public final RecyclerView rvQuestion;

  /**
   * Looked up by safety_auditquestionair_valid_cashback_msg, and the field keeps that id's
   * spelling in camelCase form.
   */
  @NonNull
  public final TextView safetyAuditquestionairValidCashbackMsg;

  @NonNull
  public final AppCompatTextView textView9;

  /**
   * Declared as a plain ProgressBar, so only ProgressBar methods are reachable through it, and the
   * view with id travelQuoteLoader1 must be a ProgressBar or a subclass of it.
   */
  @NonNull
  public final ProgressBar travelQuoteLoader1;

  @NonNull
  public final AppCompatTextView txtSrcDst;

  @NonNull
  public final TextView txtTnc;

  /**
   * Takes the views positionally, in the same order bind finds them, and stores them without
   * checks.
   */
  public SafetyauditFragmentQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnProceed, @NonNull ConstraintLayout container1,
      @NonNull Guideline leftMarginGuideline, @NonNull Guideline rightMarginGuideline,
      @NonNull RecyclerView rvQuestion,
      @NonNull TextView safetyAuditquestionairValidCashbackMsg,
      @NonNull AppCompatTextView textView9, @NonNull ProgressBar travelQuoteLoader1,
      @NonNull AppCompatTextView txtSrcDst, @NonNull TextView txtTnc) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.container1 = container1;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.rvQuestion = rvQuestion;
    this.safetyAuditquestionairValidCashbackMsg = safetyAuditquestionairValidCashbackMsg;
    this.textView9 = textView9;
    this.travelQuoteLoader1 = travelQuoteLoader1;
    this.txtSrcDst = txtSrcDst;
    this.txtTnc = txtTnc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyauditFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyauditFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the NestedScrollView root; attaching
    // here would return the parent and break the cast in bind.
    View root = inflater.inflate(R.layout.safetyaudit_fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyauditFragmentQuestionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception below.
    int id;
    // The lookup order decides which id is reported when several are absent: the earliest in this
    // sequence, for example btnProceed ahead of txtTnc.
    missingId: {
      id = R.id.btnProceed;
      AppCompatButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.container1;
      ConstraintLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rv_question;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.safety_auditquestionair_valid_cashback_msg;
      TextView safetyAuditquestionairValidCashbackMsg = ViewBindings.findChildViewById(rootView, id);
      if (safetyAuditquestionairValidCashbackMsg == null) {
        break missingId;
      }

      id = R.id.textView9;
      AppCompatTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.travelQuoteLoader1;
      // The result is cast to ProgressBar without a check, so a view of an unrelated class with
      // this id fails here with a ClassCastException.
      ProgressBar travelQuoteLoader1 = ViewBindings.findChildViewById(rootView, id);
      if (travelQuoteLoader1 == null) {
        break missingId;
      }

      id = R.id.txtSrcDst;
      AppCompatTextView txtSrcDst = ViewBindings.findChildViewById(rootView, id);
      if (txtSrcDst == null) {
        break missingId;
      }

      id = R.id.txtTnc;
      TextView txtTnc = ViewBindings.findChildViewById(rootView, id);
      if (txtTnc == null) {
        break missingId;
      }

      // Constructed only once all ten lookups succeed; the NestedScrollView cast fails with a
      // ClassCastException for a root of another type.
      return new SafetyauditFragmentQuestionBinding((NestedScrollView) rootView, btnProceed,
          container1, leftMarginGuideline, rightMarginGuideline, rvQuestion,
          safetyAuditquestionairValidCashbackMsg, textView9, travelQuoteLoader1, txtSrcDst, txtTnc);
    }
    // getResourceName turns the int id back into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

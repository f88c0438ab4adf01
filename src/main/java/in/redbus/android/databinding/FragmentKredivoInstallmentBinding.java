/*
 * Wraps the view tree inflated from R.layout.fragment_kredivo_installment in an object whose final
 * fields point straight at its required views. Both inflate methods build that tree and pass it to
 * bind, which looks up each child, fails fast if one is absent, and only then calls the
 * constructor. bind can also be called directly on a tree inflated elsewhere. The fields are set
 * once and never reassigned, so each instance stays tied to the one tree it was built from.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentKredivoInstallmentBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind casts the supplied view to ConstraintLayout,
   * so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final CardView cardInstallmentDetails;

  @NonNull
  public final TextView labelInstInstallment;

  @NonNull
  public final TextView labelIntFinalAmt;

  @NonNull
  public final TextView labelLowAmt;

  @NonNull
  public final TextView labelRedirectionWarning;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayoutCompat layoutInstallmentCard;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentKredivoInstallmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull CardView cardInstallmentDetails,
      @NonNull TextView labelInstInstallment, @NonNull TextView labelIntFinalAmt,
      @NonNull TextView labelLowAmt, @NonNull TextView labelRedirectionWarning,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayoutCompat layoutInstallmentCard,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cardInstallmentDetails = cardInstallmentDetails;
    this.labelInstInstallment = labelInstInstallment;
    this.labelIntFinalAmt = labelIntFinalAmt;
    this.labelLowAmt = labelLowAmt;
    this.labelRedirectionWarning = labelRedirectionWarning;
    this.layoutContent = layoutContent;
    this.layoutInstallmentCard = layoutInstallmentCard;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKredivoInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is attached nowhere and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKredivoInstallmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params that fit it; attaching is
    // always left to the addView below, so the returned root is the layout's own root and not the
    // parent. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_kredivo_installment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKredivoInstallmentBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup returns null and the block is left, id still
    // holds the missing view's id. For example, if btnContinue and cardInstallmentDetails are
    // found but labelInstInstallment is not, the error names labelInstInstallment. Lookups run in
    // field order, so only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the declared type, so a view with this id but another class throws ClassCastException
      // instead of being reported as missing.
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cardInstallmentDetails;
      CardView cardInstallmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardInstallmentDetails == null) {
        break missingId;
      }

      id = R.id.labelInstInstallment;
      TextView labelInstInstallment = ViewBindings.findChildViewById(rootView, id);
      if (labelInstInstallment == null) {
        break missingId;
      }

      id = R.id.labelIntFinalAmt;
      TextView labelIntFinalAmt = ViewBindings.findChildViewById(rootView, id);
      if (labelIntFinalAmt == null) {
        break missingId;
      }

      id = R.id.labelLowAmt;
      TextView labelLowAmt = ViewBindings.findChildViewById(rootView, id);
      if (labelLowAmt == null) {
        break missingId;
      }

      id = R.id.labelRedirectionWarning;
      TextView labelRedirectionWarning = ViewBindings.findChildViewById(rootView, id);
      if (labelRedirectionWarning == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutInstallmentCard;
      LinearLayoutCompat layoutInstallmentCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstallmentCard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the labelled block ends either here by return
      // or earlier by break on the first null.
      return new FragmentKredivoInstallmentBinding((ConstraintLayout) rootView, btnContinue,
          cardInstallmentDetails, labelInstInstallment, labelIntFinalAmt, labelLowAmt,
          labelRedirectionWarning, layoutContent, layoutInstallmentCard, progressBar);
    }
    // getResourceName turns the integer id into its full resource name, so the exception message
    // names the view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the report-an-issue bottom sheet layout with typed references to its cancel, continue and
 * close buttons, message list, progress bar, label, inner constraint container and a nested
 * success callout. inflate builds R.layout.bottomsheet_report_an_issue and passes the result to
 * bind, which callers may also use on an existing view. bind resolves eight children by ID in
 * order. It either returns a complete instance or throws, naming the first missing ID. The success
 * callout is wrapped in its own ReportIssueSuccessLayoutBinding.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BottomsheetReportAnIssueBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind fills it with the given view cast to ConstraintLayout.
   */
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonContinue;

  /**
   * A ConstraintLayout inside the root, found by its own ID; it is a different view from
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout constraintReportIssue;

  @NonNull
  public final TextView labelMessageFirst;

  @NonNull
  public final ProgressBar progressBarView;

  @NonNull
  public final AppCompatImageButton reportIssueButtonClose;

  @NonNull
  public final RecyclerView reportIssueMsgs;

  /**
   * Nested binding over the included success layout, created from that include's root view.
   */
  @NonNull
  public final ReportIssueSuccessLayoutBinding successCallout;

  /**
   * Fields are stored as passed, without checks; instances made by bind have every view found.
   */
  public BottomsheetReportAnIssueBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonContinue,
      @NonNull ConstraintLayout constraintReportIssue, @NonNull TextView labelMessageFirst,
      @NonNull ProgressBar progressBarView,
      @NonNull AppCompatImageButton reportIssueButtonClose,
      @NonNull RecyclerView reportIssueMsgs,
      @NonNull ReportIssueSuccessLayoutBinding successCallout) {
    this.rootLayout = rootLayout;
    this.buttonCancel = buttonCancel;
    this.buttonContinue = buttonContinue;
    this.constraintReportIssue = constraintReportIssue;
    this.labelMessageFirst = labelMessageFirst;
    this.progressBarView = progressBarView;
    this.reportIssueButtonClose = reportIssueButtonClose;
    this.reportIssueMsgs = reportIssueMsgs;
    this.successCallout = successCallout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomsheetReportAnIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached, with no parent to size it against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetReportAnIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout params fit it; attaching waits for the check below.
    View root = inflater.inflate(R.layout.bottomsheet_report_an_issue, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetReportAnIssueBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by resource name.
    int id;
    // Each lookup records its ID in id before searching, so a break leaves the ID of the absent
    // view. The order sets what gets reported: if button_cancel and success_callout are both
    // missing, button_cancel is named.
    missingId: {
      id = R.id.button_cancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_continue;
      AppCompatButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.constraint_report_issue;
      ConstraintLayout constraintReportIssue = ViewBindings.findChildViewById(rootView, id);
      if (constraintReportIssue == null) {
        break missingId;
      }

      id = R.id.label_message_first;
      TextView labelMessageFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelMessageFirst == null) {
        break missingId;
      }

      id = R.id.progress_bar_view;
      ProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.report_issue_button_close;
      AppCompatImageButton reportIssueButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueButtonClose == null) {
        break missingId;
      }

      id = R.id.report_issue_msgs;
      RecyclerView reportIssueMsgs = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueMsgs == null) {
        break missingId;
      }

      id = R.id.success_callout;
      View successCallout = ViewBindings.findChildViewById(rootView, id);
      if (successCallout == null) {
        break missingId;
      }
      // The nested binding is made only once the include view has been found; it is the last child
      // resolved.
      ReportIssueSuccessLayoutBinding binding_successCallout = ReportIssueSuccessLayoutBinding.bind(successCallout);

      // The root cast throws ClassCastException for any root that is not a ConstraintLayout, and
      // it runs after all eight lookups.
      return new BottomsheetReportAnIssueBinding((ConstraintLayout) rootView, buttonCancel,
          buttonContinue, constraintReportIssue, labelMessageFirst, progressBarView,
          reportIssueButtonClose, reportIssueMsgs, binding_successCallout);
    }
    // Only reached through a break; the numeric ID becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

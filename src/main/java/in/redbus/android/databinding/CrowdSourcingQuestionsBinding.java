/*
 * Binds the crowd_sourcing_questions layout, a CardView root holding a question with yes and no
 * answers, boarding details and location texts, and a permission section with its own yes and no
 * texts. inflate builds the layout and calls bind. bind finds all nine child views by id, in a
 * fixed order, before creating the binding. If any view is absent, bind stops at the first one and
 * a NullPointerException names it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CrowdSourcingQuestionsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView answerNo;

  @NonNull
  public final TextView answerYes;

  @NonNull
  public final TextView boardingDetails;

  @NonNull
  public final TextView boardingLocation;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView noPermission;

  @NonNull
  public final LinearLayout permissionView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView yesPermission;

  /**
   * Stores the references exactly as passed, with no checks; bind supplies them in the same order
   * as the fields are declared.
   */
  public CrowdSourcingQuestionsBinding(@NonNull CardView rootView, @NonNull TextView answerNo,
      @NonNull TextView answerYes, @NonNull TextView boardingDetails,
      @NonNull TextView boardingLocation, @NonNull LinearLayout mainView,
      @NonNull TextView noPermission, @NonNull LinearLayout permissionView,
      @NonNull TextView questionText, @NonNull TextView yesPermission) {
    this.rootView = rootView;
    this.answerNo = answerNo;
    this.answerYes = answerYes;
    this.boardingDetails = boardingDetails;
    this.boardingLocation = boardingLocation;
    this.mainView = mainView;
    this.noPermission = noPermission;
    this.permissionView = permissionView;
    this.questionText = questionText;
    this.yesPermission = yesPermission;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CrowdSourcingQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrowdSourcingQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.crowd_sourcing_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrowdSourcingQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null ends the bind at once, so views later in the list are never
    // searched and only the first absence is reported.
    missingId: {
      id = R.id.answer_no;
      TextView answerNo = ViewBindings.findChildViewById(rootView, id);
      if (answerNo == null) {
        break missingId;
      }

      id = R.id.answer_yes;
      TextView answerYes = ViewBindings.findChildViewById(rootView, id);
      if (answerYes == null) {
        break missingId;
      }

      id = R.id.boarding_details;
      TextView boardingDetails = ViewBindings.findChildViewById(rootView, id);
      if (boardingDetails == null) {
        break missingId;
      }

      id = R.id.boarding_location;
      TextView boardingLocation = ViewBindings.findChildViewById(rootView, id);
      if (boardingLocation == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.noPermission;
      TextView noPermission = ViewBindings.findChildViewById(rootView, id);
      if (noPermission == null) {
        break missingId;
      }

      id = R.id.permission_view;
      LinearLayout permissionView = ViewBindings.findChildViewById(rootView, id);
      if (permissionView == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.yesPermission;
      TextView yesPermission = ViewBindings.findChildViewById(rootView, id);
      if (yesPermission == null) {
        break missingId;
      }

      // The root is cast to CardView only after all nine lookups succeed, so a root of another
      // type fails with a ClassCastException at this point rather than earlier.
      return new CrowdSourcingQuestionsBinding((CardView) rootView, answerNo, answerYes,
          boardingDetails, boardingLocation, mainView, noPermission, permissionView, questionText,
          yesPermission);
    }
    // Example: if answer_no and answer_yes are found but boarding_details is not, id was last set
    // to R.id.boarding_details, and getResourceName turns it into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

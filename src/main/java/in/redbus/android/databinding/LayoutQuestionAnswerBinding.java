/*
 * Binds the layout_question_answer layout, a LinearLayout holding one question text and an answer
 * input. The inflate overloads create the tree and pass it to bind. bind finds both children by id
 * and throws a NullPointerException naming the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutQuestionAnswerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editAnswer;

  @NonNull
  public final TextView textQuestion;

  public LayoutQuestionAnswerBinding(@NonNull LinearLayout rootView, @NonNull EditText editAnswer,
      @NonNull TextView textQuestion) {
    this.rootView = rootView;
    this.editAnswer = editAnswer;
    this.textQuestion = textQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching happens through addView below and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that the message after the block names the view that
      // was absent. editAnswer is checked before textQuestion.
      id = R.id.editAnswer;
      EditText editAnswer = ViewBindings.findChildViewById(rootView, id);
      if (editAnswer == null) {
        break missingId;
      }

      id = R.id.textQuestion;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      return new LayoutQuestionAnswerBinding((LinearLayout) rootView, editAnswer, textQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives field access to every view of the travel_protection_intro_faq_view layout: ten question
 * and answer TextViews, five image views, five dividers, a title, an end guideline and the
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind searches for 22
 * children by id in case-sensitive alphabetical order of their names and assigns the root itself
 * to faqRootView. The binding is created only when every search succeeds; otherwise bind throws a
 * NullPointerException naming the first id in that order that was not found.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class TravelProtectionIntroFaqViewBinding implements ViewBinding {
    /**
     * Returned by getRoot and identical to faqRootView.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The five divider fields are typed as plain View, so only View methods are available without
     * a cast.
     */
    @NonNull
    public final View dividerFirstQASet;

    @NonNull
    public final View dividerSecondQASet;

    @NonNull
    public final View dividerThirdQASet;

    /**
     * Spelled with a lower-case fifth, as is dividerfourthQASet; use these names exactly as
     * written, and note that this casing moves both after dividerThirdQASet in lookup and
     * parameter order.
     */
    @NonNull
    public final View dividerfifthQASet;

    @NonNull
    public final View dividerfourthQASet;

    /**
     * Never searched for: bind assigns the root view here, so it is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout faqRootView;

    /**
     * Required like any visible child, so a layout without guidelineEnd fails to bind even though
     * a Guideline draws nothing.
     */
    @NonNull
    public final Guideline guidelineEnd;

    /**
     * The five image fields are declared in name order fifth, first, fourth, second, third, which
     * is also the order bind looks them up.
     */
    @NonNull
    public final ImageView imgFifthToview;

    @NonNull
    public final ImageView imgFirstToview;

    @NonNull
    public final ImageView imgFourthToview;

    @NonNull
    public final ImageView imgSecondToview;

    @NonNull
    public final ImageView imgThirdToview;

    /**
     * Title text, looked up after the images and before the ten question and answer TextViews.
     */
    @NonNull
    public final TextView textFaqTitle;

    /**
     * Question and answer fields sort by ordinal word, then Answer before Question, e.g.
     * textFifthAnswer, textFifthQuestion, textFirstAnswer.
     */
    @NonNull
    public final TextView textFifthAnswer;

    @NonNull
    public final TextView textFifthQuestion;

    @NonNull
    public final TextView textFirstAnswer;

    @NonNull
    public final TextView textFirstQuestion;

    @NonNull
    public final TextView textFourthAnswer;

    @NonNull
    public final TextView textFourthQuestion;

    @NonNull
    public final TextView textSecondAnswer;

    @NonNull
    public final TextView textSecondQuestion;

    @NonNull
    public final TextView textThirdAnswer;

    @NonNull
    public final TextView textThirdQuestion;

    /**
     * After rootView, the parameters follow case-sensitive alphabetical order of the field names,
     * the same order bind finds them. Most neighbours share a type, so passing two TextViews or
     * ImageViews in swapped positions compiles without error and sends content to the wrong view.
     */
    public TravelProtectionIntroFaqViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerFirstQASet, @NonNull View dividerSecondQASet,
            @NonNull View dividerThirdQASet, @NonNull View dividerfifthQASet,
            @NonNull View dividerfourthQASet, @NonNull ConstraintLayout faqRootView,
            @NonNull Guideline guidelineEnd, @NonNull ImageView imgFifthToview,
            @NonNull ImageView imgFirstToview, @NonNull ImageView imgFourthToview,
            @NonNull ImageView imgSecondToview, @NonNull ImageView imgThirdToview,
            @NonNull TextView textFaqTitle, @NonNull TextView textFifthAnswer,
            @NonNull TextView textFifthQuestion, @NonNull TextView textFirstAnswer,
            @NonNull TextView textFirstQuestion, @NonNull TextView textFourthAnswer,
            @NonNull TextView textFourthQuestion, @NonNull TextView textSecondAnswer,
            @NonNull TextView textSecondQuestion, @NonNull TextView textThirdAnswer,
            @NonNull TextView textThirdQuestion) {
        this.rootView = rootView;
        this.dividerFirstQASet = dividerFirstQASet;
        this.dividerSecondQASet = dividerSecondQASet;
        this.dividerThirdQASet = dividerThirdQASet;
        this.dividerfifthQASet = dividerfifthQASet;
        this.dividerfourthQASet = dividerfourthQASet;
        this.faqRootView = faqRootView;
        this.guidelineEnd = guidelineEnd;
        this.imgFifthToview = imgFifthToview;
        this.imgFirstToview = imgFirstToview;
        this.imgFourthToview = imgFourthToview;
        this.imgSecondToview = imgSecondToview;
        this.imgThirdToview = imgThirdToview;
        this.textFaqTitle = textFaqTitle;
        this.textFifthAnswer = textFifthAnswer;
        this.textFifthQuestion = textFifthQuestion;
        this.textFirstAnswer = textFirstAnswer;
        this.textFirstQuestion = textFirstQuestion;
        this.textFourthAnswer = textFourthAnswer;
        this.textFourthQuestion = textFourthQuestion;
        this.textSecondAnswer = textSecondAnswer;
        this.textSecondQuestion = textSecondQuestion;
        this.textThirdAnswer = textThirdAnswer;
        this.textThirdQuestion = textThirdQuestion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Declared as ConstraintLayout rather than View, so callers get the root's own type
        // without casting.
        return rootView;
    }

    @NonNull
    public static TravelProtectionIntroFaqViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not resolved against any container
        // and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TravelProtectionIntroFaqViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns this layout's root; attaching happens by
        // addView below only when requested.
        View root = inflater.inflate(R.layout.travel_protection_intro_faq_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does every lookup, so inflating here and binding an existing view give the same
        // checks.
        return bind(root);
    }

    @NonNull
    public static TravelProtectionIntroFaqViewBinding bind(@NonNull View rootView) {
        // Leaving the block means id holds the first required view that was not found.
        int id;
        missingId: {
            // Each step sets id before searching, so on failure id names the view that was
            // missing. For example, a layout lacking only img_third_toview passes 10 lookups and
            // then reports img_third_toview.
            id = R.id.dividerFirstQASet;
            View dividerFirstQASet = ViewBindings.findChildViewById(rootView, id);
            if (dividerFirstQASet != null) {
                id = R.id.dividerSecondQASet;
                View dividerSecondQASet = ViewBindings.findChildViewById(rootView, id);
                if (dividerSecondQASet != null) {
                    id = R.id.dividerThirdQASet;
                    View dividerThirdQASet = ViewBindings.findChildViewById(rootView, id);
                    if (dividerThirdQASet != null) {
                        // The fifth divider is searched before the fourth because of the
                        // lower-case names, so if both are absent the error names
                        // dividerfifthQASet.
                        id = R.id.dividerfifthQASet;
                        View dividerfifthQASet = ViewBindings.findChildViewById(rootView, id);
                        if (dividerfifthQASet != null) {
                            id = R.id.dividerfourthQASet;
                            View dividerfourthQASet = ViewBindings.findChildViewById(rootView, id);
                            if (dividerfourthQASet != null) {
                                // Cast only after the five dividers are found, so a root of the
                                // wrong class surfaces as ClassCastException only once all
                                // dividers exist; before that, a missing divider is reported
                                // instead.
                                ConstraintLayout faqRootView = (ConstraintLayout) rootView;
                                id = R.id.guidelineEnd;
                                // findChildViewById returns its generic type, so a view with this
                                // id that is not a Guideline throws ClassCastException on
                                // assignment instead of counting as missing.
                                Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
                                if (guidelineEnd != null) {
                                    // Images are searched fifth, first, fourth, second, third, so
                                    // with img_first_toview and img_fifth_toview both missing, the
                                    // error names img_fifth_toview.
                                    id = R.id.img_fifth_toview;
                                    ImageView imgFifthToview = ViewBindings.findChildViewById(rootView, id);
                                    if (imgFifthToview != null) {
                                        id = R.id.img_first_toview;
                                        ImageView imgFirstToview = ViewBindings.findChildViewById(rootView, id);
                                        if (imgFirstToview != null) {
                                            id = R.id.img_fourth_toview;
                                            ImageView imgFourthToview = ViewBindings.findChildViewById(rootView, id);
                                            if (imgFourthToview != null) {
                                                id = R.id.img_second_toview;
                                                ImageView imgSecondToview = ViewBindings.findChildViewById(rootView, id);
                                                if (imgSecondToview != null) {
                                                    id = R.id.img_third_toview;
                                                    ImageView imgThirdToview = ViewBindings.findChildViewById(rootView, id);
                                                    if (imgThirdToview != null) {
                                                        // The title is searched after all images, so a
                                                        // missing image is reported even when the title is
                                                        // also absent.
                                                        id = R.id.text_faq_title;
                                                        TextView textFaqTitle = ViewBindings.findChildViewById(rootView, id);
                                                        if (textFaqTitle != null) {
                                                            // The ten text lookups run in field-name order,
                                                            // starting with the fifth answer, so a missing first
                                                            // question is only reported after the fifth question
                                                            // and first answer are found.
                                                            id = R.id.text_fifth_answer;
                                                            TextView textFifthAnswer = ViewBindings.findChildViewById(rootView, id);
                                                            if (textFifthAnswer != null) {
                                                                id = R.id.text_fifth_question;
                                                                TextView textFifthQuestion = ViewBindings.findChildViewById(rootView, id);
                                                                if (textFifthQuestion != null) {
                                                                    id = R.id.text_first_answer;
                                                                    TextView textFirstAnswer = ViewBindings.findChildViewById(rootView, id);
                                                                    if (textFirstAnswer != null) {
                                                                        id = R.id.text_first_question;
                                                                        TextView textFirstQuestion = ViewBindings.findChildViewById(rootView, id);
                                                                        if (textFirstQuestion != null) {
                                                                            id = R.id.text_fourth_answer;
                                                                            TextView textFourthAnswer = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textFourthAnswer != null) {
                                                                                id = R.id.text_fourth_question;
                                                                                TextView textFourthQuestion = ViewBindings.findChildViewById(rootView, id);
                                                                                if (textFourthQuestion != null) {
                                                                                    id = R.id.text_second_answer;
                                                                                    TextView textSecondAnswer = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textSecondAnswer != null) {
                                                                                        id = R.id.text_second_question;
                                                                                        TextView textSecondQuestion = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textSecondQuestion != null) {
                                                                                            id = R.id.text_third_answer;
                                                                                            TextView textThirdAnswer = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textThirdAnswer != null) {
                                                                                                // Last of the 22 lookups, so a layout missing only
                                                                                                // this view still runs every other search before
                                                                                                // failing.
                                                                                                id = R.id.text_third_question;
                                                                                                TextView textThirdQuestion = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textThirdQuestion != null) {
                                                                                                    // Reached only when all 22 lookups return views; the
                                                                                                    // argument list must keep the constructor's
                                                                                                    // parameter order exactly.
                                                                                                    return new TravelProtectionIntroFaqViewBinding((ConstraintLayout) rootView, dividerFirstQASet, dividerSecondQASet, dividerThirdQASet, dividerfifthQASet, dividerfourthQASet, faqRootView, guidelineEnd, imgFifthToview, imgFirstToview, imgFourthToview, imgSecondToview, imgThirdToview, textFaqTitle, textFifthAnswer, textFifthQuestion, textFirstAnswer, textFirstQuestion, textFourthAnswer, textFourthQuestion, textSecondAnswer, textSecondQuestion, textThirdAnswer, textThirdQuestion);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName yields the package-qualified form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so a caller never receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

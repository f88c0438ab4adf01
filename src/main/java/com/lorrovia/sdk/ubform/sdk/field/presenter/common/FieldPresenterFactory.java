/*
 * Picks and builds the presenter for a field model from its field type, so each caller gets the
 * right FieldPresenter subclass from one static call. The switch sends each type to one presenter
 * and casts the model to the class that presenter expects. Some types share a presenter: text and
 * text area go to one, both paragraph types to one, and NPS and rating both go to RatingPresenter.
 * A type with no case raises a JSONException, so an unsupported type fails while the form is still
 * being read.
 */
package com.lorrovia.sdk.ubform.sdk.field.presenter.common;

import android.support.annotation.NonNull;

import com.lorrovia.sdk.ubform.sdk.field.model.CheckboxModel;
import com.lorrovia.sdk.ubform.sdk.field.model.EmailModel;
import com.lorrovia.sdk.ubform.sdk.field.model.HeaderModel;
import com.lorrovia.sdk.ubform.sdk.field.model.MoodModel;
import com.lorrovia.sdk.ubform.sdk.field.model.ParagraphModel;
import com.lorrovia.sdk.ubform.sdk.field.model.PickerModel;
import com.lorrovia.sdk.ubform.sdk.field.model.RadioModel;
import com.lorrovia.sdk.ubform.sdk.field.model.RatingModel;
import com.lorrovia.sdk.ubform.sdk.field.model.ScreenshotModel;
import com.lorrovia.sdk.ubform.sdk.field.model.StarModel;
import com.lorrovia.sdk.ubform.sdk.field.model.TextBoxModel;
import com.lorrovia.sdk.ubform.sdk.field.model.common.FieldModel;
import com.lorrovia.sdk.ubform.sdk.field.presenter.CheckboxPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.EmailPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.HeaderPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.MoodPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.ParagraphPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.PickerPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.RadioPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.RatingPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.ScreenshotPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.StarPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.TextBoxPresenter;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldType;
import com.lorrovia.sdk.ubform.sdk.page.contract.PageContract;

import org.json.JSONException;

/**
 * Factory class for creating some {@link FieldPresenter} depending on the {@link FieldModel#getFieldType()}.
 */
public class FieldPresenterFactory {

    /**
     * Private so the class is used only through its static create method.
     */
    private FieldPresenterFactory() {

    }

    /**
     * Creates and initializes some {@link FieldPresenter} depending on the
     * passed {@link FieldModel#getFieldType()}.
     *
     * @param fieldModel {@link FieldModel} for determining which {@link FieldPresenter}
     *                   needs to be returned.
     * @param presenter  {@link PageContract.Presenter} needed for initialising the
     *                   returned {@link FieldPresenter}.
     * @return A {@link FieldPresenter}.
     * @throws JSONException if passed {@link FieldModel#getFieldType()} is unknown.
     */
    @NonNull
    public static FieldPresenter create(@NonNull FieldModel fieldModel, @NonNull PageContract.Presenter presenter)
        throws JSONException {
        FieldPresenter fieldPresenter;
        // A null type would make the switch throw NullPointerException before any case is tried.
        FieldType fieldType = fieldModel.getFieldType();
        // The model's runtime class must match its type. A RATING model that is not a RatingModel,
        // for example, fails the cast below with ClassCastException instead of reaching the
        // default branch.
        switch (fieldType) {
            case TEXT:
            case TEXT_AREA:
                fieldPresenter = new TextBoxPresenter((TextBoxModel) fieldModel, presenter);
                break;
            case EMAIL:
                fieldPresenter = new EmailPresenter((EmailModel) fieldModel, presenter);
                break;
            case RADIO:
                fieldPresenter = new RadioPresenter((RadioModel) fieldModel, presenter);
                break;
            case PARAGRAPH:
            case PARAGRAPH_WITH_TITLE:
                fieldPresenter = new ParagraphPresenter((ParagraphModel) fieldModel, presenter);
                break;
            case STAR:
                fieldPresenter = new StarPresenter((StarModel) fieldModel, presenter);
                break;
            case HEADER:
                fieldPresenter = new HeaderPresenter((HeaderModel) fieldModel, presenter);
                break;
            case SCREENSHOT:
                fieldPresenter = new ScreenshotPresenter((ScreenshotModel) fieldModel, presenter);
                break;
            case CHECKBOX:
                fieldPresenter = new CheckboxPresenter((CheckboxModel) fieldModel, presenter);
                break;
            case CHOICE:
                fieldPresenter = new PickerPresenter((PickerModel) fieldModel, presenter);
                break;
            // NPS and plain rating share one presenter, which tells them apart later through the
            // model's isNPS flag rather than the field type.
            case NPS:
            case RATING:
                fieldPresenter = new RatingPresenter((RatingModel) fieldModel, presenter);
                break;
            case MOOD:
                fieldPresenter = new MoodPresenter((MoodModel) fieldModel, presenter);
                break;
            // Reached by any type without a case; getType supplies the raw type for the message.
            default:
                throw new JSONException("Unknown field type: " + fieldType.getType());
        }
        return fieldPresenter;
    }
}

/*
 * Adapts a RatingModel to a slider by turning the stored zero-based value into a seek position, a
 * maximum and display text, and by writing each chosen position back to the model and reporting it
 * to the page presenter.
 */
package com.lorrovia.sdk.ubform.sdk.field.presenter;

import android.support.annotation.NonNull;

import com.lorrovia.sdk.ubform.sdk.field.contract.RatingContract;
import com.lorrovia.sdk.ubform.sdk.field.model.RatingModel;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.page.contract.PageContract;

import java.util.Collections;

/**
 * Presenter for a rating field (FieldType.RATING or FieldType.NPS).
 */
public class RatingPresenter extends FieldPresenter implements RatingContract.Presenter {

    private int defaultMax = 10;
    /**
     * Text shown while nothing is chosen: 0 for NPS and 1 for a plain rating, matching the
     * one-based display of plain ratings.
     */
    private int npsEmptyValue = 0;
    private int ratingEmptyValue = 1;

    public RatingPresenter(RatingModel model, PageContract.Presenter presenter) {
        super(model, presenter);
    }

    @Override
    public void fieldUpdate(@NonNull Object value) {
        // Throws ClassCastException unless the value is an Integer.
        setValue((Integer) value);
    }

    public void setValue(@NonNull Integer value) {
        ((RatingModel) getFieldModel()).setFieldValue(value);
        // The page presenter receives the raw zero-based position as a one-item string list, so a
        // plain rating displayed as 4 is reported as "3".
        mPagePresenter.fieldChanged(((RatingModel) getFieldModel()).getId(),
            ((RatingModel) getFieldModel()).getFieldType(), Collections.singletonList(String.valueOf(value)));
    }

    public String getLowLabel() {
        return ((RatingModel) getFieldModel()).getLow();
    }

    public String getHighLabel() {
        return ((RatingModel) getFieldModel()).getHigh();
    }

    public int getProgress() {
        // An unanswered model holds -1, which is not a valid position, so the slider starts at 0.
        return ((RatingModel) getFieldModel()).isFieldValid()
            ? ((RatingModel) getFieldModel()).getFieldValue().intValue() : 0;
    }

    public int getMaxProgress() {
        int max = defaultMax;
        // NPS always gives 10, a 0–10 range. Otherwise a scale of 5 gives 4, so positions 0–4
        // display as 1–5, and a missing or zero scale gives 9.
        if (!((RatingModel) getFieldModel()).isNPS()) {
            max = ((RatingModel) getFieldModel()).getScale();
            max = max > 0 ? max - 1 : defaultMax - 1;
        }
        return max;
    }

    public String getProgressText() {
        String text;
        if (((RatingModel) getFieldModel()).isFieldValid()) {
            int rating = ((RatingModel) getFieldModel()).getFieldValue().intValue();
            // Plain ratings show position + 1 (position 4 shows "5"), while NPS shows the position
            // itself.
            rating = !((RatingModel) getFieldModel()).isNPS() ? rating + 1 : rating;
            text = String.valueOf(rating);
        } else {
            int defaultValue = !((RatingModel) getFieldModel()).isNPS() ? ratingEmptyValue : npsEmptyValue;
            text = String.valueOf(defaultValue);
        }
        return text;
    }

}

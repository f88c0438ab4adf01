/*
 * Draws a rating field as a horizontal slider: a seek bar with low and high labels on the left,
 * and the current value with a short underline on the right. Every read and write of the value
 * goes through the RatingPresenter, which converts between zero-based positions and the numbers
 * shown. Slider moves update the presenter and the value label at once, and refreshView pulls the
 * model's state back into the widgets. The build order matters, because the theming step uses both
 * the seek bar and the underline, which exist only after the earlier steps have run.
 */
package com.lorrovia.sdk.ubform.sdk.field.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorrovia.sdk.ubform.R;
import com.lorrovia.sdk.ubform.sdk.field.presenter.RatingPresenter;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldView;

/**
 * Horizontal SeekBar used as RATING interface.
 */
public class RatingView extends FieldView<RatingPresenter> {

    /**
     * Set by addValueLabel; the seek bar listener writes to it on every progress change.
     */
    private TextView valueLabel;
    private SeekBar seekBar;
    /**
     * Accent colour while the thumb is dragged and hint colour otherwise, marking that the slider
     * is in use.
     */
    private View underscore;

    public RatingView(Context context, RatingPresenter ratingPresenter) {
        super(context, ratingPresenter);
    }

    @Override
    protected void buildSpecialisedView() {
        // Builds the seek bar before the value label. The listener that reads valueLabel runs only
        // on later changes, so it does not touch the label before it exists.
        LinearLayout mainContainer = getMainContainer();
        LinearLayout seekBarContainer = getSeekBarContainer();
        seekBar = getSeekBar();
        seekBarContainer.addView(seekBar);
        seekBarContainer.addView(getSeekBarLabels());
        mainContainer.addView(seekBarContainer);
        LinearLayout progressLabelContainer = getProgressLabelContainer();
        addValueLabel(progressLabelContainer);
        mainContainer.addView(progressLabelContainer);
        // Must come after addValueLabel, which creates underscore, and after seekBar is assigned;
        // otherwise applyThemeColors would dereference null.
        applyThemeColors();
        mRootView.addView(mainContainer);
    }

    @Override
    public void refreshView() {
        // Before the view is built, the widget fields are still null, so refreshing then does
        // nothing.
        if (isCreated) {
            // The listener ignores fromUser, so a progress change made here also runs setValue and
            // reports the value to the page presenter.
            seekBar.setProgress(mFieldPresenter.getProgress());
            seekBar.setMax(mFieldPresenter.getMaxProgress());
            setLabelText(valueLabel, mFieldPresenter.getProgressText());
        }
    }

    private LinearLayout getMainContainer() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.field_view_slider_container_padding),
            0, getResources().getDimensionPixelSize(R.dimen.field_view_slider_container_padding));
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(mainLayoutParams);
        return linearLayout;
    }

    private LinearLayout getSeekBarContainer() {
        LinearLayout seekBarContainerLayout = new LinearLayout(getContext());
        seekBarContainerLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams seekBarContainerLayoutParams = new LinearLayout.LayoutParams(0,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        // Width 0 with weight 10 against the value column's weight 1 gives the slider about ten
        // elevenths of the row.
        seekBarContainerLayoutParams.weight = 10;
        seekBarContainerLayout.setLayoutParams(seekBarContainerLayoutParams);
        return seekBarContainerLayout;
    }

    private SeekBar getSeekBar() {
        SeekBar mSeekBar;
        // Wraps the context in Material on API 21 and above and in Holo Light below, so the seek
        // bar takes that theme's look.
        if (Build.VERSION.SDK_INT >= 21) {
            mSeekBar = new SeekBar(
                new ContextThemeWrapper(getContext(), android.R.style.Theme_Material)
            );
        } else {
            mSeekBar = new SeekBar(
                new ContextThemeWrapper(getContext(), android.R.style.Theme_Holo_Light)
            );
        }
        mSeekBar.setProgress(mFieldPresenter.getProgress());
        mSeekBar.setMax(mFieldPresenter.getMaxProgress());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change, whether from a drag or a programmatic call, is stored and shown at
                // once; for a plain rating, position 2 shows "3".
                mFieldPresenter.setValue(progress);
                valueLabel.setText(mFieldPresenter.getProgressText());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                underscore.setBackgroundColor(mTheme.getColors().getAccent());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Re-sends the presenter's progress on release. An unanswered field reports 0, so
                // releasing the thumb without moving it still passes 0 to setValue.
                mFieldPresenter.setValue(mFieldPresenter.getProgress());
                underscore.setBackgroundColor(mTheme.getColors().getHint());
            }

        });
        return mSeekBar;
    }

    private LinearLayout getSeekBarLabels() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(0, 0, 0, 0);
        linearLayout.setLayoutParams(linearLayoutParams);
        addLeftLabel(linearLayout);
        addRightLabel(linearLayout);
        return linearLayout;
    }

    private void addLeftLabel(@NonNull LinearLayout linearLayout) {
        TextView leftTextView = new TextView(getContext());
        // Each label takes weight 1 at width 0, so the two split the row in half, with the low
        // text aligned to the start and the high text to the end.
        LinearLayout.LayoutParams leftTextViewParams =
            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        leftTextViewParams.setMargins(getResources().
            getDimensionPixelSize(R.dimen.field_view_slider_seekbar_left_label_left_margin), 0, 0, 0);
        leftTextView.setLayoutParams(leftTextViewParams);
        leftTextView.setGravity(Gravity.START);
        setLabelText(leftTextView, mFieldPresenter.getLowLabel());
        linearLayout.addView(leftTextView);
    }

    private void addRightLabel(@NonNull LinearLayout linearLayout) {
        TextView rightTextView = new TextView(getContext());
        LinearLayout.LayoutParams rightTextViewParams =
            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        rightTextViewParams.setMargins(0, 0, getResources().
            getDimensionPixelSize(R.dimen.field_view_slider_seekbar_right_label_right_margin), 0);
        rightTextView.setLayoutParams(rightTextViewParams);
        rightTextView.setGravity(Gravity.END);
        setLabelText(rightTextView, mFieldPresenter.getHighLabel());
        linearLayout.addView(rightTextView);
    }

    private LinearLayout getProgressLabelContainer() {
        LinearLayout progressLabelContainer = new LinearLayout(getContext());
        progressLabelContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams progressLabelContainerLayoutParams =
            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 against the slider's 10, centred so the number sits beside the bar.
        progressLabelContainerLayoutParams.weight = 1;
        progressLabelContainerLayoutParams.gravity = Gravity.CENTER;
        progressLabelContainer.setLayoutParams(progressLabelContainerLayoutParams);
        return progressLabelContainer;
    }

    private void addValueLabel(@NonNull LinearLayout linearLayout) {
        valueLabel = new TextView(getContext());
        valueLabel.setTextSize(20);
        LinearLayout.LayoutParams valueLabelLayoutParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        valueLabelLayoutParams.gravity = Gravity.CENTER;
        valueLabel.setLayoutParams(valueLabelLayoutParams);
        setLabelText(valueLabel, mFieldPresenter.getProgressText());
        linearLayout.addView(valueLabel);
        addUnderscore(linearLayout);
    }

    /**
     * Sized from dimension resources and centred under the value label; its colour is set later by
     * applyThemeColors and the drag callbacks.
     */
    private void addUnderscore(@NonNull LinearLayout linearLayout) {
        underscore = new View(getContext());
        LinearLayout.LayoutParams underscoreLayoutParams = new LinearLayout.LayoutParams(getResources()
            .getDimensionPixelSize(R.dimen.field_view_slider_seekbar_underscore_width),
            getResources().getDimensionPixelSize(R.dimen.field_view_slider_seekbar_underscore_height));
        underscoreLayoutParams.setMargins(0,
            getResources().getDimensionPixelSize(R.dimen.field_view_slider_seekbar_underscore_top_margin),
            0, 0);
        underscoreLayoutParams.gravity = Gravity.CENTER;
        underscore.setLayoutParams(underscoreLayoutParams);
        linearLayout.addView(underscore);
    }

    /**
     * Every label passes through here, so all text uses the theme's text colour, regular font and
     * mini size.
     */
    private void setLabelText(@NonNull TextView labelTextView, @NonNull String textToSet) {
        labelTextView.setText(textToSet);
        labelTextView.setTextColor(mTheme.getColors().getText());
        labelTextView.setTypeface(mTheme.getFonts().getRegularFont());
        labelTextView.setTextSize(mTheme.getFonts().getMiniSize());
    }

    private void applyThemeColors() {

        /*
         * SeekBar theming
         */
        underscore.setBackgroundColor(mTheme.getColors().getHint());
        // SRC_ATOP tints only the drawn pixels of each layer and keeps the drawable's shape.
        PorterDuff.Mode mMode = PorterDuff.Mode.SRC_ATOP;
        int accentColor = mTheme.getColors().getAccent();

        // Relies on the themed progress drawable being a LayerDrawable that has progress,
        // secondary progress and background layers; otherwise the cast or a later setColorFilter
        // fails.
        LayerDrawable progressDrawable = (LayerDrawable) seekBar.getProgressDrawable().getCurrent();
        Drawable progress = progressDrawable.findDrawableByLayerId(android.R.id.progress);
        Drawable secondaryProgress = progressDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
        Drawable background = progressDrawable.findDrawableByLayerId(android.R.id.background);

        // SeekBar.getThumb exists only from API 16, so older devices keep the theme's untinted
        // thumb.
        if (Build.VERSION.SDK_INT >= 16) {
            Drawable thumb = seekBar.getThumb();
            thumb.setColorFilter(accentColor, mMode);
        }
        progress.setColorFilter(accentColor, mMode);
        secondaryProgress.setColorFilter(accentColor, mMode);
        background.setColorFilter(accentColor, mMode);

        // Puts the tinted layers back under their ids so the bar draws them in the accent colour.
        progressDrawable.setDrawableByLayerId(android.R.id.progress, progress);
        progressDrawable.setDrawableByLayerId(android.R.id.secondaryProgress, secondaryProgress);
        progressDrawable.setDrawableByLayerId(android.R.id.background, background);
    }

}

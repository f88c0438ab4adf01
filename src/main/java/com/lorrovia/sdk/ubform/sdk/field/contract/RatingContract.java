package com.lorrovia.sdk.ubform.sdk.field.contract;

/**
 * Specification for Rating activities.
 */
public interface RatingContract {

    /**
     * Rating activities available through an instance of Presenter.
     */
    interface Presenter {

    }

    /**
     * Rating activities available through an instance of View.
     */
    interface View {

    }

}

/*
 * Defines a stateless two-argument function that returns a negative, zero or positive Int, so it
 * can be passed wherever a sort comparator is expected.
 */
package com.lorralin.feature.home

import com.lorralin.core.entities.home.PersonalizedModel

/**
 * Orders personalization details by descending score.
 */
internal object HomeViewModelUpdateView1 :
    (PersonalizedModel.PersonalizationDetail, PersonalizedModel.PersonalizationDetail) -> Int {
    /**
     * For a.score 5 and b.score 9 this returns 4, so b sorts ahead of a.
     */
    override fun invoke(a: PersonalizedModel.PersonalizationDetail, b: PersonalizedModel.PersonalizationDetail): Int =
        b.score - a.score
}

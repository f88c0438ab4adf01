/*
 * Groups an ordered list of profile detail items under one section title.
 */
package com.lorralin.profile.myAccount.entities.states

data class ProfileDetailSection(
    val sectionTitle:String,
    val sectionItems:List<ProfileDetailSectionItem>)

/*
 * Identifies each about-us row so the navigator can choose its action.
 */
package com.lorralin.profile.aboutus

enum class AboutUsType {
    BLOG,
    SHARE,
    PRIVACY,
    T_C,
    USER_AGREEMENT,
    PQR_POLICY,
    LIBRARY_LICENSE,
    OPERATION_REGULATION
}

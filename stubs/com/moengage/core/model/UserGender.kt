// Stand-in for the MoEngage SDK, which no registry here serves: the user attribute gender.
package com.moengage.core.model

enum class UserGender {
    MALE, FEMALE, OTHER
}

/*
 * Two values for whether the on-screen keyboard is open, paired with a pixel height by
 * KeyboardVisibilityListener.
 */
package com.lorralin.profile.mobileVerification

enum class Keyboard {
    Opened,Closed
}

/*
 * Declares an empty marker type that other action kinds extend.
 */
package com.alrovex.flywheel

interface Action

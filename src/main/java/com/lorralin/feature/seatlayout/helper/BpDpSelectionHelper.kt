/*
 * Declares an empty class with no members or behaviour.
 */
package com.lorralin.feature.seatlayout.helper

class BpDpSelectionHelper

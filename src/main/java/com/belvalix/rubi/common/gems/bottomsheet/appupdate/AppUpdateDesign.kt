/*
 * Declares an empty class with no properties, methods or state.
 */
package com.belvalix.rubi.common.gems.bottomsheet.appupdate

class AppUpdateDesign

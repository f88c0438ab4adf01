/*
 * Cambodia reuses the base customer info screen without changes.
 */
package com.lorralin.feature.custinfo.country.cambodia

import com.lorralin.feature.custinfo.country.common.BaseCustInfoScreen

class CustInfoScreenKHM: BaseCustInfoScreen() {}

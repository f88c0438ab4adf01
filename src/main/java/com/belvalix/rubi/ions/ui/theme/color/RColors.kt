/*
 * Holds a theme's palette as Compose snapshot state, so that composables which read a color are
 * recomposed when that color is changed in place. Each constructor argument seeds one private
 * state-backed field, and a matching public property reads that field and has a setter visible
 * only inside the module. Callers read colors freely. Updates either assign through those internal
 * setters on one shared instance, or build a separate instance with copy, which starts from the
 * current values and replaces only the named ones. No value is checked, clamped or derived: every
 * color and the light flag is stored exactly as given.
 */
package com.belvalix.rubi.ions.ui.theme.color

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * None of the constructor parameters has a default, so every call, including the one inside copy,
 * must pass every color and isLight by some value. Adding an entry therefore means adding a
 * parameter here, a backing field, a public property, and a parameter plus an argument in copy;
 * once the constructor gains a parameter, the call inside copy stops compiling until it passes
 * that value too. The parameters are plain values rather than properties, so they are read once to
 * seed the state fields and are not kept themselves.
 */
class RColors(
    fullWhite: Color,
    alwaysWhite: Color,
    background: Color,
    inverseText: Color,
    divider: Color,
    outlineSubtle: Color,
    outline: Color,
    secondaryText: Color,
    inverseBg: Color,
    primaryText: Color,
    alwaysBlack: Color,
    primary: Color,
    primaryContainer: Color,
    primaryDarkText: Color,
    info: Color,
    infoContainer: Color,
    infoDarkText: Color,
    success: Color,
    successContainer: Color,
    successDarkText: Color,
    alert: Color,
    alert2: Color,
    alertContainer: Color,
    alertDarkText: Color,
    destructive: Color,
    destructiveContainer: Color,
    link: Color,
    transparent: Color,
    surface: Color,
    surface1: Color,
    primarySurface: Color,
    alertSurface: Color,
    successSurface: Color,
    infoSurface: Color,
    tertiaryText: Color,
    component: Color,
    backgroundDisabled: Color,
    outlineDisabled: Color,
    primaryTextDisabled: Color,
    alwaysAmber: Color,
    alwaysYellow: Color,
    background2: Color,
    alwaysPlum: Color,
    alwaysRed: Color,
    alwaysBlue: Color,
    alwaysPrimo: Color,
    pink: Color,
    pink2: Color,
    pinkContainer: Color,
    pinkSurface: Color,
    alwaysGrey: Color,
    component2: Color,
    electric: Color,
    electric2: Color,
    electricContainer: Color,
    electricSurface: Color,
    purple: Color,
    purpleContainer: Color,
    purpleSurface: Color,
    yellow: Color,
    yellow2: Color,
    yellowContainer: Color,
    yellowSurface: Color,
    unspecified: Color,
    primoYellow: Color,
    component3: Color,
    isLight: Boolean,
) {
    // Each backing field is delegated to mutableStateOf, so a read during composition registers
    // that reader with the snapshot system, and a later write schedules those readers to
    // recompose. Under the default structural equality policy, assigning a Color equal to the
    // current one records no change and triggers no recomposition. Each state object is created
    // once per RColors instance and belongs to that instance alone. An instance made by copy gets
    // fresh state objects, so writes to one palette are never seen through another.
    private var _fullWhite by mutableStateOf(fullWhite)
    private var _alwaysWhite by mutableStateOf(alwaysWhite)
    private var _background by mutableStateOf(background)
    private var _inverseText by mutableStateOf(inverseText)
    private var _divider by mutableStateOf(divider)
    private var _outlineSubtle by mutableStateOf(outlineSubtle)
    private var _outline by mutableStateOf(outline)
    private var _secondaryText by mutableStateOf(secondaryText)
    private var _inverseBg by mutableStateOf(inverseBg)
    private var _primaryText by mutableStateOf(primaryText)
    private var _alwaysBlack by mutableStateOf(alwaysBlack)
    private var _primary by mutableStateOf(primary)
    private var _primaryContainer by mutableStateOf(primaryContainer)
    private var _primaryDarkText by mutableStateOf(primaryDarkText)
    private var _info by mutableStateOf(info)
    private var _infoContainer by mutableStateOf(infoContainer)
    private var _infoDarkText by mutableStateOf(infoDarkText)
    private var _success by mutableStateOf(success)
    private var _successContainer by mutableStateOf(successContainer)
    private var _successDarkText by mutableStateOf(successDarkText)
    private var _alert by mutableStateOf(alert)
    private var _alertContainer by mutableStateOf(alertContainer)
    private var _alertDarkText by mutableStateOf(alertDarkText)
    private var _destructive by mutableStateOf(destructive)
    private var _destructiveContainer by mutableStateOf(destructiveContainer)
    private var _link by mutableStateOf(link)
    // isLight is the only entry that is not a Color. It is held in the same kind of observable
    // state, so composables that branch on it are recomposed when it flips, exactly as they are
    // when a color they read changes.
    private var _isLight by mutableStateOf(isLight)
    private var _transparent by mutableStateOf(transparent)
    private var _surface by mutableStateOf(surface)
    private var _surface1 by mutableStateOf(surface1)
    private var _primarySurface by mutableStateOf(primarySurface)
    private var _infoSurface by mutableStateOf(infoSurface)
    private var _alertSurface by mutableStateOf(alertSurface)
    private var _successSurface by mutableStateOf(successSurface)
    private var _tertiaryText by mutableStateOf(tertiaryText)
    private var _component by mutableStateOf(component)
    private var _backgroundDisabled by mutableStateOf(backgroundDisabled)
    private var _outlineDisabled by mutableStateOf(outlineDisabled)
    private var _primaryTextDisabled by mutableStateOf(primaryTextDisabled)
    private var _alwaysAmber by mutableStateOf(alwaysAmber)
    private var _alwaysYellow by mutableStateOf(alwaysYellow)
    // The fields are declared in a different order from the constructor parameters. Each one is
    // initialised from its own named parameter, so the declaration order affects only the order in
    // which the state objects are created, not which value ends up in which field.
    private var _alert2 by mutableStateOf(alert2)
    private var _background2 by mutableStateOf(background2)
    private var _alwaysPlum by mutableStateOf(alwaysPlum)
    private var _alwaysRed by mutableStateOf(alwaysRed)
    private var _alwaysBlue by mutableStateOf(alwaysBlue)
    private var _alwaysPrimo by mutableStateOf(alwaysPrimo)
    private var _pink by mutableStateOf(pink)
    private var _pink2 by mutableStateOf(pink2)
    private var _pinkContainer by mutableStateOf(pinkContainer)
    private var _pinkSurface by mutableStateOf(pinkSurface)
    private var _alwaysGrey by mutableStateOf(alwaysGrey)
    private var _component2 by mutableStateOf(component2)
    private var _electric by mutableStateOf(electric)
    private var _electric2 by mutableStateOf(electric2)
    private var _electricContainer by mutableStateOf(electricContainer)
    private var _electricSurface by mutableStateOf(electricSurface)
    private var _purple by mutableStateOf(purple)
    private var _purpleContainer by mutableStateOf(purpleContainer)
    private var _purpleSurface by mutableStateOf(purpleSurface)
    private var _yellow by mutableStateOf(yellow)
    private var _yellow2 by mutableStateOf(yellow2)
    private var _yellowContainer by mutableStateOf(yellowContainer)
    private var _yellowSurface by mutableStateOf(yellowSurface)
    private var _unspecified by mutableStateOf(unspecified)
    private var _primoYellow by mutableStateOf(primoYellow)
    private var _component3 by mutableStateOf(component3)

    // Each public property is a thin pass-through: the getter returns the backing state's current
    // value and the setter writes it. It is reading a property inside a composable that subscribes
    // that composable, not merely holding the RColors reference. A composable that reads only
    // background is therefore not recomposed when primary is assigned. The setter is internal, so
    // code outside this module can read every entry but cannot change one on an existing instance.
    // Such code can only obtain a different palette through copy or the constructor.
    var fullWhite: Color get() = _fullWhite; internal set(value) { _fullWhite = value }
    var alwaysWhite: Color get() = _alwaysWhite; internal set(value) { _alwaysWhite = value }
    var background: Color get() = _background; internal set(value) { _background = value }
    var inverseText: Color get() = _inverseText; internal set(value) { _inverseText = value }
    var divider: Color get() = _divider; internal set(value) { _divider = value }
    var outlineSubtle: Color get() = _outlineSubtle; internal set(value) { _outlineSubtle = value }
    var outline: Color get() = _outline; internal set(value) { _outline = value }
    var secondaryText: Color get() = _secondaryText; internal set(value) { _secondaryText = value }
    var inverseBg: Color get() = _inverseBg; internal set(value) { _inverseBg = value }
    var primaryText: Color get() = _primaryText; internal set(value) { _primaryText = value }
    var alwaysBlack: Color get() = _alwaysBlack; internal set(value) { _alwaysBlack = value }
    var primary: Color get() = _primary; internal set(value) { _primary = value }
    var primaryContainer: Color get() = _primaryContainer; internal set(value) { _primaryContainer = value }
    var primaryDarkText: Color get() = _primaryDarkText; internal set(value) { _primaryDarkText = value }
    var info: Color get() = _info; internal set(value) { _info = value }
    var infoContainer: Color get() = _infoContainer; internal set(value) { _infoContainer = value }
    var infoDarkText: Color get() = _infoDarkText; internal set(value) { _infoDarkText = value }
    var success: Color get() = _success; internal set(value) { _success = value }
    var successContainer: Color get() = _successContainer; internal set(value) { _successContainer = value }
    var successDarkText: Color get() = _successDarkText; internal set(value) { _successDarkText = value }
    var alert: Color get() = _alert; internal set(value) { _alert = value }
    var alertContainer: Color get() = _alertContainer; internal set(value) { _alertContainer = value }
    var alertDarkText: Color get() = _alertDarkText; internal set(value) { _alertDarkText = value }
    var destructive: Color get() = _destructive; internal set(value) { _destructive = value }
    var destructiveContainer: Color get() = _destructiveContainer; internal set(value) { _destructiveContainer = value }
    var link: Color get() = _link; internal set(value) { _link = value }
    // isLight is stored state, not something computed from the colors. Assigning new colors
    // through the setters leaves it as it was unless it is assigned as well. Likewise, setting
    // isLight alone changes no color, so a caller switching one instance between light and dark
    // values has to update both the flag and the colors themselves.
    var isLight: Boolean get() = _isLight; internal set(value) { _isLight = value }
    var transparent: Color get() = _transparent; internal set(value) { _transparent = value }
    var surface: Color get() = _surface; internal set(value) { _surface = value }
    var surface1: Color get() = _surface1; internal set(value) { _surface1 = value }
    var primarySurface: Color get() = _primarySurface; internal set(value) { _primarySurface = value }
    var infoSurface: Color get() = _infoSurface; internal set(value) { _infoSurface = value }
    var alertSurface: Color get() = _alertSurface; internal set(value) { _alertSurface = value }
    var successSurface: Color get() = _successSurface; internal set(value) { _successSurface = value }
    var tertiaryText: Color get() = _tertiaryText; internal set(value) { _tertiaryText = value }
    var component: Color get() = _component; internal set(value) { _component = value }
    var backgroundDisabled: Color get() = _backgroundDisabled; internal set(value) { _backgroundDisabled = value }
    var outlineDisabled: Color get() = _outlineDisabled; internal set(value) { _outlineDisabled = value }
    var primaryTextDisabled: Color get() = _primaryTextDisabled; internal set(value) { _primaryTextDisabled = value }
    var alwaysAmber: Color get() = _alwaysAmber; internal set(value) { _alwaysAmber = value }
    var alwaysYellow: Color get() = _alwaysYellow; internal set(value) { _alwaysYellow = value }
    var alert2: Color get() = _alert2; internal set(value) { _alert2 = value }
    var background2: Color get() = _background2; internal set(value) { _background2 = value }
    var alwaysPlum: Color get() = _alwaysPlum; internal set(value) { _alwaysPlum = value }
    var alwaysRed: Color get() = _alwaysRed; internal set(value) { _alwaysRed = value }
    var alwaysBlue: Color get() = _alwaysBlue; internal set(value) { _alwaysBlue = value }
    var alwaysPrimo: Color get() = _alwaysPrimo; internal set(value) { _alwaysPrimo = value }
    var pink: Color get() = _pink; internal set(value) { _pink = value }
    var pink2: Color get() = _pink2; internal set(value) { _pink2 = value }
    var pinkContainer: Color get() = _pinkContainer; internal set(value) { _pinkContainer = value }
    var pinkSurface: Color get() = _pinkSurface; internal set(value) { _pinkSurface = value }
    var alwaysGrey: Color get() = _alwaysGrey; internal set(value) { _alwaysGrey = value }
    var component2: Color get() = _component2; internal set(value) { _component2 = value }
    var electric: Color get() = _electric; internal set(value) { _electric = value }
    var electric2: Color get() = _electric2; internal set(value) { _electric2 = value }
    var electricContainer: Color get() = _electricContainer; internal set(value) { _electricContainer = value }
    var electricSurface: Color get() = _electricSurface; internal set(value) { _electricSurface = value }
    var purple: Color get() = _purple; internal set(value) { _purple = value }
    var purpleContainer: Color get() = _purpleContainer; internal set(value) { _purpleContainer = value }
    var purpleSurface: Color get() = _purpleSurface; internal set(value) { _purpleSurface = value }
    var yellow: Color get() = _yellow; internal set(value) { _yellow = value }
    var yellow2: Color get() = _yellow2; internal set(value) { _yellow2 = value }
    var yellowContainer: Color get() = _yellowContainer; internal set(value) { _yellowContainer = value }
    var yellowSurface: Color get() = _yellowSurface; internal set(value) { _yellowSurface = value }
    var unspecified: Color get() = _unspecified; internal set(value) { _unspecified = value }
    var primoYellow: Color get() = _primoYellow; internal set(value) { _primoYellow = value }
    // Every property above follows the same shape: a public getter, an internal setter and a
    // single private state field behind it. copy lists one parameter for each of them, whose
    // default reads that backing field, so every entry is carried into the new instance unless it
    // is overridden.
    var component3: Color get() = _component3; internal set(value) { _component3 = value }

    // Builds a new, independent instance whose defaults are this instance's backing values, read
    // at the moment of the call; only the named arguments replace them. For example, calling
    // copy(primary = c) on a palette whose primary is a and whose background is b yields a palette
    // whose primary is c and whose background is b. Setting primary on the original afterwards
    // leaves the copy's primary at c, because the two instances hold separate state objects. A
    // composable that was reading the original is not moved to the copy; the copy has to be handed
    // to it.
    fun copy(
        fullWhite: Color = _fullWhite,
        alwaysWhite: Color = _alwaysWhite,
        background: Color = _background,
        inverseText: Color = _inverseText,
        divider: Color = _divider,
        outlineSubtle: Color = _outlineSubtle,
        outline: Color = _outline,
        secondaryText: Color = _secondaryText,
        inverseBg: Color = _inverseBg,
        primaryText: Color = _primaryText,
        alwaysBlack: Color = _alwaysBlack,
        primary: Color = _primary,
        primaryContainer: Color = _primaryContainer,
        primaryDarkText: Color = _primaryDarkText,
        info: Color = _info,
        infoContainer: Color = _infoContainer,
        infoDarkText: Color = _infoDarkText,
        success: Color = _success,
        successContainer: Color = _successContainer,
        successDarkText: Color = _successDarkText,
        alert: Color = _alert,
        alertContainer: Color = _alertContainer,
        alertDarkText: Color = _alertDarkText,
        destructive: Color = _destructive,
        destructiveContainer: Color = _destructiveContainer,
        link: Color = _link,
        transparent: Color = _transparent,
        surface: Color = _surface,
        surface1: Color = _surface1,
        primarySurface: Color = _primarySurface,
        infoSurface: Color = _infoSurface,
        successSurface: Color = _successSurface,
        alertSurface: Color = _alertSurface,
        tertiaryText: Color = _tertiaryText,
        backgroundDisabled: Color = _backgroundDisabled,
        outlineDisabled: Color = _outlineDisabled,
        primaryTextDisabled: Color = _primaryTextDisabled,
        alwaysAmber: Color = _alwaysAmber,
        alwaysYellow: Color = _alwaysYellow,
        isLight: Boolean = _isLight,
        component: Color = _component,
        alert2: Color = _alert2,
        background2: Color = _background2,
        alwaysPlum: Color = _alwaysPlum,
        alwaysRed: Color = _alwaysRed,
        alwaysBlue: Color = _alwaysBlue,
        alwaysPrimo: Color = _alwaysPrimo,
        pink: Color = _pink,
        pink2: Color = _pink2,
        pinkContainer: Color = _pinkContainer,
        pinkSurface: Color = _pinkSurface,
        unspecified: Color = _unspecified,
        alwaysGrey: Color = _alwaysGrey,
        component2: Color = _component2,
        electric: Color = _electric,
        electric2: Color = _electric2,
        electricContainer: Color = _electricContainer,
        electricSurface: Color = _electricSurface,
        purple: Color = _purple,
        purpleContainer: Color = _purpleContainer,
        purpleSurface: Color = _purpleSurface,
        yellow: Color = _yellow,
        yellow2: Color = _yellow2,
        yellowContainer: Color = _yellowContainer,
        yellowSurface: Color = _yellowSurface,
        primoYellow: Color = _primoYellow,
        component3: Color = _component3,
    ): RColors = RColors(
        fullWhite = fullWhite,
        alwaysWhite = alwaysWhite,
        background = background,
        inverseText = inverseText,
        divider = divider,
        outlineSubtle = outlineSubtle,
        outline = outline,
        secondaryText = secondaryText,
        inverseBg = inverseBg,
        primaryText = primaryText,
        alwaysBlack = alwaysBlack,
        primary = primary,
        primaryContainer = primaryContainer,
        primaryDarkText = primaryDarkText,
        info = info,
        infoContainer = infoContainer,
        infoDarkText = infoDarkText,
        success = success,
        successContainer = successContainer,
        successDarkText = successDarkText,
        alert = alert,
        alert2 = alert2,
        alertContainer = alertContainer,
        alertDarkText = alertDarkText,
        destructive = destructive,
        destructiveContainer = destructiveContainer,
        link = link,
        transparent = transparent,
        surface = surface,
        surface1 = surface1,
        primarySurface = primarySurface,
        alertSurface = alertSurface,
        successSurface = successSurface,
        infoSurface = infoSurface,
        tertiaryText = tertiaryText,
        component = component,
        backgroundDisabled = backgroundDisabled,
        outlineDisabled = outlineDisabled,
        primaryTextDisabled = primaryTextDisabled,
        alwaysAmber = alwaysAmber,
        alwaysYellow = alwaysYellow,
        isLight = isLight,
        background2 = background2,
        alwaysPlum = alwaysPlum,
        alwaysRed = alwaysRed,
        alwaysBlue = alwaysBlue,
        alwaysPrimo = alwaysPrimo,
        pink = pink,
        pink2 = pink2,
        pinkContainer = pinkContainer,
        pinkSurface = pinkSurface,
        alwaysGrey = alwaysGrey,
        component2 = component2,
        electric = electric,
        electric2 = electric2,
        electricContainer = electricContainer,
        electricSurface = electricSurface,
        purple = purple,
        purpleContainer = purpleContainer,
        purpleSurface = purpleSurface,
        yellow = yellow,
        yellow2 = yellow2,
        yellowContainer = yellowContainer,
        yellowSurface = yellowSurface,
        unspecified = unspecified,
        primoYellow = primoYellow,
        component3 = component3,
    )
}

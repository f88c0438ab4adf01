// Stand-in for ReKotlin (tw.geothings.rekotlin), which no registry here serves: the marker for states.
package tw.geothings.rekotlin

interface StateType

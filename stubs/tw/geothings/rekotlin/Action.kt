// Stand-in for ReKotlin (tw.geothings.rekotlin), which no registry here serves: the marker for actions.
package tw.geothings.rekotlin

interface Action

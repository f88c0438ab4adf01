/*
 * Declares GarveVoUtils as an empty class with no members, state or behaviour.
 */
package `in`.redbus.garvevo

class GarveVoUtils {
}

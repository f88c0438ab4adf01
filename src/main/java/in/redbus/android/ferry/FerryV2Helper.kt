/*
 * Does the same non-null lookup as FerryHelper for V2: it loads FerryV2CoreHelper by name, calls
 * getFerryV2Communicator and hard-casts the result, so any failure throws.
 */
package `in`.redbus.android.ferry

class FerryV2Helper {
    companion object {
        fun getFerryV2CommunicatorInstance(): CoreFerryV2Communicator {
            val clazz: Class<*> = Class.forName("in.redbus.android.ferryV2.communicators.FerryV2CoreHelper");
            val helperInstance = clazz.newInstance();
            val ferryV2Communicator = clazz.getMethod("getFerryV2Communicator").invoke(helperInstance);
            return ferryV2Communicator as CoreFerryV2Communicator;
        }
    }
}

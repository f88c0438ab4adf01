package `in`.redbus.greenride.srp

/**
 * An entry of the rider search results (headers, known and unknown riders, the user's requests);
 * the SRP lists hold these and tell them apart by type.
 */
abstract class SRPEntity

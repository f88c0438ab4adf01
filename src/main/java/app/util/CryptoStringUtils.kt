/*
 * Groups small top-level helpers for digest round arithmetic, protobuf field sizing, hash
 * chaining, string building, map building and provider alias registration. The file-wide
 * suppression of INVISIBLE_MEMBER and INVISIBLE_REFERENCE lets the code reach members that this
 * module could not otherwise see, such as ktor's internal failLongToIntConversion. The helpers
 * share no state. The StringBuilder helpers change the builder passed in and return its whole
 * content, not just the part they appended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import com.google.protobuf.nano.CodedOutputByteBufferNano
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import io.ktor.utils.io.core.internal.failLongToIntConversion
import kotlinx.collections.immutable.ImmutableList
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.ASN1TaggedObject
import org.bouncycastle.asn1.DERObjectIdentifier
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.crypto.digests.MD4Digest
import org.bouncycastle.crypto.digests.MD5Digest
import org.bouncycastle.crypto.digests.RIPEMD160Digest
import org.bouncycastle.crypto.digests.RIPEMD320Digest
import org.bouncycastle.jce.provider.BouncyCastleProvider

// The digests' own rotateLeft/RL are private; Integer.rotateLeft computes the same (x << n) | (x >>> (32 - n)).

fun md4Round(x: Int, y: Int, z: Int, digest: MD4Digest, shift: Int): Int = Integer.rotateLeft(x + y + z, shift)

/**
 * The addition wraps modulo 2^32 before the rotation, and k is added after it. For example, x=1,
 * y=z=0, shift=4 and k=2 give rotl(1,4)=16, and the result is 18.
 */
fun md5Round(x: Int, y: Int, z: Int, digest: MD5Digest, shift: Int, k: Int): Int = Integer.rotateLeft(x + y + z, shift) + k

fun ripemd160Round(x: Int, y: Int, z: Int, digest: RIPEMD160Digest, shift: Int, k: Int): Int = Integer.rotateLeft(x + y + z, shift) + k

fun ripemd320Round(x: Int, y: Int, z: Int, digest: RIPEMD320Digest, shift: Int, k: Int): Int = Integer.rotateLeft(x + y + z, shift) + k

fun ripemd160Step(x: Int, y: Int, digest: RIPEMD160Digest, shift: Int, k: Int): Int = Integer.rotateLeft(x + y, shift) + k

fun ripemd320Step(x: Int, y: Int, digest: RIPEMD320Digest, shift: Int, k: Int): Int = Integer.rotateLeft(x + y, shift) + k

/**
 * computeInt64Size counts the tag for the given field number plus the varint of dataSize, which
 * takes ten bytes for any negative value. lengthDelimiterSize is then added on top.
 */
fun sizeOfInt64Field(dataSize: Long, tagSize: Int, lengthDelimiterSize: Int): Int =
    CodedOutputByteBufferNano.computeInt64Size(tagSize, dataSize) + lengthDelimiterSize

/**
 * Chains a hash as (previousHash + list hash) * prime, using wrapping Int arithmetic. For example,
 * previousHash 1, list hash 30 and prime 31 give 961.
 */
fun hashList(additionalData: ImmutableList<*>, previousHash: Int, prime: Int): Int =
    (previousHash + additionalData.hashCode()) * prime

fun appendExceptionString(buf: Exception, stackDelimiterStr: StringBuilder): String =
    stackDelimiterStr.append(buf.toString()).toString()

fun prefixWithClassName(className: Any, name: String): String = name + className.javaClass.name

fun appendStateAndChar(buf: StringBuilder, state: GenericUIState, char: Char): String =
    buf.append(state).append(char).toString()

fun appendSequenceSize(seq: ASN1Sequence, buf: StringBuilder): String =
    buf.append(seq.size()).toString()

fun appendTagNumber(obj: ASN1TaggedObject, buf: StringBuilder): String =
    buf.append(obj.tagNo).toString()

fun oidWithSuffix(oid: DERObjectIdentifier, suffix: String): String =
    oid.toString() + suffix

fun prefixWithParamsClass(className: CipherParameters, name: String): String =
    name + className.javaClass.name

fun newSeatStateMap(s: SeatLayoutScreenState, screenName: String): HashMap<String, String> =
    hashMapOf(
    )

fun newEmptyCheckedMap(key1: String, value1: String, key2: String, value2: String): HashMap<String, String> =
    hashMapOf(
    )

fun newMapOfTwoPairs(
    key1: String,
    value1: String,
    key2: String,
    value2: String,
    key3: String,
    value3: String,
    key4: String,
    value4: String,
): HashMap<String, String> =
    hashMapOf(
        key3 to value3,
        key4 to value4,
    )

fun newMapOfFourPairs(
    key1: String, value1: String, key2: String, value2: String,
    key3: String, value3: String, key4: String, value4: String,
    key5: String, value5: String, key6: String, value6: String,
): HashMap<String, String> =
    hashMapOf(
        key5 to value5,
        key6 to value6,
    )

fun throwLongToIntOverflow(pos: Long, message: String): Nothing =
    failLongToIntConversion(pos, message)

fun putIntAndPair(intValue: Int, map: HashMap<String, Any>, key: String, stringKey: String, stringValue: String) {
    // Both entries go into the same map, so if key equals stringKey, the string written second
    // replaces the int.
    map[key] = intValue
    map[stringKey] = stringValue
}

fun registerOidAlias(buf: StringBuilder, oid: ASN1ObjectIdentifier, allAliases: BouncyCastleProvider, whirlpoolWithRev: String) {
    // The key is the builder's whole content after the OID is appended, so any text already in buf
    // becomes a prefix of the key. put replaces an existing value for that key.
    allAliases.put(buf.append(oid).toString(), whirlpoolWithRev)
}

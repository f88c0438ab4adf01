/*
 * Gathers small, fixed call sequences on a Compose Composer so callers can share them. Many
 * helpers end or start replaceable groups and nodes in a set order, often along with building an
 * Arrangement, Modifier, MeasurePolicy, AnnotatedString or remembered value. A group a helper
 * starts is left open for the caller to end later, and an end call must match a start the caller
 * made earlier, so the helpers have to be used in balanced pairs around the emitted content. The
 * file-level suppression allows internal Compose members such as columnMeasurePolicy and
 * CompositionScopedCoroutineScopeCanceller. The rest build strings, store an identifier mapping or
 * fetch a vault instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.streaks.base.StreaksVault

import kotlinx.coroutines.CoroutineScope

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.jce.provider.symmetric.AES

object ComposeHelpers {

    // Closes a node emitted inside two replaceable groups, then reports tracing.
    @JvmStatic
    fun endNodeGroupsAndCheckTrace(composer: Composer): Boolean {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // The trace state is read only after every group has been closed.
        return isTraceInProgress()
    }

    /**
     * Uses the same closing order as endNodeGroupsAndCheckTrace but does not query tracing. The
     * caller must have opened the two outer groups, the node and the inner group in that order.
     */
    @JvmStatic
    fun endNodeGroups(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    /**
     * Closes a node nested in another node: first a group, the inner node and three groups, then
     * the outer node and two groups. Each call must match a start made in reverse order.
     */
    @JvmStatic
    fun endTwoNodeGroupsAndCheckTrace(composer: Composer): Boolean {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return isTraceInProgress()
    }

    /**
     * Ends two groups before the node and two after it, so the node must have been started with
     * two replaceable groups opened inside it.
     */
    @JvmStatic
    fun endNestedNodeGroupsAndCheckTrace(composer: Composer): Boolean {
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return isTraceInProgress()
    }

    /**
     * Builds the gap first and then opens a group keyed by groupKey that the caller must end. A
     * spacingDp of 8f gives an 8.dp gap.
     */
    @JvmStatic
    fun spacedByDp(
        spacingDp: Float,
        arrangement: Arrangement,
        composer: Composer,
        groupKey: Int
    ): Arrangement.HorizontalOrVertical {
        val vertical = arrangement.spacedBy(spacingDp.dp)
        composer.startReplaceableGroup(groupKey)
        return vertical
    }

    /**
     * Stores a new state in the current slot. It belongs where startGroupsAndGetRememberedValue
     * found no stored value, because calling it on every recomposition would replace the stored
     * state.
     */
    @JvmStatic
    fun rememberSnackbarHostState(composer: Composer): SnackbarHostState {
        val state = SnackbarHostState()
        composer.updateRememberedValue(state)
        return state
    }

    /**
     * The stored canceller is a remember observer that cancels scope once it leaves the
     * composition.
     */
    @JvmStatic
    internal fun rememberCoroutineScopeCanceller(
        scope: CoroutineScope,
        composer: Composer
    ): CompositionScopedCoroutineScopeCanceller {
        val canceller = CompositionScopedCoroutineScopeCanceller(scope)
        composer.updateRememberedValue(canceller)
        return canceller
    }

    /**
     * With mask 2 the passed policy is ignored and structural equality is used. With mask 0 the
     * passed policy is used, and a null policy makes the !! throw.
     */
    @JvmStatic
    fun rememberMutableState(
        value: Int,
        mutationPolicy: SnapshotMutationPolicy<Int>?,
        mask: Int,
        composer: Composer
    ): MutableState<Int> {
        // Bit 2 of the mask selects the default policy.
        val state = mutableStateOf(
            value,
            if (mask and 2 != 0) structuralEqualityPolicy() else mutationPolicy!!
        )
        composer.updateRememberedValue(state)
        return state
    }

    /**
     * Clips to corners with a radius of sizeDp in dp; it does not touch a composer, so it needs no
     * group pairing.
     */
    @JvmStatic
    fun clipRoundedCorners(sizeDp: Float, modifier: Modifier): Modifier =
        modifier.clip(RoundedCornerShape(sizeDp.dp))

    /**
     * Pads every side equally, then opens a group that the caller must end.
     */
    @JvmStatic
    fun paddingDp(sizeDp: Float, modifier: Modifier, composer: Composer, groupKey: Int): Modifier {
        val padded = modifier.padding(sizeDp.dp)
        composer.startReplaceableGroup(groupKey)
        return padded
    }

    @JvmStatic
    @Composable
    fun clipWithLocalShape16dp(theme: MaterialTheme, modifier: Modifier): Modifier =
        modifier.clip(theme.localShapes.shape_16dp)

    /**
     * Closes a node and its groups in endNodeGroups order before building the next modifier. With
     * mask 1 the width fills fully whatever fraction is, and mask 0 with 0.5f gives half the
     * width.
     */
    @JvmStatic
    fun fillMaxWidthGroups(
        composer: Composer,
        companion: Modifier.Companion,
        fraction: Float,
        mask: Int
    ): Modifier {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // Bit 1 of the mask selects the default fraction.
        return companion.fillMaxWidth(if (mask and 1 != 0) 1f else fraction)
    }

    /**
     * Each measure policy helper builds its policy before opening the caller's group through
     * currentComposer, and that group must be ended later. This one stacks children from the top
     * with the given horizontal alignment.
     */
    @JvmStatic
    @Composable
    fun columnMeasurePolicyTop(
        arrangement: Arrangement,
        horizontal: Alignment.Horizontal,
        groupKey: Int
    ): MeasurePolicy {
        val policy = columnMeasurePolicy(arrangement.Top, horizontal)
        currentComposer.startReplaceableGroup(groupKey)
        return policy
    }

    /**
     * Lays children out in a row with the given horizontal arrangement, aligned to the top.
     */
    @JvmStatic
    @Composable
    fun rowMeasurePolicyTop(
        companion: Alignment.Companion,
        horizontal: Arrangement.Horizontal,
        groupKey: Int
    ): MeasurePolicy {
        val policy = rowMeasurePolicy(horizontal, companion.Top)
        currentComposer.startReplaceableGroup(groupKey)
        return policy
    }

    /**
     * Accepts a HorizontalOrVertical arrangement such as the one spacedByDp returns, and aligns
     * children to the start.
     */
    @JvmStatic
    @Composable
    fun columnMeasurePolicySpacedStart(
        companion: Alignment.Companion,
        vertical: Arrangement.HorizontalOrVertical,
        groupKey: Int
    ): MeasurePolicy {
        val policy = columnMeasurePolicy(vertical, companion.Start)
        currentComposer.startReplaceableGroup(groupKey)
        return policy
    }

    @JvmStatic
    @Composable
    fun columnMeasurePolicyStart(
        companion: Alignment.Companion,
        vertical: Arrangement.Vertical,
        groupKey: Int
    ): MeasurePolicy {
        val policy = columnMeasurePolicy(vertical, companion.Start)
        currentComposer.startReplaceableGroup(groupKey)
        return policy
    }

    /**
     * The box policy is remembered before the new group opens, so its slot sits in the enclosing
     * group and not in groupKey's group.
     */
    @JvmStatic
    @Composable
    fun boxMeasurePolicyTopStart(
        companion: Alignment.Companion,
        propagateMinConstraints: Boolean,
        groupKey: Int
    ): MeasurePolicy {
        val policy = rememberBoxMeasurePolicy(companion.TopStart, propagateMinConstraints)
        currentComposer.startReplaceableGroup(groupKey)
        return policy
    }

    /**
     * Pops styles back to index, which is the value an earlier push returned. It then builds the
     * string and ends the group the caller opened.
     */
    @JvmStatic
    fun popAndBuildAnnotatedString(
        builder: AnnotatedString.Builder,
        index: Int,
        composer: Composer
    ): AnnotatedString {
        builder.pop(index)
        val string = builder.toAnnotatedString()
        composer.endReplaceableGroup()
        return string
    }

    /**
     * Passes the application context, so whatever getInstance keeps is tied to the application and
     * not to the given context.
     */
    @JvmStatic
    fun getVaultInstance(context: Context, companion: StreaksVault.Companion): StreaksVault {
        return companion.getInstance(context.applicationContext)
    }

    /**
     * Opens the outer group, then the inner one, and reads the slot. If the value is
     * Composer.Empty, the caller builds a value and stores it, for example through
     * rememberSnackbarHostState or rememberMutableState.
     */
    @JvmStatic
    fun startGroupsAndGetRememberedValue(composer: Composer, outerKey: Int, innerKey: Int): Any? {
        composer.startReplaceableGroup(outerKey)
        composer.startReplaceableGroup(innerKey)
        return composer.rememberedValue()
    }

    /**
     * For example, "item" with 3 gives "item3".
     */
    @JvmStatic
    fun concatStringAndInt(str: String, num: Int): String {
        val result = StringBuilder(str).append(num).toString()
        return result
    }

    @JvmStatic
    fun concatStrings(first: String, second: String): String {
        val result = StringBuilder(first).append(second).toString()
        return result
    }

    /**
     * Changes the passed builder, so the result keeps any earlier text: a builder holding "a" with
     * 2 and "b" gives "a2b".
     */
    @JvmStatic
    fun appendIntAndString(builder: StringBuilder, number: Int, text: String): String {
        builder.append(number)
        builder.append(text)
        return builder.toString()
    }

    /**
     * Also changes the passed builder, so its earlier text comes before prefix and suffix.
     */
    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, prefix: String, suffix: String): String {
        builder.append(prefix)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * A null oid appends "null". The whole accumulated text becomes the key for value, and a new
     * builder seeded with line is returned for the next key, while sb keeps its contents.
     */
    @JvmStatic
    fun putIdentifierMapping(
        sb: StringBuilder,
        oid: ASN1ObjectIdentifier?,
        mappings: AES.Mappings,
        value: String,
        line: String
    ): StringBuilder {
        sb.append(oid)
        mappings.put(sb.toString(), value)
        val nextSb = StringBuilder(line)
        return nextSb
    }

    /**
     * Updater.set writes a value only on insertion or when it differs from the one remembered. The
     * returned key hash setter is meant for rememberKeyHashAndApply.
     */
    @JvmStatic
    internal fun setMeasurePolicyAndLocals(
        companion: ComposeUiNode.Companion,
        composer: Composer,
        policy: MeasurePolicy,
        localsComposer: Composer,
        map: CompositionLocalMap
    ): ComposeUiNode.(Int) -> Unit {
        Updater<ComposeUiNode>(composer).set(policy, companion.SetMeasurePolicy)
        Updater<ComposeUiNode>(localsComposer).set(map, companion.SetResolvedCompositionLocals)
        return companion.SetCompositeKeyHash
    }

    /**
     * Emits a fixed horizontal gap; a size of 12f gives 12.dp.
     */
    @JvmStatic
    @Composable
    fun spacerWidth(size: Float, companion: Modifier.Companion) {
        Spacer(companion.width(size.dp))
    }

    /**
     * Stores the key hash first, then applies block with it to the current node.
     */
    @JvmStatic
    internal fun rememberKeyHashAndApply(
        rememberedValue: Int,
        composer: Composer,
        keyHash: Int,
        block: ComposeUiNode.(Int) -> Unit
    ) {
        composer.updateRememberedValue(rememberedValue)
        composer.apply(keyHash, block)
    }

    /**
     * Runs the modifier materializer with the changed flags, then opens the caller's content
     * group, which one of the end helpers must close later.
     */
    @JvmStatic
    internal fun invokeMaterializerAndStartGroup(
        changed: Int,
        materializer: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit>,
        updater: SkippableUpdater<ComposeUiNode>,
        composer: Composer,
        groupKey: Int
    ) {
        materializer.invoke(updater, composer, changed)
        composer.startReplaceableGroup(groupKey)
    }

    /**
     * Uses the same order as endNestedNodeGroupsAndCheckTrace but does not read the trace state.
     */
    @JvmStatic
    fun endNestedNodeGroups(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

}

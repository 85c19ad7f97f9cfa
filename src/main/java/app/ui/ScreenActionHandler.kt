/*
 * Routes one Function1 call to unrelated behaviours by [dispatchId], and each branch gives the
 * three captured fields its own meaning. Branch 0 feeds a lazy list, branch 1 maps an action code
 * to caret, selection, undo and edit commands on an editing session, and branch 2 prunes foreign
 * keys from a scope entry's cache. Branch 3 places a layout result on a canvas, branch 4 splits a
 * drag delta between nested scrolling and a fling behaviour, and any other id builds a player
 * view. Each branch casts [p1] and the fields to its own types, so a mismatched id and argument
 * fails at the cast.
 */
package app.ui

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import animation.ActionCodes
import app.canvas.CanvasDrawer
import app.canvas.LayoutResult
import app.collection.ComposeCache
import app.collection.ScopeSet
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import app.dispatch.SelectionUtils
import app.edit.AnnotatedSegment
import app.edit.TextChunk
import app.edit.TextEditOp
import app.geometry.DragConstants
import app.layout.LayoutItem
import app.list.LazyListBuilder
import app.math.coerceInInt
import app.media2.MultiTypeHolder
import app.motion.EditingSession
import app.player.PlayerViewWrapper
import app.runtime.RestartableLambda
import app.scroll.Drawable2
import app.scroll.FlingBehavior
import app.scroll.ScrollerState
import app.state.MutableValue
import app.state.NodeVisitor
import app.state.ResultChannel
import app.state.ScopeEntry
import app.state.ScopedInstance
import app.text.TextFieldController
import app.text.TextFieldIds
import app.util.ListUtil
import kotlin.jvm.internal.Ref

// Lambda shared by several screens; [dispatchId] picks the behaviour, the other fields are its captured arguments.
class ScreenActionHandler(val surface: Int, val value: Any?, val factory: Any?, val dispatchId: Int) : Function1<Any?, Any?> {

    /**
     * Takes [value] before [surface] but stores the same fields, so both argument orders reach the
     * same branches.
     */
    constructor(value: Any?, surface: Int, factory: Any?, dispatchId: Int) : this(surface, value, factory, dispatchId)

    /**
     * Every branch returns Unit except branch 4, which returns a DragConstants with the total
     * consumed amount, and the last branch, which returns the created view.
     */
    override fun invoke(p1: Any?): Any? {
        return when (dispatchId) {
            0 -> {
                val scope = p1 as LazyListBuilder
                val rows = value as List<Any?>
                val select = factory as DispatchLambda2
                // Row count, key accessor and type accessor all read [rows], and every row's
                // content gets [surface] and the DispatchLambda2 taken from [factory].
                scope.items(rows.size, ListItemAccessor(0, rows), ListItemAccessor(1, rows), RestartableLambda(-1091073711, ListItemContent(rows, surface, select), true))
                Unit
            }
            // Here [value] is a TextFieldController only in the cases that cast it (16–24 and
            // 43–46), and [factory] is read only by case 44.
            1 -> {
                val session = p1 as EditingSession
                // The case number is the position of [surface] in ActionCodes, not [surface]
                // itself; any position outside 0–46 does nothing. Cases 28–41 repeat the caret
                // moves of 10–15, 2–3 (swapped) and 4–9, then call notifyChanged. Cases 26 and 27
                // collapse directly instead of repeating the checks of 0 and 1.
                when (ActionCodes.indexOf(surface)) {
                    0 -> {
                        // On empty text these caret cases only clear pendingOffset and leave the
                        // selection as it is.
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            if (SelectionUtils.isCollapsed(session.selection)) {
                                session.collapseToStart()
                            } else {
                                // A range collapses to its smaller offset in left-to-right text
                                // and to its larger one in right-to-left text; for example,
                                // selection 3..9 gives 3,3 in LTR and 9,9 in RTL.
                                val offset = if (session.isRtl()) SelectionUtils.maxOffset(session.selection) else SelectionUtils.minOffset(session.selection)
                                session.setSelection(offset, offset)
                            }
                        }
                        return Unit
                    }
                    1 -> {
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            if (SelectionUtils.isCollapsed(session.selection)) {
                                session.collapseToEnd()
                            } else {
                                // This is the mirror of case 0: selection 3..9 gives 9,9 in LTR
                                // and 3,3 in RTL.
                                val offset = if (session.isRtl()) SelectionUtils.minOffset(session.selection) else SelectionUtils.maxOffset(session.selection)
                                session.setSelection(offset, offset)
                            }
                        }
                        return Unit
                    }
                    2 -> {
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            // The boundary direction depends on the text direction: case 2 takes
                            // prevBoundary in RTL and nextBoundary in LTR, and case 3 does the
                            // reverse. A null boundary leaves the selection untouched.
                            if (session.isRtl()) {
                                session.state.pendingOffset = null
                                if (session.text.value.length > 0) {
                                    session.prevBoundary()?.let {
                                        val offset = it.toInt()
                                        session.setSelection(offset, offset)
                                    }
                                }
                            } else {
                                session.state.pendingOffset = null
                                if (session.text.value.length > 0) {
                                    session.nextBoundary()?.let {
                                        val offset = it.toInt()
                                        session.setSelection(offset, offset)
                                    }
                                }
                            }
                        }
                        return Unit
                    }
                    3 -> {
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            if (session.isRtl()) {
                                session.state.pendingOffset = null
                                if (session.text.value.length > 0) {
                                    session.nextBoundary()?.let {
                                        val offset = it.toInt()
                                        session.setSelection(offset, offset)
                                    }
                                }
                            } else {
                                session.state.pendingOffset = null
                                if (session.text.value.length > 0) {
                                    session.prevBoundary()?.let {
                                        val offset = it.toInt()
                                        session.setSelection(offset, offset)
                                    }
                                }
                            }
                        }
                        return Unit
                    }
                    4 -> {
                        // Cases 4–7 hand off to the session without the empty-text guard or the
                        // pendingOffset reset that the other caret cases apply.
                        session.moveWordLeft()
                        return Unit
                    }
                    5 -> {
                        session.moveWordRight()
                        return Unit
                    }
                    6 -> {
                        session.moveLeft()
                        return Unit
                    }
                    7 -> {
                        session.moveRight()
                        return Unit
                    }
                    8 -> {
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            // Case 8 moves right in LTR and left in RTL, and case 9 does the
                            // reverse.
                            if (session.isRtl()) session.moveLeft() else session.moveRight()
                        }
                        return Unit
                    }
                    9 -> {
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            if (session.isRtl()) session.moveRight() else session.moveLeft()
                        }
                        return Unit
                    }
                    10 -> {
                        // Cases 10–13 step the cursor or composing position by -1 or +1 and leave
                        // pendingOffset alone. Nothing moves when that position is null or the
                        // text is empty.
                        if (session.text.value.length > 0) {
                            session.cursor?.let {
                                val offset = session.moveCursor(it, -1)
                                session.setSelection(offset, offset)
                            }
                        }
                        return Unit
                    }
                    11 -> {
                        if (session.text.value.length > 0) {
                            session.cursor?.let {
                                val offset = session.moveCursor(it, 1)
                                session.setSelection(offset, offset)
                            }
                        }
                        return Unit
                    }
                    12 -> {
                        if (session.text.value.length > 0) {
                            session.composing?.let {
                                val offset = session.moveComposing(it, -1)
                                session.setSelection(offset, offset)
                            }
                        }
                        return Unit
                    }
                    13 -> {
                        if (session.text.value.length > 0) {
                            session.composing?.let {
                                val offset = session.moveComposing(it, 1)
                                session.setSelection(offset, offset)
                            }
                        }
                        return Unit
                    }
                    14 -> {
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            // Cases 14 and 15 jump to the ends of the text: 0,0 or length,length,
                            // so 12 characters give 12,12 for case 15.
                            session.setSelection(0, 0)
                        }
                        return Unit
                    }
                    15 -> {
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            val text = session.text.value
                            session.setSelection(text.length, text.length)
                        }
                        return Unit
                    }
                    16 -> {
                        // Cases 16–18 reach the undo manager through [value]; case 16 turns
                        // recording off, and 17 and 18 undo and redo.
                        val manager = (value as TextFieldController).undoManager
                        manager.setRecording(false)
                        return Unit
                    }
                    17 -> {
                        val manager = (value as TextFieldController).undoManager
                        manager.undo()
                        return Unit
                    }
                    18 -> {
                        val manager = (value as TextFieldController).undoManager
                        manager.redo()
                        return Unit
                    }
                    19 -> {
                        val f = value as TextFieldController
                        // Cases 19–24 each ask the session for the edits bound to one TextFieldIds
                        // entry and submit them only when the result is non-null.
                        session.collectByIds(TextFieldIds.deleteBackward)?.let { f.submit(it) }
                        return Unit
                    }
                    20 -> {
                        val f = value as TextFieldController
                        session.collectByIds(TextFieldIds.deleteForward)?.let { f.submit(it) }
                        return Unit
                    }
                    21 -> {
                        val f = value as TextFieldController
                        session.collectByIds(TextFieldIds.deleteWordBackward)?.let { f.submit(it) }
                        return Unit
                    }
                    22 -> {
                        val f = value as TextFieldController
                        session.collectByIds(TextFieldIds.deleteWordForward)?.let { f.submit(it) }
                        return Unit
                    }
                    23 -> {
                        val f = value as TextFieldController
                        session.collectByIds(TextFieldIds.deleteToLineStart)?.let { f.submit(it) }
                        return Unit
                    }
                    24 -> {
                        val f = value as TextFieldController
                        // Case 24 does the same through an early return when nothing is collected.
                        val selected = session.collectByIds(TextFieldIds.deleteToLineEnd) ?: return Unit
                        f.submit(selected)
                        return Unit
                    }
                    25 -> {
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            // Selects the whole text, for example 0..12 for 12 characters; empty
                            // text keeps its selection.
                            session.setSelection(0, session.text.value.length)
                        }
                        return Unit
                    }
                    26 -> {
                        // Unlike case 0, this collapses even when the text is empty or a range is
                        // selected, then notifies.
                        session.collapseToStart()
                        session.notifyChanged()
                        return Unit
                    }
                    27 -> {
                        session.collapseToEnd()
                        session.notifyChanged()
                        return Unit
                    }
                    28 -> {
                        if (session.text.value.length > 0) {
                            session.cursor?.let {
                                val offset = session.moveCursor(it, -1)
                                session.setSelection(offset, offset)
                            }
                        }
                        // notifyChanged runs even when the text was empty or nothing moved.
                        session.notifyChanged()
                        return Unit
                    }
                    29 -> {
                        if (session.text.value.length > 0) {
                            session.cursor?.let {
                                val offset = session.moveCursor(it, 1)
                                session.setSelection(offset, offset)
                            }
                        }
                        session.notifyChanged()
                        return Unit
                    }
                    30 -> {
                        if (session.text.value.length > 0) {
                            session.composing?.let {
                                val offset = session.moveComposing(it, -1)
                                session.setSelection(offset, offset)
                            }
                        }
                        session.notifyChanged()
                        return Unit
                    }
                    31 -> {
                        if (session.text.value.length > 0) {
                            session.composing?.let {
                                val offset = session.moveComposing(it, 1)
                                session.setSelection(offset, offset)
                            }
                        }
                        session.notifyChanged()
                        return Unit
                    }
                    32 -> {
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            session.setSelection(0, 0)
                        }
                        session.notifyChanged()
                        return Unit
                    }
                    33 -> {
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            val text = session.text.value
                            session.setSelection(text.length, text.length)
                        }
                        session.notifyChanged()
                        return Unit
                    }
                    34 -> {
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            if (session.isRtl()) {
                                session.state.pendingOffset = null
                                if (session.text.value.length > 0) {
                                    session.nextBoundary()?.let {
                                        val offset = it.toInt()
                                        session.setSelection(offset, offset)
                                    }
                                }
                            } else {
                                session.state.pendingOffset = null
                                if (session.text.value.length > 0) {
                                    session.prevBoundary()?.let {
                                        val offset = it.toInt()
                                        session.setSelection(offset, offset)
                                    }
                                }
                            }
                        }
                        session.notifyChanged()
                        return Unit
                    }
                    35 -> {
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            if (session.isRtl()) {
                                session.state.pendingOffset = null
                                if (session.text.value.length > 0) {
                                    session.prevBoundary()?.let {
                                        val offset = it.toInt()
                                        session.setSelection(offset, offset)
                                    }
                                }
                            } else {
                                session.state.pendingOffset = null
                                if (session.text.value.length > 0) {
                                    session.nextBoundary()?.let {
                                        val offset = it.toInt()
                                        session.setSelection(offset, offset)
                                    }
                                }
                            }
                        }
                        session.notifyChanged()
                        return Unit
                    }
                    36 -> {
                        session.moveWordLeft()
                        session.notifyChanged()
                        return Unit
                    }
                    37 -> {
                        session.moveWordRight()
                        session.notifyChanged()
                        return Unit
                    }
                    38 -> {
                        session.moveLeft()
                        session.notifyChanged()
                        return Unit
                    }
                    39 -> {
                        session.moveRight()
                        session.notifyChanged()
                        return Unit
                    }
                    40 -> {
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            if (session.isRtl()) session.moveLeft() else session.moveRight()
                        }
                        session.notifyChanged()
                        return Unit
                    }
                    41 -> {
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            if (session.isRtl()) session.moveRight() else session.moveLeft()
                        }
                        session.notifyChanged()
                        return Unit
                    }
                    42 -> {
                        session.state.pendingOffset = null
                        if (session.text.value.length > 0) {
                            // The end offset sits in the low 32 bits of the packed selection.
                            val cursorOffset = (session.selection and 0xffffffffL).toInt()
                            // For example, a packed selection whose low 32 bits hold 7 becomes 7,7
                            // whatever the high half holds.
                            session.setSelection(cursorOffset, cursorOffset)
                        }
                        return Unit
                    }
                    43 -> {
                        val f = value as TextFieldController
                        // An unlocked controller gets a single newline chunk submitted; a locked
                        // one hands its pending value to the output's edit callback instead.
                        if (!f.locked) {
                            f.submit(ListUtil.wrap(TextChunk("\n", 1)))
                        } else {
                            f.output.onEdit.invoke(TextEditOp(f.pending))
                        }
                        return Unit
                    }
                    44 -> {
                        val f = value as TextFieldController
                        if (!f.locked) {
                            f.submit(ListUtil.wrap(TextChunk("\t", 1)))
                        } else {
                            (factory as Ref.BooleanRef).element = false
                        }
                        return Unit
                    }
                    45 -> {
                        val f = value as TextFieldController
                        val buf = f.undoBuffer
                        // Before popping, a snapshot segment built from the session's segments,
                        // text and selection is pushed when a buffer exists. The pop below then
                        // works on whatever undoTop holds after that push.
                        buf?.push(AnnotatedSegment.create(session.segments, session.text, session.selection, 4))
                        val buffer = f.undoBuffer
                        if (buffer != null) {
                            // MultiTypeHolder nodes form linked stacks: payload is the node below
                            // and secondary is its AnnotatedSegment. Popping needs two nodes: the
                            // top moves to the redo stack, totalLength drops by its chunk length,
                            // and the segment of the node now on top goes to onSegment. For
                            // example, with B under C and totalLength 12 where C's chunk has
                            // length 5, C moves to redo, totalLength becomes 7, and B is applied.
                            // With a single node nothing changes.
                            val top = buffer.undoTop
                            val payload = top?.payload as MultiTypeHolder?
                            val undoNorm = if (top != null && payload != null) {
                                buffer.undoTop = payload
                                buffer.totalLength -= (top.secondary as AnnotatedSegment).chunk.value.length
                                buffer.redoTop = MultiTypeHolder(buffer.redoTop, 1, top.secondary as AnnotatedSegment)
                                payload.secondary as AnnotatedSegment
                            } else {
                                null
                            }
                            if (undoNorm != null) {
                                f.onSegment.invoke(undoNorm)
                                return Unit
                            }
                        }
                        return Unit
                    }
                    46 -> {
                        val f = value as TextFieldController
                        val buf = f.undoBuffer
                        if (buf != null) {
                            val mt = buf.redoTop
                            // Redo pushes no snapshot. It pops the redo top, pushes that segment
                            // back onto the undo stack, adds its chunk length to totalLength, and
                            // applies that same segment, whereas undo applies the node beneath the
                            // one it moves. For example, totalLength 7 plus a chunk of 5 gives 12.
                            val redoNorm = if (mt != null) {
                                buf.redoTop = mt.payload as MultiTypeHolder?
                                val segment = mt.secondary as AnnotatedSegment
                                buf.undoTop = MultiTypeHolder(buf.undoTop, 1, segment)
                                buf.totalLength = segment.chunk.value.length + buf.totalLength
                                mt.secondary as AnnotatedSegment
                            } else {
                                null
                            }
                            if (redoNorm != null) {
                                f.onSegment.invoke(redoNorm)
                                return Unit
                            }
                        }
                        return Unit
                    }
                    else -> return Unit
                }
            }
            2 -> {
                val visitor = p1 as NodeVisitor
                val entry = value as ScopeEntry
                // Pruning runs only when the entry's id equals [surface], the captured cache still
                // equals the entry's cache, and the visitor is a ResultChannel; otherwise the call
                // changes nothing.
                if (entry.id == surface) {
                    val cache = entry.cache
                    val old = factory as ComposeCache
                    if (old == cache && visitor is ResultChannel) {
                        // Scans the map's control bytes group by group and drops every key whose id differs from [surface].
                        val words = old.words
                        // Control words are scanned one 8-byte group at a time; with fewer than
                        // two words lastGroup is negative and the scan is skipped.
                        val lastGroup = words.size - 2
                        if (lastGroup >= 0) {
                            var group = 0
                            while (true) {
                                var meta = words[group]
                                // A group is skipped whole when each of its eight bytes has the
                                // top bit set and the low bit clear; otherwise its bytes are read
                                // from the lowest up.
                                if (((meta.inv() shl 7) and meta and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Each group below lastGroup has 8 slots and lastGroup has 7,
                                    // because (group - lastGroup).inv() has its sign bit set only
                                    // when the difference is 0. A group with fewer than 8 slots
                                    // ends the scan.
                                    val onlyUpper = 8 - (group - lastGroup).inv().ushr(31)
                                    for (index in 0 until onlyUpper) {
                                        // Only bytes below 0x80 are treated as live slots, and
                                        // slot = group*8 + index, so group 2, byte 3 gives slot
                                        // 19.
                                        if ((meta and 0xFFL) < 0x80L) {
                                            val slot = (group shl 3) + index
                                            val key = old.keysArray[slot]
                                            // Keys whose stored value equals [surface] stay. Each
                                            // other key is registered with the visitor's cache
                                            // before leaving this one.
                                            val foreign = old.slotsArray[slot] != surface
                                            if (foreign) {
                                                visitor.cache.register(key, entry)
                                                val scoped = key as? ScopedInstance
                                                if (scoped != null) {
                                                    // A ScopedInstance missing from the visitor's scope
                                                    // set is recorded with the owner, then removed from
                                                    // the entry's scopes, which become null once empty.
                                                    if (!(visitor.cache.scopeSet as ScopeSet).contains(scoped)) {
                                                        visitor.owner.record(scoped)
                                                    }
                                                    val scopes = entry.scopes
                                                    if (scopes != null) {
                                                        scopes.remove(scoped)
                                                        if (scopes.size == 0) entry.scopes = null
                                                    }
                                                }
                                            }
                                            // Removing during the scan does not disturb this
                                            // group's bytes, because meta is a local copy of the
                                            // word.
                                            if (foreign) old.removeAt(slot)
                                        }
                                        // The shift brings the next slot's control byte into the
                                        // low 8 bits.
                                        meta = meta shr 8
                                    }
                                    if (onlyUpper != 8) break
                                }
                                if (group == lastGroup) break
                                group++
                            }
                        }
                        // A cache emptied by the scan is detached from the entry.
                        if (old.size == 0) entry.cache = null
                    }
                }
                return Unit
            }
            3 -> {
                val drawScope = p1 as CanvasDrawer
                val item = value as LayoutItem
                // The intrinsic size is clamped to 0..[surface]. For example, with surface 100,
                // intrinsic 140 gives 100 and then offset 0 when reversed or -100 otherwise;
                // intrinsic 30 gives -70 reversed or -30 otherwise.
                val mainSize = coerceInInt(item.layout.node.intrinsicSize(), 0, surface)
                val mainOffset = if (item.reversed) mainSize - surface else -mainSize
                // The computed offset goes to the second placement argument for vertical items and
                // to the first for horizontal ones; the other argument is 0.
                val crossOffset = if (item.vertical) 0 else mainOffset
                drawScope.placeLinked(factory as LayoutResult, crossOffset, if (item.vertical) mainOffset else 0)
                return Unit
            }
            4 -> {
                val deltaPacked = (p1 as DragConstants).packed
                val scrollerState = value as ScrollerState
                val scope = scrollerState.scroll.scope()
                // A nested scroll scope, if present, consumes part of the delta first; without one
                // nothing is consumed.
                val scopeConsumed = scope?.scrollDelta(surface, deltaPacked) ?: DragConstants.Zero
                // The remaining delta is the incoming delta plus the consumed amount scaled by -1.
                val afterScope = DragConstants.plus(deltaPacked, DragConstants.times(scopeConsumed, -1f))
                // Only the component chosen by orientation is kept. It is negated for reversed
                // scrollers before its scalar goes to computeFling.
                val velocity = if (scrollerState.orientation == Drawable2.Horizontal) DragConstants.axis(1, afterScope) else DragConstants.axis(2, afterScope)
                val scrollVelocity = if (scrollerState.reverse) DragConstants.times(velocity, -1f) else velocity
                val axisVelocity = if (scrollerState.orientation == Drawable2.Horizontal) DragConstants.xOf(scrollVelocity) else DragConstants.yOf(scrollVelocity)
                // The fling result becomes a 2-D offset and is negated again for reversed
                // scrollers, so [leftover] uses the same sign convention as the incoming delta.
                var leftover = scrollerState.toOffset((factory as FlingBehavior).computeFling(axisVelocity))
                if (scrollerState.reverse) leftover = DragConstants.times(leftover, -1f)
                // The scope's fling phase receives both the fling result and the remaining delta
                // plus that result.
                val reconsidered = DragConstants.plus(afterScope, leftover)
                val fling = scrollerState.scroll.scope()
                val flingConsumed = fling?.scrollFling(surface, leftover, reconsidered) ?: DragConstants.Zero
                // The result is the sum of the amount the scope consumed, the fling result and the
                // fling phase's consumption, for example 10 + 25 + 5 = 40 along the scroll axis.
                DragConstants(DragConstants.sum(DragConstants.sum(scopeConsumed, leftover), flingConsumed))
            }
            else -> {
                // Any other dispatchId lands here: [value] is the player, [surface] the resize
                // mode and [factory] the MutableValue that receives the view.
                val context = p1 as Context
                DiagLog.log(LogLevel.SURFACE, "PlayerView created (resizeMode=$surface)")
                val view = PlayerViewWrapper(context)
                view.player = value as ExoPlayer
                // ExoPlayer's built-in controller stays off.
                view.useController = false
                view.resizeMode = surface
                (factory as MutableValue).setValue(view)
                view
            }
        }
    }
}

/*
 * Bundles many unrelated one-argument callbacks into one Function1 class: invoke branches on
 * caseId and casts both its argument and target to the types that branch expects. Callers choose
 * the behaviour at construction, so a wrong pairing of caseId and target only fails, as a
 * ClassCastException, when invoke runs. Branches cover closing a session after a failure, key
 * activation, colour clamping, border stroke caching and drawing, scroll consumption with
 * sub-pixel carry, subscription pruning, composition offset recording and starting a playlist
 * import. Apart from the two constructor fields the class holds no state; any shared state lives
 * in the target objects.
 */
package app.datastore

import androidx.lifecycle.viewModelScope
import app.channels.Emitter
import app.collection.LayoutScope
import app.colorspace.ColorSpaceHolder
import app.colorspace.ColorSpaceRef
import app.draw.CacheContext
import app.ui.DisposableAction
import app.errors.IllegalState
import app.events.ChangeNotice
import app.focus.SeriesHolder
import app.focus.TraversalState
import app.foundation.LayoutHolder
import app.foundation.ObserverKeys
import app.foundation.ScrollSource
import app.foundation.ShadowPainter
import app.foundation.StateNull
import app.foundation.StrokeCache
import app.foundation.StrokeState
import app.foundation.Tokens
import app.foundation.TouchTarget
import app.geometry.CornerRect
import app.geometry.PointValue
import app.geometry.SizeMath
import app.graphics.CanvasScope
import app.functions2.ColorConstants
import app.graphics.DrawLine
import app.graphics.DrawPath
import app.graphics.DrawScopeFactory
import app.functions2.LambdaDispatcher
import app.graphics.PathImpl
import app.grid.LazyDispatch
import app.grid.ViewModelHolder
import app.grid.ViewModelState
import app.input.CodePair
import app.math.KeyCodeMask
import app.math.KeyEventWrapper
import app.input.KeyTypes
import app.input.UiUtil
import app.insets.InsetValues
import app.auth2.EpgLambda
import app.layout.LayoutEvent
import app.layout.LayoutResult
import app.layout.Subscription
import app.layout.SubscriptionHolder
import app.res.MediaUtils
import app.node.ChangeApplier
import app.node.ComposeState
import app.compose.ComposeUtil
import app.compose.Defaults
import app.node.ReadCallbacks
import app.compose.TraversalResult
import app.observers.ObserverList
import app.pager.ChannelPager
import app.platform.ChannelRepository
import app.platform.ComposeHostView
import app.platform.ExcludedSelection
import app.platform.OptionalView
import app.platform.Series
import app.platform.ViewWrapper
import app.playlist.ImportJob
import app.playlist.ImportStarted
import app.actions2.PlaylistViewModel
import app.playlist.ValidationFailure
import app.runtime.ActiveSession
import app.runtime.CompositionScope
import app.selection.FieldController
import app.semantics.ThemeKeys
import app.semantics.ThemeScope
import app.semantics.ThemeSource
import app.shapes.RoundRectUtil
import app.playlist2.SourceDraft
import app.storage.Session
import app.stroke.StrokeCapHolder
import app.stroke.StrokeCapHolderDefault
import app.sync.Reporter
import app.tasks.DrawBlock
import app.text.Layouts
import app.subtitle.SubtitleUtils
import app.transition.Scroller
import app.unit.FloatUtil
import app.unit.PackedLong
import app.util.ListUtil
import app.vectors.FloatQuad
import app.view.ViewState
import app.view.ViewStateRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

/**
 * caseId is read on every call and never changes; target is the receiver for the chosen branch and
 * is cast to a nullable type only in case 3.
 */
class DispatchLambda(@JvmField val caseId: Int, @JvmField val target: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
 /**
  * The result type differs per branch (Unit, Boolean, a TraversalResult, a packed value, a Float,
  * a DisposableAction or whatever onDraw returns), so a caller must know which caseId it built.
  */
 override fun invoke(a0: Any?): Any? {
  when (caseId) {
   0 -> {
    val cause = a0 as Throwable?
    val actionOwner = target as AdjustMode
    // A non-null cause is forwarded as a ProgressEvent first; the session is then closed with or
    // without a cause, but only when the holder reports it initialized.
    cause?.let { actionOwner.events.send(ProgressEvent(it)) }
    if (actionOwner.holder.isInitialized()) {
     (actionOwner.holder.value as Session).close()
    }
    return Unit
   }
   1 -> {
    val traversalState = a0 as TraversalState
    val anyCancelled = target as Ref.BooleanRef
    // A cancelled state stops traversal and sets the shared flag to false; any other state
    // continues and leaves the flag as it was.
    return if (traversalState.cancel) {
     anyCancelled.element = false
     TraversalResult.CancelTraversal
    } else {
     TraversalResult.ContinueTraversal
    }
   }
   2 -> {
    val spec = a0 as Throwable?
    val holder = target as SeriesHolder
    // Cancels the current job with the cause (null when there is none) and drops the reference, so
    // a second call finds no job to cancel.
    holder.job?.cancel(spec)
    holder.job = null
    return Unit
   }
   3 -> {
    val event = (a0 as KeyEventWrapper).nativeEvent
    // True for the confirm, select and activate key codes; any other key returns false whatever
    // its action type.
    val handled = KeyCodeMask.contains(CodePair(event.keyCode), KeyCodeMask.ConfirmKey) ||
     KeyCodeMask.contains(CodePair(event.keyCode), KeyCodeMask.SelectKey) ||
     KeyCodeMask.contains(CodePair(event.keyCode), KeyCodeMask.ActivateKey)
    // Key down on an activation key runs the action, key up is only consumed
    if (handled && KeyTypes.equalInts(UiUtil.getKeyActionType(event), 1)) {
     val wrapper = target as OptionalView?
     (wrapper as ViewWrapper?)?.onKey()
     // Returned even when the target is null and no onKey call happens.
     return true
    }
    return handled && KeyTypes.equalInts(UiUtil.getKeyActionType(event), 2)
   }
   4 -> {
    val block = a0 as suspend () -> Unit
    val block2 = target as CoroutineScope
    // launch returns at once, so this call does not wait for the block to run in the target scope.
    block2.launch { block.invoke() }
    return Unit
   }
   5 -> {
    val cause = a0 as Throwable?
    val reporter = target as Reporter
    // The reporter is finished on every completion, with or without a cause.
    reporter.finish()
    return Unit
   }
   6 -> {
    val id = a0
    val scroller = target as Scroller
    val asList = scroller.items
    // Looks the argument up in the scroller's items; an absent or null session gives a packed
    // value of 0.
    val session = asList[id] as ActiveSession?
    val packed = if (session != null) (session.value as PackedLong).value else 0L
    return PackedLong(packed)
   }
   7 -> {
    val temp = a0 as FloatQuad
    val cs2 = target as ColorSpaceRef
    // The first and alpha channels are clamped to 0..1 and the other two to -0.5..0.5 before the
    // colour is built in ColorSpaceHolder.componentSpace; for example red 1.3 becomes 1.0 and blue
    // -0.8 becomes -0.5.
    val color = DrawScopeFactory.color(UiUtil.coerceInFloat(temp.red, 0.0f, 1.0f), UiUtil.coerceInFloat(temp.green, -0.5f, 0.5f), UiUtil.coerceInFloat(temp.blue, -0.5f, 0.5f), UiUtil.coerceInFloat(temp.alpha, 0.0f, 1.0f), ColorSpaceHolder.componentSpace)
    val packed = ColorConstants.pack(color, cs2)
    return ColorConstants(packed)
   }
   8 -> {
    val entry = a0 as Map.Entry<*, *>
    val key = entry.key
    val subscription = entry.value as Subscription
    val manager = target as SubscriptionHolder
    // With count 3, a key at index 2 is kept and false is returned; a key at index 5, or a missing
    // key for which indexOf gives -1, has its subscription disposed and true is returned.
    val index = manager.index.indexOf(key)
    // Entries whose key is no longer among the first `count` indices are disposed and removed
    if (index >= 0 && index < manager.count) {
     return false
    }
    subscription.dispose()
    return true
   }
   9 -> {
    val size = a0 as PackedLong
    // The packed size holds two ints in its upper and lower 32 bits; lastSize is overwritten on
    // every call, but the edges and borders are resized only when the normalized value differs.
    val packed = MediaUtils.normalizeLongPair(size.value)
    val holder = target as LayoutHolder
    val changed = !SizeMath.equalsPacked(packed, holder.lastSize)
    holder.lastSize = MediaUtils.normalizeLongPair(size.value)
    if (changed) {
     // Left and right pieces take (upper, lower) while top and bottom take the pair swapped; for
     // upper 100 and lower 40, left gets (100, 40) and top gets (40, 100).
     holder.leftEdge.setSize((size.value shr 32).toInt(), size.value.toInt())
     holder.rightEdge.setSize((size.value shr 32).toInt(), size.value.toInt())
     holder.topEdge.setSize(size.value.toInt(), (size.value shr 32).toInt())
     holder.bottomEdge.setSize(size.value.toInt(), (size.value shr 32).toInt())
     holder.leftBorder.setSize((size.value shr 32).toInt(), size.value.toInt())
     holder.rightBorder.setSize((size.value shr 32).toInt(), size.value.toInt())
     holder.topBorder.setSize(size.value.toInt(), (size.value shr 32).toInt())
     holder.bottomBorder.setSize(size.value.toInt(), (size.value shr 32).toInt())
    }
    if (changed) {
     // Runs only on a change, after all eight pieces already hold their new sizes.
     holder.updateLayout()
     holder.notifyChanged()
    }
    return Unit
   }
   10 -> {
    val drawContextRef = a0 as CacheContext
    val strokeState = target as StrokeState
    // Drawing only happens for a non-negative scaled border width on a shape whose smaller side is
    // positive; otherwise StateNull is drawn.
    val strokeWidthPx = if (strokeState.borderWidth * drawContextRef.density() >= 0.0f && SizeMath.minDimension(drawContextRef.cacheParams.size()) > 0.0f) {
     // A zero border width gives 1 px; otherwise the scaled width is rounded up, then capped at
     // half the smaller side, also rounded up. Example: width 2.5 at density 2 gives 5 px, a 5 by
     // 20 shape caps it at ceil(2.5) = 3, and since 2 * 3 > 5 topPathEffect becomes true.
     var maxStrokeWidth = if (!FloatUtil.equalFloat(strokeState.borderWidth, 0.0f)) ceil((strokeState.borderWidth * drawContextRef.density()).toDouble()).toFloat() else 1.0f
     maxStrokeWidth = min(maxStrokeWidth, ceil((SizeMath.minDimension(drawContextRef.cacheParams.size()) / 2.0f).toDouble()).toFloat())
     val strokeWidth = maxStrokeWidth
     val cornerRadius = strokeWidth / 2.0f
     // Half the stroke is packed as an (x, y) pair; the next line packs width and height each
     // reduced by a full stroke, and both feed the round-rect and line draw blocks.
     val cornerRadiusHandle = ListUtil.packFloats(cornerRadius, cornerRadius)
     val topLeftOffset = android.support.v4.media.session.b_2.k(SizeMath.width(drawContextRef.cacheParams.size()) - strokeWidth, SizeMath.height(drawContextRef.cacheParams.size()) - strokeWidth)
     // The stroke covers the whole shape when it is wider than half of the smaller side
     val topPathEffect = 2.0f * strokeWidth > SizeMath.minDimension(drawContextRef.cacheParams.size())
     // A path outline and a line outline get different draw blocks; any other outline type throws
     // IllegalState.
     when (val outline = strokeState.shape.createOutline(drawContextRef.cacheParams.size(), drawContextRef.cacheParams.getLayoutDirection(), drawContextRef)) {
      is DrawPath -> {
       drawContextRef.onDraw(
        if (RoundRectUtil.isRound(outline.roundRect)) {
         ShadowPainter(topPathEffect, strokeState.brush, outline.roundRect.topLeftRadius, cornerRadius, strokeWidth, cornerRadiusHandle, topLeftOffset, StrokeCapHolder(strokeWidth, 0.0f, 0, 0, 30))
        } else {
         // The StrokeCache and its border path are created once per StrokeState and reused on
         // later calls.
         if (strokeState.cache == null) {
          strokeState.cache = StrokeCache()
         }
         val outlineCache = strokeState.cache
         val path = (outlineCache!!.borderPath ?: DrawScopeFactory.create().also { outlineCache.borderPath = it }) as PathImpl
         // Reset is required because the cached path still holds the shape from the previous call.
         path.nativePath.reset()
         path.addRoundRect(outline.roundRect)
         if (!topPathEffect) {
          // Cut the inner rounded rect out so only the border ring stays
          val base = DrawScopeFactory.create()
          val width = outline.roundRect.width() - strokeWidth
          val height = outline.roundRect.height() - strokeWidth
          // Each corner radius is inset by the stroke width so the inner rect keeps the outer
          // corners' shape.
          val rounding: (Long) -> Long = { radius -> SubtitleUtils.inset(radius, strokeWidth) }
          base.addRoundRect(CornerRect(strokeWidth, strokeWidth, width, height, rounding(outline.roundRect.topLeftRadius), rounding(outline.roundRect.topRightRadius), rounding(outline.roundRect.bottomRightRadius), rounding(outline.roundRect.bottomLeftRadius)))
          path.op(path, base, 0)
         }
         LambdaDispatcher(path, 17, strokeState.brush)
        },
       )
      }
      is DrawLine -> drawContextRef.onDraw(
       EpgLambda(
        strokeState.brush,
        if (topPathEffect) PointValue.origin else cornerRadiusHandle,
        if (topPathEffect) drawContextRef.cacheParams.size() else topLeftOffset,
        if (topPathEffect) StrokeCapHolderDefault.INSTANCE else StrokeCapHolder(strokeWidth, 0.0f, 0, 0, 30),
        2,
       ),
      )
      else -> throw IllegalState()
     }
    } else {
     drawContextRef.onDraw(StateNull.INSTANCE)
    }
    // The result is whatever onDraw returned for the chosen block, not the stroke width itself.
    return strokeWidthPx
   }
   11 -> {
    val position = (a0 as PointValue).packedValue
    val source = target as ScrollSource
    // The action runs only while the source is enabled; a disabled source ignores the point.
    if (source.enabled) {
     source.onAction.invoke()
    }
    return Unit
   }
   12 -> {
    val value = a0 as LayoutEvent
    val manager = target as TouchTarget
    if (manager.isAttached()) {
     manager.callback.invoke(value)
     // Attachment is checked again because the callback may have detached the target; the bounds
     // observer is read only while still attached.
     val onChange = if (manager.isAttached()) kotlin.jvm.internal.k_2.a(manager, ObserverKeys.boundsObserver) as ((LayoutEvent) -> Unit)? else null
     onChange?.invoke(value)
    }
    return Unit
   }
   13 -> {
    val requestedDelta = (a0 as Number).toFloat()
    val scrollState = target as Tokens
    // The remainder carries the sub-pixel part between calls. Example: position 10, remainder 0.3,
    // max 100 and request 2.4 give target 12.7, delta 2.7, a move of 3, remainder -0.3 and a
    // return of 2.4; at position 99 a request of 5 clamps to 100 and returns 1.
    val targetOffset = requestedDelta + scrollState.position.getValue() + scrollState.remainder
    val clamped = UiUtil.coerceInFloat(targetOffset, 0.0f, scrollState.maxValue.getValue().toFloat())
    val wasClamped = targetOffset != clamped
    val delta = clamped - scrollState.position.getValue()
    val rounded = MediaUtils.roundToInt(delta)
    scrollState.position.setValue(scrollState.position.getValue() + rounded)
    // Keep the fractional part for the next scroll step
    scrollState.remainder = delta - rounded
    return if (wasClamped) delta else requestedDelta
   }
   14 -> {
    val composition = a0 as ComposeState
    val out = target as ChangeApplier
    // Inactive compositions record nothing; a dirty one is flushed before its offsets are read.
    if (composition.isActive()) {
     if (composition.info().dirty) {
      composition.flush()
     }
     composition.info().offsets.entries.forEach { entry ->
      val offset = (entry.value as Number).toInt()
      ChangeApplier.record(out, entry.key, offset, composition.innerNode())
     }
     // Walk up the parents until the applier's own node is reached
     var current = composition.innerNode().parent!!
     while (current != out.root.innerNode()) {
      out.linesOf(current).entries.forEach { entry ->
       val offset = out.offsetOf(current, entry.key)
       ChangeApplier.record(out, entry.key, offset, current)
      }
      current = current.parent!!
     }
    }
    return Unit
   }
   15 -> {
    val item = a0 as ChangeNotice
    (target as ObserverList).add(item)
    // Always reports success after adding.
    return true
   }
   16 -> {
    val drawScope = a0 as CanvasScope
    val modelNode = target as Defaults
    // With an owner, the DrawBlock runs inside observeReads on the host's snapshot observer and
    // needsLayout is cleared; without one, needsLayout is set instead.
    if (modelNode.owner.hasOwner()) {
     val observer = (ComposeUtil.requireOwner(modelNode.owner) as ComposeHostView).snapshotObserver
     val sharedScope = Defaults.sharedScope
     observer.observeReads(modelNode, ReadCallbacks.onChanged, DrawBlock(modelNode, 8, drawScope))
     modelNode.needsLayout = false
    } else {
     modelNode.needsLayout = true
    }
    return Unit
   }
   17 -> {
    val layoutEvent = a0 as LayoutEvent
    val composition = target as FieldController
    composition.state.lastLayout = layoutEvent
    return Unit
   }
   18 -> {
    val scope = a0 as CompositionScope?
    val selection = target as ExcludedSelection
    // Each call returns a new DisposableAction bound to the selection.
    return DisposableAction(7, selection)
   }
   19 -> {
    // Only the call that flips scheduled from false to true emits; later calls do nothing while
    // the shared flag stays true.
    if (Series.scheduled.compareAndSet(false, true)) {
     val sink = target as Emitter
     sink.emit(Unit)
    }
    return Unit
   }
   20 -> {
    val draft = a0 as SourceDraft
    val viewModel = target as PlaylistViewModel
    // A validation error is published and nothing is launched; otherwise ImportStarted(false) is
    // published before the job starts, in the model's own scope when set, else in viewModelScope.
    val error = viewModel.validateDraft(draft, null)
    if (error != null) {
     viewModel.importFlow.value = ValidationFailure(error)
    } else {
     viewModel.importFlow.value = ImportStarted(false)
     (viewModel.scope ?: viewModel.viewModelScope).launch(block = ImportJob(viewModel, draft, true, null))
    }
    return Unit
   }
   21 -> {
    val layoutResult = a0 as LayoutResult?
    val shouldTruncate = target as Array<LayoutResult?>
    // The single-slot array acts as an out parameter; each call overwrites the previous result,
    // null included.
    shouldTruncate[0] = layoutResult
    return Unit
   }
   22 -> {
    val builder = a0 as ChannelRepository
    builder.name = "padding"
    val paddingValues = target as InsetValues
    builder.recorder.check(paddingValues, "paddingValues")
    return Unit
   }
   23 -> {
    // The argument is negated on entry and every result is negated back; at a blocked edge nothing
    // is consumed and -0 is returned.
    val delta = -(a0 as Number).toFloat()
    val pager = target as ChannelPager
    val atStart = delta < 0.0f && !pager.canScrollUp()
    val atEnd = delta > 0.0f && !pager.canScrollDown()
    if (!atStart && !atEnd) {
     // pendingScroll must be within half a pixel on entry; the end of this branch clears any
     // larger leftover before returning.
     check(abs(pager.pendingScroll) <= 0.5f) { "entered drag with non-zero pending scroll: ${pager.pendingScroll}" }
     pager.pendingScroll += delta
     // A whole-pixel step, rounded from the pending value, is tried only once more than half a
     // pixel is pending.
     if (abs(pager.pendingScroll) > 0.5f) {
      val currentState = pager.pages.value
      val pending = pager.pendingScroll
      val pageOffsetInt = MediaUtils.roundToInt(pending)
      val pendingCopy = pager.pendingPage
      // Scrolling in place needs both the current state and any pending page to allow the rounded
      // offset; otherwise j() is called on the layout node and the delta is reported against the
      // current page.
      if (currentState.canScroll(pageOffsetInt, !pager.reversed) && (pendingCopy == null || pendingCopy.canScroll(pageOffsetInt, true))) {
       pager.scrollTo(currentState, pager.reversed, true)
       pager.invalidations.value = Unit
       pager.applyDelta(pending - pager.pendingScroll, currentState)
      } else {
       pager.layoutNode?.j()
       pager.applyDelta(pending - pager.pendingScroll, pager.currentPage())
      }
     }
     // A leftover above half a pixel is dropped and returned as unconsumed. Example: delta 3.4
     // that leaves 3.4 pending returns -0; one that leaves 0.4 pending returns -3.4, all consumed.
     if (!(abs(pager.pendingScroll) <= 0.5f)) {
      val clamped = pager.pendingScroll
      pager.pendingScroll = 0.0f
      return -(delta - clamped)
     }
     return -delta
    }
    return -0.0f
   }
   24 -> {
    val delta = -(a0 as Number).toFloat()
    val column = target as ViewModelHolder
    // Same edge, half-pixel and leftover rules as case 23, with an in-place shift tried before the
    // fallback.
    val atStart = delta < 0.0f && !column.canScrollUp()
    val atEnd = delta > 0.0f && !column.canScrollDown()
    if (atStart || atEnd) {
     val consumed = -0.0f
     return consumed
    }
    check(abs(column.pendingScroll) <= 0.5f) { "entered drag with non-zero pending scroll: ${column.pendingScroll}" }
    column.pendingScroll += delta
    if (abs(column.pendingScroll) > 0.5f) {
     val channelPosition = column.layoutInfo
     val currentState = channelPosition.value as ViewModelState
     val pending = column.pendingScroll
     val pageOffsetInt = MediaUtils.roundToInt(pending)
     var applied = false
     // Shift the measured items in place while the scroll stays inside them, else remeasure
     do {
      if (currentState.remeasureNeeded) break
      val colItems = currentState.items
      if (colItems.isEmpty()) break
      val firstLine = currentState.firstVisibleItem ?: break
      // The first visible item must keep a non-negative offset smaller than its main-axis size.
      // Example: first offset 10 and pending -4.6 round to -5, giving 15, which passes only if
      // that item is longer than 15.
      val newOffset = currentState.firstOffset - pageOffsetInt
      if (newOffset < 0 || newOffset >= firstLine.mainAxisSize) break
      val baseCol = colItems.first()
      val cycleCol = colItems.last()
      // Fixed first or last items, or a step at least as large as the room left at the start or
      // end, force the fallback.
      if (baseCol.fixed || cycleCol.fixed) break
      val scrollWidth = currentState.startOffset
      val childWrapWidth = currentState.endOffset
      val cols = currentState.orientation
      if (pageOffsetInt < 0) {
       val freeSpace = min(Layouts.mainAxisOffset(baseCol, cols) + baseCol.size - scrollWidth, Layouts.mainAxisOffset(cycleCol, cols) + cycleCol.size - childWrapWidth)
       if (freeSpace <= -pageOffsetInt) break
      } else if (min(scrollWidth - Layouts.mainAxisOffset(baseCol, cols), childWrapWidth - Layouts.mainAxisOffset(cycleCol, cols)) <= pageOffsetInt) {
       break
      }
      currentState.firstOffset = currentState.firstOffset - pageOffsetInt
      colItems.forEach { col ->
       if (!col.fixed) {
        val coords = col.offset
        // Only the main-axis half moves: vertical items shift their lower 32 bits, others their
        // upper; a vertical item at 120 with a step of -5 ends at 115.
        col.offset = ListUtil.packInts(if (col.isVertical) (coords shr 32).toInt() else (coords shr 32).toInt() + pageOffsetInt, if (col.isVertical) (coords and 0xFFFFFFFFL).toInt() + pageOffsetInt else (coords and 0xFFFFFFFFL).toInt())
        col.placeables.forEach lambda@ { hook ->
         val layoutDir = col.animator.states as LayoutScope
         if (layoutDir.size == 0) return@lambda
         val optOfItem = layoutDir.find(col.key) as LazyDispatch
        }
       }
      }
      currentState.consumedScroll = pageOffsetInt
      // movedForward only ever turns on here, for a positive step.
      if (!currentState.movedForward && pageOffsetInt > 0) {
       currentState.movedForward = true
      }
      // The shifted state is applied as a measure result, then invalidations is signalled, then
      // the consumed part is reported.
      column.applyMeasureResult(currentState, true)
      column.invalidations.value = Unit
      column.notifyScrolled(pending - column.pendingScroll, currentState)
      applied = true
     } while (false)
     if (!applied) {
      // Fallback: j() is called on the layout node and the scroll is reported against the current
      // layout info value.
      column.layoutNode?.j()
      column.notifyScrolled(pending - column.pendingScroll, channelPosition.value as ViewModelState)
     }
    }
    if (!(abs(column.pendingScroll) <= 0.5f)) {
     val clamped = column.pendingScroll
     column.pendingScroll = 0.0f
     return -(delta - clamped)
    }
    return -delta
   }
   25 -> {
    val scope = a0 as ThemeScope
    // The source value is read at invoke time, not when the lambda was built.
    ThemeKeys.assign(scope, (target as ThemeSource).value)
    return Unit
   }
   // Case 26 and the else branch differ only in action id and target type; else takes every caseId
   // outside 0 to 26, so any other id casts its target to ViewState.
   26 -> {
    val ref = a0 as CompositionScope?
    return DisposableAction(8, target as ViewStateRef)
   }
   else -> {
    val scope = a0 as CompositionScope?
    return DisposableAction(9, target as ViewState)
   }
  }
 }
}

package unnamed

import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import com.belnonix.R
import com.belnonix.ui.widget.Banner
import com.belnonix.ui.widget.Field
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

/**
 * The kind byte fixes which type value holds and which of the implemented interfaces actually
 * work; a method called on a holder of another kind fails its cast.
 */
class TaggedHolder : MenuSelectionCallback, ChildBoundsCallback, ConnectionReportCallback, MenuHoverListener, DataFlow,
  PageCallback, DataStoreHandle, WrapperTypeStorage, TaskExecutor, PinEntryListener, InstallDiagnostics,
  BannerDismissListener {
  @JvmField val kind: Byte
  @JvmField var value: Any? = null

  /**
   * Kind 1 builds a composite message-info source, 15 an access-ordered map, 18 a JSON object, 29
   * a sparse int array; 26 leaves value null and every other kind gets a hash set.
   */
  constructor(kind: Byte) {
    this.kind = kind
    when (kind.toInt()) {
      1 -> {
        ProtobufRuntime.instance
        var factory: MessageInfoSource
        // Prefers the descriptor-based factory when it is on the classpath.
        try {
          // Looked up by reflection so it works whether or not that factory class is present; any
          // failure falls back to the empty factory.
          factory = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
            .getDeclaredMethod("getInstance").invoke(null) as MessageInfoSource
        } catch (e: Exception) {
          factory = emptyFactory
        }
        // Order matters: the generated source is consulted before the descriptor-based or empty
        // one.
        val factories = arrayOf<MessageInfoSource?>(BasicMessageInfoSource.generated, factory)
        val composite = CompositeMessageInfoSource()
        composite.sources = factories
        val utf8: Charset = ProtoInternal.utf8
        this.value = composite
      }
      // Access order set to true makes iteration run from least to most recently accessed entry.
      15 -> this.value = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
      18 -> this.value = JSONObject()
      26 -> {}
      29 -> {
        RegistryDefaults.shared
        this.value = SparseIntArray()
      }
      else -> this.value = HashSet<Any?>()
    }
  }

  constructor(client: ServiceClient) {
    this.kind = 6
    Objects.requireNonNull(client)
    this.value = client
  }

  /**
   * Without a close action the button is removed (8 is GONE) and 12dp of right padding is set on
   * the root.
   */
  constructor(views: BannerViews, onClose: Runnable?) {
    this.kind = 17
    this.value = views
    val closeButton: View = views.closeButton as ImageButton
    if (onClose == null) {
      val root: View = views.root as LinearLayout
      closeButton.visibility = 8
      root.setPadding(root.paddingLeft, root.paddingTop, UiUtils.dpToPx(root.context, 12.0f), root.paddingBottom)
    } else {
      closeButton.setOnClickListener(RunnableClickListener(onClose, 0.toByte()))
    }
  }

  constructor(value: Any?, kind: Byte) {
    this.kind = kind
    this.value = value
  }

  constructor(initial: Boolean) {
    this.kind = 5
    this.value = AtomicBoolean(initial)
  }

  constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
    this.kind = 14
    // API 25 and up wraps the platform content type; older versions use the fallback holder.
    if (Build.VERSION.SDK_INT >= 25) {
      this.value = PlatformContentInfo(contentUri, description, linkUri)
    } else {
      this.value = ContentInfoFallback(contentUri, description, linkUri, 12.toByte())
    }
  }

  companion object {
    @Volatile @JvmField var instance: TaggedHolder? = null

    @JvmField val emptyFactory: BasicMessageInfoSource = BasicMessageInfoSource(1.toByte())
  }

  fun hideBanner() {
    ((value as BannerViews).root as LinearLayout).visibility = 8
  }

  fun resetView() {
    (value as ResetHost).target.reset()
  }

  /**
   * Does nothing while a submission is running or before the form exists. The market check runs
   * first; after that the first failed check sets the error shown.
   */
  fun placeBid() {
    val screen = value as BidScreen
    if (!screen.submitting && screen.form != null) {
      var error: String? = null
      screen.setStatus(null)
      if (MarketRules.isClosed(screen.market)) {
        screen.showError("This market is closed, so bids can no longer be placed.")
        return
      }
      val amountText = (screen.form.amountInput as AmountInput).text()
      val range = screen.amountRange
      val min = range.min
      val max = range.max
      val selectors = screen.requiredSelectors
      val form = screen.form
      val picks = HashMap<Any?, Any?>()
      // Only the first form selector gets a pick, taken from the choice input; a required selector
      // with any other key finds no pick and fails.
      picks[((form.selectors as List<*>)[0] as BidSelector).key] = ((form.choiceInput as FieldBinding).field as Field).getText()
      val placedTotal = CoreUtils.totalAmount(screen.bids)
      val balance = Session.current.balance()
      run validation@{
        // Long.MIN_VALUE stands for a missing amount, so a parse result equal to it gets the same
        // message.
        val parsed = if (amountText != null && amountText.isNotEmpty()) Amounts.parse(amountText) else Long.MIN_VALUE
        if (parsed == Long.MIN_VALUE) {
          error = "Enter an amount first"
          return@validation
        }
        // Both bounds are inclusive: with min 10 and max 1000, 10 and 1000 pass and 9 fails.
        if (parsed < min || parsed > max) {
          error = "Amount must be between " + Session.formatAmount(min) + " and " + Session.formatAmount(max)
          return@validation
        }
        for (index in 0 until selectors.size) {
          val selector = selectors[index] as BidSelector
          val picked = picks[selector.key] as String?
          if (picked == null || !selector.options.contains(picked)) {
            error = "That's not a valid " + selector.label.lowercase(Locale.ROOT)
            return@validation
          }
        }
        // Bids already in the list count against the balance: with balance 500 and 300 placed, 200
        // passes (exactly 500) and 250 fails.
        if (placedTotal + parsed > balance) {
          error = "Not enough balance for that"
        }
      }
      if (error != null) {
        screen.showError(error)
        return
      }
      val amount = Amounts.parse((screen.form.amountInput as AmountInput).text())
      val updated = ArrayList<Any?>(screen.bids.size + 1)
      updated.addAll(screen.bids)
      // Bid ids are "d" plus a counter held on BidScreen, so they keep increasing for as long as
      // that counter lives.
      updated.add(Bid(amount, "d" + BidScreen.bidCounter.incrementAndGet(), screen.gameType.code, ((screen.form.choiceInput as FieldBinding).field as Field).getText()))
      // The list is replaced by a new unmodifiable copy rather than changed in place.
      screen.bids = Collections.unmodifiableList(updated)
      InputHelper.dismiss(screen.requireContext())
      val resetForm = screen.form
      // Suppresses the form's change handling while the inputs are cleared.
      resetForm.updating = true
      ((resetForm.choiceInput as FieldBinding).field as Field).setText("")
      ((resetForm.amountInput as AmountInput).binding.field as Field).setText("")
      resetForm.updating = false
      screen.refreshBids()
      ((screen.form.choiceInput as FieldBinding).field as Field).focus()
    }
  }

  /**
   * JSONObject.put throws for a null key or a non-finite number; the error is logged and the
   * object is left unchanged.
   */
  fun putJsonValue(o: Any?, s: String?) {
    try {
      (value as JSONObject).put(s, o)
    } catch (e: JSONException) {
      Logs.error(e)
    }
  }

  /**
   * The compare-and-set from null means only the first completion takes effect; a later call on a
   * finished holder changes nothing.
   */
  fun setError(e: Exception?) {
    val holder = value as SettableResult
    val failure = FailureResult(e)
    if (FutureBase.atomics.casValue(holder, null, failure)) {
      FutureBase.complete(holder)
    }
  }

  /**
   * A code of 1 shows success, 2 a warning, and any other value an error. Code 0 makes the live
   * region assertive (2), others polite (1), and the banner is then made visible.
   */
  fun showBanner(i: Int, s: String?) {
    val views = value as BannerViews
    val message = views.message as TextView
    val icon = views.icon as ImageView
    val root: View = views.root as LinearLayout
    val assertive = 2
    val iconRes: Int
    val colorRes: Int
    val backgroundRes: Int
    if (i != 1) {
      iconRes = R.drawable.ic_warning
      if (i != 2) {
        colorRes = R.color.error
        backgroundRes = R.drawable.bg_banner_error
      } else {
        colorRes = R.color.warning
        backgroundRes = R.drawable.bg_banner_warning
      }
    } else {
      colorRes = R.color.success
      backgroundRes = R.drawable.bg_banner_success
      iconRes = R.drawable.ic_check_circle
    }
    val color = root.context.getColor(colorRes)
    root.setBackgroundResource(backgroundRes)
    icon.setImageResource(iconRes)
    UiUtils.tint(icon, color)
    UiUtils.tint(views.closeButton as ImageButton, color)
    message.setTextColor(color)
    Texts.setText(message, s)
    root.accessibilityLiveRegion = if (i != 0) 1 else assertive
    root.visibility = 0
  }

  /**
   * Stops at the first key that fails to copy; keys copied before it stay in place.
   */
  fun copyJsonEntries() {
    val source = JsonDefaults.snapshot()
    val keys = source.keys()
    while (keys.hasNext()) {
      val key = keys.next()
      try {
        (value as JSONObject).put(key, source.get(key))
      } catch (e: JSONException) {
        Logs.error(e)
        break
      }
    }
  }

  override fun setIndex(i: Int) {
    (value as IndexCallbackTarget).setIndex(i)
  }

  /**
   * Returns the first wrapper registered for the view type, or null with a warning when there is
   * none.
   */
  override fun getWrapperForViewType(i: Int): AdapterWrapper? {
    val list = (value as SparseArray<*>).get(i) as List<*>?
    if (list != null && !list.isEmpty()) {
      return list[0] as AdapterWrapper
    }
    Logs.warn(StringConcat.append(i, "Cannot find the wrapper for global view type "))
    return null
  }

  override fun notifyDone() {
    (value as IndexCallbackTarget).notifyDone()
  }

  override fun collectWith(transform: BiSuspendFunction?, continuation: CoroutineBlock?): Any? {
    return (value as DataStoreHandle).collectWith(CoroutineBlock(transform, null, 5.toByte()), continuation)
  }

  override fun onChildAttached(i: Int) {}

  override fun getRemainingSpace(): Int {
    val manager = value as ItemLayoutManager
    return manager.layoutWidth - manager.getPaddingRight()
  }

  /**
   * Only kind 3 handles this; it returns true as soon as one menu provider reports the item
   * handled, and every other kind returns false.
   */
  override fun hasPendingMenuItems(menu: PopupMenuModel?, item: MenuItem?): Boolean {
    when (kind.toInt()) {
      3 -> {
        var handled = false
        val listener: MenuItemClickListener? = (value as ActionMenuView).J
        if (listener != null) {
          val iterator = (((listener as ToolbarMenuListener).toolbar as Toolbar).Q.n as CopyOnWriteArrayList<*>).iterator()
          while (iterator.hasNext()) {
            if ((iterator.next() as MenuProviderEntry).host.handleItemSelected()) {
              handled = true
              break
            }
          }
        }
        return handled
      }
      else -> return false
    }
  }

  override fun onHoverExit(menu: PopupMenuModel?, item: MenuItem?) {
    (value as CascadingPopup).handler.removeCallbacksAndMessages(menu)
  }

  override fun execute(task: Callable<*>?, onSuccess: SuccessCallback?, onFailure: FailureCallback?) {
    (value as BackgroundRunner).runAsync(task, onSuccess, onFailure)
  }

  override fun getLeftWithMargin(view: View): Int {
    val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
    return view.left - (view.layoutParams as ItemLayoutParams).decorInsets.left - layoutParams.leftMargin
  }

  override fun onEventReceived(status: ConnectionStatus) {
    // Status code 0 means success and requests the service with the client's scopes; otherwise the
    // failure listener, if set, gets the status.
    val succeeded = if (status.code == 0) 1 else 0
    val client = value as ServiceClient
    if (succeeded != 0) {
      client.requestService(null, client.scopes())
      return
    }
    val listener = client.failureListener
    if (listener != null) {
      listener.onFailed(status)
    }
  }

  /**
   * Cancels every pending hover action, then queues one for the entry after the hovered menu 200
   * ms later. The post is tokened by the menu so onHoverExit can drop just that one.
   */
  override fun onHoverEnter(menu: PopupMenuModel?, entry: MenuEntry?) {
    val popup = value as CascadingPopup
    val handler: Handler = popup.handler
    val none: PopupEntry? = null
    handler.removeCallbacksAndMessages(null)
    val entries = popup.entries
    val size = entries.size
    var index = 0
    while (true) {
      if (index >= size) {
        index = -1
        break
      }
      if (menu === (entries[index] as PopupEntry).menu) {
        break
      }
      index++
    }
    // The hovered menu is not among the entries, so nothing is queued.
    if (index == -1) {
      return
    }
    index++
    val next = if (index < entries.size) entries[index] as PopupEntry else none
    handler.postAtTime(HoverAction(this, next, entry, menu, 0.toByte()), menu, SystemClock.uptimeMillis() + 200L)
  }

  override fun createWrapper(wrapper: AdapterWrapper?): TypeLookup {
    return WrapperTypeLookup(this, wrapper, 19.toByte())
  }

  override fun dismissBanner() {
    ((value as PinScreen).binding.banner as Banner).hide()
  }

  override fun logCompressed() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
  }

  /**
   * Codes 6 to 8 are logged as errors with the passed throwable; others at debug level, and
   * unknown codes log an empty message. The code is always forwarded to the receiver.
   */
  override fun onInstallResult(i: Int, o: Any?) {
    val message: String
    when (i) {
      1 -> message = "RESULT_INSTALL_SUCCESS"
      2 -> message = "RESULT_ALREADY_INSTALLED"
      3 -> message = "RESULT_UNSUPPORTED_ART_VERSION"
      4 -> message = "RESULT_NOT_WRITABLE"
      5 -> message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
      6 -> message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
      7 -> message = "RESULT_IO_EXCEPTION"
      8 -> message = "RESULT_PARSE_EXCEPTION"
      10 -> message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
      11 -> message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
      else -> message = ""
    }
    if (i != 6 && i != 7 && i != 8) {
      Log.d("ProfileInstaller", message)
    } else {
      Log.e("ProfileInstaller", message, o as Throwable?)
    }
    (value as ProfileInstallReceiver).setResultCode(i)
  }

  override fun getChildView(i: Int): View? {
    return (value as ItemLayoutManager).getChildAt(i)
  }

  /**
   * Kind 3 forwards to the menu view's callback; otherwise the toolbar tells its menu providers
   * the menu closed, but only while the overflow is not showing.
   */
  override fun onMenuClosed(menu: PopupMenuModel?) {
    when (kind.toInt()) {
      3 -> {
        val callback: TaggedHolder? = (value as ActionMenuView).E
        if (callback != null) {
          callback.onMenuClosed(menu)
        }
      }
      else -> {
        val toolbar = value as Toolbar
        val presenter: OverflowPresenter? = toolbar.k.D
        if (presenter == null || !presenter.isOverflowShowing()) {
          for (entry in (toolbar.Q.n as CopyOnWriteArrayList<MenuProviderEntry>)) {
            entry.host.handleMenuClosed()
          }
        }
      }
    }
  }

  override fun getChildCount(): Int {
    return (value as ItemLayoutManager).getPaddingLeft()
  }

  override fun onPageChanged(i: Int) {}

  override fun getRightWithMargin(view: View): Int {
    val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
    return view.right + (view.layoutParams as ItemLayoutParams).decorInsets.right + layoutParams.rightMargin
  }

  override fun onScrolledFraction(i: Int, f: Float) {}

  override fun getContext(): DataFlow {
    return (value as DataStoreHandle).getContext()
  }

  override fun savePin(s: String?) {
    val screen = value as PinScreen
    (screen.binding.banner as Banner).hide()
    val userId = Session.current.userId()
    val token = Session.current.token()
    if (!Texts.notBlank(userId, token)) {
      screen.showError(screen.getString(R.string.session_timed_out))
      SessionGuard.logout()
      return
    }
    screen.progress.show(screen.getString(R.string.auth_saving_pin), true)
    screen.runAsync(RequestCall(userId, token, s, 3.toByte()), PinResultHandler(screen), PinResultHandler(screen))
  }

  override fun resolve(sink: FlowSink?, continuation: ContinuationImplBase?): Any? {
    val suspended: Any = SuspendSignal.COROUTINE_SUSPENDED
    val unit: Any = UnitValue.instance
    when (kind.toInt()) {
      8 -> {
        val result = (value as MappedFlow).resolve(SinkAdapter(sink, 0.toByte()), continuation)
        return if (result === suspended) result else unit
      }
      else -> {
        // Reuses the caller's frame when it was already set up for this call.
        val frame = if (continuation is CollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
          continuation.label = continuation.label - Int.MIN_VALUE
          continuation
        } else {
          CollectContinuation(this, continuation)
        }
        val pending = frame.result
        val safeSink: ContinuationImplBase
        // Label 0 is the first entry; label 1 is the resume after the invoked block suspended.
        when (frame.label) {
          0 -> {
            CoreUtils.throwOnFailure(pending)
            val created = SafeSink(sink, Objects.requireNonNull(frame.context))
            val outcome: Any?
            try {
              frame.collector = created
              frame.label = 1
              val raw = (value as BiSuspendFunction).invokeWith(created, frame)
              outcome = if (raw !== suspended) unit else raw
            } catch (e: Throwable) {
              created.releaseIntercepted()
              throw e
            }
            if (outcome === suspended) {
              return suspended
            }
            safeSink = created
          }
          1 -> {
            safeSink = frame.collector
            try {
              CoreUtils.throwOnFailure(pending)
            } catch (e: Throwable) {
              safeSink.releaseIntercepted()
              throw e
            }
          }
          else -> {
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        // The safe sink is released once collection has finished.
        safeSink.releaseIntercepted()
        return unit
      }
    }
  }
}

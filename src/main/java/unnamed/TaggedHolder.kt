/*
 * Holds a single value whose type depends on the kind byte and acts on it through whichever method
 * the caller picks. The methods style a banner by severity, fill a JSON object from arguments or
 * defaults, validate and append a bid to a screen's cart, route background tasks through a screen,
 * and save a PIN after a session check. Constructors set the value, and each method casts it to
 * the type it needs. The companion adds a volatile, shared slot for one instance.
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belnonix.R
import com.belnonix.ui.widget.Banner
import com.belnonix.ui.widget.Field
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

/**
 * The kind byte fixes which type value holds and which members actually work; a member called on
 * a holder of another kind fails its cast. 17 is a message banner, 18 a JSON request body, 10 the
 * disawar entry card (value: DisawarBidFragment), 12 a chart loader (value: its screen), 23 a PIN setup
 * (value: PinResetFragment), 5 a flag.
 */
class TaggedHolder : PinEntryListener, TaskSubmitter {
  @JvmField val kind: Byte
  @JvmField var value: Any? = null

  /**
   * 15 builds an access-ordered map, 18 a JSON object, 29 a sparse int array; 26 leaves value null
   * and every other kind gets a hash set.
   */
  constructor(kind: Byte) {
    this.kind = kind
    when (kind.toInt()) {
      // Passing true makes iteration order run from least to most recently accessed entry, not
      // insertion order.
      15 -> this.value = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
      18 -> this.value = JSONObject()
      26 -> {}
      29 -> this.value = SparseIntArray()
      else -> this.value = HashSet<Any?>()
    }
  }

  constructor(views: BannerStyle, onClose: Runnable?) {
    this.kind = 17
    this.value = views
    val closeButton: View = views.closeButton as ImageButton
    if (onClose == null) {
      val root: View = views.root as LinearLayout
      // Without a close handler the button is gone (View.GONE). The end padding is then set to
      // 12dp so the text keeps a margin where the button was.
      closeButton.visibility = 8
      root.setPadding(root.paddingLeft, root.paddingTop, Navigator.dpToPx(root.context, 12.0f), root.paddingBottom)
    } else {
      closeButton.setOnClickListener { onClose.run() }
    }
  }

  /**
   * This is used for kinds whose value the caller supplies, such as the screens and loaders named
   * above.
   */
  constructor(value: Any?, kind: Byte) {
    this.kind = kind
    this.value = value
  }

  constructor(initial: Boolean) {
    this.kind = 5
    this.value = AtomicBoolean(initial)
  }

  companion object {
    /**
     * Being volatile, a write here is visible to other threads.
     */
    @Volatile @JvmField var instance: TaggedHolder? = null
  }

  fun hideBanner() {
    ((value as BannerStyle).root as LinearLayout).visibility = 8
  }

  fun placeBid() {
    val screen = value as DisawarBidFragment
    // When any guard fails, the tap does nothing and shows no message.
    if (!screen.placingBid && !screen.replyMissing && screen.cardBinder != null) {
      var error: String? = null
      screen.setMessage(null)
      // The closed-market check comes before any input is read.
      if (ErrorMessages.isClosed(screen.market)) {
        screen.showMessage("This market is closed, so bids can no longer be placed.")
        return
      }
      val form = screen.cardBinder
      val amountText = (form.amountPanel as AmountPanel).getText()
      val range = screen.limits
      val min = range.minimum
      val max = range.maximum
      val selectors = screen.betTypes
      val choiceInput = (form.host as ErrorViewBinding).numberField as Field
      val picks = HashMap<Any?, Any?>()
      // Only the first bet option's slot gets an entry, taken from the single number field. Any
      // selector whose slot is missing from picks fails validation below.
      picks[((form.content as List<*>)[0] as BetOption).slot] = choiceInput.getText()
      // This is the total of bids already in the cart, so the balance check covers the whole cart
      // plus the new amount.
      val placedTotal = MenuBuilder.sumAmounts(screen.bids)
      val balance = AppState.clock.getBalance()
      // The first failing check sets the error and leaves the block, in this order: amount
      // present, range, each selector, balance. For example, with min 10 and max 5000, an amount
      // of 5 gets the range message.
      run validation@{
        // Null or empty text maps to the Long.MIN_VALUE sentinel, and so does any input that
        // parsePoints returns as that value.
        val parsed = if (amountText != null && amountText.isNotEmpty()) BidUtils.parsePoints(amountText) else Long.MIN_VALUE
        if (parsed == Long.MIN_VALUE) {
          error = "Enter an amount first"
          return@validation
        }
        if (parsed < min || parsed > max) {
          error = "Amount must be between " + AppState.formatAmount(min.toDouble()) + " and " + AppState.formatAmount(max.toDouble())
          return@validation
        }
        for (index in 0 until selectors.size) {
          val selector = selectors[index] as BetOption
          val picked = picks[selector.slot] as String?
          if (picked == null || !selector.values.contains(picked)) {
            error = "That's not a valid " + selector.label.lowercase(Locale.ROOT)
            return@validation
          }
        }
        // With balance 1000, 800 in the cart and 300 new, 1100 exceeds 1000 and fails; a total
        // exactly equal to the balance passes.
        if (placedTotal + parsed > balance) {
          error = "Not enough balance for that"
        }
      }
      if (error != null) {
        screen.showMessage(error)
        return
      }
      val amount = BidUtils.parsePoints((form.amountPanel as AmountPanel).getText())
      val updated = ArrayList<Any?>(screen.bids.size + 1)
      updated.addAll(screen.bids)
      // Bid ids are "d" plus the counter held on DisawarBidFragment, so they keep increasing for as long
      // as the app runs.
      updated.add(BidRow(screen.bidGame.name, "d" + DisawarBidFragment.nextId.incrementAndGet(), choiceInput.getText(), amount))
      // The cart is replaced by a new read-only list, the old bids plus one, and the existing list
      // is never mutated.
      screen.bids = Collections.unmodifiableList(updated)
      FeedbackUtils.hideKeyboard(screen.requireContext())
      // These clear both inputs and refocus the number field ready for the next bid.
      choiceInput.setText("")
      (((form.amountPanel as AmountPanel).slipViews.amountContainer) as Field).setText("")
      screen.updateCart()
      choiceInput.focusInput()
    }
  }

  fun putJsonValue(o: Any?, s: String?) {
    // A JSONException from put is logged, and the key is left unset.
    try {
      (value as JSONObject).put(s, o)
    } catch (e: JSONException) {
      Logger2.logException(e)
    }
  }

  fun showBanner(i: Int, s: String?) {
    val views = value as BannerStyle
    val message = views.message as TextView
    val icon = views.icon as ImageView
    val root: View = views.root as LinearLayout
    val assertive = 2
    val iconRes: Int
    val colorRes: Int
    val backgroundRes: Int
    // 1 is success and 2 is warning; any other value is styled as an error, sharing the warning
    // icon.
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
    Navigator.tint(icon, color)
    Navigator.tint(views.closeButton as ImageButton, color)
    message.setTextColor(color)
    ViewUtils.setText(message, s)
    // Severity 0 is announced assertively (live region 2), and every other severity politely (1).
    root.accessibilityLiveRegion = if (i != 0) 1 else assertive
    root.visibility = 0
  }

  fun copyJsonEntries() {
    // Defaults are copied key by key, overwriting any existing entries with the same key.
    val source = JsonDefaults.snapshot()
    val keys = source.keys()
    while (keys.hasNext()) {
      val key = keys.next()
      try {
        (value as JSONObject).put(key, source.get(key))
      } catch (e: JSONException) {
        Logger2.logException(e)
        // The first failing put ends the copy, and keys copied before it stay.
        break
      }
    }
  }

  /** Kind 12: the chart's loads run as requests of its screen, so they end with the screen. */
  override fun submit(task: Callable<*>?, onResult: SuccessCallback?, onError: FailureCallback?) {
    (value as BaseFragment).runAsync(task, onResult, onError)
  }

  override fun savePin(s: String?) {
    val screen = value as PinResetFragment
    (screen.binding.second as Banner).hide()
    val userId = AppState.session.getMobileNumber()
    val token = AppState.session.token()
    // With an invalid session the user is signed out, and no request is sent.
    if (!ViewUtils.isSessionValid(userId, token)) {
      (screen.binding.second as Banner).showMessage(1, screen.getString(R.string.session_timed_out))
      MainThread.signOut()
      return
    }
    screen.presenter.setBusy2(screen.getString(R.string.auth_saving_pin), true)
    // The request runs through the screen's runAsync. Two PinResultHandler instances for the same
    // screen receive success and failure.
    screen.runAsync(PasswordRequest(userId, token, s, 3.toByte()), PinResultHandler(screen), PinResultHandler(screen))
  }
}

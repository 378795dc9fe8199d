/*
 * Shared callback for several listener interfaces. The kind byte and the untyped target decide
 * what it acts on. Each method casts target to the screen, snapshot or view type it expects, so an
 * instance must be built with a target that matches the callback it will receive. The handlers
 * work directly on fragment state and views: ending loading, redrawing PIN entry, reloading
 * history, padding for the keyboard or navigating.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.MainActivity;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.PinBoxes;
import com.belnonix.ui.widget.PinPad;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class MultiCallback implements FailureCallback, PinCompleteListener, OnApplyWindowInsetsListener, TabSelectListener, InputConnectionCompat.OnCommitContentListener, SwipeRefreshLayout.OnRefreshListener {
   public final byte kind;
   public final Object target;

   public MultiCallback(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onError(Exception error) {
      // Kind 2 is the profile screen, kind 8 is registration, and every other kind is the login
      // screen. Each one stops loading before it shows its offline message in the banner.
      switch(this.kind) {
      case 2:
         ProfileFragment profile = (ProfileFragment)this.target;
         profile.setLoading(false);
         ((Banner)profile.binding.banner).showMessage(1, ViewUtils.formatError("You're offline right now.", error));
         return;
      case 8:
         RegisterFragment signUp = (RegisterFragment)this.target;
         signUp.setLoading(false);
         ((Banner)signUp.binding.banner).showMessage(1, ViewUtils.formatError("Looks like you're offline \u2014 reconnect to sign up.", error));
         return;
      default:
         LoginFragment login = (LoginFragment)this.target;
         login.setLoading(false);
         ((Banner)login.binding.banner).showMessage(1, ViewUtils.formatError("Looks like you're offline \u2014 reconnect to log in.", error));
         return;
      }
   }

   @Override
   public void onPinEntered(String pin) {
      // The target is a ConfigSnapshot that bundles the PIN row binding, the draft holding the
      // first entry, and the listener that saves the PIN.
      ConfigSnapshot snapshot = (ConfigSnapshot)this.target;
      PinPad pinPad = (PinPad)((PinRowBinding)snapshot.target).pinPad;
      PinDraft state = (PinDraft)snapshot.extra;
      PinEntryListener session = (PinEntryListener)snapshot.payload;
      // Input is ignored while the snapshot is busy.
      if (!snapshot.active) {
         String firstPin = state.firstPin;
         // 1 = first entry stored, 2 = mismatch, 3 = match
         int result;
         // Example: typing 1234 and then 1234 stores the first entry and then matches. Typing 1234
         // and then 5678 clears the stored PIN, so the next entry starts over as a first entry.
         if (firstPin == null) {
            state.firstPin = pin;
            result = 1;
         } else if (firstPin.equals(pin)) {
            result = 3;
         } else {
            state.firstPin = null;
            result = 2;
         }

         // The result is mapped to one of three steps below. Any other step value falls through
         // with no action.
         int step = Strings.classify(result);
         // Clears the typed digits, the error state and the boxes, so the pad is ready for the
         // next entry.
         if (step == 0) {
            pinPad.entered.setLength(0);
            PinBoxes boxes = pinPad.boxes;
            boxes.setError(false);
            pinPad.errorView.setVisibility(View.INVISIBLE);
            boxes.setValue("");
            snapshot.refreshUi();
            return;
         }

         // Unlike step 0, the typed digits are not cleared here before the mismatch message is
         // shown.
         if (step == 1) {
            snapshot.refreshUi();
            pinPad.showError("Those PINs don't match");
            return;
         }

         if (step == 2) {
            // Saves state.firstPin rather than the pin argument.
            session.savePin(state.firstPin);
            return;
         }
      }
   }

   @Override
   public void onRefresh() {
      HistoryFragment fragment = (HistoryFragment)this.target;
      // While a load is running, a pull only keeps the spinner visible instead of starting a
      // second load. Otherwise the current page is loaded again.
      if (fragment.loading) {
         ((SwipeRefreshLayout)fragment.binding.swipe).setRefreshing(true);
         return;
      }

      fragment.loadPage(fragment.page);
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      // The target is the content view that gets bottom padding while the keyboard is up.
      View content = (View)this.target;
      WeakReference activity = MainActivity.instance;
      Insets bars = insets.getInsets(647);
      int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
      int barsBottom = bars.bottom;
      int index = 0;
      boolean imeVisible;
      // The keyboard counts as visible only when its bottom inset exceeds the bars' bottom inset.
      // For example, ime 800 against bars 48 pads the content by 800 and records a bottom of 0,
      // while ime 0 against 48 pads 0 and records 48.
      if (imeBottom > barsBottom) {
         imeVisible = true;
      } else {
         imeVisible = false;
      }

      content.setPadding(0, 0, 0, !imeVisible ? 0 : imeBottom);
      int top = bars.top;
      int bottom;
      if (imeVisible) {
         bottom = 0;
      } else {
         bottom = bars.bottom;
      }

      // Listeners run only when top or bottom actually changed. A copy of pendingViews is
      // iterated, so entries added or removed during the loop do not affect it.
      if (InsetPaddingHelper.topInsetCount != top || InsetPaddingHelper.bottomInsetCount != bottom) {
         InsetPaddingHelper.topInsetCount = top;
         InsetPaddingHelper.bottomInsetCount = bottom;
         ArrayList listeners = new ArrayList(InsetPaddingHelper.pendingViews);
         int size = listeners.size();
         while(index < size) {
            Object listener = listeners.get(index);
            index++;
            ((Runnable)listener).run();
         }
      }

      // Returning CONSUMED means child views receive no further insets from this dispatch.
      return WindowInsetsCompat.CONSUMED;
   }

   @Override
   public void onItemSelected(int position) {
      if (this.kind == 10) {
         // A tapped game tile of a market: disawar games bid on DisawarBidFragment, the others on the
         // bet slip.
         MarketFragment screen = (MarketFragment)this.target;
         RouteInfo route = (RouteInfo)screen.adapter.items.get(position);
         Navigator.open("disawar".equals(screen.market.type) ? new DisawarBidFragment(screen.market, route.name)
               : new BetSlipFragment(screen.market, route.name));
         return;
      }
      // Every other kind treats position as an index into the game's bid methods. A null list, an
      // out-of-range position or re-choosing the current method changes nothing.
      BidFragment fragment = ((BetSubmitter)this.target).fragment;
      RouteInfo game = fragment.game;
      List methods = CommonUtils2.getMultiValueList(game);
      if (methods != null && position >= 0 && position < methods.size()) {
         String method = (String)methods.get(position);
         if (!method.equals(fragment.selectedMethod)) {
            // Switching method clears the notice, saves the choice under a key built from the
            // market id and game name, and then refreshes navigation, the notice and the sections.
            fragment.notice = null;
            fragment.selectedMethod = method;

            try {
               AppState.store.put(CommonUtils2.buildBidMethodName(fragment.marketId, game.name), method);
            } catch (RuntimeException ignored) {
               // remembering the choice is best-effort
            }

            Navigator.invalidate();
            fragment.updateNotice();
            fragment.rebuildSections();
         }
      }
   }

   @Override
   public boolean onCommitContent(InputContentInfoCompat info, int flags, Bundle extras) {
      View inputTarget = (View)this.target;
      int sdk = Build.VERSION.SDK_INT;
      // Flag bit 1 asks for read permission on the content URI. From API 25 that permission is
      // requested, and if the request fails the content is refused. The unwrapped info is then put
      // into a copy of extras, so the caller's bundle is left unchanged.
      if (sdk >= 25 && (flags & 1) != 0) {
         try {
            info.requestPermission();
         } catch (Exception e) {
            Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
            return false;
         }

         Parcelable parcelable = (Parcelable)info.unwrap();
         if (extras == null) {
            extras = new Bundle();
         } else {
            extras = new Bundle(extras);
         }

         extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
      }

      InputContentInfoCompat payload = info;
      ClipData clip = new ClipData(payload.getDescription(), new ClipData.Item(payload.getContentUri()));
      // Source 2 is ContentInfoCompat.SOURCE_INPUT_METHOD.
      ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, 2);

      builder.setLinkUri(payload.getLinkUri());
      builder.setExtras(extras);
      // Returns true only when the view consumed all the content, because performReceiveContent
      // returns whatever remains unconsumed, or null if nothing remains.
      return ViewCompat.performReceiveContent(inputTarget, builder.build()) == null;
   }

   // create (a component factory: DependencyKey, AnalyticsComponent) was moved to MultiCallbackInternals.
}

/*
 * Handles a finished rates request for one currency. The result is applied only if no newer
 * request has started since this one; in that case it stops the refresh spinner, caches the rows
 * as JSON in preferences, and redraws the rows.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public final class RatesLoadCallback implements SuccessCallback {
   public final RatesFragment screen;
   public final int requestId;
   public final String currency;

   public RatesLoadCallback(RatesFragment screen, int requestId, String currency) {
      super();
      this.screen = screen;
      this.requestId = requestId;
      this.currency = currency;
   }

   @Override
   public final void onResult(Object result) {
      List rates = (List)result;
      RatesFragment screen = this.screen;
      // Results from older requests are dropped; for example, request 3 finishing after request 4
      // has started changes nothing.
      if (this.requestId == screen.requestCount) {
         screen.rates = rates;
         screen.showLoading = false;
         ((SwipeRefreshLayout)screen.binding.pull).setRefreshing(false);
         PreferenceStore store = AppState.store;
         // The cache is kept per currency. Each row is stored as a [name, base, payout] array and
         // read back in that order.
         String key = Strings.prefixed("home.rates.v1.", this.currency);
         JSONArray array = new JSONArray();
         Iterator iterator = rates.iterator();

         while (iterator.hasNext()) {
            RateRow row = (RateRow)iterator.next();
            JSONArray entry = new JSONArray();
            entry.put(row.name).put(row.base).put(row.payout);
            array.put(entry);
         }

         // The cache is a JSON array of rows, for example [["A",1,2]] for a single row.
         store.putPreference(key, array.toString());
         // The rows are redrawn only after both the rates and the cache have been updated.
         screen.renderRows();
      }
   }
}

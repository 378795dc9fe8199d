/*
 * Callable that runs one of five background jobs chosen by kind, casting arg to the type each job
 * needs. The jobs load a game chart, find a cached bid for one of two bid screens, resolve the
 * start-up session, or re-send an OTP request. Any kind outside 0 to 3 falls through to the OTP
 * job.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.belnonix.screens.home.ChartPane;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskCallable implements Callable
{
	public final byte kind;
	public final Object arg;

	@Override
	public final Object call()
	{
		final byte kind = this.kind;
		final Object arg = this.arg;
		switch(kind)
		{
			case 0:
				final GameChartLoader gameChartLoader = (GameChartLoader)arg;
				// Loads the chart for the pane's default index.
				return gameChartLoader.fetchChart(ChartPane.defaultIndex);
			case 1:
				final DisawarBidFragment bidFragment2 = (DisawarBidFragment)arg;
				// Returns the first cached entry whose name equals the screen's game name and
				// whose key equals its game info key. It returns null when nothing matches or the
				// list is empty.
				final ArrayList savedBids = MenuBuilder.loadCachedGames();
				for(int j = 0; j < savedBids.size(); ++j)
				{
					final BidResult savedBid = (BidResult)savedBids.get(j);
					if(savedBid.name.equals(bidFragment2.gameName) && savedBid.key.equals(bidFragment2.gameInfo.key))
					{
						return savedBid;
					}
				}
				return null;
			case 2:
				final Context context = (Context)arg;
				// The returned time is discarded.
				SystemClock.elapsedRealtime();

				SessionResult sessionResult;
				try
				{
					final CoreHelper coreHelper = CoreHelper.getInstance(context);
					final CachedPreference bootstrap = coreHelper.bootstrap();
					sessionResult = Navigator.resolve(bootstrap);
				}
				catch(RuntimeException re)
				{
					Log.w("EntryFlow", "start-up crashed", re);
					// Any RuntimeException during start-up is logged and replaced by a
					// SessionResult with code 8. Callers therefore get a result instead of an
					// exception.
					sessionResult = new SessionResult(8, 0L, null, false);
				}

				return sessionResult;
			case 3:
				final BidFragment bidFragment = (BidFragment)arg;
				// Same lookup as kind 1, but matching on the market id and the market's key.
				final ArrayList bids = MenuBuilder.loadCachedGames();
				for(int j = 0; j < bids.size(); ++j)
				{
					final BidResult savedBid = (BidResult)bids.get(j);
					if(savedBid.name.equals(bidFragment.marketId) && savedBid.key.equals(bidFragment.market.key))
					{
						return savedBid;
					}
				}
				return null;
			default:
				final String phoneNumber = ((OtpVerifyFragment)arg).phoneNumber;
				final CoreHelper api = AppState.getCoreHelper();
				final JSONObject jsonObject = new JSONObject();

				try
				{
					jsonObject.put("mobile", phoneNumber);
				}
				catch(JSONException te)
				{
					Logger2.log(te);
					// A JSON error abandons the job and returns null rather than sending a partial
					// body.
					return null;
				}

				final String sessionToken = AppState.session.token();
				// The token is added only when the session has one; otherwise the body carries
				// just the mobile number.
				if(sessionToken != null)
				{
					try
					{
						jsonObject.put("sessionToken", sessionToken);
					}
					catch(JSONException te2)
					{
						Logger2.log(te2);
						return null;
					}
				}

				// The response is not inspected; TRUE is returned once requestJson returns without
				// throwing.
				api.requestJson("iamprekey_resend_otp_methodnames001", null, jsonObject, 0);
				final Object result = Boolean.TRUE;

				return result;
		}
	}

	public TaskCallable(final Object arg, final byte kind)
	{
		this.kind = kind;
		this.arg = arg;
	}
}

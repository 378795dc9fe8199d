/*
 * Runnable that defers work for an AppMeasurementDynamiteService, chosen by action code. Code 0
 * schedules a FetchTask built from the app config, its login state and the SessionRequest. Any
 * other code passes the request to the stored preferences along with a boolean read from the
 * service holder.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class MeasurementTask implements Runnable
{
	public final byte action;
	public final SessionRequest request;
	public final AppMeasurementDynamiteService service;

	@Override
	public final void run()
	{
		switch(this.action)
		{
			case 0:
				final AppConfig appConfig = this.service.a.o();

				final SessionRequest request = this.request;
				appConfig.x();
				appConfig.J();
				final LoginState loginState = appConfig.Z(false);
				// Code 9 selects which FetchTask variant runs with this config, login state and
				// request.
				appConfig.X(new FetchTask(appConfig, loginState, request, (byte)9));
				return;

			default:
				final AppMeasurementDynamiteService appMeasurementDynamiteService = this.service;
				final AppPrefs appPrefs = appMeasurementDynamiteService.a.s;
				ServiceHolder.k(appPrefs);

				final ServiceHolder serviceHolder = appMeasurementDynamiteService.a;
				// A null J counts as false, so an unset value never triggers an unboxing
				// NullPointerException.
				final boolean flag = serviceHolder.J != null && serviceHolder.J.booleanValue();

				appPrefs.C0(this.request, flag);
				return;
		}
	}

	public MeasurementTask(final AppMeasurementDynamiteService service, final SessionRequest request, final byte action)
	{
		this.action = action;
		this.request = request;
		this.service = service;
	}
}

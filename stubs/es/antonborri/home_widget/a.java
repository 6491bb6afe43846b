package es.antonborri.home_widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the home_widget plugin's launch-intent helper, which is not served here.
 */
public final class a {
	public static final a a = new a();

	/**
	 * A PendingIntent that opens the given activity with the given data. The int and the last
	 * argument are the caller's default-argument mask and marker: the only defaulted argument is
	 * the data, which is then null.
	 */
	public static PendingIntent b(a helper, Context context, Class<?> activityClass, Uri data, int defaults, Object marker) {
		Intent intent = new Intent(context, activityClass);
		intent.setData(data);
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}

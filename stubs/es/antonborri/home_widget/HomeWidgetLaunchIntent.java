package es.antonborri.home_widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the home_widget plugin's launch-intent helper, which is not served here.
 */
public final class HomeWidgetLaunchIntent {
	public static final HomeWidgetLaunchIntent INSTANCE = new HomeWidgetLaunchIntent();

	/**
	 * A PendingIntent that opens the given activity with the given data, which may be null.
	 */
	public PendingIntent getActivity(Context context, Class<?> activityClass, Uri data) {
		Intent intent = new Intent(context, activityClass);
		intent.setData(data);
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}

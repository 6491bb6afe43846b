package es.antonborri.home_widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the home_widget plugin's widget provider base, which is not served here. Its update
 * hands the subclass the plugin's widget data: the SharedPreferences file that the app's Dart side
 * writes.
 */
public abstract class HomeWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		onUpdate(context, appWidgetManager, appWidgetIds,
				context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE));
	}

	public abstract void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, SharedPreferences widgetData);
}

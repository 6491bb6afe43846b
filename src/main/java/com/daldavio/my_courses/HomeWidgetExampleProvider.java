/*
 * Home-screen widget provider that shows one day at a time from JSON mapping millisecond times to
 * task lists. onUpdate takes the JSON from the widgetData preferences, copies it into the app's
 * own WIDGET_SHARED_PREF store and draws each widget. onReceive handles the next and previous
 * button broadcasts: it reads that copy back, steps the shared CURRENT_WIDGET_DATA_INDEX and draws
 * again. Both paths sort the days by ascending time and pick the day at the stored index modulo
 * the day count. They show that day's date as a header and bind the task list to
 * TasksHomeWidgetService through an intent that carries the JSON. The index is one value for all
 * widget instances, so every widget drawn shows the same day.
 */
package com.daldavio.my_courses;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import es.antonborri.home_widget.HomeWidgetLaunchIntent;
import es.antonborri.home_widget.HomeWidgetProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.SortedMap;

/**
 * Implementation of App Widget functionality.
 */
public final class HomeWidgetExampleProvider extends HomeWidgetProvider {

	@Override
	public void onEnabled(Context context) {

		super.onEnabled(context);
		Log.i("HomeWidget", "onEnabled");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs first so the base class handles the intent as usual; the code below only adds day
		// paging.
		super.onReceive(context, intent);
		Log.i("HashMapData", "onReceive");
		if (intent == null) {
			return;
		}
		Log.i("HashMapData", Intrinsics.stringPlus("onReceiveIntent: ", intent.getAction()));
		Bundle extras = intent.getExtras();
		// Only intents that carry an int array under this key get past the null check below, such
		// as the next and previous broadcasts built in this class. Other broadcasts end after the
		// base handling.
		int[] allWidgetIds = extras == null ? null : extras.getIntArray(Constants.EXTRA_APPWIDGET_ID);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

		Intrinsics.checkNotNull(context);
		String packageName = context.getPackageName();
		RemoteViews views = new RemoteViews(packageName, R.layout.example_layout);
		if (allWidgetIds == null) {
			return;
		}
		for (int id : allWidgetIds) {
			Intent serviceIntent = new Intent(context, TasksHomeWidgetService.class);
			serviceIntent.putExtra("appWidgetId", allWidgetIds);
			// Writing the intent's own URI into its data makes intents with different extras
			// compare unequal, since Intent equality ignores extras. The system then does not
			// reuse a list adapter that was built for other data.
			serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
			// Reads the copy of the JSON that onUpdate saved, because this broadcast does not
			// bring the widgetData preferences.
			String tasks_json = context.getSharedPreferences(Constants.WIDGET_SHARED_PREF, Context.MODE_PRIVATE).getString(Constants.INTERNAL_NEXT_7_DAYS_TASKS, "");
			serviceIntent.putExtra("FLUTTER_DATA", tasks_json);
			views.setRemoteAdapter(R.id.taskListView, serviceIntent);
			if ((tasks_json == null || tasks_json.length() == 0)) {
				views.setTextViewText(R.id.no_message, "No tasks for this day");
				continue;
			}

			Gson gson = new Gson();
			// Gson fills an unordered HashMap, so the days are sorted below before any index is
			// applied.
			HashMap<Long, List<Task>> tasks = gson.fromJson(tasks_json, new TasksByDayToken().getType());
			// Every id reads the same JSON, so this returns before any widget is drawn. The modulo
			// steps below also rely on a day count that is not zero.
			if (tasks == null || tasks.isEmpty()) {

				return;
			}
			// Ascending numeric order of the keys, so index 0 is the earliest time.
			SortedMap<Long, List<Task>> sortedMap = MapsKt.toSortedMap(tasks, (o1, o2) -> {
				Intrinsics.checkNotNullExpressionValue(o1, "first");
				long longValue = (long) o1;
				Intrinsics.checkNotNullExpressionValue(o2, "second");
				return (longValue > (long) o2) ? 1 : (longValue < (long) o2) ? -1 : 0;
			});

			// The index is shared by all widgets, so only the first id steps it: one tap, one day.
			if (id == allWidgetIds[0] && Intrinsics.areEqual(intent.getAction(), Constants.WIDGET_PREVIOUS_DATA_ACTION)) {
				int current_index = context.getSharedPreferences(Constants.WIDGET_SHARED_PREF, Context.MODE_PRIVATE).getInt(Constants.CURRENT_WIDGET_DATA_INDEX, 0);
				android.content.SharedPreferences.Editor ed = context.getSharedPreferences(Constants.WIDGET_SHARED_PREF, Context.MODE_PRIVATE).edit();
                if (current_index > 0) {
                    --current_index;
                } else {
                    // Stepping back from the first day wraps to the last: with 7 days, index 0
                    // becomes 6.
                    current_index = tasks.keySet().size() - 1;
                }
                ed.putInt(Constants.CURRENT_WIDGET_DATA_INDEX, current_index);
                // apply changes the in-memory preferences at once and writes to disk later, so the
                // read a few lines below already sees the new index.
                ed.apply();
			} else if (id == allWidgetIds[0] && Intrinsics.areEqual(intent.getAction(), Constants.WIDGET_NEXT_DATA_ACTION)) {
				int current_index = context.getSharedPreferences(Constants.WIDGET_SHARED_PREF, Context.MODE_PRIVATE).getInt(Constants.CURRENT_WIDGET_DATA_INDEX, 0);
				android.content.SharedPreferences.Editor ed = context.getSharedPreferences(Constants.WIDGET_SHARED_PREF, Context.MODE_PRIVATE).edit();
                // Wraps forward: with 7 days, index 6 becomes (6 + 1) % 7 = 0.
                ed.putInt(Constants.CURRENT_WIDGET_DATA_INDEX, (current_index + 1) % tasks.keySet().size());
                ed.apply();
			} else if (Intrinsics.areEqual(intent.getAction(), Constants.OPEN_APP_ACTION)) {
				// Nothing extra to do for this action.
			}
			// An index saved while the data had more days wraps into the current days.
			int current_index = context.getSharedPreferences(Constants.WIDGET_SHARED_PREF, Context.MODE_PRIVATE).getInt(Constants.CURRENT_WIDGET_DATA_INDEX, 0) % tasks.keySet().size();
			if(tasks.size() > 0) {
				Set<Long> keys = sortedMap.keySet();
				Intrinsics.checkNotNullExpressionValue(keys, "sortedMap.keys");
				// Takes the key at this position in the ascending set. The same index picks the
				// task list below, so the header and the list describe one day.
				long time = CollectionsKt.elementAt(keys, current_index);
				// Gives abbreviated weekday, day of month and abbreviated month, always in English
				// whatever the device locale.
				SimpleDateFormat pattern = new SimpleDateFormat("EEE, d MMM", Locale.ENGLISH);
				views.setTextViewText(R.id.widget_message,
						pattern.format(new Date(time))
				);
				Set<Long> keys1 = sortedMap.keySet();
				Intrinsics.checkNotNullExpressionValue(keys1, "sortedMap.keys");
				List<Task> tasks1 = sortedMap.get(CollectionsKt.elementAt(keys1, current_index));
				// An empty day shows the message and hides the list, and a day with tasks does the
				// reverse, so nothing shown for the previous day remains.
				if(tasks1 == null || tasks1.isEmpty()) {
					views.setTextViewText(R.id.no_message, "No tasks for this day");
					views.setViewVisibility(R.id.no_message, View.VISIBLE);
					views.setViewVisibility(R.id.taskListView, View.GONE);
				} else {
					views.setViewVisibility(R.id.no_message, View.GONE);
					views.setViewVisibility(R.id.taskListView, View.VISIBLE);
				}
			} else {
				views.setTextViewText(R.id.no_message, "No tasks for this day");
			}

			//Next
			Intent pendingIntentNext = new Intent(context, HomeWidgetExampleProvider.class);
			// Next and previous share request code 0 but differ in action, so they stay two
			// separate PendingIntents. FLAG_UPDATE_CURRENT puts the latest id array into each of
			// them.
			pendingIntentNext.setAction(Constants.WIDGET_NEXT_DATA_ACTION);
			pendingIntentNext.putExtra(Constants.EXTRA_APPWIDGET_ID, allWidgetIds);
			views.setOnClickPendingIntent(
					R.id.nextButton,
					PendingIntent
							.getBroadcast(context, 0,
									pendingIntentNext,
									PendingIntent.FLAG_UPDATE_CURRENT)
			);


			//Previous
			Intent pendingIntentPrevious = new Intent(context, HomeWidgetExampleProvider.class);
			pendingIntentPrevious.setAction(Constants.WIDGET_PREVIOUS_DATA_ACTION);
			pendingIntentPrevious.putExtra(Constants.EXTRA_APPWIDGET_ID, allWidgetIds);
			views.setOnClickPendingIntent(
					R.id.previousButton,
					PendingIntent
							.getBroadcast(context, 0,
									pendingIntentPrevious,
									PendingIntent.FLAG_UPDATE_CURRENT)
			);

			// Makes the list's remote adapter reload its data for this widget before the new views
			// are pushed.
			appWidgetManager.notifyAppWidgetViewDataChanged(id, R.id.taskListView);

			appWidgetManager.updateAppWidget(id, views);

		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, SharedPreferences widgetData) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
		Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
		Intrinsics.checkNotNullParameter(widgetData, "widgetData");

		for (int widgetId : appWidgetIds) {
			Log.i("HashMapData", "onUpdate");
			//Views Binding to the ListView
			Intent serviceIntent = new Intent(
					context,
					TasksHomeWidgetService.class);
			serviceIntent.putExtra("appWidgetId", widgetId);
			serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
			// This is null when the key is absent, and Gson then returns null for the map. The
			// tasks_json checks below run before tasks.isEmpty(), so that case still shows the
			// message.
			String tasks_json = widgetData.getString(Constants.NEXT_7_DAYS_TASKS, null);
			Gson gson = new Gson();
			java.util.Map<Long, List<Task>> tasks = gson.fromJson(tasks_json, new TasksByDayToken().getType());
			android.content.SharedPreferences.Editor ed = context.getSharedPreferences(Constants.WIDGET_SHARED_PREF, Context.MODE_PRIVATE).edit();
			// onReceive reads this copy back. It is written once per widget id, with the same
			// value each time.
			ed.putString(Constants.INTERNAL_NEXT_7_DAYS_TASKS, tasks_json);
			ed.apply();
			serviceIntent.putExtra("FLUTTER_DATA", tasks_json);
			String packageName = context.getPackageName();
			RemoteViews views = new RemoteViews(packageName, R.layout.example_layout);
			views.setRemoteAdapter(R.id.taskListView, serviceIntent);
			// Tapping the date header opens MainActivity.
			views.setOnClickPendingIntent(R.id.widget_message, HomeWidgetLaunchIntent.INSTANCE.getActivity(context, MainActivity.class, null));
			if (tasks_json == null || tasks_json.length() == 0 || tasks.isEmpty()) {
				views.setTextViewText(R.id.no_message, "No tasks for this day");
			} else {
				SortedMap<Long, List<Task>> sortedMap = MapsKt.toSortedMap(tasks, (o1, o2) -> {
					Intrinsics.checkNotNullExpressionValue(o1, "first");
					long longValue = (long) o1;
					Intrinsics.checkNotNullExpressionValue(o2, "second");
					return (longValue > (long) o2) ? 1 : (longValue < (long) o2) ? -1 : 0;
				});
				// The index is only read here. Next and previous change it in onReceive. Fresh data
				// may have fewer days than when it was saved, so it wraps into them.
				int current_index = context.getSharedPreferences(Constants.WIDGET_SHARED_PREF, Context.MODE_PRIVATE).getInt(Constants.CURRENT_WIDGET_DATA_INDEX, 0) % sortedMap.size();
				Set<Long> keys = sortedMap.keySet();
				Intrinsics.checkNotNullExpressionValue(keys, "sortedMap.keys");
				long time = CollectionsKt.elementAt(keys, current_index);
				SimpleDateFormat pattern = new SimpleDateFormat("EEE, d MMM", Locale.ENGLISH);
				views.setTextViewText(R.id.widget_message,
						pattern.format(new Date(time))
				);
				Set<Long> keys1 = sortedMap.keySet();
				Intrinsics.checkNotNullExpressionValue(keys1, "sortedMap.keys");
				List<Task> tasks1 = sortedMap.get(CollectionsKt.elementAt(keys1, current_index));
				// Unlike onReceive, this path only sets the message text and leaves the visibility
				// of the message and the list unchanged.
				if(tasks1 == null || tasks1.isEmpty()) {
					views.setTextViewText(R.id.no_message, "No tasks for this day");
				}
			}
			HomeWidgetLaunchIntent.INSTANCE.getActivity(context, MainActivity.class, null);
			//Next
			Intent pendingIntentNext = new Intent(context, HomeWidgetExampleProvider.class);
			pendingIntentNext.setAction(Constants.WIDGET_NEXT_DATA_ACTION);
			// The whole id array goes into the button intent, so one tap makes onReceive draw
			// every widget again.
			pendingIntentNext.putExtra(Constants.EXTRA_APPWIDGET_ID, appWidgetIds);
			views.setOnClickPendingIntent(
					R.id.nextButton,
					PendingIntent
							.getBroadcast(context, 0,
									pendingIntentNext,
									PendingIntent.FLAG_UPDATE_CURRENT)
			);


			//Previous
			Intent pendingIntentPrevious = new Intent(context, HomeWidgetExampleProvider.class);
			pendingIntentPrevious.setAction(Constants.WIDGET_PREVIOUS_DATA_ACTION);
			pendingIntentPrevious.putExtra(Constants.EXTRA_APPWIDGET_ID, appWidgetIds);
			views.setOnClickPendingIntent(
					R.id.previousButton,
					PendingIntent
							.getBroadcast(context, 0,
									pendingIntentPrevious,
									PendingIntent.FLAG_UPDATE_CURRENT)
			);

			views.setRemoteAdapter(R.id.taskListView, serviceIntent);

			appWidgetManager.notifyAppWidgetViewDataChanged(widgetId , R.id.taskListView);

			appWidgetManager.updateAppWidget(widgetId, views);
		}
	}
}

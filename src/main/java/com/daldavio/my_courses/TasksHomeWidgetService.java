/*
 * Gives the home-screen widget's task list a factory that turns the JSON in the bound intent's
 * "FLUTTER_DATA" extra into rows. On create and on each data change, the factory parses a map of
 * day keys to task lists, sorts the keys ascending and picks the day at the index stored in the
 * widget's shared preferences, wrapped by the number of days. getCount and getViewAt then read
 * only that day's list, so a new index needs a data-change call before the rows follow it.
 */
package com.daldavio.my_courses;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Fills the widget's task list with the tasks of the day that the widget shows.
 */
public final class TasksHomeWidgetService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		// The factory keeps this intent for its whole life, so every refresh rereads the same JSON
		// and only the stored index can change what it shows.
		return new TasksFactory(getApplicationContext(), intent);
	}

	static final class TasksFactory implements RemoteViewsFactory {
		private final Context context;
		private final Intent intent;
		/**
		 * Starts empty so that getCount is 0 before the first load.
		 */
		private List<Task> tasks = new ArrayList<>();

		TasksFactory(Context context, Intent intent) {
			this.context = context;
			this.intent = intent;
		}

		@Override
		public void onCreate() {
			onDataSetChanged();
		}

		/**
		 * Reads the day at the widget's current index, with days sorted ascending and the index
		 * wrapped into them as the widget does.
		 */
		@Override
		public void onDataSetChanged() {
			// Reset first so that a missing extra or an empty map gives zero rows instead of the
			// previous day's.
			tasks = new ArrayList<>();
			String tasks_json = intent.getStringExtra("FLUTTER_DATA");
			if (tasks_json == null || tasks_json.length() == 0) {
				return;
			}
			// Gson reads the JSON object's string keys into Long keys through the token's generic
			// type.
			HashMap<Long, List<Task>> days = new Gson().fromJson(tasks_json, new TasksByDayToken().getType());
			if (days == null || days.isEmpty()) {
				return;
			}
			// The TreeMap orders days by key, so index 0 is the earliest day whatever order the
			// JSON lists them in.
			SortedMap<Long, List<Task>> sortedMap = new TreeMap<>(days);
			// The map is not empty here, so the modulo cannot divide by zero; with 3 days, a saved
			// index of 4 selects index 1.
			int current_index = context.getSharedPreferences(Constants.WIDGET_SHARED_PREF, Context.MODE_PRIVATE).getInt(Constants.CURRENT_WIDGET_DATA_INDEX, 0) % sortedMap.size();
			List<Task> day = sortedMap.get(CollectionsKt.elementAt(sortedMap.keySet(), current_index));
			// A day whose JSON value is null leaves the list empty.
			if (day != null) {
				tasks = day;
			}
		}

		@Override
		public void onDestroy() {
			tasks = new ArrayList<>();
		}

		@Override
		public int getCount() {
			return tasks.size();
		}

		@Override
		public RemoteViews getViewAt(int position) {
			Task task = tasks.get(position);
			RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.task_row);
			row.setTextViewText(R.id.task_title, task.getTitle());
			row.setTextViewText(R.id.task_course, task.getCourseName());
			return row;
		}

		@Override
		public RemoteViews getLoadingView() {
			return null;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions and not stable, because each refresh replaces the whole list.
			return position;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}
	}
}

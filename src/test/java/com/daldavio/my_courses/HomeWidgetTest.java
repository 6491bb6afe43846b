/*
 * Robolectric tests that save widget data where the plugin keeps it, add widgets through the
 * shadow AppWidgetManager and read the views the provider rendered. The provider keeps its own
 * copy of the data and the current day index in WIDGET_SHARED_PREF; taskRows feeds that copy to
 * the list service the way the list binds it. Clicks run through the main looper before any
 * assertion reads the views.
 */
package com.daldavio.my_courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeWidgetTest {
	/** Three days at noon UTC, out of order; the middle day has no tasks. */
	private static final String DAYS = ("{'1797422400000':[" + task("Physics", "Lab report", 3) + "],"
			+ "'1797249600000':[" + task("Math", "Homework", 1) + "," + task("History", "Essay", 2) + "],"
			+ "'1797336000000':[]}").replace('\'', '"');

	private final Application context = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

	/**
	 * Builds one task object with single quotes; callers replace them with double quotes before
	 * saving.
	 */
	private static String task(String courseName, String title, long id) {
		return "{'courseName':'" + courseName + "','title':'" + title + "','color':1,'dateTime':1,"
				+ "'isRemind':false,'isDone':false,'id':" + id + "}";
	}

	private SharedPreferences preferences(String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Saves the data where the widget plugin hands it over, then adds a widget. */
	private View widgetWith(String json) {
		// commit writes synchronously, so the data is in the file before the new widget's update
		// reads it.
		preferences("HomeWidgetPreferences").edit().putString(Constants.NEXT_7_DAYS_TASKS, json).commit();
		return widgets.getViewFor(widgets.createWidget(HomeWidgetExampleProvider.class, R.layout.example_layout));
	}

	/** The task list's factory, on the data copy that the widget keeps, as the list binds it. */
	private RemoteViewsFactory taskRows() {
		// A null copy becomes a null extra, which the factory turns into zero rows.
		Intent intent = new Intent(context, TasksHomeWidgetService.class).putExtra("FLUTTER_DATA",
				preferences(Constants.WIDGET_SHARED_PREF).getString(Constants.INTERNAL_NEXT_7_DAYS_TASKS, null));
		RemoteViewsFactory rows = Robolectric.buildService(TasksHomeWidgetService.class).create().get().onGetViewFactory(intent);
		// onCreate loads the rows, as the list host does before asking for a count.
		rows.onCreate();
		return rows;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void click(View widget, int id) {
		widget.findViewById(id).performClick();
		// Idling runs the work that the click posted, so the widget views are updated when the
		// assertions read them.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void newWidgetShowsTheEarliestDayAndKeepsACopyOfTheData() {
		// The earliest key is listed second in DAYS, so this also shows that days are shown in
		// sorted key order.
		View widget = widgetWith(DAYS);
		assertEquals("Mon, 14 Dec", text(widget, R.id.widget_message));
		// The copy is the exact saved string, unparsed.
		assertEquals(DAYS, preferences(Constants.WIDGET_SHARED_PREF).getString(Constants.INTERNAL_NEXT_7_DAYS_TASKS, null));
	}

	@Test
	public void widgetWithoutDataSaysThereAreNoTasks() {
		assertEquals("No tasks for this day", text(widgetWith(null), R.id.no_message));
	}

	@Test
	public void nextStepsDayByDayHidesTheListOnAnEmptyDayAndWrapsToTheFirst() {
		// Three days: index 0, then 1 (the empty day, where the message replaces the list), then
		// 2, then 3 modulo 3 = 0.
		View widget = widgetWith(DAYS);
		click(widget, R.id.nextButton);
		assertEquals("Tue, 15 Dec", text(widget, R.id.widget_message));
		assertEquals("No tasks for this day", text(widget, R.id.no_message));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.no_message).getVisibility());
		assertEquals(View.GONE, widget.findViewById(R.id.taskListView).getVisibility());
		click(widget, R.id.nextButton);
		assertEquals("Wed, 16 Dec", text(widget, R.id.widget_message));
		assertEquals(View.GONE, widget.findViewById(R.id.no_message).getVisibility());
		assertEquals(View.VISIBLE, widget.findViewById(R.id.taskListView).getVisibility());
		click(widget, R.id.nextButton);
		assertEquals("Mon, 14 Dec", text(widget, R.id.widget_message));
	}

	@Test
	public void previousFromTheFirstDayWrapsToTheLast() {
		View widget = widgetWith(DAYS);
		// Going back from index 0 wraps to index 2, the last of three days.
		click(widget, R.id.previousButton);
		assertEquals("Wed, 16 Dec", text(widget, R.id.widget_message));
		click(widget, R.id.previousButton);
		assertEquals("Tue, 15 Dec", text(widget, R.id.widget_message));
	}

	@Test
	public void oneTapStepsOneDayOnEveryWidget() {
		// Both widgets share one stored index, so a tap on the first moves the second too.
		preferences("HomeWidgetPreferences").edit().putString(Constants.NEXT_7_DAYS_TASKS, DAYS).commit();
		int[] ids = widgets.createWidgets(HomeWidgetExampleProvider.class, R.layout.example_layout, 2);
		click(widgets.getViewFor(ids[0]), R.id.nextButton);
		assertEquals("Tue, 15 Dec", text(widgets.getViewFor(ids[0]), R.id.widget_message));
		assertEquals("Tue, 15 Dec", text(widgets.getViewFor(ids[1]), R.id.widget_message));
	}

	@Test
	public void aDaySavedBeyondShorterFreshDataWrapsIntoIt() {
		// This leaves index 2 saved; the fresh data has one day, and 2 modulo 1 = 0 shows that
		// day.
		click(widgetWith(DAYS), R.id.previousButton);
		View widget = widgetWith(("{'1797422400000':[" + task("Physics", "Lab report", 3) + "]}").replace('\'', '"'));
		assertEquals("Wed, 16 Dec", text(widget, R.id.widget_message));
		// With one day, stepping back wraps onto the same day.
		click(widget, R.id.previousButton);
		assertEquals("Wed, 16 Dec", text(widget, R.id.widget_message));
		RemoteViewsFactory rows = taskRows();
		assertEquals(1, rows.getCount());
	}

	@Test
	public void taskListShowsOneRowPerTaskOfTheDayShown() {
		View widget = widgetWith(DAYS);
		RemoteViewsFactory rows = taskRows();
		// Index 0 is the day with two tasks; row 1 is the second task in the JSON.
		assertEquals(2, rows.getCount());
		View row = rows.getViewAt(1).apply(context, new FrameLayout(context));
		assertEquals("Essay", text(row, R.id.task_title));
		assertEquals("History", text(row, R.id.task_course));
		// The factory's intent keeps the same data; onDataSetChanged rereads the new stored index
		// (2, the last day), and the count follows it.
		click(widget, R.id.previousButton);
		rows.onDataSetChanged();
		assertEquals(1, rows.getCount());
		assertEquals("Lab report", text(rows.getViewAt(0).apply(context, new FrameLayout(context)), R.id.task_title));
	}

	@Test
	public void headerOpensMainActivityWhichStarts() {
		// Tapping the header fires its pending intent; the started intent is then built into a
		// real activity to check that it stays open.
		click(widgetWith(DAYS), R.id.widget_message);
		Intent started = shadowOf(context).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertFalse(Robolectric.buildActivity(MainActivity.class, started).setup().get().isFinishing());
	}

	@Test
	public void enablingTheWidgetIsLogged() {
		// The enable broadcast is aimed at the provider, and idling delivers it before the log is
		// read.
		context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(context, HomeWidgetExampleProvider.class));
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowLog.getLogsForTag("HomeWidget").stream().anyMatch(log -> log.msg.equals("onEnabled")));
	}

	@Test
	public void tasksAreEqualOnAllSevenFields() {
		Task task = new Task("Math", "Homework", 1, 2, true, false, 7);
		assertEquals(task, new Task("Math", "Homework", 1, 2, true, false, 7));
		assertEquals(task.hashCode(), new Task("Math", "Homework", 1, 2, true, false, 7).hashCode());
		// Only the last constructor argument differs, and that alone breaks equality.
		assertFalse(task.equals(new Task("Math", "Homework", 1, 2, true, false, 8)));
	}
}

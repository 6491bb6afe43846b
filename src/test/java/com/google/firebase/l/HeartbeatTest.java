/*
 * Checks which heartbeats come due, both through the component built by the stub runtime and
 * through the storage directly. Send times persist in SharedPreferences, so each call sees the
 * sends recorded by earlier calls in the same test.
 */
package com.google.firebase.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.s;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {
	private static final long DAY = 24 * 60 * 60 * 1000L;
	private final Context context = RuntimeEnvironment.getApplication();

	/** The heartbeat component as the app's start-up resolves it. */
	private f_2 heartbeat() {
		// A new runtime gives a new component, but it reads the same stored send times.
		return new s(context, d_2.b()).get(f_2.class);
	}

	@Test
	public void saysWhichHeartbeatsAreDueForATag() {
		f_2 heartbeat = heartbeat();
		// The first ask for a new tag records both the tag and the global send, so asking again
		// gives NONE, and another tag gets only SDK.
		assertEquals(3, heartbeat.a("some-tag").c());
		assertEquals(f_2.a.NONE, heartbeat.a("some-tag"));
		assertEquals(f_2.a.SDK, heartbeat.a("other-tag"));
		assertEquals(f_2.a.NONE, heartbeat().a("some-tag"));
	}

	@Test
	public void onlyTheGlobalHeartbeatIsDueWhenTheTagWasSentToday() {
		// Only the tag is marked as sent, so only the global heartbeat is still due.
		g.a(context).d("some-tag", System.currentTimeMillis());
		assertEquals(f_2.a.GLOBAL, heartbeat().a("some-tag"));
	}

	@Test
	public void aHeartbeatIsDueAgainOnlyOverADayAfterTheLast() {
		g storage = g.a(context);
		assertTrue(storage.d("some-tag", 1000));
		// Exactly one day later is not over a day, because the storage compares with <=.
		assertFalse(storage.d("some-tag", 1000 + DAY));
		assertTrue(storage.d("some-tag", 1000 + DAY + 1));
		// The send at DAY + 1 was recorded, so this ask is only 1 ms after it.
		assertFalse(storage.d("some-tag", 1000 + DAY + 2));
	}
}

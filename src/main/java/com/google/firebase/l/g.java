package com.google.firebase.l;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Heartbeat storage: when each tag's heartbeat and the global heartbeat were last sent, kept in the
 * context's SharedPreferences so that it lasts across runs.
 */
public class g {

	private static final String a = "FirebaseAppHeartBeat";
	private static final String b = "fire-global";
	private static final long c = 24 * 60 * 60 * 1000L;
	private final SharedPreferences d;

	private g(SharedPreferences preferences) {
		this.d = preferences;
	}

	public static g a(Context context) {
		return new g(context.getSharedPreferences(a, Context.MODE_PRIVATE));
	}

	/**
	 * True when the tag's heartbeat was never sent or last sent over a day before now; then now is
	 * recorded as its last send.
	 */
	public synchronized boolean d(String heartBeatTag, long now) {
		return e(heartBeatTag, now);
	}

	/** The same as d(tag, now), for the global heartbeat. */
	public synchronized boolean c(long now) {
		return e(b, now);
	}

	private boolean e(String key, long now) {
		if (d.contains(key) && now - d.getLong(key, 0) <= c) {
			return false;
		}
		d.edit().putLong(key, now).apply();
		return true;
	}
}

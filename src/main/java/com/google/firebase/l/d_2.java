/*
 * Picks an f_2.a code for a tag by asking the object from a_4.get() two yes-or-no questions at the
 * current time. If both d(tag, now) and c(now) are true the result is COMBINED, if only c is true
 * it is GLOBAL, if only d is true it is SDK, and otherwise NONE. b() returns a registration whose
 * lambda builds an instance from the Context and the e_2 set it fetches.
 */
package com.google.firebase.l;

import android.content.Context;

import com.google.firebase.components.m;
import com.google.firebase.components.u;
import com.google.firebase.components.z;
import com.google.firebase.m.b_2;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements f_2 {


	private static final ThreadFactory c = r -> new Thread(r, "heartbeat-information-executor");
	private b_2<g> a_4;
	private final Executor b;

	private d_2(Context context, Set<e_2> heartBeatInfoProviders) {
		// Core size 0, at most one thread, and a 30-second keep-alive. A worker is started on
		// demand and stops after 30 idle seconds, and the unbounded queue holds further tasks so
		// they run one at a time.
		this(new z(() -> g.a(context)), heartBeatInfoProviders,
				new ThreadPoolExecutor(
						0,
						1,
						30,
						TimeUnit.SECONDS,
						new LinkedBlockingQueue<>(),
						c));
	}

	d_2(b_2<g> storageProvider, Set<e_2> heartBeatInfoProviders, Executor executor) {
		this.a_4 = storageProvider;
		this.b = executor;
	}


	public static m<f_2> b() {
		return m.a(f_2.class)
				.b(u.h(Context.class))
				.b(u.i(e_2.class))
				.e(c -> new d_2(c.get(Context.class),
						c.a(e_2.class))).c();
	}

	@Override
	public f_2.a a(String heartBeatTag) {
		long now = System.currentTimeMillis();

		boolean shouldSendSdkHeartBeat = this.a_4.get().d(heartBeatTag, now);
		boolean shouldSendGlobalHeartBeat = this.a_4.get().c(now);

		if (shouldSendSdkHeartBeat && shouldSendGlobalHeartBeat) {
			return f_2.a.COMBINED;
		}

		if(shouldSendGlobalHeartBeat) {
			return f_2.a.GLOBAL;
		}

		if(shouldSendSdkHeartBeat) {
			return f_2.a.SDK;
		}

		return f_2.a.NONE;
	}
}

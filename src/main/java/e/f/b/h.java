/*
 * Static helpers that return m values around a name and version pair built by g.a. a() takes a
 * fixed version string, while b() gets the version by applying the supplied a callback to the
 * fetched Context when its lambda runs.
 */
package e.f.b;

import android.content.Context;

import com.google.firebase.components.m;
import com.google.firebase.components.u;

public class h {
	public static m<?> a(String libraryName,
													 String libraryVersionName) {
		return m.g(
				g.a(libraryName, libraryVersionName), g.class);
	}

	public static m<?> b(String libraryName,
																								h.a<Context> contextProvider) {
		return m.h(g.class)
				.b(u.h(Context.class))
				.e(c -> g.a(libraryName,
						contextProvider.a(c.get(Context.class)))).c();
	}

	public interface a<T> {

		/** Derives a string from the given value. */
		String a(T context);
	}
}

/*
 * Builds a space-separated list of name/version entries. One part is fixed at construction from
 * the given set, and the other is formatted from b.b() each time a() is called.
 */
package e.f.b;

import com.google.firebase.components.m;
import com.google.firebase.components.u;

import java.util.Iterator;
import java.util.Set;

public class d_2 implements i {
	private final String a;
	private final e_2 b;

	d_2(Set<g> libraryVersions,
												 e_2 libraryVersionRegistrar) {
		this.a = d(libraryVersions);
		this.b = libraryVersionRegistrar;
	}

	public static m<i> b() {
		return m.a(i.class)
				.b(u.i(g.class))
				.e(c -> new d_2(
						c.a(g.class),
						e_2.a()
						)).c();
	}

	/**
	 * Each entry is b(), then '/', then c(), joined by single spaces with no trailing space. Two
	 * entries give "x/1 y/2", and an empty set gives an empty string.
	 */
	private static String d(Set<g> libraries) {
		StringBuilder builder = new StringBuilder();
		Iterator<g> iterator = libraries.iterator();
		while (iterator.hasNext()) {
			g library = iterator.next();

			builder.append(library.b())
					.append('/')
					.append(library.c());

			if (iterator.hasNext()) {
				builder.append(' ');
			}
		}
		return builder.toString();
	}

	/**
	 * If the constructor's set was empty but b.b() is not, the result begins with a space.
	 */
	@Override
	public String a() {
		if(b.b().isEmpty()) {
			return a;
		}

		return a + ' ' + d(b.b());
	}
}

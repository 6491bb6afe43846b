package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase's component declaration, which is not served here: a type, the
 * dependencies of its factory, and whether its value is one of a set of that type.
 */
public final class m<T> {
	final Class<T> a;
	final List<u> b;
	final q<T> c;
	final boolean d;

	private m(Class<T> type, List<u> dependencies, q<T> factory, boolean set) {
		this.a = type;
		this.b = dependencies;
		this.c = factory;
		this.d = set;
	}

	public static <T> k<T> a(Class<T> type) {
		return new k<>(type, false);
	}

	public static <T> k<T> h(Class<T> type) {
		return new k<>(type, true);
	}

	public static <T> m<T> g(T value, Class<T> type) {
		return h(type).e(c -> value).c();
	}

	/**
	 * Builds a component.
	 */
	public static final class k<T> {
		private final Class<T> a;
		private final boolean b;
		private final List<u> c = new ArrayList<>();
		private q<T> d;

		private k(Class<T> type, boolean set) {
			this.a = type;
			this.b = set;
		}

		public k<T> b(u dependency) {
			c.add(dependency);
			return this;
		}

		public k<T> e(q<T> factory) {
			this.d = factory;
			return this;
		}

		public m<T> c() {
			return new m<>(a, c, d, b);
		}
	}
}

package com.google.firebase.components;

/**
 * Stand-in for Firebase's component dependency, which is not served here: one required value of a
 * type, or the set of all values of a type.
 */
public final class u {
	final Class<?> a;
	final boolean b;

	private u(Class<?> type, boolean set) {
		this.a = type;
		this.b = set;
	}

	public static u h(Class<?> type) {
		return new u(type, false);
	}

	public static u i(Class<?> type) {
		return new u(type, true);
	}
}

package com.google.firebase.components;

import com.google.firebase.m.b_2;

/**
 * Stand-in for Firebase's lazy provider, which is not served here: asks the given provider once,
 * on the first get(), and keeps its value.
 */
public class z<T> implements b_2<T> {
	private final b_2<T> a;
	private T b;

	public z(b_2<T> provider) {
		this.a = provider;
	}

	@Override
	public synchronized T get() {
		if (b == null) {
			b = a.get();
		}
		return b;
	}
}

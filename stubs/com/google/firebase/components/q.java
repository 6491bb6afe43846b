package com.google.firebase.components;

/**
 * Stand-in for Firebase's component factory, which is not served here.
 */
public interface q<T> {
	T a(e container);
}

package com.google.firebase.m;

/**
 * Stand-in for Firebase's provider type, which is not served here: gives a value on demand.
 */
public interface b_2<T> {
	T get();
}

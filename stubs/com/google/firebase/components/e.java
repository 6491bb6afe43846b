package com.google.firebase.components;

import java.util.Set;

/**
 * Stand-in for Firebase's component container, which is not served here: what a component's
 * factory reads its dependencies from.
 */
public interface e {
	<T> T get(Class<T> type);

	/** All values declared into the set of the type. */
	<T> Set<T> a(Class<T> type);
}

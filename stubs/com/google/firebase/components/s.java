package com.google.firebase.components;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Firebase's component runtime, which the app's start-up runs and which is not served
 * here: given the Context and the components, it checks that every required dependency is
 * declared, then creates each component once, when it is first asked for.
 */
public final class s implements e {
	private final List<m<?>> a;
	private final Map<m<?>, Object> b = new HashMap<>();

	public s(Context context, m<?>... components) {
		this.a = new ArrayList<>(Arrays.asList(components));
		a.add(m.a(Context.class).e(c -> context).c());
		for (m<?> component : a) {
			for (u dependency : component.b) {
				if (!dependency.b && c(dependency.a, false).isEmpty()) {
					throw new IllegalArgumentException(component.a.getName() + " needs " + dependency.a.getName());
				}
			}
		}
	}

	/** The components declared for the type, as one value or into its set. */
	private List<m<?>> c(Class<?> type, boolean set) {
		List<m<?>> found = new ArrayList<>();
		for (m<?> component : a) {
			if (component.a == type && component.d == set) {
				found.add(component);
			}
		}
		return found;
	}

	private synchronized Object d(m<?> component) {
		if (!b.containsKey(component)) {
			b.put(component, component.c.a(this));
		}
		return b.get(component);
	}

	@Override
	public <T> T get(Class<T> type) {
		List<m<?>> found = c(type, false);
		return found.isEmpty() ? null : type.cast(d(found.get(0)));
	}

	@Override
	public <T> Set<T> a(Class<T> type) {
		Set<T> values = new LinkedHashSet<>();
		for (m<?> component : c(type, true)) {
			values.add(type.cast(d(component)));
		}
		return values;
	}
}

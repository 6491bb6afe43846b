package e.f.b;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The process-wide registrar of library versions, which the user agent lists after the versions
 * declared as components.
 */
public final class e_2 {
	private static final e_2 a = new e_2();
	private final Set<g> b = new LinkedHashSet<>();

	public static e_2 a() {
		return a;
	}

	public Set<g> b() {
		return Collections.unmodifiableSet(b);
	}
}

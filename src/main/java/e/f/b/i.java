package e.f.b;

/**
 * Publishes the user-agent string.
 */
public interface i {
	String a();
}

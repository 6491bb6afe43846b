package e.f.b;

/**
 * A library's name and version, as the user agent lists them.
 */
public final class g {
	private final String a;
	private final String b;

	private g(String libraryName, String version) {
		this.a = libraryName;
		this.b = version;
	}

	public static g a(String libraryName, String version) {
		return new g(libraryName, version);
	}

	public String b() {
		return a;
	}

	public String c() {
		return b;
	}
}

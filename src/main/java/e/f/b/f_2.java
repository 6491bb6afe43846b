package e.f.b;

import kotlin.KotlinVersion;

/**
 * Returns the version string of an optional runtime, or null when its classes are missing.
 */
public final class f_2 {
  public static String a() {
    // If KotlinVersion's class cannot be loaded, the error is caught and null is returned.
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError ex) {
      return null;
    }
  }
}

package e.f.b;

import e.a;

/**
 * Returns the version string of an optional runtime, or null when its classes are missing.
 */
public final class f_2 {
  public static String a() {
    // If a's class cannot be loaded, the error is caught and null is returned.
    try {
      return a.m.toString();
    } catch (NoClassDefFoundError ex) {
      return null;
    }
  }
}

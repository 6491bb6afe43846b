/*
 * Flutter host activity; tapping the widget's date header opens it.
 */
package com.daldavio.my_courses;

import io.flutter.embedding.android.FlutterActivity;

public final class MainActivity extends FlutterActivity {
}

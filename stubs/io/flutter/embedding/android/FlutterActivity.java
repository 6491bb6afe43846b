package io.flutter.embedding.android;

import android.app.Activity;

/**
 * Stand-in for the Flutter engine's FlutterActivity, which is not served here: the engine draws
 * the app's screens and is not rebuilt, so this is a plain Activity that starts.
 */
public class FlutterActivity extends Activity {
}

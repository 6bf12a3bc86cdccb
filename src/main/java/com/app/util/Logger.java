/*
 * Static wrappers over android.util.Log that choose a log level and use a fixed default tag when
 * the tag is null or empty. While the shared enabled flag is false, every call is dropped.
 */
package com.app.util;

public class Logger {

  /**
   * Public and mutable, so any caller can silence all output at once. Callers such as the web
   * widget also test it before building costly messages.
   */
  public static boolean enabled = true;

  public static void info(String message) {
    infoTagged(null, message);
  }

  public static void infoTagged(String tag, String message) {
    if (enabled) {
      if (tag != null && tag.length() != 0)
        android.util.Log.i(tag, message);
      else
        android.util.Log.i("LoggerXXX", message);
    }
  }

  public static void verboseTagged(String tag, String message) {
    if (enabled) {
      if (tag != null && tag.length() != 0)
        android.util.Log.v(tag, message);
      else
        android.util.Log.v("LoggerXXX", message);
    }
  }

  public static void verbose(String message) {
    error(null, message);
  }

  /**
   * Unlike the other methods, this writes nothing unless both tag and message are non-null, so the
   * default-tag branch below is reached only for an empty tag.
   */
  public static void error(String tag, String message) {
    if (tag != null && message != null && enabled) {
      if (tag != null && tag.length() != 0)
        android.util.Log.e(tag, message);
      else
        android.util.Log.e("LoggerXXX", message);
    }
  }

  public static void errorWithCause(String tag, String message,
      Throwable throwable) {
    if (enabled) {
      if (tag != null && tag.length() != 0)
        android.util.Log.e(tag, message, throwable);
      else
        android.util.Log.e("LoggerXXX", message, throwable);
    }
  }

  public static void debugTagged(String tag, String message) {
    if (enabled) {
      if (tag != null && tag.length() != 0)
        android.util.Log.d(tag, message);
      else
        android.util.Log.d("LoggerXXX", message);
    }
  }

}

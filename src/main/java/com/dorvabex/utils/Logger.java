package com.dorvabex.utils;

import android.util.Log;

import java.util.Locale;

public final class Logger {

  /**
   * Volatile, so a toggle on one thread is seen by logging calls on others. It starts false, so
   * only logDebug writes anything until enableLogging is called.
   */
  private static volatile boolean debugEnabled;

  /**
   * This static utility class does not allow instantiation.
   */
  private Logger() {
  }

  /**
   * Disable logging. All logging methods except {@link #logDebug} don't output
   * their information to android's logcat.
   */
  public static void disableLogging() {
    debugEnabled = false;
  }

  /**
   * Enable logging. All logging methods will output the information to android's
   * logcat.
   */
  public static void enableLogging() {
    debugEnabled = true;
  }

  /**
   * Send an informative message to the debug log. If logging is disabled by calling
   * {@link #disableLogging()} nothing will be output.
   *
   * @param tag location where info occurred
   * @param message the message
   */
  public static void logInfo(String tag, String message, Object ... args) {
    if (debugEnabled) {
      Log.i(tag, formatMessage(message, args));
    }
  }

  /**
   * Send a debug message to the debug log, whether logging is enabled or not.
   *
   * @param tag location where info occurred
   * @param message the message
   */
  public static void logDebug(String tag, String message, Object ... args) {
    Log.d(tag, formatMessage(message, args));
  }

  /**
   * Send a verbose message to the debug log. If logging is disabled by
   * calling {@link #disableLogging()}, nothing will be output.
   *
   * @param tag location where info occurred
   * @param message the message
   */
  public static void logVerbose(String tag, String message, Object ... args) {
    if (debugEnabled) {
      Log.v(tag, formatMessage(message, args));
    }
  }

  /**
   * Send a warning message to the debug log. If logging is disabled by calling
   * {@link #disableLogging()} nothing will be output.
   *
   * @param tag location where info occurred
   * @param message the message
   */
  public static void logWarning(String tag, String message, Object ... args) {
    if (debugEnabled) {
      Log.w(tag, formatMessage(message, args));
    }
  }

  /**
   * Send a debug message to the debug log. If logging is disabled by calling
   * {@link #disableLogging()} nothing will be output.
   *
   * @param tag location where info occurred
   * @param message the message
   */
  public static void logDebugIfEnabled(String tag, String message, Object ... args) {
    if (debugEnabled) {
      Log.d(tag, formatMessage(message, args));
    }
  }

  /**
   * Send an error message to the debug log. If logging is disabled by calling
   * {@link #disableLogging()} nothing will be output.
   *
   * @param tag location where error occurred
   * @param message the message
   */
  public static void logErrorIfEnabled(String tag, String message, Object ... args) {
    if (debugEnabled) {
      Log.e(tag, formatMessage(message, args));
    }
  }

  private static String formatMessage(String message, Object ... args) {
    // Format message
    if (args != null) {
      // A bad format or mismatched arguments leave the message as passed instead of throwing. A
      // literal '%' with no arguments is kept as is.
      try {
        message = String.format(Locale.US, message, args);
      } catch (Exception e) {
      }
    }

    // create exception to get the call stack
    StackTraceElement stackTrace[] = new Throwable().fillInStackTrace().getStackTrace();

    // Used when no caller frame is found. A full result reads "[1] MainActivity.onCreate: text".
    String className = "<unknown>";
    // Starts at 2 to skip formatMessage and the public log method, so the first frame checked is
    // the code that called Logger.
    for (int i = 2; i < stackTrace.length; i++) {
      if (stackTrace[i].getClass().equals(Logger.class)) continue;

      className = stackTrace[i].getClassName();
      className = className.substring(className.lastIndexOf('.') + 1);
      // Nested and anonymous classes keep only the part after the last '$', so "com.a.Main$1" with
      // run becomes "1.run".
      className = className.substring(className.lastIndexOf('$') + 1);
      className += "." + stackTrace[i].getMethodName();
      break;
    }

    // Create log message
    message = String.format(Locale.US, "[%d] %s: %s", Thread.currentThread().getId(), className,
        message);

    return message;
  }

  // Short names some callers use.

  public static void debug(String tag, String message) {
    logDebugIfEnabled(tag, message);
  }

  public static void info(String tag, String message) {
    logInfo(tag, message);
  }

  public static void error(String tag, String message) {
    logErrorIfEnabled(tag, message);
  }
}

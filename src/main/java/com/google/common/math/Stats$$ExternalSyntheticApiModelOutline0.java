/*
 * Static helpers that build a FileSystemException from a message and a Duration from milliseconds.
 */
package com.google.common.math;

import java.nio.file.FileSystemException;
import java.time.Duration;

public final class Stats$$ExternalSyntheticApiModelOutline0 {
  public static FileSystemException m(String message) {
    return new FileSystemException(message);
  }

  /**
   * The argument is read as milliseconds, so 1500 yields 1.5 seconds.
   */
  public static Duration m(long duration) {
    return Duration.ofMillis(duration);
  }
}

/*
 * Process-wide service status kept in static fields: enabled and running flags plus four status
 * strings. The Companion setters forward to the static setters, so both paths change the same
 * fields. enabled starts true, running false, and the strings empty.
 */
package app.service;

import android.app.Service;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ControlService extends Service {
  public static final class Companion {
    /**
     * The marker argument is ignored; this simply delegates to the no-argument constructor.
     */
    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    public Companion() {
    }

    public final void setRunning(boolean value) {
      ControlService.setRunning(value);
    }

    public final void setEnabled(boolean value) {
      ControlService.setEnabled(value);
    }
  }

  public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
  public static boolean enabled = true;

  public static final void setEnabled(boolean value) {
    ControlService.enabled = value;
  }

  public static String statusDetail = "";

  public static String statusHint = "";

  public static String statusLabel = "";

  public static String statusText = "";

  public static boolean running = false;

  public static final void setRunning(boolean value) {
    ControlService.running = value;
  }
}

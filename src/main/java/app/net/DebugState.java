/*
 * Process-wide debug flag kept in a static field; the instance accessors share it.
 */
package app.net;

public final class DebugState {
  public static final DebugState INSTANCE = new DebugState();
  public static boolean enabled;

  public final boolean getEnabled() {
    return enabled;
  }

  public final void setEnabled(boolean value) {
    enabled = value;
  }
}

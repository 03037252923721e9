// Stand-in for an unidentified AndroidX internal (ui.PendingRunnableHolder): one runnable waiting to run.
package ui;

public class PendingRunnableHolder {
    public Runnable pendingRunnable;
}

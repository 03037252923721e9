// Stand-in for an unidentified AndroidX internal (ui.ChangeNotifier): tells its observers it changed.
package ui;

import java.util.concurrent.CopyOnWriteArrayList;

public class ChangeNotifier {
    public final CopyOnWriteArrayList<Runnable> observers = new CopyOnWriteArrayList<>();

    // Runs each observer of notifier; a null notifier has none.
    public static void notifyChanged(ChangeNotifier notifier) {
        if (notifier == null) {
            return;
        }
        for (Runnable observer : notifier.observers) {
            observer.run();
        }
    }
}

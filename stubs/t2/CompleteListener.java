// Stand-in for play-services-tasks OnCompleteListener: called once the task has an outcome.
package t2;

public interface CompleteListener {
    void onComplete(g_2 task);
}

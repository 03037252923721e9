// Stand-in for play-services-tasks OnFailureListener: called with the exception of a failed task.
package t2;

public interface FailureListener {
    void onFailure(Exception e);
}

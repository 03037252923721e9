// Stand-in for a library view or drawable that shows an animated progress value.
package progress;

public interface ProgressTarget {
    void setProgress(float progress);
}

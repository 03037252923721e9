// Stand-in for androidx.fragment.app.FragmentController, the type of FragmentActivity.G; `l` is noteStateNotSaved().
package androidx.fragment.app;

public class FragmentController {
    /** False once the fragment state is marked as not saved. */
    public boolean stateSaved = true;

    public void l() {
        stateSaved = false;
    }
}

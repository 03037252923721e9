// Stand-in for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback (obfuscated x1.c_2):
// `d` is onResultReceived(code, data).
package x1;

public interface c_2 {
    void d(int code, Object data);
}

// Stand-in for androidx.core.os.CancellationSignal (obfuscated N.d_2); the tree uses it as a set element only.
package N;

public class d_2 {
}

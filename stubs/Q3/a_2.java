// Stand-in for javax.inject.Provider as dagger uses it in datatransport (obfuscated Q3.a_2).
package Q3;

public interface a_2 {
    Object get();
}

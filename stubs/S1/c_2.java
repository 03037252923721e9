// Stand-in for datatransport's SynchronizationGuard interface (obfuscated S1.c_2); the tree only casts to it.
package S1;

public interface c_2 {
}

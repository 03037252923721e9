// Stand-in for datatransport's BackendRegistry interface (obfuscated N1.d_2); the tree only casts to it.
package N1;

public interface d_2 {
}

// Stand-in for datatransport's EventStore interface (obfuscated R1.c_2); the tree only casts to it.
package R1;

public interface c_2 {
}

// Stand-in for Media3's Player interface (obfuscated R0.d_2); the tree only names it as a type.
package R0;

public interface d_2 {
}

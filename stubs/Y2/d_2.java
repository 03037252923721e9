// Stand-in for Material's CornerSize (obfuscated Y2.d_2); a type only.
package Y2;

public interface d_2 {
}

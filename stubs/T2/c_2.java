// Stand-in for an unidentified library type (obfuscated T2.c_2); a parameter type only.
package T2;

public class c_2 {
}

// Stand-in for media3 AudioAttributes (obfuscated o0.c_2); a type only.
package o0;

public class c_2 {
}

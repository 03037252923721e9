// Stand-in for media3 ImageDecoder.Factory (obfuscated z0.b_2); a marker, no member is overridden through it.
package z0;

public interface b_2 {
}

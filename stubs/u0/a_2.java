// Stand-in for androidx.media3.decoder.CryptoConfig (obfuscated u0.a_2); a type only.
package u0;

public interface a_2 {
}

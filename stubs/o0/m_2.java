// Stand-in for media3 Format (obfuscated o0.m_2): `n` is sampleMimeType.
package o0;

public class m_2 {
    public String n;

    public m_2(String sampleMimeType) {
        this.n = sampleMimeType;
    }
}

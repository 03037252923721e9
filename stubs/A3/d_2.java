// Stand-in for ML Kit FaceDetectorOptions (obfuscated A3.d): the default options.
package A3;

public final class d_2 {
    @Override
    public boolean equals(Object other) {
        return other instanceof d_2;
    }

    @Override
    public int hashCode() {
        return d_2.class.hashCode();
    }
}

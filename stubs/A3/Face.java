// Stand-in for ML Kit Face (com.google.mlkit.vision.face.Face): one detected face with the probabilities that
// its left and right eyes are open (null when not computed).
package A3;

public final class Face {
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;

    public Face(Float leftEyeOpenProbability, Float rightEyeOpenProbability) {
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }
}

// Stand-in for MobileVisionBase's detection Callable (obfuscated z3.e): runs the detector's face model on
// one input image.
package z3;

import java.util.List;
import java.util.concurrent.Callable;

public final class e_2 implements Callable<List<A3.Face>> {
    private final C3.a_2 detector;
    private final y3.a_2 input;

    public e_2(C3.a_2 detector, y3.a_2 input) {
        this.detector = detector;
        this.input = input;
    }

    @Override
    public List<A3.Face> call() throws Exception {
        return detector.l.detect(input);
    }
}

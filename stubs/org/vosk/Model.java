// Stand-in for Vosk's org.vosk.Model: no model can be loaded here; it only checks that the model
// folder exists, as the real one fails on a missing folder.
package org.vosk;

import java.io.File;
import java.io.IOException;

public class Model {

    public Model(String path) throws IOException {
        if (!new File(path).isDirectory()) {
            throw new IOException("Failed to create a model object: no model folder at " + path);
        }
    }

    /** Frees the model; the stand-in loads nothing, so nothing is held. */
    public void close() {
    }
}

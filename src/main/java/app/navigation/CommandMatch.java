package app.navigation;

import java.util.HashMap;

/** NavHelper's match result: the index of the matched command (-1 for none) and its slot labels. */
public final class CommandMatch {

    public final int index;

    public final HashMap labels;

    public CommandMatch(int index, HashMap labels) {
        this.index = index;
        this.labels = labels;
    }
}

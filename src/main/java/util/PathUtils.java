package util;

import java.io.File;

public final class PathUtils {
    /** Joins a folder and a sub-path (which may begin with "/") with one separator. */
    public static String join(String base, String child) {
        return new File(base, child).getPath();
    }
}

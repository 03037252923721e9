package util;

import java.util.Random;

public final class NumberUtil {
    private static final Random RANDOM = new Random();

    /** A random index in [0, count), used to pick one of several reply clips. */
    public static int randomIndex(int count) {
        return RANDOM.nextInt(count);
    }

    /** The prefix followed by the decimal text of value, e.g. ("00", 7) gives "007". */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}

package io.gitee.escarole.captcha.base.help;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class RandomHelper {
    private static final Random RANDOM = ThreadLocalRandom.current();

    public static int num(int num) {
        // Upper bounds are exclusive. num(n) needs n > 0, and num(min, max) needs min < max.
        return RANDOM.nextInt(num);
    }

    public static int num(int min, int max) {
        return RANDOM.nextInt(min, max);
    }
}

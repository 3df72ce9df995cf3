/*
 * Thin wrappers over ThreadLocalRandom; upper bounds are exclusive, and a bound not above the
 * lower one throws IllegalArgumentException.
 */
package io.gitee.escarole.captcha.base.help;

import java.util.concurrent.ThreadLocalRandom;

public class RandomHelper {
    public static int num(int num) {
        return ThreadLocalRandom.current().nextInt(num);
    }

    public static int num(int min, int max) {
        return ThreadLocalRandom.current().nextInt(min, max);
    }
}

package io.gitee.escarole.captcha.base.help;

import java.awt.Color;

public class ColorHelper {
    /**
     * Each channel stays below 150, so the colour stays readable on the white default background.
     */
    public static Color getColor() {
        return new Color(RandomHelper.num(150), RandomHelper.num(150), RandomHelper.num(150));
    }
}

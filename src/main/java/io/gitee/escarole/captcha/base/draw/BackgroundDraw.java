/*
 * Paints the background of a width by height image in the given color.
 */
package io.gitee.escarole.captcha.base.draw;

import java.awt.Color;
import java.awt.Graphics2D;

public interface BackgroundDraw {
    void draw(Graphics2D g, Color background, int width, int height);
}

/*
 * Adds interfereCount noise shapes over a width by height image.
 */
package io.gitee.escarole.captcha.base.draw;

import java.awt.Graphics2D;

public interface InterferenceDraw {
    void draw(Graphics2D g, int interfereCount, int width, int height);
}

/*
 * Fills the rectangle from the origin to width by height with the background colour, painting over
 * anything drawn there before.
 */
package io.gitee.escarole.captcha.draw;

import io.gitee.escarole.captcha.base.draw.BackgroundDraw;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * 默认的背景绘制
 */
public class DefaultBackgroundDraw implements BackgroundDraw {
    @Override
    public void draw(Graphics2D g, Color background, int width, int height) {
        g.setColor(background);
        g.fillRect(0, 0, width, height);
    }
}

/*
 * Draws interfereCount straight lines, each in a random color, starting in the left quarter and
 * reaching far to the right.
 */
package io.gitee.escarole.captcha.draw;

import io.gitee.escarole.captcha.base.draw.InterferenceDraw;
import io.gitee.escarole.captcha.base.help.ColorHelper;
import io.gitee.escarole.captcha.base.help.RandomHelper;

import java.awt.Graphics2D;

public class LineInterferenceDraw implements InterferenceDraw {
    @Override
    public void draw(Graphics2D graphics2D, int interfereCount, int width, int height) {
        // 在图片上随机添加干扰
        for (int i = 0; i < interfereCount; i++) {
            // The range [1, width/4) requires width of at least 8, or nextInt throws.
            int x1 = RandomHelper.num(1, width / 4);
            int y1 = RandomHelper.num(1, height);

            int x2 = getX2(width, x1);
            int y2 = getY2(height, y1);

            graphics2D.setColor(ColorHelper.getColor());
            graphics2D.drawLine(x1, y1, x2, y2);
        }
    }

    /**
     * 获取随机数 x2  尽量分散，跨度大
     *
     * @param width width
     * @param x1    x1
     * @return x2
     */
    private int getX2(int width, int x1) {
        // Adds between half and all of the width, then caps the result; for width 160 and x1 10,
        // x2 is 90 to 169, capped at 155.
        return Math.min(x1 + RandomHelper.num(width / 2, width), width - 5);
    }

    private int getY2(int height, int y1) {
        // A start in the lower half gets an end above it, otherwise an end at or below it, so each
        // line crosses toward the other half.
        if (y1 > height / 2) {
            return RandomHelper.num(0, y1);
        }
        return RandomHelper.num(y1, height);
    }
}

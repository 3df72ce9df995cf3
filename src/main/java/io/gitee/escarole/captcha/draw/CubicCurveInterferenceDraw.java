/*
 * Draws interfereCount curves, each in a random color, from x equal to 5 to x equal to width minus
 * 5, so every curve spans nearly the full image. Each curve randomly becomes a quadratic one with
 * one control point or a cubic one with two. All random ranges are exclusive at the top.
 */
package io.gitee.escarole.captcha.draw;

import io.gitee.escarole.captcha.base.draw.InterferenceDraw;
import io.gitee.escarole.captcha.base.help.ColorHelper;
import io.gitee.escarole.captcha.base.help.RandomHelper;

import java.awt.Graphics2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.QuadCurve2D;

public class CubicCurveInterferenceDraw implements InterferenceDraw {
    @Override
    public void draw(Graphics2D graphics2D, int interfereCount, int width, int height) {
        // 在图片上绘制曲线干扰
        for (int i = 0; i < interfereCount; i++) { // 曲线数量
            graphics2D.setColor(ColorHelper.getColor());
            // The start height lies in the upper half and the end height in the lower half; for
            // height 60, y1 is 5 to 29 and y2 is 30 to 54.
            int x1 = 5, x2 = width - 5, y1 = RandomHelper.num(5, height / 2), y2 = RandomHelper.num(height / 2, height - 5);
            // Control x stays in the middle half; width/4*3 divides first, so for width 160 the
            // range is 40 to 119.
            int ctrlx = RandomHelper.num(width / 4, width / 4 * 3), ctrly = RandomHelper.num(5, height - 5);

            // The swap lets a curve fall or rise with equal chance instead of always descending
            // left to right.
            if (RandomHelper.num(2) == 0) {
                // 随机交换起止点的高度
                int tempY = y1;
                y1 = y2;
                y2 = tempY;
            }
            if (RandomHelper.num(2) == 0) {
                // 控制 二阶
                QuadCurve2D shape = new QuadCurve2D.Double();
                shape.setCurve(x1, y1, ctrlx, ctrly, x2, y2);
                graphics2D.draw(shape);
            } else {
                // 控制 三阶
                int ctrlx1 = RandomHelper.num(width / 4, width / 4 * 3), ctrly1 = RandomHelper.num(5, height - 5);
                CubicCurve2D shape = new CubicCurve2D.Double(x1, y1, ctrlx, ctrly, ctrlx1, ctrly1, x2, y2);
                graphics2D.draw(shape);
            }
        }
    }
}

/*
 * Draws interfereCount unfilled ovals, each in its own random color, at random positions.
 */
package io.gitee.escarole.captcha.draw;

import io.gitee.escarole.captcha.base.draw.InterferenceDraw;
import io.gitee.escarole.captcha.base.help.ColorHelper;
import io.gitee.escarole.captcha.base.help.RandomHelper;

import java.awt.Graphics2D;

public class CircleInterferenceDraw implements InterferenceDraw {
    @Override
    public void draw(Graphics2D graphics2D, int interfereCount, int width, int height) {
        for (int i = 0; i < interfereCount; i++) {
            graphics2D.setColor(ColorHelper.getColor());
            // The corner range [5, width minus 10) needs width above 15, and the next line needs
            // height above 15, or nextInt throws.
            int x1 = RandomHelper.num(5, width - 10);
            int y1 =  RandomHelper.num(5, height - 10);
            // Oval sides fall in [height/8, height/4); for height 60 that is 7 to 14 pixels.
            int width1 =   RandomHelper.num(height / 8, height / 4);
            int height1 =   RandomHelper.num(height / 8, height / 4);
            graphics2D.drawOval(x1,y1,width1,height1);
        }
    }
}

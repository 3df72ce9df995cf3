/*
 * Lays out the generated display text in one row, every character in the same color, spacing the
 * characters evenly from the font size.
 */
package io.gitee.escarole.captcha.draw;

import io.gitee.escarole.captcha.base.draw.CaptchaDraw;
import io.gitee.escarole.captcha.base.entity.GenerateVO;
import io.gitee.escarole.captcha.base.generator.IGenerator;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * 默认的验证码绘制
 */
public class DefaultCaptchaDraw implements CaptchaDraw {
    @Override
    public GenerateVO draw(Graphics2D g, IGenerator generator, Font font, Color color, int length, int width, int height) {
        g.setFont(font);
        // The layout treats each character as exactly size pixels wide, using the point size and
        // not measured glyph widths.
        int size = font.getSize();

        GenerateVO info = generator.generator(length);
        // 要输出的内容
        char[] chars = info.displayCode().toCharArray();

        // 计算 x y坐标
        // y 是居中偏下，所以在上部分是要多出降低一半
        float y = (height >> 1) + (size >> 1);
        // 剩余空间 / 字数
        float m = 1F * (width - chars.length * size) / chars.length;
        // For width 160, size 32 and 5 characters, m is 0, so the characters start at x 0, 32, 64,
        // 96 and 128. When characters overflow the width, m goes negative, x clamps at 0 and the
        // glyphs overlap.
        float x = Math.max(m / 2, 0);
        // 绘制验证码
        for (int i = 0; i < chars.length; i++) {
            g.setColor(color);
            String str = String.valueOf(chars[i]);
            // Steps of size plus m leave a margin of m/2 on both sides, since the last cell ends
            // at width minus m/2.
            g.drawString(str, x + (size + m) * i, y);
        }
        return info;
    }
}

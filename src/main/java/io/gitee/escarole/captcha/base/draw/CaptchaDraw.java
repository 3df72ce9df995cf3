/*
 * Draws the generator's text of the requested length onto the image and returns both the displayed
 * text and the code to store.
 */
package io.gitee.escarole.captcha.base.draw;

import io.gitee.escarole.captcha.base.entity.GenerateVO;
import io.gitee.escarole.captcha.base.generator.IGenerator;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public interface CaptchaDraw {
    GenerateVO draw(Graphics2D g, IGenerator generator, Font font, Color color, int length, int width, int height);
}

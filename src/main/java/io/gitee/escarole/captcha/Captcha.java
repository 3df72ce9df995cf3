/*
 * Renders one captcha image per call and returns the code a caller should store. generate creates
 * an RGB image of the configured size, then runs three pluggable drawers in a fixed order on one
 * Graphics2D: background, then the generator's text, then interference. The output type then
 * writes the image to the given stream. generateBase64 reuses generate with an in-memory buffer
 * and prefixes the encoded bytes. Instances come only from the nested builder, whose fields hold
 * defaults that each setter can replace; the built object keeps the drawers and generator it was
 * handed.
 */
package io.gitee.escarole.captcha;

import io.gitee.escarole.captcha.base.ICaptcha;
import io.gitee.escarole.captcha.base.constants.ConstArray;
import io.gitee.escarole.captcha.base.draw.BackgroundDraw;
import io.gitee.escarole.captcha.base.draw.CaptchaDraw;
import io.gitee.escarole.captcha.base.draw.InterferenceDraw;
import io.gitee.escarole.captcha.base.entity.CaptchaVO;
import io.gitee.escarole.captcha.base.entity.GenerateVO;
import io.gitee.escarole.captcha.base.generator.IGenerator;
import io.gitee.escarole.captcha.base.help.ColorHelper;
import io.gitee.escarole.captcha.base.help.FontHelper;
import io.gitee.escarole.captcha.base.type.OutImageType;
import io.gitee.escarole.captcha.draw.CubicCurveInterferenceDraw;
import io.gitee.escarole.captcha.draw.DefaultBackgroundDraw;
import io.gitee.escarole.captcha.draw.DefaultCaptchaDraw;
import io.gitee.escarole.captcha.generator.RandomGenerator;
import io.gitee.escarole.captcha.type.PngOutImageType;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

public class Captcha implements ICaptcha {
    private final int width;
    private final int height;
    private final int length;
    private final int interfereCount;
    private final Font font;
    private final Color background;
    private final BackgroundDraw backgroundDraw;
    private final CaptchaDraw captchaDraw;
    private final InterferenceDraw interferenceDraw;
    private final OutImageType outImageType;
    private final IGenerator generator;

    private Captcha(int width, int height, int length, int interfereCount, Font font, Color background,
                    BackgroundDraw backgroundDraw, CaptchaDraw captchaDraw, InterferenceDraw interferenceDraw,
                    OutImageType outImageType, IGenerator generator) {
        this.width = width;
        this.height = height;
        this.length = length;
        this.interfereCount = interfereCount;
        this.font = font;
        this.background = background;
        this.backgroundDraw = backgroundDraw;
        this.captchaDraw = captchaDraw;
        this.interferenceDraw = interferenceDraw;
        this.outImageType = outImageType;
        this.generator = generator;
    }

    public static CaptChaBuilder builder() {
        return new CaptChaBuilder();
    }

    @Override
    public String generate(OutputStream outputStream) {
        // TYPE_INT_RGB has no alpha channel, so any pixel the background drawer leaves untouched
        // stays black rather than transparent.
        BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = (Graphics2D) bi.getGraphics();
        // The background goes first because later drawing paints over it; moving it after the text
        // would hide the characters.
        backgroundDraw.draw(g2d, background, width, height);

        // The text color is picked once per image and passed in, so DefaultCaptchaDraw paints
        // every character in that one color.
        GenerateVO captcha = captchaDraw.draw(g2d, generator, font, ColorHelper.getColor(), length, width, height);
        // Interference is drawn last so its shapes cross over the characters.
        interferenceDraw.draw(g2d, interfereCount, width, height);

        // The graphics context is released before encoding; the pixels already drawn stay in the
        // image.
        g2d.dispose();

        outImageType.out(bi, outputStream);
        // Only captchaCode is returned, which need not equal the displayCode that was painted.
        return captcha.captchaCode();
    }

    @Override
    public CaptchaVO generateBase64() {
        // try-with-resources here only exists for the declared IOException of close, which is
        // rethrown unchecked.
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            String code = generate(outputStream);
            // The output type's prefix is prepended to the standard Base64 encoding of exactly the
            // bytes generate wrote.
            String base64Str = outImageType.base64Prefix() + Base64.getEncoder().encodeToString(outputStream.toByteArray());
            return new CaptchaVO(code, base64Str);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Defaults: a 160 by 60 image, 5 characters, 5 interference curves, white background, PNG
     * output and a random generator over ConstArray.NUMBER_EN_LETTER.
     */
    public static class CaptChaBuilder {
        private int width = 160;

        private int height = 60;

        private int length = 5;

        private int interfereCount = 5;

        /**
         * The font is picked at random once per builder, so every image from the resulting Captcha
         * uses that same font; the first builder also triggers FontHelper's font loading.
         */
        private Font font = FontHelper.getFont();

        private Color background = Color.WHITE;

        private BackgroundDraw backgroundDraw = new DefaultBackgroundDraw();

        private CaptchaDraw captchaDraw = new DefaultCaptchaDraw();

        private InterferenceDraw interferenceDraw = new CubicCurveInterferenceDraw();

        private OutImageType outImageType = new PngOutImageType();

        private IGenerator generator = new RandomGenerator(ConstArray.NUMBER_EN_LETTER);

        /**
         * Values are passed through without checks, so a null drawer or a size the drawers cannot
         * handle only fails when generate runs.
         */
        public Captcha build() {
            return new Captcha(width, height, length, interfereCount, font, background, backgroundDraw, captchaDraw, interferenceDraw, outImageType, generator);
        }

        public CaptChaBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public CaptChaBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public CaptChaBuilder setLength(int length) {
            this.length = length;
            return this;
        }

        public CaptChaBuilder setInterfereCount(int interfereCount) {
            this.interfereCount = interfereCount;
            return this;
        }

        public CaptChaBuilder setFont(Font font) {
            this.font = font;
            return this;
        }

        public CaptChaBuilder setBackground(Color background) {
            this.background = background;
            return this;
        }

        public CaptChaBuilder setBackgroundDraw(BackgroundDraw backgroundDraw) {
            this.backgroundDraw = backgroundDraw;
            return this;
        }

        public CaptChaBuilder setCaptchaDraw(CaptchaDraw captchaDraw) {
            this.captchaDraw = captchaDraw;
            return this;
        }

        public CaptChaBuilder setInterferenceDraw(InterferenceDraw interferenceDraw) {
            this.interferenceDraw = interferenceDraw;
            return this;
        }

        public CaptChaBuilder setOutImageType(OutImageType outImageType) {
            this.outImageType = outImageType;
            return this;
        }

        public CaptChaBuilder setGenerator(IGenerator generator) {
            this.generator = generator;
            return this;
        }
    }
}

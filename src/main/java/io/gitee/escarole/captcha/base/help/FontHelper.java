/*
 * Keeps a fixed pool of bold 32-point fonts, one system Arial and four TrueType files read from
 * the classpath, and hands out one at random. The pool is filled once in the static initializer. A
 * missing resource fails requireNonNull and a malformed file is rethrown as RuntimeException;
 * either one aborts class initialization, so no font is available at all.
 */
package io.gitee.escarole.captcha.base.help;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FontHelper {
    protected static final List<Font> FONTS = new ArrayList<>();

    static {
        FONTS.add(new Font("Arial", Font.BOLD, 32));
        FONTS.add(loadFont("/font/candara.ttf", Font.BOLD, 32F));
        FONTS.add(loadFont("/font/microsoft_yahei.ttf", Font.BOLD, 32F));
        FONTS.add(loadFont("/font/segoepr.ttf", Font.BOLD, 32F));
        FONTS.add(loadFont("/font/comfortaa_regular.ttf", Font.BOLD, 32F));
    }

    private static Font loadFont(String path, int style, float fontSize) {
        try (InputStream inputStream = FontHelper.class.getResourceAsStream(path)) {
            return Font.createFont(Font.TRUETYPE_FONT, Objects.requireNonNull(inputStream))
                    .deriveFont(style, fontSize);
        } catch (IOException | FontFormatException e) {
            throw new RuntimeException(e);
        }
    }

    public static Font getFont() {
        // The index is uniform over 0 to size minus 1, giving each of the five fonts the same
        // chance.
        return FONTS.get(RandomHelper.num(FONTS.size()));
    }
}

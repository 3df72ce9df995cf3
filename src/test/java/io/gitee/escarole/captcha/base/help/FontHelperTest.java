/*
 * Builds 300 captchas with default settings and records the font each one hands to the text draw.
 * The set of recorded fonts must equal FontHelper.FONTS exactly.
 */
package io.gitee.escarole.captcha.base.help;

import io.gitee.escarole.captcha.Captcha;
import org.junit.jupiter.api.Test;

import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FontHelperTest {

    @Test
    void buildersDrawWithEachOfTheFiveFonts() {
        Set<Font> used = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            Captcha.builder()
                    .setCaptchaDraw((g, generator, font, color, length, width, height) -> {
                        used.add(font);
                        return generator.generator(length);
                    })
                    .build().generate(new ByteArrayOutputStream());
        }

        // Comparing sets ignores order and frequency: every font in FONTS must appear at least
        // once, and no font outside it at all.
        assertEquals(new HashSet<>(FontHelper.FONTS), used);
        // Each bundled file loads as a font of its own, not as a fallback.
        assertEquals(5, FontHelper.FONTS.stream().map(Font::getFontName).collect(Collectors.toSet()).size());
    }
}

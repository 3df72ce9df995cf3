/*
 * Exercises the Captcha builder end to end by generating images into byte streams, decoding them
 * with ImageIO and checking size, colours and format. The tests also check code shape, the Base64
 * data prefix and the length and generator options. Most tests swap in lambda plugins that record
 * their calls or draw nothing. Replacing the text draw isolates what the background and
 * interference draws paint. One test runs main in a fresh JVM to compare codes across processes.
 */
package io.gitee.escarole.captcha;

import io.gitee.escarole.captcha.base.draw.InterferenceDraw;
import io.gitee.escarole.captcha.base.entity.CaptchaVO;
import io.gitee.escarole.captcha.base.entity.GenerateVO;
import io.gitee.escarole.captcha.base.type.OutImageType;
import io.gitee.escarole.captcha.draw.CircleInterferenceDraw;
import io.gitee.escarole.captcha.draw.CubicCurveInterferenceDraw;
import io.gitee.escarole.captcha.draw.LineInterferenceDraw;
import io.gitee.escarole.captcha.generator.MathGenerator;
import io.gitee.escarole.captcha.type.GifOutImageType;
import io.gitee.escarole.captcha.type.PngOutImageType;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CaptchaTest {

    /**
     * ImageIO.read returns null when no installed reader recognises the bytes, so a bad image
     * shows up as a NullPointerException in the caller.
     */
    private static BufferedImage read(byte[] bytes) throws IOException {
        return ImageIO.read(new ByteArrayInputStream(bytes));
    }

    /**
     * Compares each pixel's packed ARGB value with the colour's and stops at the first mismatch;
     * an image with no pixels counts as all that colour.
     */
    private static boolean allPixels(BufferedImage image, Color color) {
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) != color.getRGB()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    void defaultImageIsPngWithFiveLetterOrDigitCode() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String code = Captcha.builder().build().generate(out);

        assertTrue(code.matches("[0-9a-zA-Z]{5}"), code);
        BufferedImage image = read(out.toByteArray());
        assertEquals(160, image.getWidth());
        assertEquals(60, image.getHeight());
        // A white corner and at least one non-white pixel show that the white background was
        // painted and something was drawn over it.
        assertEquals(Color.WHITE.getRGB(), image.getRGB(0, 0));
        assertFalse(allPixels(image, Color.WHITE));
    }

    @Test
    void base64HoldsThePngOfTheCode() throws IOException {
        CaptchaVO vo = Captcha.builder().build().generateBase64();

        assertTrue(vo.code().matches("[0-9a-zA-Z]{5}"), vo.code());
        String prefix = "data:image/png;base64,";
        assertTrue(vo.base64Str().startsWith(prefix));
        BufferedImage image = read(Base64.getDecoder().decode(vo.base64Str().substring(prefix.length())));
        assertEquals(160, image.getWidth());
    }

    @Test
    void gifOutputType() {
        CaptchaVO vo = Captcha.builder().setOutImageType(new GifOutImageType()).build().generateBase64();

        String prefix = "data:image/gif;base64,";
        assertTrue(vo.base64Str().startsWith(prefix));
        byte[] bytes = Base64.getDecoder().decode(vo.base64Str().substring(prefix.length()));
        // Every GIF file starts with the ASCII signature GIF8, so four bytes are enough to tell
        // the payload is a GIF and not a PNG.
        assertEquals("GIF8", new String(bytes, 0, 4, StandardCharsets.US_ASCII));
    }

    @Test
    void mathGeneratorReturnsTheResult() {
        String code = Captcha.builder().setGenerator(new MathGenerator()).build().generate(new ByteArrayOutputStream());

        int result = Integer.parseInt(code);
        // The upper bound 81 is 9x9, the largest result the single-digit questions checked in
        // MathGeneratorTest can give.
        assertTrue(result >= 0 && result <= 81, code);
    }

    @Test
    void lengthSetsTheCodeLength() {
        String code = Captcha.builder().setLength(8).build().generate(new ByteArrayOutputStream());

        assertTrue(code.matches("[0-9a-zA-Z]{8}"), code);
    }

    /** Prints the code of a captcha drawn on a thread other than the one that built it. */
    public static void main(String[] args) throws InterruptedException {
        Captcha captcha = Captcha.builder().build();
        Thread thread = new Thread(() -> System.out.print(captcha.generate(new ByteArrayOutputStream())));
        thread.start();
        thread.join();
    }

    private static String codeFromNewProcess() throws IOException, InterruptedException {
        // Starts the java binary of the running JVM with the same class path, so the child finds
        // the test and library classes.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), CaptchaTest.class.getName()).start();
        // Standard output is read to its end before waitFor, so the child cannot stall on a full
        // pipe while the parent waits.
        String code = new String(process.getInputStream().readAllBytes(), StandardCharsets.US_ASCII);
        process.waitFor();
        return code;
    }

    @Test
    void otherThreadsGetNewCodesInEachRun() throws IOException, InterruptedException {
        String code = codeFromNewProcess();

        assertTrue(code.matches("[0-9a-zA-Z]{5}"), code);
        // Two separate JVM runs must not yield the same code.
        assertNotEquals(code, codeFromNewProcess());
    }

    @Test
    void interferenceDrawsOnlyWhenCounted() throws IOException {
        for (InterferenceDraw draw : List.of(new CubicCurveInterferenceDraw(), new LineInterferenceDraw(), new CircleInterferenceDraw())) {
            for (int count : new int[]{0, 5}) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The text draw only generates the code and paints nothing, so any non-white pixel
                // can come only from the interference draw.
                Captcha.builder()
                        .setCaptchaDraw((g, generator, font, color, length, width, height) -> generator.generator(length))
                        .setInterferenceDraw(draw)
                        .setInterfereCount(count)
                        .build().generate(out);
                // With a count of 0 the image must stay entirely white, and with 5 at least one
                // pixel must differ; the message names the draw and count that failed.
                assertEquals(count == 0, allPixels(read(out.toByteArray()), Color.WHITE), draw + " x" + count);
            }
        }
    }

    @Test
    void sizeBackgroundAndFontAreUsed() throws IOException {
        Font font = new Font("Serif", Font.PLAIN, 20);
        List<Font> fonts = new ArrayList<>();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Interference off and a text draw that paints nothing leave only the background in the
        // image.
        Captcha.builder().setWidth(200).setHeight(80).setBackground(Color.YELLOW).setFont(font).setInterfereCount(0)
                .setCaptchaDraw((g, generator, f, color, length, width, height) -> {
                    fonts.add(f);
                    return generator.generator(length);
                })
                .build().generate(out);

        BufferedImage image = read(out.toByteArray());
        assertEquals(200, image.getWidth());
        assertEquals(80, image.getHeight());
        // The default background draw covers every pixel.
        assertTrue(allPixels(image, Color.YELLOW));
        // The very Font instance set on the builder, not a derived copy, must reach the text draw.
        assertSame(font, fonts.get(0));
    }

    @Test
    void pluginsAreUsedInOrderAndTheStoredCodeIsReturned() {
        List<String> calls = new ArrayList<>();
        // Subclassing the PNG type keeps its encoding while recording the out call and swapping
        // the data prefix.
        OutImageType type = new PngOutImageType() {
            @Override
            public String base64Prefix() {
                return "data:own;base64,";
            }

            @Override
            public void out(BufferedImage image, OutputStream outputStream) {
                calls.add("out");
                super.out(image, outputStream);
            }
        };
        CaptchaVO vo = Captcha.builder()
                .setBackgroundDraw((g, background, width, height) -> calls.add("background"))
                .setCaptchaDraw((g, generator, font, color, length, width, height) -> {
                    calls.add("text");
                    return generator.generator(length);
                })
                .setInterferenceDraw((g, interfereCount, width, height) -> calls.add("interference " + interfereCount))
                .setGenerator(length -> new GenerateVO("1+1=?", "2"))
                .setOutImageType(type)
                .build().generateBase64();

        // The interference draw got 5 without a setInterfereCount call, so 5 is the default count,
        // and the output step comes after all three draws.
        assertEquals(List.of("background", "text", "interference 5", "out"), calls);
        assertEquals("2", vo.code());
        // The returned string must be the custom prefix followed by the PNG data written through
        // super.out.
        assertTrue(vo.base64Str().startsWith("data:own;base64,iVBOR"), vo.base64Str());
    }
}

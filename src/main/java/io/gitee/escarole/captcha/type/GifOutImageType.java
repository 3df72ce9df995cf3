/*
 * Writes captcha images as GIF through ImageIO and gives the matching data-URI prefix for Base64
 * output.
 */
package io.gitee.escarole.captcha.type;

import io.gitee.escarole.captcha.base.type.OutImageType;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class GifOutImageType implements OutImageType {
    @Override
    public String formatName() {
        return "gif";
    }

    @Override
    public String base64Prefix() {
        return "data:image/gif;base64,";
    }

    @Override
    public void out(BufferedImage image, OutputStream outputStream){
        try {
            // Passing formatName() keeps the encoder choice in step with the prefix.
            ImageIO.write(image, formatName(), outputStream);
        } catch (IOException e) {
            // Encoding failures surface as unchecked exceptions, since out declares none.
            throw new RuntimeException(e);
        }
    }
}

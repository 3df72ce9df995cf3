/*
 * Encodes the finished image to a stream and supplies the prefix used before its Base64 text.
 */
package io.gitee.escarole.captcha.base.type;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

public interface OutImageType {
    String formatName();

    String base64Prefix();

    void out(BufferedImage image, OutputStream outputStream);
}

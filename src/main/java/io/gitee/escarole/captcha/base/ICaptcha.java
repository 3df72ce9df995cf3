/*
 * Contract for producing a captcha image plus the code to check answers against.
 */
package io.gitee.escarole.captcha.base;

import io.gitee.escarole.captcha.base.entity.CaptchaVO;

import java.io.OutputStream;

public interface ICaptcha {
    String generate(OutputStream outputStream);

    CaptchaVO generateBase64();
}

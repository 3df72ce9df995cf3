package io.gitee.escarole.captcha.base.entity;

/**
 * 生成的验证码
 *
 * @param code      验证码
 * @param base64Str base64
 */
public record CaptchaVO(String code, String base64Str) {
}

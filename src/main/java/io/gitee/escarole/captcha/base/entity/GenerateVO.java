package io.gitee.escarole.captcha.base.entity;

/**
 * 生成的验证码
 *
 * @param displayCode 显示验证码
 * @param captchaCode 要存储的验证码
 */
public record GenerateVO(String displayCode, String captchaCode) {
}

/*
 * Builds a code by drawing each of the requested number of characters independently from the given
 * array, and returns that one string as both the shown and the stored code.
 */
package io.gitee.escarole.captcha.generator;

import io.gitee.escarole.captcha.base.entity.GenerateVO;
import io.gitee.escarole.captcha.base.generator.IGenerator;
import io.gitee.escarole.captcha.base.help.RandomHelper;

public class RandomGenerator implements IGenerator {

    private final char[] chars;

    /**
     * @param chars 验证码可用的字符
     */
    public RandomGenerator(char[] chars) {
        // The array is kept as passed, not copied, so later changes to it change the characters
        // new codes draw from.
        this.chars = chars;
    }

    @Override
    public GenerateVO generator(int length) {
        // A length of 0 yields an empty code, and a negative length throws
        // NegativeArraySizeException here.
        char[] code = new char[length];
        for (int i = 0; i < length; i++) {
            code[i] = chars[RandomHelper.num(chars.length)];
        }
        // 显示和存储的验证码相同
        String captchaCode = new String(code);
        return new GenerateVO(captchaCode, captchaCode);
    }
}

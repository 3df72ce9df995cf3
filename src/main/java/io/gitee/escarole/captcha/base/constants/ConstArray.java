/*
 * Holds 62 characters: ten digits, then lowercase and uppercase English letters.
 */
package io.gitee.escarole.captcha.base.constants;

public class ConstArray {
    /**
     * 数字和英文字母
     */
    public static final char[] NUMBER_EN_LETTER = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
}

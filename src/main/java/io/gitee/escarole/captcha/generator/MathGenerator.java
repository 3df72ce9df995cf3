/*
 * Produces an arithmetic captcha: generator builds a displayed expression such as "7-3=?" from two
 * random numbers and one of three operators, then parses that same string back in eval to compute
 * the expected answer. Both strings go into a GenerateVO, and the length argument is not used.
 * eval reads fixed character positions, so it relies on each operand being a single character.
 */
package io.gitee.escarole.captcha.generator;

import io.gitee.escarole.captcha.base.entity.GenerateVO;
import io.gitee.escarole.captcha.base.generator.IGenerator;
import io.gitee.escarole.captcha.base.help.RandomHelper;

public class MathGenerator implements IGenerator {

    private static final char PLUS = '+', MINUS = '-', MULTIPLY = 'x';

    private static final char[] MATH_CHARS = {PLUS, MINUS, MULTIPLY};

    private static final String MATH_SUFFIX = "=?";

    @Override
    public GenerateVO generator(int length) {
        String displayCode = getDisplayCode();
        String captchaCode = eval(displayCode);
        return new GenerateVO(displayCode, captchaCode);
    }

    /**
     * 生成要显示的数字运算编码
     */
    protected String getDisplayCode() {
        char operator = MATH_CHARS[RandomHelper.num(MATH_CHARS.length)];
        int num1 = RandomHelper.num(1, 10);
        // For subtraction, the bound for num2 is num1 + 1 instead of 10 (num1 = 4 gives 5), tying
        // the subtrahend to num1.
        int num2 = RandomHelper.num(0, MINUS == operator ? num1 + 1 : 10);
        return String.valueOf(num1) + operator + num2 + MATH_SUFFIX;
    }

    /**
     * 执行
     * @param displayCode 显示的语句，例如: 1+1=?
     */
    protected String eval(String displayCode) {
        // Positions 0, 1 and 2 hold operand, operator and operand: "7-3=?" yields 7, '-' and 3,
        // giving "4".
        int num1 = Integer.parseInt(displayCode.substring(0, 1));
        int num2 = Integer.parseInt(displayCode.substring(2, 3));
        char operator = displayCode.charAt(1);
        return String.valueOf(eval(operator, num1, num2));
    }

    /**
     * 执行
     * @param operator 运算符号，+，-，x
     * @param num1 数字1
     * @param num2 数字2
     */
    private int eval(char operator, int num1, int num2) {
        // Stays -1 when the operator is not one of the three known characters.
        int i = -1;
        switch (operator) {
            case PLUS:
                i = num1 + num2;
                break;
            case MINUS:
                i = num1 - num2;
                break;
            // The multiply sign is the letter 'x', matching what getDisplayCode shows.
            case MULTIPLY:
                i = num1 * num2;
                break;
            default:
                break;
        }
        return i;
    }
}

/*
 * Checks that MathGenerator.eval computes all three operators, and that each generated question is
 * a digit, an operator, a digit and "=?" with a non-negative answer.
 */
package io.gitee.escarole.captcha.generator;

import io.gitee.escarole.captcha.base.entity.GenerateVO;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MathGeneratorTest {

    @Test
    void evalEachOperator() {
        MathGenerator generator = new MathGenerator();
        assertEquals("10", generator.eval("7+3=?"));
        assertEquals("4", generator.eval("7-3=?"));
        assertEquals("21", generator.eval("7x3=?"));
    }

    @Test
    void sumsAreSingleDigitsAndNeverNegative() {
        for (int i = 0; i < 300; i++) {
            // Length 0 is passed and a full question is still expected, so the length argument
            // does not size the question.
            GenerateVO vo = new MathGenerator().generator(0);
            // First operand 1 to 9, operator +, - or x, second operand 0 to 9; the - and ? are
            // escaped in the pattern.
            assertTrue(vo.displayCode().matches("[1-9][+\\-x][0-9]=\\?"), vo.displayCode());
            assertTrue(Integer.parseInt(vo.captchaCode()) >= 0, vo.toString());
        }
    }
}

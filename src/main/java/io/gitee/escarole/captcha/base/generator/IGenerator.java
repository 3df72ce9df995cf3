/*
 * Produces a displayed text and a stored code for a requested length.
 */
package io.gitee.escarole.captcha.base.generator;

import io.gitee.escarole.captcha.base.entity.GenerateVO;

public interface IGenerator {
    GenerateVO generator(int length);
}

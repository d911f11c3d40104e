/*
 * Turns a parsed template into one holding only matched services and orders.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.Template;

public interface TemplateOperation {

	Template templateOperation(Template template);
}

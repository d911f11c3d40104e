/*
 * Validates the phone number and message text, then runs the template through parsing, rule
 * matching and JSON conversion, returning either an error response or the result JSON string.
 */
package com.velroto.smartsms.algorithm.biz;

import com.velroto.smartsms.algorithm.bean.Template;
import com.velroto.smartsms.algorithm.process.TemplateOperation;
import com.velroto.smartsms.algorithm.process.TemplateOperationImpl;
import com.velroto.smartsms.algorithm.process.TemplateParser;
import com.velroto.smartsms.algorithm.process.TemplateToJSON;
import com.velroto.smartsms.algorithm.util.StringUtils;

import org.json.JSONObject;

public class SmartSMSBizImpl extends SmartSMSBiz {

	@Override
	public String process(String telNum, String messageTxt, JSONObject template) {
		String checkout = null;
		if(StringUtils.isEmpty(telNum)||StringUtils.isEmpty(messageTxt))
			checkout = this.getErrorResponse(400,"telNum or messageTxt is emtpy");
		else if(template == null)
			checkout = this.getErrorResponse(401,"template is emtpy");
		else{
			// Any result other than "ok" is returned unchanged as the response.
			checkout = this.formatStandardization(telNum, null);
			if (!checkout.equals("ok"))
				return checkout;
			Template parsedTemplate = TemplateParser.tmplateParser(telNum, messageTxt, template);
			// A new instance per call, since it keeps the result being built in a field.
			TemplateOperation operation = new TemplateOperationImpl();
			Template filteredTemplate = operation.templateOperation(parsedTemplate);
			checkout = TemplateToJSON.templateToJSON(filteredTemplate);
		}
		return checkout;
	}
}

/*
 * Declares the abstract process contract and gives subclasses two helpers: one builds error JSON
 * text, and the other checks a phone number. The checker answers either the literal "ok" or such
 * an error, so success is told apart by that exact string.
 */
package com.velroto.smartsms.algorithm.biz;

import com.velroto.smartsms.algorithm.util.StringUtils;

import org.json.JSONObject;

/**
 * Entry point of the library: process answers the JSON text for one message. The helpers give the
 * error answers that SmartSMSBizImpl returns for bad input.
 */
public abstract class SmartSMSBiz {

	public abstract String process(String telNum, String messageTxt, JSONObject template);

	/**
	 * The JSON text of an object holding status and errorMessage.
	 */
	protected String getErrorResponse(int status, String errorMessage) {
		return new JSONObject().put("status", status).put("errorMessage", errorMessage).toString();
	}

	/**
	 * Returns "ok" when telNum is well formed, else a 402 error response. With regex null it must
	 * be digits only, after one optional leading '+'; otherwise it must match regex whole.
	 */
	protected String formatStandardization(String telNum, String regex) {
		boolean ok;
		// telNum must not be null here, or startsWith throws; a bare "+" leaves an empty string,
		// which isDigitsOnly rejects, so it gets 402.
		if (regex == null)
			ok = StringUtils.isDigitsOnly(telNum.startsWith("+") ? telNum.substring(1) : telNum);
		else
			ok = telNum.matches(regex);
		if (ok)
			return "ok";
		else
			return this.getErrorResponse(402, "telNum format is wrong");
	}
}

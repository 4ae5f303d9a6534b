/*
 * Renders error details as seven bracketed segments in a fixed order: flow, action, exception
 * type, handle type, description, context and param. Any null part becomes an empty segment, so
 * the output always has the same shape and can be split by position.
 */
package com.renlaria.ed.logger.message;

/**
 * 错误消息拼凑工具类
 * 
 */
public class GenErrMsgUtil {

	public static String genErrMsg(String flowName, String actionName,
			String exceptionType, String handleType, String errorDesc,
			String context, String param) {
		// Example: ("order", "pay", null, "retry", "timeout", null, "id=7") gives
		// "[order][pay][][retry][timeout][][id=7]".
		return new StringBuilder().append("[").append(getUnNullStr(flowName))
				.append("]").append("[").append(getUnNullStr(actionName))
				.append("]").append("[").append(getUnNullStr(exceptionType))
				.append("]").append("[").append(getUnNullStr(handleType))
				.append("]").append("[").append(getUnNullStr(errorDesc))
				.append("]").append("[").append(getUnNullStr(context))
				.append("]").append("[").append(getUnNullStr(param))
				.append("]").toString();
	}

	public static String genSimpleErrMsg(String errorDesc, String context,
			String param) {
		// The first four segments are always empty, so the description, context and param keep the
		// same positions as in the full form, for example "[][][][][timeout][ctx][p]".
		return new StringBuilder().append("[").append("").append("]")
				.append("[").append("").append("]").append("[").append("")
				.append("]").append("[").append("").append("]").append("[")
				.append(getUnNullStr(errorDesc)).append("]").append("[")
				.append(getUnNullStr(context)).append("]").append("[")
				.append(getUnNullStr(param)).append("]").toString();
	}

	public static String genErrMsg(ErrorMessage errorMessage) {
		// A null ErrorMessage yields an empty string rather than seven empty brackets, so callers
		// can tell a missing message apart from one whose parts are all blank.
		return errorMessage == null ? "" : new StringBuilder().append("[")
				.append(getUnNullStr(errorMessage.getFlowName())).append("]")
				.append("[").append(getUnNullStr(errorMessage.getActionName()))
				.append("]").append("[")
				.append(getUnNullStr(errorMessage.getExceptionType()))
				.append("]").append("[")
				.append(getUnNullStr(errorMessage.getHandleType()))
				.append("]").append("[")
				.append(getUnNullStr(errorMessage.getErrorDesc()))
				.append("]").append("[")
				.append(getUnNullStr(errorMessage.getContext())).append("]")
				.append("[").append(getUnNullStr(errorMessage.getParam()))
				.append("]").toString();
	}

	/**
	 * Maps null to an empty string so that StringBuilder does not append the text "null".
	 */
	private static String getUnNullStr(String str) {
		return str == null ? "" : str;
	}
}

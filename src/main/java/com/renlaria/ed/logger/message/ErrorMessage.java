/*
 * A plain holder for the seven parts of an error message. GenErrMsgUtil.genErrMsg(ErrorMessage)
 * renders the parts in the order the fields are declared, each in its own brackets. The fields are
 * public and also have getters and setters, and any of them may be left null.
 */
package com.renlaria.ed.logger.message;

/**
 * 错误信息结构
 * 
 */
public class ErrorMessage {
	/**
	 * The renderer reads the fields through the getters, so direct field writes and setter calls
	 * have the same effect.
	 */
	public String flowName;
	public String actionName;
	public String exceptionType;
	public String handleType;
	public String errorDesc;
	public String context;
	public String param;

	public String getFlowName() {
		return flowName;
	}

	public String getActionName() {
		return actionName;
	}

	public String getExceptionType() {
		return exceptionType;
	}

	public String getHandleType() {
		return handleType;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public String getContext() {
		return context;
	}

	public String getParam() {
		return param;
	}

	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public void setExceptionType(String exceptionType) {
		this.exceptionType = exceptionType;
	}

	public void setHandleType(String handleType) {
		this.handleType = handleType;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setParam(String param) {
		this.param = param;
	}
}

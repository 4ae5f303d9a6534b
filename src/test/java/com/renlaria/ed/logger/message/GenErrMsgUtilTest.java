/*
 * Checks that GenErrMsgUtil joins seven fields as bracketed parts in fixed order, with null or
 * unset fields giving empty brackets and a null message giving an empty string.
 */
package com.renlaria.ed.logger.message;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GenErrMsgUtilTest {

	@Test
	public void buildsBracketedMessages() {
		assertEquals("[f][a][][h][d][c][p]",
				GenErrMsgUtil.genErrMsg("f", "a", null, "h", "d", "c", "p"));
		// The simple form fills only the fifth, sixth and seventh slots.
		assertEquals("[][][][][d][][p]", GenErrMsgUtil.genSimpleErrMsg("d", null, "p"));
		ErrorMessage message = new ErrorMessage();
		message.setFlowName("f");
		message.setExceptionType("e");
		message.setHandleType("h");
		message.setErrorDesc("d");
		message.setContext("c");
		message.setParam("p");
		assertEquals("[f][][e][h][d][c][p]", GenErrMsgUtil.genErrMsg(message));
		assertEquals("", GenErrMsgUtil.genErrMsg((ErrorMessage) null));
	}
}

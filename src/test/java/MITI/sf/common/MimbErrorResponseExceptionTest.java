/*
 * Checks how MimbErrorResponseException reads a MIMB error response. Its message is the text of
 * the first ERROR or FATAL Message. When there is no such message, or the input is not XML, it
 * falls back to the generic SFCM_4 text. Its SOAP fault copies the whole response into the detail.
 */
package MITI.sf.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MimbErrorResponseExceptionTest
{
	static final String MIMB = "http://vendor.example/MIMB/Integration/5";
	static final String PROVIDER = "http://vendor.example/integration/mimb/5";

	/**
	 * INFO comes before the ERROR message and FATAL comes after it, so the expected message shows
	 * that the first ERROR or FATAL match wins, not the first message or the last one.
	 */
	static final String RESPONSE = "<GeneralErrorResponse>\n"
		+ "  <Message type=\"INFO\">starting</Message>\n"
		+ "  <Message type=\"ERROR\">Model import failed</Message>\n"
		+ "  <Message type=\"FATAL\">later</Message>\n"
		+ "  <Detail code=\"7\"><Line>12</Line></Detail>\n"
		+ "</GeneralErrorResponse>\n";

	@Test
	public void messageIsFirstErrorOrFatalText()
	{
		assertEquals("Model import failed", new MimbErrorResponseException(RESPONSE).getMessage());
	}

	@Test
	public void genericMessageWithoutErrorOrForNonXml()
	{
		String generic = "[SFCM_4] MIMB request has failed.";
		assertEquals(generic, new MimbErrorResponseException("<R><Message type=\"WARNING\">w</Message></R>").getMessage());
		assertEquals(generic, new MimbErrorResponseException("not xml").getMessage());
	}

	@Test
	public void faultCopiesResponseIntoDetail()
	{
		Document fault = new MimbErrorResponseException(RESPONSE).generateFaultMessage();
		assertEquals("env:MimbErrorResponse", ServiceFaultExceptionTest.text(fault, "faultcode"));
		assertEquals("Model import failed", ServiceFaultExceptionTest.text(fault, "faultstring"));
		Element response = (Element)fault.getElementsByTagName("detail").item(0).getFirstChild();
		assertEquals("GeneralErrorResponse", response.getLocalName());
		assertEquals(PROVIDER, response.getNamespaceURI());
		// Index 1 skips the INFO message, so this is the ERROR one; both Messages and the root are
		// expected in the provider namespace.
		Element error = (Element)fault.getElementsByTagNameNS(PROVIDER, "Message").item(1);
		assertEquals("ERROR", error.getAttribute("type"));
		assertEquals("Model import failed", error.getTextContent());
		// The nested Detail and Line are expected to keep the MIMB namespace and their attribute
		// and text after the copy, unlike the root and Message elements.
		Element detail = (Element)fault.getElementsByTagNameNS(MIMB, "Detail").item(0);
		assertEquals("7", detail.getAttribute("code"));
		assertEquals("12", fault.getElementsByTagNameNS(MIMB, "Line").item(0).getTextContent());
	}
}

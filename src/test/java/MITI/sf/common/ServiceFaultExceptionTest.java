/*
 * Checks the SOAP fault that ServiceFaultException builds: Fault sits inside the envelope Body,
 * faultcode is env:MimbAgentException, and the faultstring and a provider-namespace detail element
 * both carry the exception message.
 */
package MITI.sf.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceFaultExceptionTest
{
	/**
	 * Returns the text of the first element with this tag name in any namespace; if there is none,
	 * item(0) is null and the call throws.
	 */
	static String text(Document doc, String name)
	{
		return doc.getElementsByTagName(name).item(0).getTextContent();
	}

	@Test
	public void faultHoldsCodeMessageAndDetail()
	{
		Document fault = new ServiceFaultException("bad call").generateFaultMessage();
		Element body = (Element)fault.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Fault").item(0).getParentNode();
		assertEquals("Body", body.getLocalName());
		assertEquals("env:MimbAgentException", text(fault, "faultcode"));
		assertEquals("bad call", text(fault, "faultstring"));
		Element detail = (Element)fault.getElementsByTagName("detail").item(0).getFirstChild();
		assertEquals("http://vendor.example/integration/mimb/5", detail.getNamespaceURI());
		assertEquals("MimbAgentException", detail.getLocalName());
		assertEquals("bad call", detail.getTextContent());
	}
}

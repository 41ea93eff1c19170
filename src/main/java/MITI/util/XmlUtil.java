package MITI.util;

import MITI.sf.common.util.MimbResponseXmlParserHandler;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helpers to build SOAP messages with DOM.
 */
public class XmlUtil
{
	/**
	 * A namespace: its prefix and URI.
	 */
	public static class NsName
	{
		private String prefix;
		private String uri;

		private NsName(String prefix, String uri)
		{
			this.prefix = prefix;
			this.uri = uri;
		}
	}

	public static final NsName NS_XMLNS_ENV = new NsName("env", "http://schemas.xmlsoap.org/soap/envelope/");
	public static final NsName NS_COMMON = new NsName(MimbResponseXmlParserHandler.NS_PREFIX_PROVIDER, MimbResponseXmlParserHandler.NS_URL_PROVIDER);
	public static final NsName NS_MIMB_EXE = new NsName(MimbResponseXmlParserHandler.NS_PREFIX_MIMB, MimbResponseXmlParserHandler.NS_URL_MIMB);

	/**
	 * Returns a new document env:Envelope/env:Body/ns:name, with value as the text of the last one when not null.
	 */
	public static Document generateSoapMessageWithBody(NsName ns, String name, String value)
	{
		Document doc;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().newDocument();
		}
		catch (ParserConfigurationException e)
		{
			// Turns the checked exception into an unchecked one so callers need not declare it;
			// only the message is kept, not the cause.
			throw new IllegalStateException(e.getMessage());
		}
		Element envelope = doc.createElementNS(NS_XMLNS_ENV.uri, NS_XMLNS_ENV.prefix + ":Envelope");
		doc.appendChild(envelope);
		addChildElement(addChildElement(envelope, NS_XMLNS_ENV, "Body", null), ns, name, value);
		return doc;
	}

	/**
	 * Returns the first element inside env:Body.
	 */
	public static Element getFirstMessageElement(Document doc)
	{
		// The document must hold a Body in the envelope namespace; otherwise item(0) is null and
		// getFirstChild throws.
		Node body = doc.getElementsByTagNameNS(NS_XMLNS_ENV.uri, "Body").item(0);
		for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling())
		{
			// Whitespace text and comments before the message are skipped; a Body with no element
			// child gives null.
			if (n.getNodeType() == Node.ELEMENT_NODE)
			{
				return (Element)n;
			}
		}
		return null;
	}

	/**
	 * Appends the child ns:name to parent, with value as its text when not null, and returns it.
	 */
	public static Element addChildElement(Element parent, NsName ns, String name, String value)
	{
		// The qualified name is prefix:name, e.g. NS_XMLNS_ENV with "Body" gives env:Body.
		Element child = parent.getOwnerDocument().createElementNS(ns.uri, ns.prefix + ":" + name);
		parent.appendChild(child);
		if (value != null)
		{
			setElementValue(child, value);
		}
		return child;
	}

	public static void setElementValue(Element element, String value)
	{
		// setTextContent replaces every existing child of the element with one text node.
		element.setTextContent(value);
	}

	/**
	 * Returns a SOAP fault with faultcode env:faultCode, the throwable's message as faultstring,
	 * and a detail holding that message in the element detailName.
	 */
	public static Document prepareFaultMessage(Throwable th, String faultCode, String detailName)
	{
		Document result = generateSoapMessageWithBody(NS_XMLNS_ENV, "Fault", null);
		Element fault = getFirstMessageElement(result);
		// A null message becomes "", so faultstring and detail are always present, if empty.
		String msg = th.getMessage() != null ? th.getMessage() : "";
		// faultcode, faultstring and detail have no namespace, so readers find them by plain tag
		// name; faultCode "MimbAgentException" is written as env:MimbAgentException.
		fault.appendChild(result.createElement("faultcode")).setTextContent(NS_XMLNS_ENV.prefix + ":" + faultCode);
		fault.appendChild(result.createElement("faultstring")).setTextContent(msg);
		// The detail child is in NS_COMMON, named detailName, and repeats the faultstring text.
		addChildElement((Element)fault.appendChild(result.createElement("detail")), NS_COMMON, detailName, msg);
		return result;
	}
}

/*
 * SAX handler that copies a parsed XML document into a DOM tree below the element it is given.
 * Each start tag creates a child element through XmlUtil.addChildElement, in a namespace chosen by
 * name, copies its attributes and moves the soapElement cursor down. Each end tag stores the
 * collected text only on elements without element children and moves the cursor back to the
 * parent. After a complete parse, the cursor is back at the starting element.
 */
package MITI.sf.common.util;

import MITI.util.XmlUtil;

import java.util.HashSet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parse MIMB response into SOAP element.
 */
public class MimbResponseXmlParserHandler extends DefaultHandler
{


	public static final String NS_PREFIX_MIMB = "mimb";
	public static final String NS_URL_MIMB = "http://vendor.example/MIMB/Integration/5";

	public static final String NS_PREFIX_PROVIDER = "mimbs";
	public static final String NS_URL_PROVIDER = "http://vendor.example/integration/mimb/5";

	/**
	 * Element names placed in NS_COMMON; every other name goes to NS_MIMB_EXE.
	 */
	private static final HashSet COMMON_NAMES = new HashSet();
	private Element soapElement;
	private StringBuffer currValue;

	static
	{
		COMMON_NAMES.add("Message");
		COMMON_NAMES.add("GeneralErrorResponse");
	}

	public MimbResponseXmlParserHandler(Element soapElement)
	{
		this.soapElement = soapElement;
		currValue = new StringBuffer();
	}

	public void startElement(String uri, 
							 String localName, 
							 String qName, 
							 Attributes attributes) throws SAXException
	{

		String name = localName;
		if (name == null || name.length() == 0)
		{
			name = qName;
		}


		// The returned child becomes the new cursor, which endElement later climbs back from
		// through getParentNode.
		soapElement = XmlUtil.addChildElement(soapElement, 
										   getSoapNs(name), 
										   name, 
										   null);
		// NOTE: ignore namespace specified within xml text
		currValue.setLength(0);

		for (int i = 0; i < attributes.getLength(); i++)
		{
			String an = attributes.getLocalName(i);
			if (an == null || an.length() == 0)
			{
				an = attributes.getQName(i);
			}
			String av = attributes.getValue(i);
			soapElement.setAttribute(an, av);
		}
	}

	public void endElement(String uri, 
						   String localName, 
						   String qName) throws SAXException
	{

		// With <A><B>x</B></A>, "x" is set on B, and at A's end the buffer is empty; with
		// <A>x<B/>y</A>, A sees "y" but keeps no text because it has an element child.
		if (currValue.length() > 0)
		{
			// check if there are no elements as child	
			// (but ignore any text node)
			boolean hasElementChild = false;
			NodeList nl = soapElement.getChildNodes();
			for (int i = 0; i < nl.getLength(); i++)
			{
				if (nl.item(i).getNodeType() == Node.ELEMENT_NODE)
				{
					hasElementChild = true;
				}
			}
			// if no element children exists then we set NODE_TEXT
			if (!hasElementChild)
			{
				String value = currValue.toString();
				XmlUtil.setElementValue(soapElement, value);
			}
			currValue.setLength(0);
		}
		// level up
		soapElement = (Element)soapElement.getParentNode();
	}

	public void characters(char[] ch, 
						   int start, 
						   int length) throws SAXException
	{

		// Chunks of one text node are appended until the next tag boundary resets the buffer.
		currValue.append(ch, start, length);
	}

	protected XmlUtil.NsName getSoapNs(String name) throws SAXException
	{
		return COMMON_NAMES.contains(name)
			   ? XmlUtil.NS_COMMON
			   : XmlUtil.NS_MIMB_EXE;
	}
}

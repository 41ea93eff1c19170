/*
 * Turns a failed MIMB XML response into a service fault. The constructor scans the XML with
 * ErrorParser for the first Message element of type FATAL or ERROR and uses its text as the
 * exception message. When no such message is found or parsing fails, it falls back to the "[code]
 * text" of GENERIC_MIMB_FAILURE. The raw XML is kept so that generateFaultMessage can later build
 * a SOAP Fault whose detail holds the whole response, copied through MimbResponseXmlParserHandler.
 */
package MITI.sf.common;

import MITI.messages.SfCommon.SFCM;
import MITI.sf.common.util.MimbResponseXmlParserHandler;
import MITI.util.XmlUtil;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * All MIMB-specific errors returned in GeneralErrorResponse structure
 * will be wrapped in this exception to transfer to client in transparent fashion.
  */
public class MimbErrorResponseException extends ServiceFaultException
{

	/**
	 * Local part of the faultcode written by generateFaultMessage, placed after the Fault
	 * element's prefix.
	 */
	public static final String MIMB_ERROR_RESPONSE = "MimbErrorResponse";

	public static final String MIMB_EXCEPTION = "MimbErrorResponse";

	// response xml
	private String xml;

	/**
	 * The message is extracted statically because it must exist before super runs; a null xml
	 * still yields the generic message, since the resulting exception is caught there.
	 */
	public MimbErrorResponseException(String xml)
	{
		super(extractErrorMessage(xml));
		this.xml = xml;
	}


	private static String extractErrorMessage(String xml)
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		ErrorParser handler = new ErrorParser();
		try
		{
			// External general and parameter entities are switched off, so entity references to
			// outside resources are not loaded.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			parser.parse(new ByteArrayInputStream(xml.getBytes("utf-8")), handler);
		}
		catch(Exception e)
		{
			// ignored: falls back to the generic message below
		}
		// The handler keeps its state even when parsing throws, so text collected before a parse
		// error is still used.
		return handler.errorMessage != null ? handler.errorMessage : SFCM.GENERIC_MIMB_FAILURE.getMessage();
	}


	// builds a SOAP fault with the MIMB response as detail
	public Document generateFaultMessage()
	{
		try
		{
			// Starts from an envelope whose body holds an empty Fault element; docElement is that
			// element, and the three children are appended to it in order.
			Document result = XmlUtil.generateSoapMessageWithBody(XmlUtil.NS_XMLNS_ENV, "Fault", null);
			Element docElement = XmlUtil.getFirstMessageElement(result);

			Element faultcodeElement = result.createElement("faultcode");
			docElement.appendChild(faultcodeElement);
			// The code takes the Fault element's prefix, e.g. prefix "soapenv" gives
			// "soapenv:MimbErrorResponse".
			XmlUtil.setElementValue(faultcodeElement, docElement.getPrefix() + ":" + MIMB_ERROR_RESPONSE);

			Element faultstringElement = result.createElement("faultstring");
			docElement.appendChild(faultstringElement);
			String msg = getMessage();
			if (msg == null)
			{
				msg = "";
			}
			XmlUtil.setElementValue(faultstringElement, msg);

			Element detailElement = result.createElement("detail");
			docElement.appendChild(detailElement);

			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			MimbResponseXmlParserHandler handler = new MimbResponseXmlParserHandler(detailElement);
			SAXParser parser = factory.newSAXParser();
			// Re-parses the stored response and copies its whole element tree under detail.
			parser.parse(new ByteArrayInputStream(xml.getBytes("utf-8")), handler);

			return result;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Any failure surfaces as an IllegalStateException that carries only the original
			// message, not the cause.
			throw new IllegalStateException(e.getMessage());
		}
	}

	// collects the text of the first FATAL or ERROR message
	private static class ErrorParser extends DefaultHandler
	{


		/**
		 * Null means no FATAL or ERROR Message has been seen yet; "" marks that collecting has
		 * started.
		 */
		private String errorMessage = null;
		private boolean stopCollectingErrorMessage = false;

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

			// Only the first matching Message is taken; once collecting has started, any later
			// start tag, including another Message, stops it, so text of nested children is
			// excluded.
			if (errorMessage == null && "Message".equals(name))
			{
				String type = attributes.getValue("type");
				if (type != null)
				{
					// For example, <Message type="WARNING"> is skipped, while <Message
					// type="ERROR">Disk full</Message> yields "Disk full".
					if ("FATAL".equals(type) || "ERROR".equals(type))
					{
						errorMessage = "";
					}
				}
			}
			else
			{
				if (errorMessage != null)
				{
					stopCollectingErrorMessage = true;
				}
			}
		}

		public void endElement(String uri, 
							   String localName, 
							   String qName) throws SAXException
		{
			// text after the message's end is not part of it
			if (errorMessage != null)
			{
				stopCollectingErrorMessage = true;
			}
		}

		public void characters(char[] ch, 
							   int start, 
							   int length) throws SAXException
		{

			if (errorMessage != null && !stopCollectingErrorMessage)
			{
				// SAX may deliver one text node in several chunks, so the pieces are concatenated.
				errorMessage = errorMessage + new String(ch, start, length);
			}
		}

		protected XmlUtil.NsName getSoapNs(String name)
		{
			return XmlUtil.NS_COMMON;
		}
	}
}

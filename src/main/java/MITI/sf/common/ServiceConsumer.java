/*
 * Abstract contract for invoking a remote or in-process service: the caller passes a target URL, a
 * request DOM document and a service name, and receives the response document.
 */
package MITI.sf.common;

import java.io.IOException;
import java.net.MalformedURLException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Class ServiceConsumer responsable for on service invocation. 
 */
public abstract class ServiceConsumer
{

	public static final String PROTOCOL_HTTP = "HTTP://";
	public static final String PROTOCOL_HTTPS = "HTTPS://";
	public static final String PROTOCOL_MEMORY = "MEMORY://";

	/**
	 * Failures surface as ServiceFaultException or as URL, I/O, transform, parser configuration or
	 * SAX exceptions.
	 */
	public abstract Document callService(String url, 
										 Document message, 
										 String serviceName) 
		throws ServiceFaultException, 
			   MalformedURLException, 
			   IOException, 
			   TransformerException, 
			   ParserConfigurationException, 
			   SAXException;
	
}

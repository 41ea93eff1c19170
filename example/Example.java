import MITI.sf.common.MimbErrorResponseException;
import MITI.sf.common.ServiceProvider;
import MITI.sf.common.ServiceProviderEnvironment;
import MITI.sf.common.Uddi;
import MITI.util.XmlUtil;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * What a caller of the library does: registers its Uddi, runs a provider, turns a MIMB error into a fault.
 * Run after the build: java -cp target/classes example/Example.java
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		// The instance is not kept: its constructor registers it through Uddi.init, which has to
		// happen before the first URL lookup below.
		new LocalUddi();
		System.out.println("log service: " + Uddi.getServiceProviderUrl(Uddi.LOG_SERVICE_PROVIDER));

		// Set before any call, because GreetingProvider reads "greeting" through its environment's
		// getParameter on every request.
		ServiceProviderEnvironment.setGlobalValue("greeting", "Hello, ");
		GreetingProvider provider = new GreetingProvider();
		provider.init(new ServiceProviderEnvironment(null)); // this provider calls no other service
		Document request = XmlUtil.generateSoapMessageWithBody(XmlUtil.NS_COMMON, "GreetRequest", "world");
		// The response body element starts empty; the provider appends its Greeting child to it.
		Document response = XmlUtil.generateSoapMessageWithBody(XmlUtil.NS_COMMON, "GreetResponse", null);
		provider.executeServiceCall(XmlUtil.getFirstMessageElement(request), XmlUtil.getFirstMessageElement(response), null);
		print(response);

		// Only the ERROR line becomes the message, so getMessage prints "Model file not found" and
		// not the INFO text.
		MimbErrorResponseException error = new MimbErrorResponseException("<GeneralErrorResponse>\n"
			+ "  <Message type=\"INFO\">Opening model</Message>\n"
			+ "  <Message type=\"ERROR\">Model file not found</Message>\n"
			+ "</GeneralErrorResponse>");
		System.out.println("MIMB error: " + error.getMessage());
		print(error.generateFaultMessage());
	}

	static void print(Document doc) throws Exception
	{
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(new DOMSource(doc), new StreamResult(System.out));
		System.out.println();
	}
}

/** Resolves every service to this machine; registers itself. */
class LocalUddi extends Uddi
{
	LocalUddi()
	{
		// Makes this instance the one the static Uddi lookups resolve through.
		Uddi.init(this);
	}

	protected String _getServiceProviderUrl(String name)
	{
		return "http://localhost:8080/" + name;
	}
}

/** Answers a request with the configured greeting and the request's text. */
class GreetingProvider extends ServiceProvider
{
	public String getName()
	{
		return "greeting";
	}

	public void executeServiceCall(Element request, Element response, String connectionName)
	{
		// getTextContent joins all text below the request element, so "world" with "Hello, " gives
		// "Hello, world".
		XmlUtil.addChildElement(response, XmlUtil.NS_COMMON, "Greeting", getEnvironment().getParameter("greeting") + request.getTextContent());
	}
}

/*
 * Checks that the static Uddi.getServiceProviderUrl delegates to the instance registered by
 * Uddi.init; the expected URL shows that LOG_SERVICE_PROVIDER is "log".
 */
package MITI.sf.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UddiTest
{
	static class LocalUddi extends Uddi
	{
		protected String _getServiceProviderUrl(String name)
		{
			return "http://localhost:8080/" + name;
		}
	}

	@Test
	public void registeredUddiResolvesUrl()
	{
		Uddi.init(new LocalUddi());
		assertEquals("http://localhost:8080/log", Uddi.getServiceProviderUrl(Uddi.LOG_SERVICE_PROVIDER));
	}
}

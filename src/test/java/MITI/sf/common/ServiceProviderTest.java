/*
 * Checks that ServiceProvider.init runs initProvider only once, keeps the first environment it was
 * given, and that the environment returns values set with setGlobalValue.
 */
package MITI.sf.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Element;

public class ServiceProviderTest
{
	static class CountingProvider extends ServiceProvider
	{
		int inits = 0;
		String greeting;

		protected void initProvider(ServiceProviderEnvironment env)
		{
			inits++;
			// Reads through getEnvironment rather than the env argument, so the test also requires
			// the environment to be stored before initProvider is called.
			greeting = getEnvironment().getParameter("greeting");
		}

		public String getName()
		{
			return "counting";
		}

		public void executeServiceCall(Element request, Element response, String connectionName)
		{
		}
	}

	@Test
	public void initRunsOnceWithFirstEnvironment() throws Exception
	{
		ServiceProviderEnvironment.setGlobalValue("greeting", "hello");
		ServiceProviderEnvironment first = new ServiceProviderEnvironment(null);
		CountingProvider provider = new CountingProvider();
		provider.init(first);
		// This second init, with a different environment, must change nothing, as the count and
		// assertSame below check.
		provider.init(new ServiceProviderEnvironment(null));
		assertEquals(1, provider.inits);
		assertTrue(provider.isInitialized());
		assertSame(first, provider.getEnvironment());
		assertEquals("hello", provider.greeting);
	}
}

/*
 * Gives a service provider its ServiceConsumer, plus state shared by the whole process: named
 * string parameters readable through any instance, and the time of the last request.
 */
package MITI.sf.common;

import java.util.Hashtable;

public class ServiceProviderEnvironment 
{

	/**
	 * Hashtable synchronizes each call; the same object also serves as the lock for
	 * lastRequestTime.
	 */
	private static final Hashtable globalParameters = new Hashtable();

	protected ServiceConsumer serviceConsumer;

	/**
	 * Set at class load, so until the first update it reports that time.
	 */
	private static long lastRequestTime = System.currentTimeMillis();

	public ServiceProviderEnvironment(ServiceConsumer serviceConsumer) 
	{
		this.serviceConsumer = serviceConsumer;
	}

	/**
	 * Returns global value with specified name.
	 */
	public String getParameter(String name) 
	{
		// Returns null for a name that was never set.
		return (String)globalParameters.get(name);
	}

	public static void setGlobalValue(String name, String value) 
	{
		// A null name or value makes Hashtable.put throw NullPointerException.
		globalParameters.put(name, value);
	}

	public ServiceConsumer getServiceConsumer() 
	{
		return serviceConsumer;
	}

	public static void updateLastRequestTime() 
	{
		synchronized (globalParameters) 
		{
			lastRequestTime = System.currentTimeMillis();
		}
	}

	public static long getLastRequestTime() 
	{
		long result;
		synchronized (globalParameters) 
		{
			result = lastRequestTime;
		}
		return result;
	}
}

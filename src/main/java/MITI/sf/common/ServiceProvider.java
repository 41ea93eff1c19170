package MITI.sf.common;

import org.w3c.dom.Element;

/**
 * Base class for all providers of web services.
 */
public abstract class ServiceProvider 
{

	private ServiceProviderEnvironment environment = null;
	private boolean isInitialized = false;

	/**
	 * Initializes internal data structures.
	 */
	protected void initProvider(ServiceProviderEnvironment env) throws ServiceFaultException 
	{
		// 	empty (to be overriden, if needed)
	}
	
	/**
	 * Returns true if ServiceProvider instance is ready to serve requests.
	 */
	public boolean isInitialized() 
	{
		return isInitialized;
	}
	
	/**
	 * Returns system name of service.
	 */
	public abstract String getName();

	/**
	 * Prepares ServiceProvider to use.
	 */ 
	public void init(ServiceProviderEnvironment env) throws ServiceFaultException 
	{
		// Only the first successful call takes effect, and later calls ignore env. If initProvider
		// throws, isInitialized stays false while environment is already set, so another init
		// retries.
		if (!isInitialized) 
		{
			environment = env;
			initProvider(env);
			isInitialized = true;
		}
	}

	/**
	 * Cleanups any holded internal infrastructure, including temporary files.
	 */
	public void deinit() 
	{
	}

	/**
	 * Executes SOAP service call.
	 * @param request specifies users's request
	 * @param response specifies content to be filled in and returned to caller
	 */
	public abstract void executeServiceCall(Element request, 
											Element response,
											String connectionName) 
											throws ServiceFaultException;

	/**
	 * Returns environment.
	 */
	public ServiceProviderEnvironment getEnvironment() 
	{
		// Null until init has been called.
		return environment;
	}

}

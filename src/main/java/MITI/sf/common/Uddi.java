package MITI.sf.common;

/**
 * This class is responsible on real enpoint locations resolve.
 * Is implemented as singleton, must be initialized by correspondent
 * implementation of real endpoint locator.
 */
public abstract class Uddi
{

	public static final String LOG_SERVICE_PROVIDER = "log";
	public static final String CONFIGURATION_SERVICE_PROVIDER = "configuration";
	public static final String LICENSE_SERVICE_PROVIDER = "license";

	private static Uddi uddi = null;

	protected Uddi()
	{
		// empty
	}

	/**
	 * Installs the single locator; a later call replaces it.
	 */
	protected static void init(Uddi uddi)
	{
		Uddi.uddi = uddi;
	}

	/**
	 * Abstract function that knows how to find URL of service provider.
	 */
	protected abstract String _getServiceProviderUrl(String name);


	public static String getServiceProviderUrl(String name)
	{
		// init must run first; until then uddi is null and this call throws NullPointerException.
		return uddi._getServiceProviderUrl(name);
	}

}

/*
 * Checked exception carrying a service error message, with an optional cause, that can render
 * itself as a SOAP fault document.
 */
package MITI.sf.common;

import MITI.util.XmlUtil;

import org.w3c.dom.Document;

/**
 * Exception wrapper that is used to pass service-related errors.
 */
public class ServiceFaultException extends Exception
{
	public ServiceFaultException(String message)
	{
		super(message);
	}	
	
	public ServiceFaultException(String message, Throwable th)
	{
		super(message, th);
	}
	
	/**
	 * Both fault arguments are "MimbAgentException"; MimbErrorResponseException overrides this
	 * with its own fault layout.
	 */
	public Document generateFaultMessage()
	{
		return XmlUtil.prepareFaultMessage(this, 
										   "MimbAgentException", 
										   "MimbAgentException");	
	}
}

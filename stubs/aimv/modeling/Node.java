package aimv.modeling;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the host application's node: values of properties by name.
 */
public class Node
{
	/** Values of the properties */
	private Map<String, Object> properties = new HashMap<String, Object>();

	/**
	 * Obtains the value of a property
	 * 
	 * @param property Name of the property
	 * @return Value, or null when the node has none
	 */
	public Object getProperty(String property)
	{
		return properties.get(property);
	}

	/**
	 * Sets the value of a property
	 * 
	 * @param property Name of the property
	 * @param value Value
	 */
	public void setProperty(String property, Object value)
	{
		properties.put(property, value);
	}

	/**
	 * Obtains the names of the properties of the node
	 * 
	 * @return Names
	 */
	public Set<String> getAllProperties()
	{
		return properties.keySet();
	}
}

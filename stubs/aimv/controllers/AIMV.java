package aimv.controllers;

import aimv.events.ControllerEvent;
import aimv.listeners.IControllerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the host application's controller: a property store that tells its listeners of
 * each change and of the imports of nodes.
 */
public class AIMV
{
	/** Values of the properties */
	private static Map<String, Object> properties = new HashMap<String, Object>();

	/** Listeners of the controller */
	private static List<IControllerListener> listeners = new ArrayList<IControllerListener>();

	/**
	 * Obtains the value of a property
	 * 
	 * @param property Name of the property
	 * @return Value, or null when it was never set
	 */
	public static Object getProperty(String property)
	{
		return properties.get(property);
	}

	/**
	 * Stores the value of a property, then tells the listeners
	 * 
	 * @param property Name of the property
	 * @param value Value
	 */
	public static void setProperty(String property, Object value)
	{
		properties.put(property, value);
		fire(listener -> listener.changeProperty(new ControllerEvent(property)));
	}

	/**
	 * Tells the listeners that an import of nodes starts
	 */
	public static void startImport()
	{
		fire(listener -> listener.startImport(new ControllerEvent(null)));
	}

	/**
	 * Tells the listeners that an import of nodes ended
	 */
	public static void stopImport()
	{
		fire(listener -> listener.stopImport(new ControllerEvent(null)));
	}

	/**
	 * Adds a listener of the controller
	 * 
	 * @param listener Listener
	 */
	public static void addListener(IControllerListener listener)
	{
		listeners.add(listener);
	}

	/**
	 * Removes a listener of the controller
	 * 
	 * @param listener Listener
	 */
	public static void removeListener(IControllerListener listener)
	{
		listeners.remove(listener);
	}

	/**
	 * Calls each listener, over a copy of the list so that a listener may remove itself
	 * 
	 * @param call Call made on each listener
	 */
	private static void fire(Consumer<IControllerListener> call)
	{
		new ArrayList<IControllerListener>(listeners).forEach(call);
	}
}

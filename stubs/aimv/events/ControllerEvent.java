package aimv.events;

/**
 * Stand-in for the host application: an event of the controller, naming the changed property.
 */
public class ControllerEvent
{
	/** Name of the property */
	public String property;

	/**
	 * Creates the event
	 * 
	 * @param property Name of the property
	 */
	public ControllerEvent(String property)
	{
		this.property = property;
	}
}

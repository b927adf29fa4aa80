package aimv.listeners;

import aimv.events.ControllerEvent;

/**
 * Stand-in for the host application: a listener of the controller's properties and imports.
 */
public interface IControllerListener
{
	/**
	 * Invoked after a property of the controller changed
	 * 
	 * @param event Information of the event
	 */
	void changeProperty(ControllerEvent event);

	/**
	 * Invoked in the start of an import of nodes
	 * 
	 * @param event Information of the event
	 */
	void startImport(ControllerEvent event);

	/**
	 * Invoked in the completion of an import of nodes
	 * 
	 * @param event Information of the event
	 */
	void stopImport(ControllerEvent event);
}

package aimv.listeners;

import aimv.events.ViewAIMVEvent;

/**
 * Stand-in for the host application: a listener of a view.
 */
public interface IViewAIMVListener
{
	/**
	 * Invoked in the opening of the view
	 * 
	 * @param e Information of the event
	 */
	void open(ViewAIMVEvent e);

	/**
	 * Invoked when the view is closed
	 * 
	 * @param e Information of the event
	 */
	void closed(ViewAIMVEvent e);

	/**
	 * Invoked in the focus of the view
	 * 
	 * @param e Information of the event
	 */
	void focus(ViewAIMVEvent e);

	/**
	 * Invoked when the position of the view changes
	 * 
	 * @param e Information of the event
	 */
	void layout(ViewAIMVEvent e);

	/**
	 * Invoked when the size of the view changes
	 * 
	 * @param e Information of the event
	 */
	void resize(ViewAIMVEvent e);
}

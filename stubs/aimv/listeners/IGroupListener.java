package aimv.listeners;

import aimv.events.GroupEvent;

/**
 * Stand-in for the host application: a listener of the groups and of their nodes.
 */
public interface IGroupListener
{
	/**
	 * Invoked after a group was set
	 * 
	 * @param event Information of the event
	 */
	void setGroup(GroupEvent event);

	/**
	 * Invoked after a group was removed
	 * 
	 * @param event Information of the event
	 */
	void removeGroup(GroupEvent event);

	/**
	 * Invoked after a node was added to a group
	 * 
	 * @param event Information of the event
	 */
	void addNode(GroupEvent event);

	/**
	 * Invoked after a node was removed from a group
	 * 
	 * @param event Information of the event
	 */
	void removeNode(GroupEvent event);
}

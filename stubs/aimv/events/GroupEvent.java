package aimv.events;

import aimv.modeling.Node;

/**
 * Stand-in for the host application: an event of a group, holding its id and the node concerned.
 */
public class GroupEvent
{
	/** Identification of the group */
	public String id;

	/** Node added or removed, null for the events of a whole group */
	public Node node;

	/**
	 * Creates the event
	 * 
	 * @param id Identification of the group
	 * @param node Node added or removed
	 */
	public GroupEvent(String id, Node node)
	{
		this.id = id;
		this.node = node;
	}
}

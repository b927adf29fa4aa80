package aimv.modeling;

import aimv.events.GroupEvent;
import aimv.listeners.IGroupListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host application's group of nodes, telling its listeners of each node added or
 * removed.
 */
public class Group
{
	/** Identification of the group */
	private String id;

	/** Nodes of the group */
	private List<Node> nodes = new ArrayList<Node>();

	/** Listeners of the group */
	private List<IGroupListener> listeners = new ArrayList<IGroupListener>();

	/**
	 * Creates an empty group
	 * 
	 * @param id Identification of the group
	 */
	public Group(String id)
	{
		this.id = id;
	}

	/**
	 * Obtains the nodes of the group
	 * 
	 * @return Nodes
	 */
	public List<Node> getNodes()
	{
		return nodes;
	}

	/**
	 * Adds a node, then tells the listeners
	 * 
	 * @param node Node
	 */
	public void addNode(Node node)
	{
		nodes.add(node);
		for (IGroupListener listener : new ArrayList<IGroupListener>(listeners))
		{
			listener.addNode(new GroupEvent(id, node));
		}
	}

	/**
	 * Removes a node, then tells the listeners
	 * 
	 * @param node Node
	 */
	public void removeNode(Node node)
	{
		nodes.remove(node);
		for (IGroupListener listener : new ArrayList<IGroupListener>(listeners))
		{
			listener.removeNode(new GroupEvent(id, node));
		}
	}

	/**
	 * Adds a listener of the group
	 * 
	 * @param listener Listener
	 */
	public void addListener(IGroupListener listener)
	{
		listeners.add(listener);
	}

	/**
	 * Removes a listener of the group
	 * 
	 * @param listener Listener
	 */
	public void removeListener(IGroupListener listener)
	{
		listeners.remove(listener);
	}
}

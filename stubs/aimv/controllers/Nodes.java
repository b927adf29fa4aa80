package aimv.controllers;

import aimv.events.GroupEvent;
import aimv.listeners.IGroupListener;
import aimv.modeling.Group;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host application's registry of the groups of nodes by id, telling its listeners
 * of each group set or removed.
 */
public class Nodes
{
	/** Groups by id, in the order they were set */
	private static Map<String, Group> groups = new LinkedHashMap<String, Group>();

	/** Listeners of the groups */
	private static List<IGroupListener> listeners = new ArrayList<IGroupListener>();

	/**
	 * Obtains the ids of the groups
	 * 
	 * @return Ids, in the order they were set
	 */
	public static List<String> getGroups()
	{
		return new ArrayList<String>(groups.keySet());
	}

	/**
	 * Obtains a group
	 * 
	 * @param id Identification of the group
	 * @return Group, or null for an unknown or null id
	 */
	public static Group getGroup(String id)
	{
		return groups.get(id);
	}

	/**
	 * Sets or replaces a group, then tells the listeners
	 * 
	 * @param id Identification of the group
	 * @param group Group
	 */
	public static void setGroup(String id, Group group)
	{
		groups.put(id, group);
		for (IGroupListener listener : new ArrayList<IGroupListener>(listeners))
		{
			listener.setGroup(new GroupEvent(id, null));
		}
	}

	/**
	 * Removes a group, then tells the listeners
	 * 
	 * @param id Identification of the group
	 */
	public static void removeGroup(String id)
	{
		groups.remove(id);
		for (IGroupListener listener : new ArrayList<IGroupListener>(listeners))
		{
			listener.removeGroup(new GroupEvent(id, null));
		}
	}

	/**
	 * Adds a listener of the groups
	 * 
	 * @param listener Listener
	 */
	public static void addListener(IGroupListener listener)
	{
		listeners.add(listener);
	}

	/**
	 * Removes a listener of the groups
	 * 
	 * @param listener Listener
	 */
	public static void removeListener(IGroupListener listener)
	{
		listeners.remove(listener);
	}
}

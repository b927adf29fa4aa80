package views.grid.actions;

import aimv.controllers.AIMV;
import aimv.controllers.Nodes;
import aimv.events.ControllerEvent;
import aimv.events.ViewAIMVEvent;
import aimv.listeners.IControllerListener;
import aimv.listeners.IViewAIMVListener;
import aimv.modeling.Node;

import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

import views.grid.GridView;
import views.grid.utilities.Icons;

/**
 * A toolbar drop-down listing the Integer node properties by which the grid can be sorted.
 */
public class GridPropertyAction extends Action implements IViewAIMVListener, IControllerListener, IMenuCreator, SelectionListener
{
	/**
	 * Menu of the action
	 */
	private Menu menu;
	
	/**
	 * Grid view
	 */
	private GridView view;
	
	/**
	 * Property selected
	 */
	private String property;

	/**
	 * Properties
	 */
	private String[] properties;

	/**
	 * Method building class of the action
	 * 
	 * @param v 
	 *            Grid view
	 */
	public GridPropertyAction(GridView v)
	{
		view = v;
		findProperties();
		setToolTipText("Grid Property");
		setMenuCreator(this);
		setImageDescriptor(Icons.GRID_PROPERTY);
		// The choice is published under the tooltip text, which is the same key GridView.open
		// reads.
		AIMV.setProperty(getToolTipText(), property);
		AIMV.addListener(this);
		view.addListener(this);
	}
	
	/**
	 * Returns no menu when the action is shown inside a menu
	 */
	public Menu getMenu(Menu parent)
	{
		return null;
	}

	/**
	 * Returns the menu of the action. This menu is presented when there is the option keep pressed.
	 */
	public Menu getMenu(Control parent)
	{
		// The previous menu is disposed before a new one is built, so one menu is never held
		// twice.
		dispose();
		menu = new Menu(parent);
		if (properties != null)
		{
			for (String text : properties)
			{
				createItem(menu, text);
			}
		}
		return menu;
	}

	/**
	 * Disposes the menu of the action
	 */
	public void dispose()
	{
		if (menu != null)
		{
			menu.dispose();
		}
	}

	/**
	 * Creates the items of the menu
	 * 
	 * @param parent Menu where it is to add the item
	 * @param text Text of the item
	 */
	private void createItem(Menu parent, String text)
	{
		MenuItem item = new MenuItem(parent, SWT.CHECK);
		item.setText(text);
		item.addSelectionListener(this);
		// When no property exists, properties is null and this method is never reached, so
		// property is not null here.
		if (property.equals(text))
		{
			item.setSelection(true);
		}
	}

	/**
	 * Method invoked when an item is selected
	 * 
	 * @param e Action of selection
	 */
	public void widgetSelected(SelectionEvent e)
	{
		property = ((MenuItem)e.getSource()).getText();
		view.setProperty(property);
		AIMV.setProperty(getToolTipText(), property);
	}

	/**
	 * Method invoked as default in the widget
	 * 
	 * @param e Action of selection
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
		
	}
	
	/**
	 * Obtains the integer properties, sampling up to 100 nodes of each group
	 */
	private void findProperties()
	{
		ArrayList<String> list = new ArrayList<String>();
		for (String group : Nodes.getGroups())
		{
			int cont = 0;
			for (Node node : Nodes.getGroup(group).getNodes())
			{
				for (String prop : node.getAllProperties())
				{
					// Only Integer values are offered, and a property that is Integer on any
					// sampled node is listed.
					if (node.getProperty(prop) instanceof Integer && !list.contains(prop))
					{
						list.add(prop);
					}
				}
				// Only the first 100 nodes of each group are scanned, which keeps the scan short
				// on large imports.
				if (++cont == 100)
				{
					break;
				}
			}
		}
		Collections.sort(list);
		properties = list.toArray(new String[0]);
		// An empty list becomes null, and getMenu then builds an empty menu.
		if (properties.length == 0)
		{
			properties = null;
		}
		// An existing choice is kept if it is still present. Otherwise the alphabetically first
		// property is taken.
		if (list.contains(property))
		{
			return;
		}
		if (properties != null)
		{
			property = properties[0];
		}
		else
		{
			property = null;
		}
	}

	/**
	 * Reacts to changes in the properties of the control
	 * 
	 * @param event Event
	 */
	public void changeProperty(ControllerEvent event) { }
	
	/**
	 * Method invoked in the start of import of the nodes
	 * 
	 * @param event Event
	 */
	public void startImport(ControllerEvent event) { }

	/**
	 * Method invoked in the completion of import of the nodes
	 * 
	 * @param event Event
	 */
	public void stopImport(ControllerEvent event)
	{
		// After an import, the property list is built again and the view is re-sorted with the
		// current choice.
		findProperties();
		view.setProperty(property);
		AIMV.setProperty(getToolTipText(), property);
	}
	
	/**
	 * Method invoked in the opening of the view
	 */
	public void open(ViewAIMVEvent e) { }

	/**
	 * Method invoked when the view is closed
	 */
	public void closed(ViewAIMVEvent e)
	{
		AIMV.removeListener(this);
		view.removeListener(this);
	}

	/**
	 * Method invoked in the focus of the view
	 */
	public void focus(ViewAIMVEvent e) { }

	/**
	 * Method invoked when the position of the view changes
	 */
	public void layout(ViewAIMVEvent e) { }

	/**
	 * Method invoked when the size of the view is changed
	 */
	public void resize(ViewAIMVEvent e) { }
}

package views.grid.actions;

import aimv.controllers.AIMV;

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
 * A toolbar drop-down choosing Empty, which keeps group order, Crescent or Decrescent.
 */
public class GridSortAction extends Action implements IMenuCreator, SelectionListener
{
	/**
	 * Menu of the action
	 */
	private Menu menu;
	
	/**
	 * Sort selected
	 */
	private String sort;
	
	/**
	 * Grid view
	 */
	private GridView view;
	
	/**
	 * Method building class of the action
	 * 
	 * @param v 
	 *            Grid view
	 */
	public GridSortAction(GridView v)
	{
		view = v;
		// The default matches GridView's initial sort and is published under the same key it
		// reads.
		sort = "Decrescent";
		setToolTipText("Grid Sort");
		setMenuCreator(this);
		setImageDescriptor(Icons.GRID_SORT);
		AIMV.setProperty(getToolTipText(), sort);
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
		// Each menu replaces the previous one, which is disposed first.
		dispose();
		menu = new Menu(parent);
		createItem(menu, "Empty");
		createItem(menu, "Crescent");
		createItem(menu, "Decrescent");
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
		if (sort.equals(text))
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
		// The item's text is the sort mode, so the labels must match the strings GridView compares
		// against.
		sort = ((MenuItem)e.getSource()).getText();
		view.setSort(sort);
		AIMV.setProperty(getToolTipText(), sort);
	}

	/**
	 * Method invoked as default in the widget
	 * 
	 * @param e Action of selection
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
		
	}
}

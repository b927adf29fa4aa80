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
 * A toolbar drop-down choosing the geometric zoom of the grid: 50%, 100% or 200%.
 */
public class GridZoomAction extends Action implements IMenuCreator, SelectionListener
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
	 * Method building class of the action
	 * 
	 * @param v 
	 *            Grid view
	 */
	public GridZoomAction(GridView v)
	{
		view = v;
		setToolTipText("Geometric Zoom");
		setMenuCreator(this);
		setImageDescriptor(Icons.GRID_ZOOM);
		// The tooltip text is also the key of the published zoom, "Geometric Zoom", so renaming
		// one renames the other.
		AIMV.setProperty(getToolTipText(), view.getScale());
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
		// The menu is rebuilt on every request so its check mark follows the current scale. The
		// previous menu is disposed first.
		dispose();
		menu = new Menu(parent);
		createItem(menu, "50%");
		createItem(menu, "100%");
		createItem(menu, "200%");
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
	 * @param text Text of the item, a percentage
	 */
	private void createItem(Menu parent, String text)
	{
		MenuItem item = new MenuItem(parent, SWT.CHECK);
		item.setText(text);
		item.addSelectionListener(this);
		// 0.5, 1 and 2 are exact in binary, so == matches a scale that was set from these same
		// texts.
		if (toScale(text) == view.getScale())
		{
			item.setSelection(true);
		}
	}

	/**
	 * Converts the text of an item to a zoom factor
	 * 
	 * @param text Percentage, as 200%
	 * @return Zoom factor, as 2
	 */
	private static double toScale(String text)
	{
		// "200%" gives 200 / 100.0 = 2.0. Dividing by a double keeps 50% from becoming 0. A text
		// with no number throws NumberFormatException.
		return Integer.parseInt(text.replace("%", "")) / 100.0;
	}

	/**
	 * Method invoked when an item is selected
	 * 
	 * @param e Action of selection
	 */
	public void widgetSelected(SelectionEvent e)
	{
		// Each item registered this action as its listener, so the source is the chosen MenuItem.
		view.setScale(toScale(((MenuItem)e.getSource()).getText()));
		// The scale is read back from the view, so the published value is the one the view keeps.
		AIMV.setProperty(getToolTipText(), view.getScale());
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

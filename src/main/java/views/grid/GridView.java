package views.grid;

import aimv.controllers.AIMV;
import aimv.controllers.Nodes;
import aimv.events.ControllerEvent;
import aimv.events.GroupEvent;
import aimv.listeners.IControllerListener;
import aimv.listeners.IGroupListener;
import aimv.modeling.Group;
import aimv.modeling.Node;
import aimv.views.Paradigm;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.geometry.Rectangle;

import views.grid.actions.GridPropertyAction;
import views.grid.actions.GridSortAction;
import views.grid.actions.GridZoomAction;
import views.grid.utilities.Properties;
import views.grid.utilities.QuickSort;

public class GridView extends Paradigm implements IGroupListener, IControllerListener
{
	/** Grid to arrange  the items */
	private Figure grid;
	
	/** Group */
	private Group group;

	/** Group selected */
	private String group_selected;
	
	/** Size Minimum */
	private int min;
	
	/** Scales of the grid */
	private double scale = 1;
	
	/** Particle sort order */
	private String sort = "Decrescent";

	/** Property to order to the grid */
	private static String property;
	
	/** Nodes selected */
	public static List<Node> nodesSelected;
	
	/**
	 * Create layout to set the position of the nodes
	 */
	protected void createLayout()
	{
		// Create layout ancestral
		setDafaultLayout();
		// Without a group, or with an empty one, there are no items to place, so the grid is not
		// added back to the figure after the default layout.
		if (group == null || group.getNodes().isEmpty())
		{
			return;
		}
		
		// Obtain the area to draw the nodes
		int width = getCanvas().getClientArea().width;
		int height = getCanvas().getClientArea().height;
		
		// Obtain the dimensions of the item of the grid
		int raiz = (int)Math.ceil(Math.sqrt(group.getNodes().size()));
		// One cell per node on a square grid. With 10 nodes, raiz is ceil(sqrt(10)) = 4, so a 400
		// pixel wide area gives cells 100 wide.
		int itemW = width / raiz;
		int itemH = height / raiz;
		
		// Adjust the minimums values
		itemW = itemW < min ? min : itemW;
		// Cells never shrink below the width the longest property text needs, and the zoom is
		// applied after that floor.
		itemH = itemH < min ? min : itemH;
		itemW = (int)(itemW * scale);
		itemH = (int)(itemH * scale);
		
		// Adjust the dimensions to the grid
		width = itemW * raiz;
		// The grid is resized to whole cells, so it can grow past the client area and the scroll
		// bars then appear.
		height = itemH * raiz;
		
		// Adjust the items of the grid
		getFigure().removeAll();
		grid.setSize(width, height);
		getFigure().setSize(width, height);
		
		// Position the items to the grid
		int x = 0, y = 0;
		// Children are placed row by row in their current order, so the order set by sortGroup
		// decides each cell.
		for (Object ob : grid.getChildren())
		{
			GridItem item = (GridItem) ob;
			item.setBounds(new Rectangle(x * itemW, y * itemH, itemW, itemH));
			if (++x == raiz)
			{
				x = 0;
				y++;
			}
		}
		getFigure().add(grid);
	}
	
	/**
	 * Method invoked in the opening of the view
	 */
	protected void open()
	{
		// Create grid
		grid = new Figure();
		
		// Identification of the groups selected
		group_selected = (String) AIMV.getProperty(Properties.GROUP_SELECTED);
		// The group may be null when no group is selected. Every method that uses it must then
		// return early.
		group = Nodes.getGroup(group_selected);
		nodesSelected = new ArrayList<Node>();
		
		// Add actions to the toolbar
		getViewSite().getActionBars().getToolBarManager().add(new GridZoomAction(this));
		getViewSite().getActionBars().getToolBarManager().add(new GridSortAction(this));
		getViewSite().getActionBars().getToolBarManager().add(new GridPropertyAction(this));

		// Update properties view
		sort = (String) AIMV.getProperty("Grid Sort");
		// This reads the values the toolbar actions just published in their constructors, so the
		// actions must be created first.
		scale = (Double) AIMV.getProperty("Geometric Zoom");
		property = (String) AIMV.getProperty("Grid Property");
		
		// Add the items in the grid
		addItens();
		
		// Sort items in the group
		sortGroup();
		
		// Add listeners to the control
		AIMV.addListener(this);
		Nodes.addListener(this);
		
		// Configures the presentation of the scroll
		getCanvas().setVerticalScrollBarVisibility(FigureCanvas.AUTOMATIC);
		getCanvas().setHorizontalScrollBarVisibility(FigureCanvas.AUTOMATIC);
	}
	
	/**
	 * Method invoked when the view is closed
	 */
	protected void closed()
	{
		// Removes listeners of the controller
		AIMV.removeListener(this);
		// Listeners are removed before the items are disposed, so no event arrives for a grid that
		// is being torn down.
		Nodes.removeListener(this);
		
		// Remove the items in the grid
		removeItens();
		
		// Removes the reference of the grid
		grid = null;
	}
	
	/**
	 * Method invoked after the removal of a group
	 * 
	 * @param evento Information of the event
	 */
	public void removeGroup(GroupEvent evento)
	{
		// Only a change to the group this view shows reloads it.
		if (evento.id.equals(group_selected))
		{
			changeGroup();
		}
	}

	/**
	 * Method invoked after the inclusion of a group
	 * 
	 * @param evento Information of the event
	 */
	public void setGroup(GroupEvent evento)
	{
		if (evento.id.equals(group_selected))
		{
			changeGroup();
		}
	}
	
	/**
	 * Remove the items in the grid;
	 */
	private void removeItens()
	{
		if (group == null)
		{
			return;
		}
		// This detaches from the old group, so a later group switch does not leave this view
		// listening to two groups.
		group.removeListener(this);
		for (Node node : group.getNodes())
		{
			( (GridItem)node.getProperty(Properties.GRID_ITEM) ).dispose();
		}
	}
	
	/**
	 * Add the items in the grid
	 */
	private void addItens()
	{
		if (group == null)
		{
			return;
		}
		group.addListener(this);
		for (Node node : group.getNodes())
		{
			grid.add(new GridItem(node));
		}
	}

	/**
	 * Method invoked after inclusion in the group node
	 * 
	 * @param event Information of the event
	 */
	public void addNode(GroupEvent event)
	{
		// A new item is appended and then the whole grid is sorted again, so the new node gets its
		// sorted place.
		grid.add(new GridItem(event.node));
		sortGroup();
		layout();
	}

	/**
	 * Method invoked after removal in the group node
	 * 
	 * @param event Information of the event
	 */
	public void removeNode(GroupEvent event)
	{
		((GridItem)event.node.getProperty(Properties.GRID_ITEM)).dispose();
		layout();
	}

	/**
	 * Sort the items of the group
	 */
	private void sortGroup()
	{
		// Every sort resets the floor to 30 pixels, and findSizeMin then raises it for each value.
		min = 30;
		// With no sort, group or property, the children keep whatever order they already had.
		if (sort == null || group == null || property == null)
		{
			return;
		}
		// Items are removed and added again in the new order. Adding them back later moves no
		// data, it only reorders the children.
		grid.removeAll();
		if (sort.equals("Empty"))
		{
			for (Node node : group.getNodes())
			{
				grid.add((GridItem)node.getProperty(Properties.GRID_ITEM));
				findSizeMin(node);
			}
			return;
		}
		Node[] nodes = group.getNodes().toArray(new Node[0]);
		// The sort is always ascending, and the Decrescent branch below reads the array backwards.
		QuickSort.sort(nodes, property, true);
		if (sort.equals("Decrescent"))
		{
			for (int i = nodes.length - 1; i >= 0; i--)
			{
				grid.add((GridItem)nodes[i].getProperty(Properties.GRID_ITEM));
				findSizeMin(nodes[i]);
			}
			return;
		}
		// Any sort value other than Empty or Decrescent is laid out ascending.
		for (int i = 0; i < nodes.length; i++)
		{
			grid.add((GridItem)nodes[i].getProperty(Properties.GRID_ITEM));
			findSizeMin(nodes[i]);
		}
	}

	/**
	 * Analyze minimum desired size of the item
	 */
	private void findSizeMin(Node node)
	{
		if (node.getProperty(property) == null)
		{
			return;	
		}
		String valor = node.getProperty(property) + "";
		// The width estimate is about 6 pixels per character plus a 10 pixel margin, so a 5
		// character value needs 40 pixels.
		int w = valor.length() * 6 + 10;
		min = min < w ? w : min;
	}
	
	/**
	 * Returns the zoom factor
	 * 
	 * @return Zoom factor
	 */
	public double getScale()
	{
		return scale;
	}

	/**
	 * Set factor zoom
	 * 
	 * @param scale
	 *            Zoom factor
	 */
	public void setScale(double scale)
	{
		if (this.scale != scale)
		{
			this.scale = scale;
			layout();
		}
	}
	
	/**
	 * Obtains the order of the particles exibhts
	 * 
	 * @return Empty, Crescent, Decrescent
	 */
	public String getSort()
	{
		return sort;
	}
	
	/**
	 * Set the order of the particles exibhts
	 * 
	 * @param sort
	 *            Empty, Crescent or Decrescent
	 */
	public void setSort(String sort)
	{
		// This compares references, not text. It relies on the menu passing a String different
		// from the one already stored.
		if (this.sort != sort)
		{
			this.sort = sort;
			sortGroup();
			layout();
		}
	}
	
	/**
	 * Property to organize the particles in the grid
	 * 
	 * @return Property
	 */
	public static String getProperty()
	{
		return property;
	}
	
	/**
	 * Set the property to organize the particles in the grid
	 * 
	 * @param property Property
	 */
	public void setProperty(String property)
	{
		// The property is static, so every GridView shares it, and a change here re-sorts only
		// this view.
		if (GridView.property != property)
		{
			GridView.property = property;
			sortGroup();
			layout();
		}
	}
	
	/**
	 * Reacts to changes of property of the modulation
	 * 
	 * @param event Information of the event
	 */
	public void changeProperty(ControllerEvent event)
	{
		if (event.property.equals(Properties.GROUP_SELECTED))
		{
			changeGroup();
		}
		else if (event.property.equals(Properties.COLOR_SELECTED))
		{
			changeColor();
		}
	}
	
	/**
	 * Changes the color of the nodes of the grid
	 */
	private void changeColor()
	{
		for (Object obj : grid.getChildren())
		{
			((GridItem)obj).configureColor();
		}
	}

	/**
	 * Changes the group to the nodo
	 */
	private void changeGroup()
	{
		// Items from the old group are disposed before the new group is read, while group still
		// points to the old one.
		removeItens();
		group_selected = (String) AIMV.getProperty(Properties.GROUP_SELECTED);
		group = Nodes.getGroup(group_selected);
		addItens();
		sortGroup();
		layout();
	}

	/**
	 * Method invoked in the start to the import of nodes
	 * 
	 * @param event Information of the event
	 */
	public void startImport(ControllerEvent event)
	{
		
	}
	
	/**
	 * Method invoked to the completion of importing of nodes
	 * 
	 * @param event Information of the event
	 */
	public void stopImport(ControllerEvent event)
	{
		
	}
}

package views.grid;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aimv.controllers.AIMV;
import aimv.controllers.Nodes;
import aimv.modeling.Group;
import aimv.modeling.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RangeModel;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import views.grid.utilities.Properties;

/**
 * Tests of the grid view, opened on the host's stand-in as the example opens it.
 */
public class GridViewTest
{
	/** Values of "x" in descending order, for a group of 10 nodes */
	private static final List<Object> DESCENDING = List.of(9, 8, 7, 6, 5, 4, 3, 2, 1, 0);

	/** Shell of the view */
	private Shell shell;

	/** View under test */
	private GridView view;

	/**
	 * Creates a node
	 * 
	 * @param x Value of "x"
	 * @param y Value of "y"
	 * @return Node, also holding the String property "label"
	 */
	private static Node node(int x, int y)
	{
		Node node = new Node();
		// A String property, so the property menu offers only "x" and "y".
		node.setProperty("label", "n" + x);
		node.setProperty("x", x);
		node.setProperty("y", y);
		return node;
	}

	/**
	 * Creates a group whose node i holds x = 3i modulo n and y = 10i
	 * 
	 * @param id Identification of the group
	 * @param n Number of nodes
	 * @return Group
	 */
	private static Group group(String id, int n)
	{
		Group group = new Group(id);
		for (int i = 0; i < n; i++)
		{
			// 3 and 10 share no factor, so for n = 10, x runs 0, 3, 6, 9, 2, 5, 8, 1, 4, 7, each
			// value once. For n = 5 it runs 0, 3, 1, 4, 2. y runs 0 to 90 in steps of 10.
			group.getNodes().add(node(i * 3 % n, i * 10));
		}
		return group;
	}

	/**
	 * Registers and selects a group under the id "g", then opens the view on it
	 * 
	 * @param group Group
	 * @return The group
	 */
	private Group open(Group group)
	{
		Nodes.setGroup("g", group);
		AIMV.setProperty(Properties.GROUP_SELECTED, "g");
		shell = new Shell(Display.getDefault());
		view = new GridView();
		view.createPartControl(shell);
		shell.setSize(420, 480);
		shell.open();
		// Runs the pending resize and paint events so the cells are placed before the assertions.
		flush();
		return group;
	}

	/**
	 * Runs the pending events of the display
	 */
	private static void flush()
	{
		// Stops as soon as the queue is empty and never sleeps, so a test cannot block here.
		while (Display.getDefault().readAndDispatch())
		{
		}
	}

	/**
	 * Closes the view and forgets the groups
	 */
	@AfterEach
	public void close()
	{
		// The view is disposed before the groups are removed, so their removal reaches no view.
		// The groups are removed because the static registries outlive each test.
		view.dispose();
		shell.dispose();
		// Loops over a copy of the ids, so removing groups during the loop is allowed.
		for (String id : Nodes.getGroups())
		{
			Nodes.removeGroup(id);
		}
	}

	/**
	 * Obtains the grid figure
	 * 
	 * @return Grid
	 */
	private IFigure grid()
	{
		return (IFigure) view.getFigure().getChildren().get(0);
	}

	/**
	 * Reads a property of the nodes of a group, cell by cell
	 * 
	 * @param group Group
	 * @param property Property
	 * @return Values, in the order of the cells
	 */
	private List<Object> values(Group group, String property)
	{
		List<Object> values = new ArrayList<Object>();
		for (Object item : grid().getChildren())
		{
			for (Node node : group.getNodes())
			{
				// Matched by identity, so the values come out in the order of the cells.
				if (node.getProperty(Properties.GRID_ITEM) == item)
				{
					values.add(node.getProperty(property));
				}
			}
		}
		return values;
	}

	/**
	 * Builds the menu of a toolbar drop-down, as its arrow does
	 * 
	 * @param index Position of the action: 0 zoom, 1 sort, 2 property
	 * @return Items of the menu
	 */
	private MenuItem[] menu(int index)
	{
		ToolBarManager toolBar = view.getViewSite().getActionBars().getToolBarManager();
		// The cast and the index depend on the order in which the view adds its actions.
		ActionContributionItem item = (ActionContributionItem) toolBar.getItems()[index];
		// Every call builds a new menu, and the zoom action disposes the old one, so read items
		// before calling again.
		return item.getAction().getMenuCreator().getMenu(toolBar.getControl()).getItems();
	}

	/**
	 * Obtains the texts of items
	 * 
	 * @param items Items of a menu
	 * @return Texts
	 */
	private static List<String> texts(MenuItem[] items)
	{
		return Arrays.stream(items).map(MenuItem::getText).collect(Collectors.toList());
	}

	/**
	 * Chooses an item of a toolbar drop-down, as a user does
	 * 
	 * @param index Position of the action: 0 zoom, 1 sort, 2 property
	 * @param text Text of the item
	 */
	private void choose(int index, String text)
	{
		for (MenuItem item : menu(index))
		{
			if (item.getText().equals(text))
			{
				// Only the listeners run; a check item is not toggled. The item becomes the
				// event's widget, which the listener reads as the source.
				item.notifyListeners(SWT.Selection, new Event());
			}
		}
	}

	/**
	 * The cells are laid out row by row, 4 to a row, by decrescent "x", each of a quarter of the area
	 */
	@Test
	public void opensCellsRowByRowInDecrescentOrder()
	{
		Group group = open(group("g", 10));
		assertEquals(DESCENDING, values(group, "x"));
		int w = view.getCanvas().getClientArea().width / 4;
		// The height is split in 4 like the width, so 10 cells fill three of four rows.
		int h = view.getCanvas().getClientArea().height / 4;
		for (int i = 0; i < 10; i++)
		{
			// Cell 5, for example, sits at column 1, row 1: (w, h).
			assertEquals(new Rectangle(i % 4 * w, i / 4 * h, w, h), ((IFigure) grid().getChildren().get(i)).getBounds());
		}
	}

	/**
	 * The sort menu lays the cells out in ascending, group or descending order
	 */
	@Test
	public void sortMenuOrdersCells()
	{
		Group group = open(group("g", 10));
		MenuItem[] items = menu(1);
		assertEquals(List.of("Empty", "Crescent", "Decrescent"), texts(items));
		// Decrescent is checked on opening, matching the first test's default order.
		assertTrue(items[2].getSelection());
		choose(1, "Crescent");
		assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), values(group, "x"));
		assertEquals("Crescent", AIMV.getProperty("Grid Sort"));
		choose(1, "Empty");
		// Empty restores the group's own order.
		assertEquals(List.of(0, 3, 6, 9, 2, 5, 8, 1, 4, 7), values(group, "x"));
		choose(1, "Decrescent");
		assertEquals(DESCENDING, values(group, "x"));
	}

	/**
	 * The property menu lists the Integer properties and re-sorts the grid by the one chosen
	 */
	@Test
	public void propertyMenuSortsByChosenProperty()
	{
		Group group = open(group("g", 10));
		MenuItem[] items = menu(2);
		assertEquals(List.of("x", "y"), texts(items));
		// The names are listed in name order, and the first one is selected on opening.
		assertTrue(items[0].getSelection());
		choose(2, "y");
		// The order is still Decrescent from opening, so y comes out descending.
		assertEquals(List.of(90, 80, 70, 60, 50, 40, 30, 20, 10, 0), values(group, "y"));
		assertEquals("y", AIMV.getProperty("Grid Property"));
		List<String> drawn = new ArrayList<String>();
		Image image = new Image(Display.getDefault(), 200, 200);
		((IFigure) grid().getChildren().get(0)).paint(new SWTGraphics(new GC(image))
		{
			// Records the texts instead of drawing them. The first cell holds the largest y, so it
			// draws "90".
			public void drawText(String s, int x, int y)
			{
				drawn.add(s);
			}
		});
		image.dispose();
		assertEquals(List.of("90"), drawn);
	}

	/**
	 * Without Integer properties the property menu is empty and the grid keeps the group's order
	 */
	@Test
	public void propertyMenuIsEmptyWithoutIntegers()
	{
		Group group = new Group("g");
		for (int i = 0; i < 4; i++)
		{
			Node node = new Node();
			node.setProperty("label", "n" + i);
			group.getNodes().add(node);
		}
		open(group);
		// With no Integer property nothing is re-sorted, and the cells keep the group's order.
		assertEquals(0, menu(2).length);
		assertEquals(List.of("n0", "n1", "n2", "n3"), values(group, "label"));
	}

	/**
	 * The zoom menu scales every cell and the grid, which then scrolls
	 */
	@Test
	public void zoomMenuScalesCells()
	{
		open(group("g", 10));
		IFigure cell = (IFigure) grid().getChildren().get(0);
		Dimension size = cell.getSize();
		Dimension gridSize = grid().getSize();
		choose(0, "200%");
		// The zoom relayout must run before the sizes are read.
		flush();
		assertEquals(size.getScaled(2), cell.getSize());
		assertEquals(gridSize.getScaled(2), grid().getSize());
		assertEquals(2.0, AIMV.getProperty("Geometric Zoom"));
		RangeModel range = view.getCanvas().getViewport().getHorizontalRangeModel();
		// A range wider than the visible extent means the grid now scrolls.
		assertTrue(range.getMaximum() - range.getMinimum() > range.getExtent());
		choose(0, "50%");
		// The scale is absolute, not relative to the previous 200%. Halving uses integer division.
		assertEquals(new Dimension(size.width / 2, size.height / 2), cell.getSize());
		choose(0, "100%");
		assertEquals(size, cell.getSize());
	}

	/**
	 * Selecting another group shows its nodes alone, and the old group is no longer followed
	 */
	@Test
	public void selectedGroupReplacesTheOldOne()
	{
		Group old = open(group("g", 10));
		Group other = group("h", 5);
		Nodes.setGroup("h", other);
		AIMV.setProperty(Properties.GROUP_SELECTED, "h");
		// The x values of group h are 0, 3, 1, 4, 2, shown descending.
		assertEquals(List.of(4, 3, 2, 1, 0), values(other, "x"));
		Node node = node(20, 0);
		old.addNode(node);
		// The old group no longer creates cells, so the node gets no item.
		assertNull(node.getProperty(Properties.GRID_ITEM));
	}

	/**
	 * A group replaced under the shown id is shown; a removed one leaves the view empty
	 */
	@Test
	public void replacedOrRemovedGroup()
	{
		open(group("g", 10));
		Group replacement = group("g", 4);
		Nodes.setGroup("g", replacement);
		// The x values of the 4 nodes are 0, 3, 2, 1, shown descending.
		assertEquals(List.of(3, 2, 1, 0), values(replacement, "x"));
		assertEquals(4, grid().getChildren().size());
		Nodes.removeGroup("g");
		assertTrue(view.getFigure().getChildren().isEmpty());
	}

	/**
	 * An added node gets a cell at its sorted place, and a removed one loses it
	 */
	@Test
	public void addedAndRemovedNodes()
	{
		Group group = open(group("g", 10));
		Node node = node(100, 0);
		// x = 100 is the largest value, so under Decrescent it takes the first cell.
		group.addNode(node);
		assertSame(node.getProperty(Properties.GRID_ITEM), grid().getChildren().get(0));
		group.removeNode(node);
		assertEquals(DESCENDING, values(group, "x"));
		assertFalse(grid().getChildren().contains(node.getProperty(Properties.GRID_ITEM)));
	}

	/**
	 * Removing the last node of the shown group empties the view
	 */
	@Test
	public void lastNodeRemoved()
	{
		Group group = open(group("g", 1));
		group.removeNode(group.getNodes().get(0));
		assertTrue(view.getFigure().getChildren().isEmpty());
	}

	/**
	 * A colour published by the host fills every cell
	 */
	@Test
	public void colourFillsCells()
	{
		open(group("g", 10));
		Color color = new Color(200, 40, 40);
		AIMV.setProperty(Properties.COLOR_SELECTED, color);
		for (Object item : grid().getChildren())
		{
			assertEquals(color, ((IFigure) item).getBackgroundColor());
		}
		// AIMV is static, so the colour is cleared for the tests that follow.
		AIMV.setProperty(Properties.COLOR_SELECTED, null);
	}

	/**
	 * After an import the property menu lists the Integer properties the nodes hold now
	 */
	@Test
	public void importRefreshesPropertyMenu()
	{
		Group group = open(group("g", 10));
		// Setting a node property tells nobody; only the import end makes the menu re-read.
		group.getNodes().get(4).setProperty("w", 1);
		AIMV.stopImport();
		assertEquals(List.of("w", "x", "y"), texts(menu(2)));
	}

	/**
	 * A closed view and its property action leave the host's later events alone
	 */
	@Test
	public void closedViewStopsListening()
	{
		Group group = open(group("g", 10));
		// @AfterEach disposes the view again, so a second dispose must be tolerated.
		view.dispose();
		for (Node node : group.getNodes())
		{
			node.setProperty("x", "none");
		}
		Node node = node(1, 1);
		assertDoesNotThrow(() ->
		{
			AIMV.stopImport();
			AIMV.setProperty(Properties.GROUP_SELECTED, "g");
			Nodes.setGroup("g", group);
			group.addNode(node);
			group.removeNode(node);
		});
	}
}

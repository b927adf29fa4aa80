package views.grid;

import aimv.controllers.AIMV;
import aimv.modeling.Node;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.swt.graphics.Color;

import views.grid.utilities.Properties;

/**
 * A cell of the grid: one node, drawn with a border and its value of the grid property.
 */
public class GridItem extends Figure
{
	/** Node of the item */
	private Node node;

	/**
	 * Creates the item of a node and stores it on the node
	 * 
	 * @param node Node
	 */
	public GridItem(Node node)
	{
		this.node = node;
		// The node keeps its cell under this property, and the tests find each node's cell through
		// it.
		node.setProperty(Properties.GRID_ITEM, this);
		setBorder(new LineBorder());
		setOpaque(true);
		configureColor();
	}

	/**
	 * Fills the item with the color selected, or the default background while there is none
	 */
	public void configureColor()
	{
		setBackgroundColor((Color) AIMV.getProperty(Properties.COLOR_SELECTED));
	}

	/**
	 * Draws the value of the grid property of the node, inside a 5 pixel margin
	 * 
	 * @param graphics Graphics of the figure
	 */
	protected void paintFigure(Graphics graphics)
	{
		super.paintFigure(graphics);
		// Every item reads the one property held by GridView.
		Object valor = node.getProperty(GridView.getProperty());
		if (valor != null)
		{
			// Any value is drawn as its string, so Integer 90 shows as "90". The 5 pixels are
			// added to the cell's own corner.
			graphics.drawText(valor + "", getBounds().x + 5, getBounds().y + 5);
		}
	}

	/**
	 * Takes the item out of the grid
	 */
	public void dispose()
	{
		// With no parent this does nothing, so a second dispose is harmless.
		if (getParent() != null)
		{
			getParent().remove(this);
		}
	}
}

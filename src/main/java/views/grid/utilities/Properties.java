package views.grid.utilities;

/**
 * Shared keys for node properties and controller properties used by the grid view.
 */
public class Properties
{
	/** Property particle filtered*/
	public static String FILTERED = "filtered";
	
	/** Property particle selected*/
	public static String SELECTION = "selection";
	
	/** Property particle node*/
	public static String GRID_ITEM = "grid_item";

	/** Identification property utility*/
	public static String GRID_PROPERTY = "grid_property";
	
	/** Identification group selected*/
	public static String GROUP_SELECTED = "group_selected";

	/** Identification color selected*/
	public static String COLOR_SELECTED = "color_selected";
}

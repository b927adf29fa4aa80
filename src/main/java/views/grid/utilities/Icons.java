package views.grid.utilities;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Images of the toolbar actions of the grid view, loaded from the files beside this class (blank
 * placeholders: the art is missing).
 */
public class Icons
{
	/** Image of the property action */
	public static final ImageDescriptor GRID_PROPERTY = ImageDescriptor.createFromFile(Icons.class, "grid_property.png");

	/** Image of the sort action */
	public static final ImageDescriptor GRID_SORT = ImageDescriptor.createFromFile(Icons.class, "grid_sort.png");

	/** Image of the zoom action */
	public static final ImageDescriptor GRID_ZOOM = ImageDescriptor.createFromFile(Icons.class, "grid_zoom.png");
}

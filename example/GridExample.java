import aimv.controllers.AIMV;
import aimv.controllers.Nodes;
import aimv.modeling.Group;
import aimv.modeling.Node;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import views.grid.GridView;
import views.grid.utilities.Properties;

/**
 * Does the host application's part: selects a group of twelve nodes and opens the grid view on it.
 */
public class GridExample
{
	/**
	 * Opens the grid view in a window until it is closed
	 * 
	 * @param args Not used
	 */
	public static void main(String[] args)
	{
		Group group = new Group("example");
		for (int i = 0; i < 12; i++)
		{
			Node node = new Node();
			// 7 and 12 share no factor, so the twelve degrees are 0 to 11, each once, in a
			// shuffled order: 0, 7, 2, 9, 4, 11, and so on.
			node.setProperty("degree", (i * 7) % 12);
			node.setProperty("weight", 100 + i * 35);
			node.setProperty("label", "node " + i);
			group.getNodes().add(node);
		}
		Nodes.setGroup("example", group);
		// The selection names the id registered just above. Both steps come before the view is
		// created, as in the tests.
		AIMV.setProperty(Properties.GROUP_SELECTED, "example");

		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("Grid view");
		GridView view = new GridView();
		view.createPartControl(shell);
		shell.setSize(500, 500);
		// Disposing the view when the window closes stops it answering the host's later events.
		shell.addListener(SWT.Close, e -> view.dispose());
		shell.open();
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
			{
				display.sleep();
			}
		}
		display.dispose();
	}
}

package aimv.views;

import aimv.events.ViewAIMVEvent;
import aimv.listeners.IViewAIMVListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Stand-in for the host application's base of the views: a toolbar above a Draw2d canvas whose
 * contents is a root figure, laid out by the view on opening and on each resize.
 */
public abstract class Paradigm
{
	/** Toolbar of the view */
	private ToolBarManager toolBar = new ToolBarManager(SWT.FLAT);

	/** Canvas of the view */
	private FigureCanvas canvas;

	/** Root figure, the contents of the canvas */
	private Figure figure;

	/** Listeners of the view */
	private List<IViewAIMVListener> listeners = new ArrayList<IViewAIMVListener>();

	/**
	 * Method invoked in the opening of the view
	 */
	protected abstract void open();

	/**
	 * Method invoked when the view is closed
	 */
	protected abstract void closed();

	/**
	 * Places the figures of the view
	 */
	protected abstract void createLayout();

	/**
	 * Creates the toolbar and the canvas, then opens and lays out the view
	 * 
	 * @param parent Composite of the view
	 */
	public void createPartControl(Composite parent)
	{
		parent.setLayout(new GridLayout());
		toolBar.createControl(parent);
		canvas = new FigureCanvas(parent);
		canvas.setLayoutData(new GridData(GridData.FILL_BOTH));
		figure = new Figure();
		canvas.setContents(figure);
		open();
		toolBar.update(true);
		parent.layout();
		layout();
		canvas.addControlListener(ControlListener.controlResizedAdapter(e -> layout()));
	}

	/**
	 * Lays out the view
	 */
	public void layout()
	{
		createLayout();
	}

	/**
	 * Empties the root figure
	 */
	protected void setDafaultLayout()
	{
		figure.removeAll();
	}

	/**
	 * Obtains the canvas of the view
	 * 
	 * @return Canvas
	 */
	public FigureCanvas getCanvas()
	{
		return canvas;
	}

	/**
	 * Obtains the root figure of the view
	 * 
	 * @return Root figure
	 */
	public Figure getFigure()
	{
		return figure;
	}

	/**
	 * Obtains the site of the view
	 * 
	 * @return Site
	 */
	public ViewSite getViewSite()
	{
		return new ViewSite();
	}

	/**
	 * Adds a listener of the view
	 * 
	 * @param listener Listener
	 */
	public void addListener(IViewAIMVListener listener)
	{
		listeners.add(listener);
	}

	/**
	 * Removes a listener of the view
	 * 
	 * @param listener Listener
	 */
	public void removeListener(IViewAIMVListener listener)
	{
		listeners.remove(listener);
	}

	/**
	 * Closes the view, then tells its listeners
	 */
	public void dispose()
	{
		closed();
		for (IViewAIMVListener listener : new ArrayList<IViewAIMVListener>(listeners))
		{
			listener.closed(new ViewAIMVEvent());
		}
	}

	/**
	 * The site of the view, which here also stands for its action bars
	 */
	public class ViewSite
	{
		/**
		 * Obtains the action bars of the view
		 * 
		 * @return Action bars
		 */
		public ViewSite getActionBars()
		{
			return this;
		}

		/**
		 * Obtains the toolbar of the view
		 * 
		 * @return Toolbar
		 */
		public ToolBarManager getToolBarManager()
		{
			return toolBar;
		}
	}
}

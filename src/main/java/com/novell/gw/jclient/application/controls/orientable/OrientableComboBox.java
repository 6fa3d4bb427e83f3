package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * JComboBox that understands how to render itself based on orientation
 * 
 */
public class OrientableComboBox extends JComboBox
{
	public OrientableComboBox()
	{
		super();
		init();
	}

	public OrientableComboBox(Vector vector)
	{
		super(vector);
		init();
	}

	/**
	 * @see javax.swing.JComboBox#JComboBox(Object[])
	 */
	public OrientableComboBox(Object[] items)
	{
		super(items);
		init();
	}

	private void init()
	{

		// set the orientation for the component itself
		ComponentOrientation orientation = UIUtils.getComponentOrientation();
		// setComponentOrientation does not reach child components, so the editor and renderer are
		// set separately.
		this.setComponentOrientation(orientation);

		// set the orientation for the editing component
		this.getEditor().getEditorComponent().setComponentOrientation(
		        orientation);

		// set up a decorator renderer to align the rendering component's
		// orientation
		this.setRenderer(new OCBRenderer(this.getRenderer()));
	}

	/**
	 * Sets orientation on the wrapped renderer once, when wrapped, then delegates every call
	 * unchanged. A renderer that is not a Component is passed through without orientation.
	 */
	private static class OCBRenderer implements ListCellRenderer
	{
		private ListCellRenderer renderer;

		public OCBRenderer(ListCellRenderer renderer)
		{
			this.renderer = renderer;

			if (renderer instanceof Component)
			{
				((Component) this.renderer).setComponentOrientation(UIUtils
				        .getComponentOrientation());
			}
		}

		public Component getListCellRendererComponent(JList list,
		        Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			return this.renderer.getListCellRendererComponent(list, value,
			        index, isSelected, cellHasFocus);
		}
	}

}

package com.novell.gw.jclient.application.controls.itemview.imageviewer;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.InterpolationBilinear;
import javax.media.jai.InterpolationNearest;
import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;
import javax.media.jai.RenderedOp;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * Viewer for images.
 *
 */
public class ImageViewer extends JComponent {

	/* The maximum memory of Java Advanced Imaging image cache. */
	private static final int MEMORY_IMAGE_CACHE = 8*1000*1000;
	
	/* The objects which holds the raw image data. */
	PlanarImage image = null;
	
	/* The object which will be diesplayed inside the widget. */
	ImageViewIcon imageIcon = null;

	/* The actual scale of the image icon concerning the image bounds. */
	float fitScale = 1.0F;
	
	/** Holds a custom zoom value */
	float zoomScale = 1.0F;
	
	/* The actual rotation angle of the image icon. */
	float rotationAngle = 0.0F;
	
	/** The label that is responsible for displaying images. */
	ImageViewLabel imageLabel = null;
	
	/** The scrollborder which is responsible for handling scrolling images. */
	JScrollPane scrollPane = null;
	
	/** Possible image sizes the image can be scaled to. */
   public static final int SIZE_ORIGINAL = 0;
   public static final int SIZE_FIT_BOTH = 1;
   public static final int SIZE_FIT_HEIGHT = 2;
   public static final int SIZE_FIT_WIDTH = 3;

   /** Possible rotation angles. */
   public static final int ROTATION_NONE = 0;
   public static final int ROTATION_90 = 1;
   public static final int ROTATION_180 = 2;
   public static final int ROTATION_270 = 3;
   
   /* Zoom constants */
   public static final int ZOOM_IN = 0;
   public static final int ZOOM_OUT = 1;
   public static final int ZOOM_RESET = 2;
   
   /* Local Constants */
   private static final int MAX_ZOOM = 90;
   private static final int MIN_ZOOM = -40;
   
   /** 
    * Defines the current zoom level. The default is 0 = reset state
    * Values less then zero are considered as zoomed out
    * values greater then zero are considered as zoomed in 
    */
   int currentZoom=0;
   
   /* Popup menu of the viewer. */
   ImageViewPopupMenu popup;
	
	/**
	 * Default constructor initialising the viewing components.
	 */
	public ImageViewer() {
		
		// Set the available memory the cache is allowed to use.
		JAI.getDefaultInstance().getTileCache().setMemoryCapacity( MEMORY_IMAGE_CACHE );
		
		// Remove the default border.
		this.setBorder( null );
		
		// Set the layout of this component.
		setLayout( new BorderLayout() );

		// Initialise the widget displaying the image.
		imageLabel = new ImageViewLabel();
		imageLabel.setVerticalAlignment( JLabel.CENTER );
		imageLabel.setHorizontalAlignment( JLabel.CENTER );
   	scrollPane = new OrientableScrollPane( imageLabel,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		scrollPane.setBorder( null );
		add( scrollPane, BorderLayout.CENTER );

		// Register listeners for editing the image
		imageLabel.addMouseListener( new PopupListener( this ) );
		imageLabel.addMouseListener( new ImageMouseListener(this) );
		imageLabel.addMouseMotionListener( new ImageDragListener(this) );
		
		// Initialise popup menu.
		popup = new ImageViewPopupMenu(this);
		
		// Register listener on horizontal scrollbar
		this.scrollPane.getHorizontalScrollBar().addMouseWheelListener(new HorizontalBarWheelMouseListener());
	}
	
	/**
	 * Sets a new image for the viewer from a given path. In the case that nor the URL nor
	 * the path contain resolvable URL protocols or paths, the default image is set instead.
	 * 
	 * @param path the raw string represtenting the url start for the image.
	 */
	public void setImage( String path ) {
		
		// If there already exists an image, clear the viewing area.
		if ( image != null )
			clear();
		
		// Try to read in an image from the given path.
		try {
			image = ImageReader.readImage( path );
		} catch ( ImageLoadException ile ) {
			image = ImageReader.getDefaultImage();
		}
		
		// If an image was created, set the image for the viewer and create a new icon.
		if ( image != null )
			setupImageIcon( image );
	}
	
	/**
	 * Sets the for the viewer up by creating a new icon and setting the parent components content
	 * to it.
	 * 
	 * @param image the PlanarImage the icon gets created from.
	 */
	private void setupImageIcon( final PlanarImage image ) {

		// Create a new icon for the image.
		imageIcon = new ImageViewIcon( image, getBackground() );
		
		// Set the new icon as content of the scroll pane and refresh it.
		imageLabel.setIcon( imageIcon );
		repaint();
		revalidate();
	}

	/**
	 * Clears the image viewer, so no image has to be displayed nor it is allocating normally
	 * needed resources.
	 */
	public void clear() {
		
		// If there is no image, we don't have to do anything.
		if ( image == null )
			return;
		
		// If we had an image and we just want to clear the viewer, we can also release the resources
		// used by that image.
		image.dispose();
		image = null;
		
		// Reset the actual image modification values to the once used on the default size.
		fitScale = 1.0F;
		zoomScale = 1.0F;
		currentZoom = 0;
		rotationAngle = 0.0F;
		
		// Reset the containers content.
		imageLabel.setIcon( null );
		repaint();
	}
	
	/**
	 * Scales the image according the given fitting constant.
	 * <br>The possible scale constants are SIZE_ORIGINAL, SIZE_FIT_BOTH, SIZE_FIT_HEIGHT, SIZE_FIT_WIDTH
	 * 
	 * @param fit the fit constant for scaling the image.
	 */
	public void fitImage( int fit ) {
		
		// If no image exists, we don't have to scale anything.
		if ( image == null )
			return;
		
		// Set the scale of the image according the fitting state set by the getter method.
		switch ( fit ) {
		case SIZE_ORIGINAL:
			fitScale = 1;
			// resetting zoom scale
			currentZoom = 0;
			zoomScale = 1;
			break;
		case SIZE_FIT_BOTH:
			fitScale = Math.min( (float)scrollPane.getVisibleRect().getHeight() / image.getHeight(), 
					(float)scrollPane.getVisibleRect().getWidth() / image.getWidth() );
			// resetting zoom scale
			currentZoom = 0;
			zoomScale = 1;
			break;
		case SIZE_FIT_HEIGHT:
			fitScale = (float)scrollPane.getVisibleRect().getHeight() /	image.getHeight();
			// resetting zoom scale
			currentZoom = 0;
			zoomScale = 1;
			break;
		case SIZE_FIT_WIDTH:
			fitScale = (float)scrollPane.getVisibleRect().getWidth() / image.getWidth();
			// resetting zoom scale
			currentZoom = 0;
			zoomScale = 1;
			break;
		}
		
		// Apply the set scale to the image.
		applyTransformation();
	}
	
	/**
	 * Rotates the image further by the angle in the case ROTATION_90, ROTATION_180, ROTATION_270.
	 * If ROTATION_NONE is given the rotation is set back to the initial rotation state.
	 * 
	 * @param degrees the rotation constant to apply
	 */
	private void rotateImage( int degrees ) {
		
		// If no image exists, we don't have to rotate anything.
		if ( image == null )
			return;
		
		// Add the the given angle.
		switch ( degrees ) {
		case ROTATION_NONE:
			rotationAngle = 0f;
			break;
		case ROTATION_90:
			rotationAngle += (float) (Math.PI / 2);
         break;
		case ROTATION_180:
			rotationAngle += (float) Math.PI;
			break;
		case ROTATION_270:
			rotationAngle += (float) ((Math.PI*3) / 2);
			break;
		}

      applyTransformation();
	}
	
	/**
	 * Changes the zoom level according the given zoom constant.
	 */
	private void zoomImage( int zoomcase )
	{
		// If no image exists, we don't have to zoom anything.
		if ( image == null )
			return;

		// Adjust the zoom level.
		switch ( zoomcase ) {
		case ZOOM_IN:
			zoomIn();
			break;
		case ZOOM_OUT:
			zoomOut();
			break;
		case ZOOM_RESET:
			currentZoom = 0;
			break;
		}
		
		/**
		 *  
		 * now we have to determine the actual adjustment 
		 * of the zoomValue depending on the signum of currentZoom.
		 * Positive values of currentZoom will result in positive  
		 * zoomValue which represents the "zoom in"-case.
		 * Negative values of currentZoom in zoomValue < 1 which
		 * stands for "zoom out"-case 
		 */
		zoomScale = ( (float) Math.abs(currentZoom) / 10 ) + 1;
		if ( currentZoom < 0 )
			zoomScale = 1 / zoomScale;
		
		applyTransformation();
	}
	
	private void zoomIn()
	{
		currentZoom = currentZoom + 10;
		
		if ( currentZoom >= MAX_ZOOM )
			currentZoom = MAX_ZOOM;

	}
	
	private void zoomOut()
	{
		currentZoom = currentZoom - 10;
		
		if ( currentZoom <= MIN_ZOOM )
			currentZoom = MIN_ZOOM;
		
	}
	
	/**
	 * Coordinates the image manipulation. It applies the actual fitScale, zoomScale and rotationAngle 
	 */
	private void applyTransformation() {
		
		// The ParameterBlock is a list of Objects that JAI uses to control the image processing operation. 
		// Initializing ParameterBlock containing the scale and shearing values and the image source operator. 
		ParameterBlock pb = new ParameterBlock();
		pb.addSource( image );
		pb.add( fitScale );
		pb.add( fitScale );
		pb.add( (float)0 );
		pb.add( (float)0 );
		pb.add( new InterpolationBilinear() );
		
		// Calls the JAI scale operator.
		RenderedOp img = JAI.create( "scale", pb, null );
		
		/** 
		 * The order of image transformation is important. The Zoom-Transformation 
		 * will be applied on the result of the previous "fit" transformation 
		 * and will act as separate step 
		 */
		
		// Initialzing second set of parameter.
		ParameterBlock pb2 = new ParameterBlock();
		pb2.addSource( img );
		pb2.add( zoomScale );
		pb2.add( zoomScale );
		pb2.add( (float)0 );
		pb2.add( (float)0 );
		pb2.add( new InterpolationBilinear() );
		
		// Calls the JAI scale operator for the zoom case.
		RenderedOp img2 = JAI.create( "scale", pb2, null);

		/**
		 *  The transformation order is: fitScale / zoom / rotate.
		 */
		
		// Set up the third set of parameters.
		ParameterBlock pb3 = new ParameterBlock();
		pb3.addSource( img2 );
		pb3.add( (float)0 );
		pb3.add( (float)0 );
		pb3.add( rotationAngle );
		pb3.add( new InterpolationNearest() );
		
		// Calls the JAI rotate operator.
		RenderedOp img3 = JAI.create( "Rotate", pb3, null );
		
		// Create the newly fitted image icon and place it onto the scroll pane.
		setupImageIcon( img3 );
	}
	
	/**
	 * Handle horizontal bar mouse wheel events
	 */
	private class HorizontalBarWheelMouseListener implements MouseWheelListener {

		public void mouseWheelMoved(MouseWheelEvent e) {
			int value = scrollPane.getHorizontalScrollBar().getValue();
			scrollPane.getHorizontalScrollBar().setValue(value + 3 * e.getWheelRotation());
		}
		
	}

	/** 
	 * A MouseMotionListener implementation to realize drag handling of images.
	 */
   private static class ImageDragListener extends MouseMotionAdapter {

		private final ImageViewer viewer;

      private ImageDragListener(ImageViewer viewer) {
			this.viewer = viewer;
		}

		/**
       * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
       */
      public void mouseDragged(MouseEvent e) {
         if (viewer.pressedMouseButton == MouseEvent.BUTTON1) {
            Point newPoint = e.getPoint();

            viewer.setCursor(new Cursor(Cursor.HAND_CURSOR));
            int x = ((viewer.scrollPane.getHorizontalScrollBar().getValue())
                        - (int)((double)(newPoint.x - viewer.pressPoint.x) / 1.5));
            int y = ((viewer.scrollPane.getVerticalScrollBar().getValue())
                        - (int)((double)(newPoint.y - viewer.pressPoint.y) / 1.5));
            viewer.scrollPane.getHorizontalScrollBar().setValue( x );
            viewer.scrollPane.getVerticalScrollBar().setValue( y );
            viewer.pressPoint = newPoint;
         }
      }
	}

 	/** 
 	 * A MouseListener implementation that tracks mouse presses for dragging the image.
    */
	private static class ImageMouseListener extends MouseAdapter {

	   private final ImageViewer viewer;
      private ImageMouseListener(ImageViewer viewer) {
			this.viewer = viewer;
		}

		/**
       * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
       */
		@Override
      public void mousePressed(MouseEvent e) {
         if (e.getButton() == MouseEvent.BUTTON1) {
            viewer.setCursor(new Cursor(Cursor.HAND_CURSOR));
            viewer.pressPoint = e.getPoint();
         }
         viewer.pressedMouseButton = e.getButton();
      }

		/**
       * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
       */
		@Override
      public void mouseReleased(MouseEvent e) {
         viewer.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         viewer.pressedMouseButton = 0;
      }
	}

	private int pressedMouseButton = 0;
   /** Position of of the last mouse press event position. */
	private Point pressPoint;

   /**
    * A MouseListener implementation to bring up a Popup.
    */
   static class PopupListener extends MouseAdapter {
      
      private final ImageViewer viewer;

      PopupListener(ImageViewer viewer) {
         this.viewer = viewer;
      }

      public void mousePressed(MouseEvent e) {
         doPopup(e);
      }

      public void mouseReleased(MouseEvent e) {
         doPopup(e);
      }

      private void doPopup(MouseEvent e) {
         if (e.isPopupTrigger()) {
            viewer.popup.show(e.getComponent(), e.getX(), e.getY());
         }
      }
   }

   /**
    * AbstractAction implementation to realize zooming actions.
    */
	static class ZoomAction extends AbstractAction {
		/** The zoom state that this action realizes. */
		int zoom = ZOOM_IN;
		
		/** Indicates whether this action is the actual selected one. */
		boolean selected = false;
		
		/** The menu item created from this action. */
		JMenuItem item;

		private final ImageViewer viewer;
		
		/**
		 * Action implementation for realizing zooming. This class does not make sure
		 * that only one of the different zoom levels is active at a time. 
		 * 
		 * @param zoom the zoom level that should get realized by this action.
		 */
		public ZoomAction( ImageViewer viewer, int zoom ) {
			this.viewer = viewer;
			this.zoom = zoom;
			item = new JMenuItem( this );
			
			String name = "";
			ImageIcon ico = null;
			switch ( zoom ) {
			case ZOOM_IN:
				name = "In";
				ico = ImageResources.ACT_ZOOM_IN;
				break;
			case ZOOM_OUT:
				name = "Out";
				ico = ImageResources.ACT_ZOOM_OUT;
				break;
			case ZOOM_RESET:
				name = "Reset";
				ico = ImageResources.ACT_ZOOM_RESET;
				selected = true;
				break;
			}
			
			item.setSelected( selected );
			putValue( NAME, name );
			putValue( SMALL_ICON, ico );
		}

		/**
		 * Performs the action of this action. That means this method gets triggered after the click
		 * on the related menu item.
		 * 
		 * @param e the related ActionEvent on this actions interaction.
		 */
		public void actionPerformed( ActionEvent e ) {
			viewer.zoomImage( zoom );
		}
		
		/**
		 * Returns the menu of this action.
		 * 
		 * @return the menu item using this action.
		 */
		public JMenuItem getMenuItem() {
			return item;
		}
	}

	/**
    * AbstractAction implementation to realize rotation of image.
    */
   static class RotateAction extends AbstractAction {
		/** The rotation state that this action realizes. */
		int rotation = ROTATION_NONE;
		
		/** Indicates whether this action is the actual selected one. */
		boolean selected = false;
		
		/** The menu item created from this action. */
		JMenuItem item;

      private final ImageViewer viewer;

      /**
       * Action implementation for rotating image. This class triggers rotation of the associated ImageView.
       * 
       * @param rotation the rotation state that should get realized by this action.
       * 
       */
		public RotateAction( ImageViewer viewer, int rotation ) {
		   this.viewer = viewer;
			this.rotation = rotation;
			item = new JMenuItem( this );

			String name = "";
			ImageIcon ico = null;
			switch ( rotation ) {
			case ROTATION_NONE:
				name = "None";
				ico = ImageResources.ACT_ROTATE_NONE;
				selected = true;
				break;
			case ROTATION_90:
				name = "90";
				ico = ImageResources.ACT_ROTATE_90;
				break;
			case ROTATION_180:
				name = "180";
				ico = ImageResources.ACT_ROTATE_180;
				break;
			case ROTATION_270:
				name = "270";
				ico = ImageResources.ACT_ROTATE_270;
				break;
			}
			
			item.setSelected( selected );
			putValue( NAME, name );
			putValue( SMALL_ICON, ico );
		}

      /**
       * Performs the action of this action. That means this method gets triggered after the click
		 * on the related menu item.
		 * 
		 * @param e the related ActionEvent on this actions interaction.
		 */
		public void actionPerformed( ActionEvent e ) {
			viewer.rotateImage( rotation );
		}
		
		/**
		 * Returns the menu of this action.
		 * 
		 * @return the menu item using this action.
		 */
		public JMenuItem getMenuItem() {
			return item;
		}
	}
	
	/**
    * AbstractAction implementation to realize fitting of ImageView.
    */
   static class FitAction extends AbstractAction {
		/** The fit state that this action realizes. */
		int fit = SIZE_FIT_BOTH;
		
		/** Indicates whether this action is the actual selected one. */
		boolean selected = false;
		
		/** The menu item created from this action. */
		JMenuItem item;
		private final ImageViewer viewer;

      /**
       * Action implementation for fitting of ImageView. This class does not make sure
		 * that only one of the different fit levels is active at a time. 
		 * 
		 * @param fit the fit level that should get realized by this action.
		 */
		public FitAction( ImageViewer viewer, int fit ) {
		   this.viewer = viewer;
			this.fit = fit;
			item = OS.createMenuItemForAction(this, false);
			
			String name = "";
			ImageIcon ico = null;
			switch ( fit ) {
			case SIZE_ORIGINAL:
				name = "Original Size";
				ico = ImageResources.ACT_FIT_ORIGINAL;
				selected = true;
				break;
			case SIZE_FIT_BOTH:
				name = "Fit to Window";
				ico = ImageResources.ACT_FIT_TOWINDOW;
				break;
			case SIZE_FIT_HEIGHT:
				name = "Fit to Window Height";
				ico = ImageResources.ACT_FIT_TOHEIGHT;
				break;
			case SIZE_FIT_WIDTH:
				name = "Fit to Window Width";
				ico = ImageResources.ACT_FIT_TOWIDTH;
				break;
			}
			
			item.setSelected( selected );
			putValue( NAME, name );
			putValue( SMALL_ICON, ico );
		}

      /**
       * Performs the action of this action. That means this method gets triggered after the click
		 * on the related menu item.
		 * 
		 * @param e the related ActionEvent on this actions interaction.
		 */
		public void actionPerformed( ActionEvent e ) {
			viewer.fitImage( fit );
		}
		
		/**
		 * Returns the menu of this action.
		 * 
		 * @return the menu item using this action.
		 */
		public JMenuItem getMenuItem() {
			return item;
		}
	}
	
	/**
	 * A JPopup Menu for the ImageViewer.
	 *
	 */
	static class ImageViewPopupMenu extends JPopupMenu {

		private final ImageViewer viewer;

      /**
		 * @param viewer the viewer the menu actions work on
		 */
		public ImageViewPopupMenu(ImageViewer viewer) {
			this.viewer = viewer;
			
			GWMenu submenu;
			
			// Create submenu for image size.
			submenu = new GWMenu("Size");
			submenu.setIcon( ImageResources.ACT_FIT );
			FitAction itemFitOriginal = new FitAction( viewer, SIZE_ORIGINAL );
			FitAction itemFitBoth = new FitAction( viewer, SIZE_FIT_BOTH );
			FitAction itemFitHeight = new FitAction( viewer, SIZE_FIT_HEIGHT );
			FitAction itemFitWidth = new FitAction( viewer, SIZE_FIT_WIDTH );
			
			submenu.add( itemFitOriginal.getMenuItem() );
			submenu.add( itemFitBoth.getMenuItem() );
			submenu.add( itemFitHeight.getMenuItem() );
			submenu.add( itemFitWidth.getMenuItem() );
			add( submenu );

			// Create submenu for image rotation.
			submenu = new GWMenu("Rotation");
			submenu.setIcon( ImageResources.ACT_ROTATION );
			RotateAction itemRotateNone = new RotateAction( viewer, ROTATION_NONE );
			RotateAction itemRotate90 = new RotateAction( viewer, ROTATION_90 );
			RotateAction itemRotate180 = new RotateAction( viewer, ROTATION_180 );
			RotateAction itemRotate270 = new RotateAction( viewer, ROTATION_270 );
			
			submenu.add( itemRotateNone.getMenuItem() );
			submenu.add( itemRotate90.getMenuItem() );
			submenu.add( itemRotate180.getMenuItem() );
			submenu.add( itemRotate270.getMenuItem() );
			add( submenu );

			// Create zoom menu
			submenu = new GWMenu("Zoom");
			submenu.setIcon( ImageResources.ACT_ZOOM );
			ZoomAction itemZoomIn = new ZoomAction( viewer, ZOOM_IN );
			ZoomAction itemZoomOut = new ZoomAction( viewer, ZOOM_OUT );
			ZoomAction itemZoomReset = new ZoomAction( viewer, ZOOM_RESET );
			
			submenu.add( itemZoomIn.getMenuItem() );
			submenu.add( itemZoomOut.getMenuItem() );
			submenu.add( itemZoomReset.getMenuItem() );
			add( submenu );
		}
	}
}

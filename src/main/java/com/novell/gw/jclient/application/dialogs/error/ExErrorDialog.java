/*
 * A non-resizable Swing dialog that shows an icon, a wrapped read-only message and a Close button.
 * When an explanation is given, it also has a toggle that reveals a scrollable details text below.
 * Every constructor funnels into init, which stores the texts and calls build to lay out
 * components, pack, fix the width and record the collapsed and expanded sizes. The toggle flips
 * detailsVisible, adds or removes a lazily created scroll pane and resizes the window between the
 * two recorded sizes. The arrows on the button label track the current state.
 */
package com.novell.gw.jclient.application.dialogs.error;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * Dialog that shows an error message, with an optional expandable
 * details section.
 */
public class ExErrorDialog extends JDialog {
	private final int DEFAULT_WIDTH = 570;
	/**
	 * Extra height added to the collapsed height to get the expanded size.
	 */
	private final int DETAILS_HEIGHT = 250;
	private final int TOP = 10;
	private final int LEFT = 10;
	private final int RIGHT = 10;
	private final int BOTTOM = 10;
	private final String GO_LEFT = " <<<";
	private final String GO_RIGHT = " >>>";

	JLabel lbImage = new JLabel();

	private JScrollPane scrollExplanation;
	private JPanel panelMessage;
	Window parentWindow;

	JTextArea taMessage = new JTextArea();
	JTextArea taDetails;
	JButton btnDetails;
	/**
	 * Created in a field initializer, so it exists before any constructor body runs and before
	 * build lays out the buttons panel.
	 */
	JButton btnClose = new JMnemonicButton( new CloseAction( this ) );

	String message;
	String explanation;
	Icon icon;

	/**
	 * Starts false, so the dialog first appears collapsed; it is only flipped in
	 * switchDetailsVisibility.
	 */
	private boolean detailsVisible;
	private int unexpandedWidth;
	private int unexpandedHeight;
	private int expandedWidth;
	private int expandedHeight;
	private JPanel pnlButtons;

	/**
	 * Constructor.
	 * 
	 * @param	title			The text to be show in the title bar.
	 * @param	message			The error message.
	 * @param	explanation		The explanation to show in the details section.
	 * @param	icon			The icon corresponding to the error dialog.
	 * @param	parent			The parent of this dialog.
	 */
	public ExErrorDialog( String title, String message, String explanation,
			Icon icon, Dialog parent ) {
		super( parent );
		init( title, message, explanation, icon );
	}

	public ExErrorDialog( String title, String message, String explanation,
			Icon icon, Frame parent ) {
		super( parent );
		init( title, message, explanation, icon );
	}

	public ExErrorDialog( String title, String message, String explanation,
			Icon icon ) {
		// With no owner, the superclass default constructor is used, which gives an unowned
		// dialog.
		init( title, message, explanation, icon );
	}

	private void init( String title, String message, String explanation,
			Icon icon ) {
		setTitle( title );
		this.message = message;
		this.explanation = explanation;
		this.icon = icon;
		build();
	}

	private void build() {
		lbImage.setIcon( icon );
		taMessage.setText( message );
		taMessage.setBorder( null );
		// Matching the dialog background and dropping the border make the text area read like a
		// label. Line and word wrapping keep long messages within the fixed width.
		taMessage.setBackground( this.getBackground() );
		taMessage.setAlignmentY( ( float ) 0.0 );
		taMessage.setEditable( false );
		taMessage.setFocusable( false );
		taMessage.setWrapStyleWord( true );
		taMessage.setLineWrap( true );
		panelMessage = new JPanel( new GridBagLayout() );
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.NONE;
		gc.anchor = GridBagConstraints.NORTH;
		gc.insets = new Insets( LEFT / 2, LEFT / 2, 0, 0 );
		panelMessage.add( lbImage, gc );
		gc.gridx = 1;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.weighty = 1.0;
		gc.insets = new Insets( TOP, LEFT, 0, RIGHT );
		panelMessage.add( taMessage, gc );
		// The details button must exist before createButtonsPanel runs, because that method
		// chooses the layout by whether btnDetails is null. A null or empty explanation leaves it
		// null, and no toggle appears.
		if ( explanation != null && explanation.length() > 0 ) {
			btnDetails = new JMnemonicButton( new DetailsAction( this ) );
		}
		gc.gridx = 0;
		gc.gridy = 1;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.weightx = 1.0;
		gc.weighty = 0.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.insets = new Insets( TOP, 0, BOTTOM + 7, RIGHT );
		pnlButtons = createButtonsPanel();
		panelMessage.add( pnlButtons, gc );
		getContentPane().setLayout( new BoxLayout( getContentPane(),
				BoxLayout.Y_AXIS ) );
		getContentPane().add( panelMessage );
		
		/*
		 * Once the dialog is shown the focus goes to the close button.
		 */
		addComponentListener( new ComponentAdapter() {
			// Per-dialog flag, so the details button is deselected on the first show only and not
			// on later ones.
			boolean DESELECTED_DETAILS = false;

			public void componentShown( ComponentEvent ce ) {
				if ( pnlButtons.hasFocus() ) {
					btnClose.requestFocusInWindow();
				}
				if ( btnDetails != null && !DESELECTED_DETAILS ) {

					/*
					 * Deselect the details button once.
					 */
					btnDetails.getModel().setSelected( false );
					DESELECTED_DETAILS = true;
				}
			}
		} );
		// pack computes the natural height, the width is then forced to 570, and updateSizes
		// records this collapsed size. For example, a packed height of 150 gives an expanded size
		// of 570 by 400.
		pack();
		setSize( DEFAULT_WIDTH, getHeight() );
		updateSizes();
		setResizable( false );
		UIUtils.centerWindowOnScreen( this );
	}

	final void updateSizes() {
		// When expanded, the current size becomes the expanded size and the collapsed width is
		// kept equal to it. When collapsed, the expanded size is the current size with
		// DETAILS_HEIGHT added to the height.
		if ( detailsVisible ) {
			expandedWidth = getWidth();
			expandedHeight = getHeight();
			unexpandedWidth = expandedWidth;
		} else {
			unexpandedHeight = getHeight();
			unexpandedWidth = getWidth();
			expandedWidth = unexpandedWidth;
			expandedHeight = unexpandedHeight + DETAILS_HEIGHT;
		}
	}

	private JPanel createButtonsPanel() {
		JPanel p = new JPanel();
		// With details, glue pushes Close and Details to the right edge with a 10-pixel gap
		// between them; otherwise a default-layout panel holds only Close. In both cases Close
		// becomes the root pane's default button.
		if ( btnDetails != null ) {
			p.setLayout( new BoxLayout( p, BoxLayout.X_AXIS ) );
			p.add( Box.createHorizontalGlue() );
			p.add( btnClose );
			p.add( Box.createRigidArea( new Dimension( 10, 1 ) ) );
			p.add( btnDetails );

			UIUtils.setFocusTraversalKeys( btnClose );
			UIUtils.setFocusTraversalKeys( btnDetails );
			// Sets the initial label with the right-pointing arrows, because details start hidden.
			updateHandleButton();
		} else {
			p.add( btnClose );
		}
		getRootPane().setDefaultButton( btnClose );
		return p;
	}

	private void switchDetailsVisibility() {
		// The same lazily built scroll pane is removed and re-added, so it is built only once. The
		// flag is flipped after the resize, so the label update sees the new state.
		if ( detailsVisible ) {
			getContentPane().remove( getDetailsComponent() );
			setSize( unexpandedWidth, unexpandedHeight );
		} else {
			getContentPane().add( getDetailsComponent() );
			setSize( expandedWidth, expandedHeight );
		}
		detailsVisible = !detailsVisible;
		updateHandleButton();
	}

	private Component getDetailsComponent() {
		// Built on the first expansion only. An empty border adds left, right and bottom margins
		// outside a gray line border.
		if ( taDetails == null ) {
			taDetails = new JTextArea();
			taDetails.setText( explanation );
			taDetails.setEditable( false );
			taDetails.setBackground( this.getBackground() );
			scrollExplanation = new OrientableScrollPane( taDetails );
			Border b = BorderFactory.createEmptyBorder( 0, LEFT, BOTTOM, RIGHT );
			Border b2 = BorderFactory.createLineBorder( Color.GRAY );
			scrollExplanation.setBorder( BorderFactory.createCompoundBorder( b,
					b2 ) );
		}
		return scrollExplanation;
	}

	/**
	 * Assumes btnDetails is non-null. It is only reached from createButtonsPanel when the button
	 * exists, and from the details action, which only that button carries.
	 */
	private void updateHandleButton() {
		btnDetails.setText( detailsVisible ? StringResources.DETAILS + GO_LEFT : StringResources.DETAILS
				+ GO_RIGHT );
	}

	/**
	 * Static nested action holding an explicit dialog reference; the details button uses it to
	 * toggle the details section.
	 */
	private static class DetailsAction extends AbstractAction {
		private final ExErrorDialog errorDialog;

		public DetailsAction( ExErrorDialog dialog ) {
			super( StringResources.ACTION_DETAILS );
			errorDialog = dialog;
		}

		public void actionPerformed( ActionEvent ae ) {
			errorDialog.switchDetailsVisibility();
		}

	};

	private static class CloseAction extends AbstractAction {
		private final ExErrorDialog errorDialog;

		public CloseAction( ExErrorDialog dialog ) {
			super( StringResources.CLOSE );
			errorDialog = dialog;
		}

		public void actionPerformed( ActionEvent ae ) {
			// dispose hides the dialog and releases its native window resources.
			errorDialog.dispose();
		}

	};

}

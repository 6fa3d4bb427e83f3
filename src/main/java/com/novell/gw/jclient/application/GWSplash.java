/*
 * Single undecorated splash window showing the splash image above a red status line.
 * startConnecting resets that line to the connecting text on the Swing event thread and then
 * starts a one-second Timer. Each tick adds a dot group until the text no longer fits the label
 * width, then restarts from the bare text. stopConnecting stops the timer.
 */
package com.novell.gw.jclient.application;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.log4j.Logger;

public class GWSplash extends JFrame {
	private static Logger logger = Logger.getLogger(GWSplash.class);
	private static GWSplash instance = null;
	/**
	 * Created on the first call and returned unchanged on every later call.
	 */
	public static GWSplash getInstance(){
		if(instance == null){
			instance = new GWSplash();
		}
		return instance;
	}
	private JLabel imageLabel;
	private JLabel textLabel;
	private Timer  pointsTimer;
	private String text;
	private StringBuffer textBuffer = new StringBuffer(100);
	private boolean isLeftToRight = true;
	private GWSplash(){
		super(StringResources.GROUPWISE_CLIENT+" ");
		setUndecorated(true);
		setIconImage(ImageResources.GW_ICON.getImage());
		ComponentOrientation cOrientation = UIUtils.getComponentOrientation();
		isLeftToRight = cOrientation.isLeftToRight();
		imageLabel = new OrientableLabel(ControlsUtils.getSplashImage());
		textLabel = new OrientableLabel();
		textLabel.setComponentOrientation(cOrientation);
		// Preferred height is the font size plus 3 pixels; for example, a font size of 12 gives
		// 15.
		textLabel.setPreferredSize(new Dimension(15,PLAFChanger.getFontSize()+3));
		textLabel.setFont(new Font(PLAFChanger.getFontName(),Font.PLAIN,PLAFChanger.getFontSize()-2));
		textLabel.setBackground(Color.WHITE);
		textLabel.setForeground(Color.RED);
		JPanel contentPane = (JPanel)getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.setBackground(Color.WHITE);
		contentPane.add(imageLabel,BorderLayout.CENTER);
		contentPane.add(textLabel,BorderLayout.SOUTH);
		pointsTimer = new Timer(1000,new TimerListener());
	}
	/**
	 * Resets the label on the event thread, either directly or through invokeAndWait; a failure
	 * there is only logged at debug level, and the timer starts anyway.
	 */
	public void startConnecting(){
		if (SwingUtilities.isEventDispatchThread()){
			new SetTextRunner().run();
		}else{
			try {
				SwingUtilities.invokeAndWait(new SetTextRunner());
			} catch (Exception e) { 
				logger.debug(e,e);
			};
		}
		pointsTimer.start();
	}
	public void stopConnecting(){
		pointsTimer.stop();
	}
	private synchronized void initTextLabel(){
		textBuffer.delete(0,textBuffer.length());
		text = StringResources.CONNECTING;
		textLabel.setText(text);
	}
	private class SetTextRunner implements Runnable{
		public void run() {
			initTextLabel();
		}
	}
	private class TimerListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			updateProgressLabel();
		}
	}
	/**
	 * Adds " . " after the dots for left-to-right text, and before them otherwise; inserting ' ',
	 * '.', ' ' at index 0 also yields " . ".
	 */
	private synchronized void addPoint(){
		if (isLeftToRight){
			textBuffer.append(' ');
			textBuffer.append('.');
			textBuffer.append(' ');
		}else{
			textBuffer.insert(0,' ');
			textBuffer.insert(0,'.');
			textBuffer.insert(0,' ');
		}
	}
	/**
	 * Each tick adds three characters. Once the label width is no longer greater than the string
	 * width, the buffer is cleared and only the bare text is shown.
	 */
	private synchronized void updateProgressLabel(){
		addPoint();
		FontMetrics fm = textLabel.getFontMetrics(textLabel.getFont());
		String points = textBuffer.toString();
		String newText = text+points;
		if (textLabel.getWidth()>fm.stringWidth(newText)){
			textLabel.setText(newText);
		}else{
			initTextLabel();
		}
	}
	/**
	 * Calls finalize and logs anything it throws before the normal window disposal.
	 */
	public void dispose() {
		try{
			finalize();
		}catch(Throwable t){
			logger.error(t,t);
		}

		super.dispose();
	}
	
}

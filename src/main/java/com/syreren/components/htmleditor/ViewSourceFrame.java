/*
 * Opens a standalone window that shows a string in a read-only, word-wrapped, scrolling text area.
 * The static display method builds and shows a new frame on each call; closing the window or
 * pressing Escape in the text area disposes it.
 */
package com.syreren.components.htmleditor;

import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

// shows the html source of the view
public class ViewSourceFrame extends JFrame {
    public ViewSourceFrame(String title) {
        super(title);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    }

    public static void display(String source) {
        final ViewSourceFrame frame = new ViewSourceFrame(StringResources.VIEW_SOURCE);
        frame.setLocation(100, 70);
        frame.setSize(640, 480);
        frame.setIconImage(ImageResources.GW_ICON.getImage());

        final JTextArea textArea = new JTextArea();
        textArea.setEditable(false);
        textArea.setText(source);
        // Puts the caret at the start so the view opens at the first line of the text.
        textArea.setCaretPosition(0);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);

        frame.add(new JScrollPane(textArea));
        textArea.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    frame.dispose();
                }
                super.keyPressed(e);
            }
        });
        frame.setVisible(true);
        frame.toFront();
    }
}

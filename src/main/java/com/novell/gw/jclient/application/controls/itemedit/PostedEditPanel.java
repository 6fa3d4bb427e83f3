package com.novell.gw.jclient.application.controls.itemedit;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/* 
    Hosts an instance of an ItemEditPanel descendant, which is responsible for the content.
    On creation, the hosted panel is switched to "posted mode".
*/
public class PostedEditPanel extends JPanel
{
    
    /**
     * The hosted panel is added first and only then switched to posted mode.
     */
    public PostedEditPanel( ItemEditPanel ne)
    {
        setLayout( new BorderLayout() );
        setBorder(null);
        add( ne, BorderLayout.CENTER );
        ne.switchToPostedMode();
    }
}

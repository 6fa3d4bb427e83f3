/*
 * A styled editor kit whose new documents are PlainStyledDocument instances, showing black text on
 * white without named styles.
 */
package com.syreren.components.htmleditor;

import javax.swing.text.Document;
import javax.swing.text.StyledEditorKit;

import org.apache.log4j.Logger;

public class PlainStyledEditorKit extends StyledEditorKit {
  private static Logger logger = Logger.getLogger(PlainStyledEditorKit.class);
  public Document createDefaultDocument() {
     return new PlainStyledDocument();
  }
}

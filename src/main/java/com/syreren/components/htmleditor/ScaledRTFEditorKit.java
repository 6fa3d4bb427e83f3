package com.syreren.components.htmleditor;

import javax.swing.text.Document;
import javax.swing.text.ViewFactory;
import javax.swing.text.rtf.RTFEditorKit;

public class ScaledRTFEditorKit extends RTFEditorKit  {

	/**
	 * Selects the zoom that createDefaultDocument puts on new documents.
	 */
	boolean editMode = false;

	public ScaledRTFEditorKit() {
		this(false);
	}
	
	public ScaledRTFEditorKit(boolean editMode){
		this.editMode = editMode;
	}

  /**
   * Fetch a factory that is suitable for producing 
   * views of any models that are produced by this
   * kit.
   */
  public ViewFactory getViewFactory() {
      return new ScaledViewFactory();
  }
  
  public Document createDefaultDocument(){
	Document doc = super.createDefaultDocument();
	if (!this.editMode){
		doc.putProperty("i18n", Boolean.TRUE);
		// Non-edit documents are shown at 120% and flagged "i18n"; edit mode uses 1.0, which
		// ScaledBlockView treats as no zoom.
		doc.putProperty("ZOOM_FACTOR", new Double(1.20d));  // 1.2 = 120%
	}else{
		doc.putProperty("ZOOM_FACTOR", new Double(1.0d));  // 1.0 = 100%
	}
	return doc;
  }
}

package com.syreren.components.htmleditor;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.components.customizedbutton.ToolBarSeparator;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.resources.ImageResources;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.textcomponent.EditableDocumentListener;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.options.fonts.FontOptions;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

import org.apache.log4j.Logger;

public class HTMLTextEditor extends HTMLTextComponent {

  /**
   * Our logging mechanism.
   */
  private static Logger logger = Logger.getLogger(HTMLTextEditor.class);

  /**
   * Header panel.
   * Could be a toolbar or just a basic panel with buttons for adding rich features.
   */
  protected JComponent pnlHeader;

  /**
   * Button to handle the bold action.
   */
  private ToolBarToggleButton tbtnBold;

  /**
   * Button to handle the italic action.
   */
  private ToolBarToggleButton tbtnItalic;

  /**
   * Button to handle the underline action.
   */
  private ToolBarToggleButton tbtnUnderlaine;

  /**
   * Button to handle changing the font forground color action.
   */
  private AbstractButton btnForeground;

  /**
   * Combo box for fonts styles list.
   */
  private JComboBox cmbFontNames;

  /**
   * Combo box for font sizes list.
   */
  private JComboBox cmbFontSizes;

  /**
   * Button to handle paragraph alignment.
   */
  private AbstractButton btnShowAlign;

  /**
   * Button that opens the menu for inserting a line or a link.
   */
  private AbstractButton btnInsertPopUp;

  /**
   * Button to handle undo action.
   */
  protected AbstractButton btnUndo;

  /**
   * Button to handle redo action.
   */
  protected AbstractButton btnRedo;

  /**
   * Action to define the undo action.
   */
  private ActionUndo actionUndo;

  /**
   * Action to define the redo action.
   */
  private ActionRedo actionRedo;

  /**
   * Undo manager handles undo and redo.
   */
  private UndoManager undoManager;

  /**
   * BoldAction.
   */
  private BoldAction boldAction;

  /**
   * ItalicAction.
   */
  private ItalicAction italicAction;

  /**
   * UnderlineAction.
   */
  private UnderlineAction underlineAction;

  /**
   * Set while the buttons are synchronized with the caret, so that font actions are not applied.
   */
  private boolean fontActionDisabled = false;

  /**
   * Last caret dot the buttons were synchronized for. -1 matches no position and forces the next
   * update.
   */
  private int oldPos = -1;

  /**
   * The constructor of the class.
   *
   * @param mode An integer defines the component mode.
   * @param dirtyStateManager A manager to handel the isDirty flag changes..
   */
  public HTMLTextEditor(int mode, DirtyStateManager dirtyStateManager) {
    // setMode and setEnableShortCuts use undoManager, htmlTextPane and the header controls, so
    // buildUI must already have run when the super constructor returns.
    super(dirtyStateManager);
    setEditable(true);
    setMode(mode);
    setEnableShortCuts(true);
    setComponentOrientation(UIUtils.getComponentOrientation());
    
  }

  /**
   * Build User Interface.
   */
  protected void buildUI() {
    super.buildUI();
    undoManager = new UndoManager();
    actionUndo = new ActionUndo(this);
    actionRedo = new ActionRedo(this);
    htmlTextPane.setEditableDocumentListener(new EditableDocumentListener(htmlTextPane, dirtyStateManager));
    htmlTextPane.setUndoableListener(new UndoChangeListener());
    htmlTextPane.addCaretListener(new CaretChangeListener());

    // Undo is meta+Z and redo is meta+shift+Z, using the meta key from OS. Both fire only while
    // the text pane has focus.
    KeyStroke undoKeyStroke =
            KeyStroke.getKeyStroke(KeyEvent.VK_Z, OS.getMetaKey());
    KeyStroke redoKeyStroke =
            KeyStroke.getKeyStroke(KeyEvent.VK_Z,
                    OS.getMetaKey() | InputEvent.SHIFT_DOWN_MASK);

    htmlTextPane.registerKeyboardAction(actionUndo, undoKeyStroke, JComponent.WHEN_FOCUSED);
    htmlTextPane.registerKeyboardAction(actionRedo, redoKeyStroke, JComponent.WHEN_FOCUSED);

    buildHeaderPanel();
    add(pnlHeader, BorderLayout.NORTH);
  }

  private void buildHeaderPanel() {
    pnlHeader = new GWToolBar();
    pnlHeader.setLayout(new FlowLayout(FlowLayout.LEADING));
    pnlHeader.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY));

    // undo button using the UndoAction
    btnUndo = createButton(actionUndo, ImageResources.ACT_UNDO, null);
    pnlHeader.add(btnUndo);

    // redo button using the RedoAction
    btnRedo = createButton(actionRedo, ImageResources.ACT_REDO, null);
    pnlHeader.add(btnRedo);

    pnlHeader.add(new ToolBarSeparator());

    // list of font names combo box
    List list = Arrays.asList(UIUtils.getSystemFonts());

    cmbFontNames = new OrientableComboBox(new Vector(list));
    // Starts on the first system font; an empty font list would make get(0) throw.
    cmbFontNames.setSelectedItem(list.get(0));
    // The names combo gets its selection before its action, so that first selection applies no
    // formatting.
    cmbFontNames.setAction(new ActionFontName(this));
    // When either list closes, focus goes back to the text pane so typing continues there.
    cmbFontNames.addPopupMenuListener(new HTMLPopupMenuListener());
    cmbFontNames.addKeyListener(new FontNameKL(this));
    pnlHeader.add(cmbFontNames);

    // list of font sizes combo box
    cmbFontSizes = new OrientableComboBox(FontOptions.SIZES_HTML);
    cmbFontSizes.setAction(new ActionFontSize(this));
    // This selection fires ActionFontSize, which applies it only if the event modifiers are
    // BUTTON1_MASK.
    cmbFontSizes.setSelectedItem(new Integer(HTMLConstants.getDefaultFontSize(getMode())));
    cmbFontSizes.addPopupMenuListener(new HTMLPopupMenuListener());
    cmbFontSizes.addKeyListener(new FontNameKL(this));
    pnlHeader.add(cmbFontSizes);

    // bold button using the BoldAction
    boldAction = new BoldAction(this);
    tbtnBold = new ToolBarToggleButton(boldAction);
    tbtnBold.setToolTipText(StringResources.BOLD);
    // The label is HTML, so the letter itself shows in bold; the italic and underline labels work
    // the same way.
    tbtnBold.setText("<html><body><b>"+StringResources.BOLD_BUTTON+"</b></body></html>");
    pnlHeader.add(tbtnBold);

    // italic button using the ItalicAction
    italicAction = new ItalicAction(this);
    tbtnItalic = new ToolBarToggleButton(italicAction);
    tbtnItalic.setText("<html><body><i>"+StringResources.ITALIC_BUTTON+"</i></body></html>");
    tbtnItalic.setToolTipText(StringResources.ITALIC);

    pnlHeader.add(tbtnItalic);

    // underline button using the Underline action
    underlineAction = new UnderlineAction(this);
    tbtnUnderlaine = new ToolBarToggleButton(underlineAction);
    tbtnUnderlaine.setText("<html><body><u>"+StringResources.UNDERLINE_BUTTON+"</u></body></html>");
    pnlHeader.add(tbtnUnderlaine);
    tbtnUnderlaine.setToolTipText(StringResources.UNDERLINE);

    pnlHeader.add(new ToolBarSeparator());

    // foreground button using the Foreground action
    btnForeground = createButton(new ActionForeground(this), ImageResources.ACT_FONT_COLOR,
            StringResources.FONT_COLOR);
    pnlHeader.add(btnForeground);

    pnlHeader.add(new ToolBarSeparator());

    // align button
    Action noOpAction = new AbstractAction() {
      public void actionPerformed(ActionEvent ae) {
      }
    };
    btnShowAlign = createButton(noOpAction, ImageResources.ACT_ALIGN_LEFT, 
        StringResources.TEXT_ALIGNMENT);
    btnShowAlign.addMouseListener(new AlignmentPopupMouseListener(this));
    pnlHeader.add(btnShowAlign);

    pnlHeader.add(new ToolBarSeparator());

    // insert popup menu button
    btnInsertPopUp = createButton(noOpAction, ImageResources.ACT_INSERT_POPUP,
            StringResources.INSERT_A_HORIZONTAL_LINE_OR_LINK);
    new ToolBarButton(ImageResources.ACT_INSERT_POPUP);
    btnInsertPopUp.addMouseListener(new ActionInsertPopup(this));
    pnlHeader.add(btnInsertPopUp);


    pnlHeader.setFocusable(false);

  } // buildHeaderPanel

  /**
   * Helper method to create buttons in the form that we use for HTML Editor.
   * The label text is used as the button tooltip.
   *
   * @param action The action for the new button.
   * @param icon The button icon image.
   * @param labelText The label associated with the button.
   */
  private AbstractButton createButton(Action action, Icon icon, String labelText) {
    // Toolbar buttons never take focus, so clicking one leaves the caret and selection in the text
    // pane where the actions expect them.
    AbstractButton button;

    button = new ToolBarButton(action);
    if (icon != null) {
      button.setIcon(icon);
    }
    if (labelText != null) {
      button.setToolTipText(labelText);
    }
    button.setFocusable(false);
    return button;
  } // createButton

  /**
   * Sets buttons that deal with HTML capabilities to the given state.
   *
   * @param state The state the buttons should be in. Should be <b>false</b>
   * if we are in plain text mode and <b>true</b>
   * if we are in HTML mode.
   */
  public void setHTMLButtonsEnabled(boolean state) {
    // Null checks let this run before the header panel is built.
    if (btnInsertPopUp != null) {
      btnInsertPopUp.setEnabled(state);
    }
    if (btnShowAlign != null) {
      btnShowAlign.setEnabled(state);
    }
  } // setHTMLButtonsEnabled

  /**
   * Enables the undo and redo actions according to the undo manager state.
   */
  private void updateUndo() {
    if (undoManager.canUndo()) {
      actionUndo.setEnabled(true);
    }
    else {
      actionUndo.setEnabled(false);
    }

    if (undoManager.canRedo()) {
      actionRedo.setEnabled(true);
    }
    else {
      actionRedo.setEnabled(false);
    }
  } // updateUndo

  /**
   * Show/hide header with controls.
   *
   * @param b Should the panel be visible.
   */
  public void showHeaderPanel(boolean b) {
    // Adding again puts the same panel back at the top. Neither branch revalidates the container.
    if (b) {
      add(pnlHeader, BorderLayout.NORTH);
    } else {
      remove(pnlHeader);
    }
  } // showHeaderPanel

  /**
   * Sets the background of the header panel.
   *
   * @param color Background color.
   */
  public void setHeaderBackground(Color color) {
    pnlHeader.setBackground(color);
    Component[] components = pnlHeader.getComponents();
    for (Component component : components) {
      component.setBackground(color);
    }
  } // setHeaderBackground

  /**
   * Sets the foreground of the header panel.
   *
   * @param color foreground color.
   */
  public void setHeaderForeground(Color color) {
    pnlHeader.setForeground(color);
    Component[] components = pnlHeader.getComponents();
    for (Component component : components) {
      component.setForeground(color);
    }
  } // setHeaderForeground

  /**
   * Sets the border on the panel and on every JComponent child, then calls updateUI on the panel.
   */
  public void setHeaderBorder(Border border) {
    pnlHeader.setBorder(border);
    Component[] components = pnlHeader.getComponents();
    for (int i = 0, len = components.length; i < len; i++) {
      if (components[i] instanceof JComponent) {
        ((JComponent)components[i]).setBorder(border);
      }
    }
    pnlHeader.updateUI();
  }

  /**
   * Enables or disables the shortcuts - keys and symbols that are used as a shortcuts
   * to do an action like Ctrt+B for bold, etc.
   *
   * @param b Should shortcuts be enabled.
   */
  public void setEnableShortCuts(boolean b) {
    // The bold shortcut uses this editor's BoldAction, which honours fontActionDisabled and the
    // focus handling. Italic and underline use the plain StyledEditorKit actions. Disabling only
    // clears the action map entries, so the keys stay bound to names with no action.
    if (b) {

      // BOLD SHORT CUT
      Action actionBold = new BoldAction(this);
      htmlTextPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_B, OS.getMetaKey(), false), "BoldAction");
      htmlTextPane.getActionMap().put("BoldAction", actionBold);

      // ITALIC SHORT CUT
      Action actionItalic = new StyledEditorKit.ItalicAction();
      htmlTextPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_I, OS.getMetaKey(), false), "ItalicAction");
      htmlTextPane.getActionMap().put("ItalicAction", actionItalic);

      // UNDERLINE SHORT CUT
      Action actionUnderline = new StyledEditorKit.UnderlineAction();
      htmlTextPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_U, OS.getMetaKey(), false), "UnderlineAction");
      htmlTextPane.getActionMap().put("UnderlineAction", actionUnderline);

    } else {
      htmlTextPane.getActionMap().put("BoldAction", null);
      htmlTextPane.getActionMap().put("ItalicAction", null);
      htmlTextPane.getActionMap().put("UnderlineAction", null);
    }
  }

  /**
   * Every header control is enabled or disabled together with the editor.
   */
  public void setEnabled(boolean flag) {
    Component celem;
    int cc = pnlHeader.getComponentCount();
    for (int i = 0; i < cc; i++) {
      celem = pnlHeader.getComponent(i);
      celem.setEnabled(flag);
    }
    super.setEnabled(flag);
  }

  /**
   * Updates states of the the buttons on
   * the basis of the context in which htmText is.
   *
   * @param dot Document position.
   */
  private void updateButtons(int dot) {

    // The caret listener also fires when only the mark moves. Buttons are refreshed only when the
    // dot changes, and oldPos is set to -1 wherever a refresh must be forced.
    if ( dot == oldPos) return;
    oldPos = dot;

    // With the pane read-only or disabled the controls are left as they are, though oldPos has
    // already been updated.
    if (!htmlTextPane.isEditable() || !htmlTextPane.isEnabled()) {
      return;
    }

    // Setting the combo selections below fires their actions. Those actions check this flag, so
    // syncing the controls to the caret does not reformat the text. The flag must be cleared again
    // at the end.
    fontActionDisabled = true;

    StyledDocument doc = (StyledDocument)htmlTextPane.getDocument();
    // Reads the character just before the caret, which is the one new typing continues from. For
    // example, with the caret at 5 the attributes of character 4 are used. At position 0 there is
    // no such character, so the pending input attributes are used instead.
    AttributeSet a = dot > 0 ? doc.getCharacterElement(dot - 1).getAttributes()
            : htmlTextPane.getInputAttributes();
    String fontFamily = StyleConstants.getFontFamily(a);
    int fontSize = StyleConstants.getFontSize(a);

    // Passing the family through Font turns it into the family name AWT resolves, so it can match
    // an entry of the system font list.
    selectFont(new Font(fontFamily, Font.PLAIN, fontSize).getFamily(), fontSize);

    boolean isBold = StyleConstants.isBold(a);
    // Text inside a strong element carries its tag as the name of the resolve parent rather than
    // as a bold attribute, so it also counts as bold.
    AttributeSet inputAttr = a.getResolveParent();
    if ( inputAttr != null ) {
        isBold |= inputAttr.getAttribute(StyleConstants.NameAttribute) == HTML.Tag.STRONG;
    }
    if (isBold != tbtnBold.isSelected()) {
      tbtnBold.setSelected(isBold);
    }

    boolean isItalic = StyleConstants.isItalic(a);
    if (isItalic != tbtnItalic.isSelected()) {
      tbtnItalic.setSelected(isItalic);
    }

    boolean isUnderline = StyleConstants.isUnderline(a);
    if (isUnderline != tbtnUnderlaine.isSelected()) {
      tbtnUnderlaine.setSelected(isUnderline);
    }

    // Only left, right and center change the icon; any other alignment leaves the last icon shown.
    int alignment = StyleConstants.ParagraphConstants.getAlignment(a);

    switch (alignment) {
      case StyleConstants.ALIGN_LEFT : {
        btnShowAlign.setIcon(ImageResources.ACT_ALIGN_LEFT);
        break;
      }
      case StyleConstants.ALIGN_RIGHT : {
        btnShowAlign.setIcon(ImageResources.ACT_ALIGN_RIGHT);
        break;
      }
      case StyleConstants.ALIGN_CENTER : {
        btnShowAlign.setIcon(ImageResources.ACT_ALIGN_CENTER);
        break;
      }
    }

    fontActionDisabled = false;
  } // updateButtons

  /**
   * Shows the right font in the fonts/sizes drop down lists.
   *
   * @param fontName The font name.
   * @param fontSize The font size.
   */
  private void selectFont(String fontName, int fontSize) {
    // Each selection is changed only when it differs, so the combo actions are not fired
    // needlessly.
    if (!cmbFontNames.getSelectedItem().equals(fontName)) {
      cmbFontNames.setSelectedItem(fontName);
    }
    
    Integer size = new Integer(fontSize);
    if (!cmbFontSizes.getSelectedItem().equals(size)) {
      cmbFontSizes.setSelectedItem(size);
    }
  } // selectFont

  /**
   * Replaces all character attributes at the caret or selection with just the default family and
   * size. Bold, italic, underline and color are cleared there; the combos then show that font.
   */
  public void setDefaultFont() {
    SimpleAttributeSet a = new SimpleAttributeSet();
    int fontSize = htmlTextPane.getDefaultFontSize();
    StyleConstants.setFontSize(a, fontSize);
    String fontFamily = htmlTextPane.getDefaultFontName();
    StyleConstants.setFontFamily(a, fontFamily);
    htmlTextPane.setCharacterAttributes(a, true);
    selectFont(fontFamily, fontSize);
  }

  /**
   * Finds the HTMLTextEditor's Application Frame.
   *
   * @param component The component whose ancestors are searched.
   * @return The JFrame that it finds.
   */
  private JFrame getApplicationFrame(Component component) {

    // Climbs one parent per call until a JFrame is found. The editor must sit inside a JFrame,
    // since past the top of the hierarchy the parent is null.
    Container parent = component.getParent();

    if (parent instanceof JFrame) {
      return (JFrame)parent;
    }

    return getApplicationFrame(parent);

  } // getApplicationFrame

  /**
   * Sets the component mode. <BR>
   * The HTML dependent buttons are enabled only in mode 1.
   *
   * @param mode An integer that define the component mode.
   */
  public void setMode(int mode) {
    // Old mode, text, caret and document are captured before super.setMode. The conversion below
    // copies from this old document into the one getDocument returns afterwards.
    int oldMode = getMode();
    String oldPlainText = getPlainText();
    int caretPos = htmlTextPane.getCaretPosition();
    final Document oldDoc = getDocument();

    super.setMode(mode);

    // Re-apply the current dirty state so that the mode switch itself is not treated as a change.
    dirtyStateManager.setDirty(dirtyStateManager.isDirty(), false);

    // Edits recorded against the old document are dropped, so undo never crosses a mode switch.
    undoManager.discardAllEdits();
    updateUndo();
    // The insert and alignment buttons are only enabled in mode 1.
    setHTMLButtonsEnabled(mode == 1);

    // On a real mode change the content is converted to the new document
    // and the font sizes list is replaced.
    int newMode = getMode();
    // Conversion and the sizes list change happen only when the mode really changes to 1, 2 or 3.
    // Setting the same mode again only resets undo.
    if (newMode != oldMode &&
            ( newMode == 1 ||
            newMode == 2 ||
            newMode == 3)) {

      // Empty or whitespace-only text is not converted, and the caret is restored only when it
      // was.
      if (!oldPlainText.trim().equals("")) {
        HTMLUtils.convertDocument(oldMode, oldDoc, newMode, getDocument(), (StyledEditorKit)htmlTextPane.getEditorKit());
        htmlTextPane.setCaretPosition(caretPos);
      }
      if  (newMode == 1) {
        DefaultComboBoxModel cmbModel =
                new DefaultComboBoxModel(FontOptions.SIZES_HTML);
        cmbFontSizes.setModel(cmbModel);
      }
      else {
        DefaultComboBoxModel cmbModel =
                new DefaultComboBoxModel(FontOptions.SIZES_PLAINTEXT);
        cmbFontSizes.setModel(cmbModel);
      }
      // Forces updateButtons to resync even if the caret dot is the same as before the switch.
      oldPos = -1;
      updateButtons( htmlTextPane.getCaretPosition() );
    }
  } // setMode


  /**
   * Sets the styled text and resets the remembered caret position,
   * so that the buttons are updated on the next caret change.
   */
  public void setStyledText(String text) {
    // Cleared before the text is replaced, so the caret event this causes refreshes the buttons
    // even at an unchanged dot.
    oldPos = -1;
    htmlTextPane.setStyledText(text);
  }


  public JComponent getComponent() {
    return htmlTextPane;
  }

  /**
   * Returns the HTMLTextPane component.
   *
   * @return The HTMLTextPane of this editor.
   */
  public HTMLTextPane getHTMLTextPane() {
    return htmlTextPane;
  } // getHTMLTextPane

  private class HTMLPopupMenuListener implements PopupMenuListener {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                htmlTextPane.requestFocus();
            }
            public void popupMenuCanceled(PopupMenuEvent e) {}
    }
  // HTMLPopupMenuListener inner class

  /**
   * UndoChangeListener inner class.
   */
  class UndoChangeListener implements UndoableEditListener {
    /**
     * Every edit goes to the undo manager, and then the undo and redo actions are re-enabled to
     * match.
     */
    public void undoableEditHappened(UndoableEditEvent e) {
      undoManager.addEdit(e.getEdit());
      updateUndo();
    }
  }

  class CaretChangeListener implements CaretListener {
    public void caretUpdate(CaretEvent ce) {
      updateButtons(ce.getDot());
    }
  }

  //------------------------------------------------------
  //                     ACTION METHODS
  //------------------------------------------------------
  // ActionInsertPopup inner class
  static class ActionInsertPopup extends MouseAdapter {

    private final HTMLTextEditor owner;

    ActionInsertPopup(HTMLTextEditor owner) {
      super();
      this.owner = owner;
    }

    /**
     * A disabled button still gets mouse events, so the click is ignored here. A new menu with new
     * actions is built on every click.
     */
    public void mouseClicked(MouseEvent e){
      if ( !((Component)e.getSource()).isEnabled())
        return;

      JPopupMenu popup = new JPopupMenu();
      popup.add(OS.createMenuItemForAction(new ActionInsertLine(owner, StringResources.INSERT_HORIZONTAL_LINE, ImageResources.ACT_INSERT_LINE)));
      popup.add(OS.createMenuItemForAction(new ActionInsertLink(owner, StringResources.INSERT_HYPERLINK_TO_WEB_PAGE, ImageResources.ACT_LINK_HTML, false)));
      popup.add(OS.createMenuItemForAction(new ActionInsertLink(owner, StringResources.INSERT_HYPERLINK_TO_EKMAIL, ImageResources.ACT_LINK_MAILTO, true)));
      popup.show(e.getComponent(), e.getX(), e.getY()) ;
    }
  } // ActionInsertPopup inner class

  // AlignmentPopupMouseListener inner class
  static class AlignmentPopupMouseListener extends MouseAdapter {

    private final HTMLTextEditor owner;

    AlignmentPopupMouseListener(HTMLTextEditor owner) {
      super();
      this.owner = owner;
    }

    public void mouseClicked(MouseEvent e){
      if ( !((Component)e.getSource()).isEnabled())
        return;

      JPopupMenu popup = new JPopupMenu();
      // The last argument is the StyleConstants alignment value: 0 left, 1 center, 2 right.
      popup.add(new ActionAlignParagraph(owner, StringResources.ALIGN_LEFT, ImageResources.ACT_ALIGN_LEFT, 0));
      popup.add(new ActionAlignParagraph(owner, StringResources.ALIGN_CENTER,  ImageResources.ACT_ALIGN_CENTER, 1));
      popup.add(new ActionAlignParagraph(owner, StringResources.ALIGN_RIGHT,  ImageResources.ACT_ALIGN_RIGHT, 2));
      popup.show(e.getComponent(), e.getX(), e.getY()) ;
    }
  } // AlignmentPopupMouseListener inner class

  // ActionAlignParagraph inner class
  static class ActionAlignParagraph extends AbstractAction  {

      StyledEditorKit.AlignmentAction  alignAction ;
      int type ;
    private final HTMLTextEditor owner;

    public ActionAlignParagraph(HTMLTextEditor owner, String name, Icon image, int type)  {
      super(name, image);

      this.owner = owner;

      alignAction = new StyledEditorKit.AlignmentAction(name, type) ;
      this.type = type ;

    } // ActionAlignParagraph

    public void actionPerformed(ActionEvent ae) {

        // StyledEditorKit actions act on the event source when it is an editor pane, so the source
        // is set to the text pane. Focus is taken so the caret and selection used are the pane's.
        owner.htmlTextPane.grabFocus() ;
      ae.setSource(owner.htmlTextPane);
      alignAction.actionPerformed(ae) ;
          // The icon is set here directly because updateButtons does nothing while the caret dot
          // stays where it was.
          switch ( type ) {
              case StyleConstants.ALIGN_LEFT : {
                  owner.btnShowAlign.setIcon(ImageResources.ACT_ALIGN_LEFT);
                  break;
              }
              case StyleConstants.ALIGN_CENTER : {
                  owner.btnShowAlign.setIcon(ImageResources.ACT_ALIGN_CENTER);
                  break;
              }
              case StyleConstants.ALIGN_RIGHT : {
                  owner.btnShowAlign.setIcon(ImageResources.ACT_ALIGN_RIGHT);
                  break;
              }
          }

    } // actionPerformed

  } // ActionAlignParagraph

  static class ActionInsertLink extends  AbstractAction {

    boolean isMailto = false;
    private final HTMLTextEditor owner;

    public ActionInsertLink(HTMLTextEditor owner, String textElement, Icon icon, boolean isMailto) {
      super(textElement, icon);
      this.owner = owner;
      this.isMailto = isMailto;
    }

    public void actionPerformed(ActionEvent ae) {

        owner.htmlTextPane.grabFocus() ;
      ae.setSource(owner.htmlTextPane);

      InsertLinkDialog dlgLink = null;

      if (isMailto) {
        dlgLink = new InsertLinkDialog(owner.getApplicationFrame(owner), true, InsertLinkDialog.MAILTO);
      }
      else {
        dlgLink = new InsertLinkDialog(owner.getApplicationFrame(owner), true);
      }

      // If we have a selection
      // set link text as selected text
      String strSelectedText = owner.htmlTextPane.getSelectedText();
      boolean noSelection = strSelectedText == null ;
      int selStart = owner.htmlTextPane.getCaretPosition();
      int selEnd = -1;
      if (!noSelection) {
        dlgLink.setLinkText(strSelectedText);
        selEnd = selStart + strSelectedText.length();
      }

      UIUtils.centerWindowOnScreen(dlgLink);
      dlgLink.setVisible(true);

      if (!dlgLink.isActionCompleteSuccessfully()) return;

      // Create Link HTML tag
      SimpleAttributeSet attrsLinkSet = new SimpleAttributeSet();
      attrsLinkSet.addAttribute("href", dlgLink.getLink());

      // add link tag to the attributes set for the link font
      SimpleAttributeSet attrs = new SimpleAttributeSet();
      // The anchor is stored under the HTML.Tag.A key, with its own attribute set holding the
      // href. Color, italic and underline are added only for how the link looks.
      attrs.addAttribute(HTML.Tag.A, attrsLinkSet);

      attrs.addAttribute(StyleConstants.Foreground, Color.BLUE);
      attrs.addAttribute(StyleConstants.Italic, new Boolean(true));
      attrs.addAttribute(StyleConstants.Underline, new Boolean(true));

      // With no selection the link text is inserted at the caret followed by a space, and only the
      // text is selected for formatting. For example, with the caret at 10 and link text "docs",
      // "docs " fills 10 to 14 and 10 to 14 gets the link attributes. The selection is then
      // widened to 15, so the space stays outside the link.
      if (noSelection) {

        HTMLDocument hdoc = (HTMLDocument)owner.htmlTextPane.getDocument();
        AttributeSet caretAttr =
                hdoc.getCharacterElement(selStart).getAttributes();

        String strMarker = dlgLink.getLinkText();
        try {
          owner.htmlTextPane.getDocument().insertString(selStart, strMarker + " ", caretAttr);
          selEnd = selStart + strMarker.length();
          owner.htmlTextPane.setSelectionStart(selStart);
          owner.htmlTextPane.setSelectionEnd(selEnd);
        }
        catch(BadLocationException ble) {
          logger.debug(ble);          
        }
      }

      // Set the format of marked text
      owner.htmlTextPane.setCharacterAttributes(attrs, false);

      if (noSelection) {
        owner.htmlTextPane.setSelectionEnd(selEnd+1);
      }

    } // actionPerformed

  } // ActionInsertLink

  private static class FontNameKL extends KeyAdapter {
    private final HTMLTextEditor owner;
    private FontNameKL(HTMLTextEditor owner) {
      this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        // Propagate Enter Key
        if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
            ((JComboBox)e.getSource()).getAction().actionPerformed(new ActionEvent( e.getSource(), e.getID(), "", InputEvent.BUTTON1_MASK) );
        }
    }

  }

  static class ActionInsertLine extends AbstractAction {

    /**
     * Maps each action of the text pane by name when the menu is opened. The pane's kit must
     * supply an action named "InsertHR", or actionPerformed fails.
     */
    private Hashtable actions;
    private final HTMLTextEditor owner;

    public ActionInsertLine(HTMLTextEditor owner, String textElement, Icon icon) {
      super(textElement, icon);
      this.owner = owner;
      this.actions = new Hashtable();
      Action[] actionsArray = owner.htmlTextPane.getActions();
      for (int i = 0; i < actionsArray.length; i++) {
        Action a = actionsArray[i];
        actions.put(a.getValue(Action.NAME), a);
      }
    }

    public void actionPerformed(ActionEvent ae) {
      Action ar = null;

        owner.htmlTextPane.grabFocus() ;
      ae.setSource(owner.htmlTextPane);

      // Insert a horizontal line
      ar = (Action)actions.get("InsertHR");
      ar.actionPerformed(ae);
      owner.htmlTextPane.applyHTMLParagraphAttributes();

    } // actionPerformed

  } // ActionInsertLine

  // Redo Action
  static class ActionRedo extends AbstractAction {
    private final HTMLTextEditor owner;

    ActionRedo(HTMLTextEditor owner) {
      super();
      this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae) {

      // Redo runs only when possible. The buttons are updated afterwards even if redo failed.
      if (!owner.undoManager.canRedo()) return;

      try {
        owner.undoManager.redo() ;
      }
      catch(CannotRedoException cre) {
        logger.debug(cre);
      }

      owner.updateUndo();
    }

  } // ActionRedo inner class

  // Undo Action
  static class ActionUndo extends AbstractAction {
    private final HTMLTextEditor owner;

    ActionUndo(HTMLTextEditor owner) {
      super();
      this.owner = owner;
    }
    public void actionPerformed(ActionEvent ae) {

      // Undo runs only when possible. The buttons are updated afterwards even if undo failed.
      if (!owner.undoManager.canUndo()) return;

      try {
        owner.undoManager.undo();
      }
      catch(CannotUndoException cre) {
        logger.debug(cre);
      }

      owner.updateUndo();
    }

  } // ActionUndo inner class

  // ActionFont Size Action
  static class ActionFontSize extends StyledEditorKit.FontSizeAction {

    String name ;
    private final HTMLTextEditor owner;

    public ActionFontSize(HTMLTextEditor owner) {
      // The size given here is not used for formatting; actionPerformed reads the current combo
      // value each time.
      super("", HTMLConstants.getDefaultFontSize(owner.getMode()));
      this.owner = owner;
      name = "font size" ;
    }

    public void actionPerformed(ActionEvent ae) {

      // Only events whose modifiers are exactly BUTTON1_MASK are applied, such as the one
      // FontNameKL sends on Enter. Any other action event from the combo is ignored.
      if ( ae.getModifiers() != InputEvent.BUTTON1_MASK )
        return;

      if (owner.fontActionDisabled) {
        return;
      }

      int fs = ((Integer)owner.cmbFontSizes.getSelectedItem()).intValue() ;
      String fontFamily = (String)owner.cmbFontNames.getSelectedItem();

      StyledEditorKit.FontSizeAction  fontAction = new StyledEditorKit.FontSizeAction(name,  fs) ;
      fontAction.actionPerformed(ae);

      // Also stores family and size as the pane's default font.
      owner.htmlTextPane.setDefaultFont(fontFamily, fs);
    }

  } // ActionFontSize inner class

  // ActionFont Name Action ----------------------------------------------------
  static class ActionFontName extends StyledEditorKit.StyledTextAction {

    String name ;
    private final HTMLTextEditor owner;

    public ActionFontName(HTMLTextEditor owner) {
      super("");
      this.owner = owner;
      name = "font face" ;
    }

    public void actionPerformed(ActionEvent ae) {

      if ( ae.getModifiers() != InputEvent.BUTTON1_MASK )
        return;

      if (owner.fontActionDisabled) {
        return;
      }

      String fontFamily = (String)owner.cmbFontNames.getSelectedItem();

      int fontSize = ((Integer)owner.cmbFontSizes.getSelectedItem()).intValue();

      StyledEditorKit.FontFamilyAction  fontAction =
              new StyledEditorKit.FontFamilyAction(name,  fontFamily) ;

      fontAction.actionPerformed(ae);

      owner.htmlTextPane.setDefaultFont(fontFamily, fontSize);
    }

  } // ActionFontName inner class

  // ActionForeground
  static class ActionForeground extends StyledEditorKit.StyledTextAction {

    String name ;
    private final HTMLTextEditor owner;

    public ActionForeground(HTMLTextEditor owner) {
      super("");
      this.owner = owner;
      name = "foreground color" ;
    }

    public void actionPerformed(ActionEvent ae) {

      if (owner.fontActionDisabled) {
        return;
      }

      // When the pane is not focused, it takes focus and the caret moves to the end. The color
      // then goes into the input attributes for new text at the end, not into an earlier
      // selection.
      if ( !owner.htmlTextPane.isFocusOwner() ) {
         owner.htmlTextPane.grabFocus() ;
         owner.htmlTextPane.setCaretPosition( owner.htmlTextPane.getDocument().getLength() );
      }

      ae.setSource(owner.htmlTextPane);

      JColorChooser c = new JColorChooser() ;
      c.setVisible(true);

      // The dialog starts at black. Cancelling returns null, and nothing changes.
      Color fontColor  = JColorChooser.showDialog(owner, StringResources.FONT_COLOR, Color.black) ;
      if ( fontColor == null ) {
        return ;
      }

      StyledEditorKit.ForegroundAction foreAction =
              new StyledEditorKit.ForegroundAction(name, fontColor) ;
      foreAction.actionPerformed(ae) ;

    } // actionPerformed

  } // ActionForeground inner class


  //-------------------------------------------------------------------------
  //    Overridden Actions
  //-------------------------------------------------------------------------
  // UnderlineAction inner class
  //-------------------------------------------------------------------------
  static class UnderlineAction extends AbstractAction {

    StyledEditorKit.UnderlineAction ua ;
    private final HTMLTextEditor owner;

    /**
     * Wraps the StyledEditorKit underline action so that it is skipped while fontActionDisabled is
     * set and always targets the text pane.
     */
    UnderlineAction(HTMLTextEditor owner) {
      super();
      this.owner = owner;
      ua = new StyledEditorKit.UnderlineAction() ;
    }

    public void actionPerformed(ActionEvent ae) {
      // we do this in order not to call any font action
      // when we call setInputAtributes and change buttons default state!!
      if (owner.fontActionDisabled) {
        return;
      }

      // we have to fix focus and possition
      // in order to fit the %$#@!@#$ opperation
      if ( !owner.htmlTextPane.isFocusOwner() ) {
         owner.htmlTextPane.grabFocus() ;
         owner.htmlTextPane.setCaretPosition( owner.htmlTextPane.getDocument().getLength() );
      }

      ae.setSource(owner.htmlTextPane);

      ua.actionPerformed(ae);

    } // actionPerformed

  } // UnderlineAction inner class

  // ItalicAction inner class
  static class ItalicAction extends AbstractAction {

    StyledEditorKit.ItalicAction ia ;
    private final HTMLTextEditor owner;

    /**
     * Wraps the StyledEditorKit italic action so that it is skipped while fontActionDisabled is
     * set and always targets the text pane.
     */
    ItalicAction(HTMLTextEditor owner) {
      super();
      this.owner = owner;
      ia = new StyledEditorKit.ItalicAction() ;
    }

    public void actionPerformed(ActionEvent ae) {
      // we do this in order not to call any font action
      // when we call setInputAtributes and change buttons default state!!
      if (owner.fontActionDisabled) {
        return;
      }

      // we have to fix focus and possition
      // in order to fit the %$#@!@#$ opperation
      if ( !owner.htmlTextPane.isFocusOwner() ) {
         owner.htmlTextPane.grabFocus() ;
         owner.htmlTextPane.setCaretPosition( owner.htmlTextPane.getDocument().getLength() );
      }

      ae.setSource(owner.htmlTextPane);

      ia.actionPerformed(ae);

    } // actionPerformed

  } // ItalicAction inner class

  // BoldAction inner class
  static class BoldAction extends AbstractAction {

    StyledEditorKit.BoldAction ba ;

    private final HTMLTextEditor owner;

    /**
     * Wraps the StyledEditorKit bold action in the same way. It serves both the toolbar toggle and
     * the bold shortcut.
     */
    BoldAction(HTMLTextEditor owner) {
      super();
      this.owner = owner;
      ba = new StyledEditorKit.BoldAction();
    }

    public void actionPerformed(ActionEvent ae) {
      // we do this in order not to call any font action
      // when we call setInputAtributes and change buttons default state!!
      if (owner.fontActionDisabled) {
        return;
      }

      // we have to fix focus and possition
      // in order to fit the %$#@!@#$ opperation
      if ( !owner.htmlTextPane.isFocusOwner() ) {
         owner.htmlTextPane.grabFocus() ;
         owner.htmlTextPane.setCaretPosition( owner.htmlTextPane.getDocument().getLength() );
      }

      ae.setSource(owner.htmlTextPane);

      ba.actionPerformed(ae);

    } // actionPerformed

  } // BoldAction inner class


  //-------------------------------------------------------------------------
}

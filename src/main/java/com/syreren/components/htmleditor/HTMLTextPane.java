/*
 * Text pane that shows and edits message bodies as HTML (mode 1) or RTF (modes 2 and 3), with
 * setMode choosing the editor kit and document. The load path is setStyledText and setPlainText.
 * Content is normalized (RTF field hyperlinks flattened, \_ symbols replaced, font sizes rescaled)
 * and loaded while the pane's listeners are detached. It is then trimmed to the body start, given
 * default fonts and, in some modes, link styling before the listeners are attached again. While
 * the user edits, an inner document listener finds web and mail links around inserted or deleted
 * text and styles them through tasks queued on the event thread. setMode must run before any text
 * is loaded, because setStyledText throws for any mode other than 1, 2 or 3.
 */
package com.syreren.components.htmleditor;

import azcheck.ui.JSpellDialog;
import azcheck.ui.JTextAutoSpellCheck;

import com.syreren.SCMouseListener;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.components.htmleditor.hyperlink.Link;
import com.syreren.components.htmleditor.hyperlink.LinkFinder;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.jclient.application.FontKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.ScrollPaneBorderHighlightFocusListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextPane;
import com.novell.gw.jclient.application.controls.textcomponent.EditableDocumentListener;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.font.TextAttribute;
import java.io.IOException;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.TextAction;
import javax.swing.text.Utilities;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;

import org.apache.log4j.Logger;

public abstract class HTMLTextPane extends OrientableTextPane {

    private static Logger logger = Logger.getLogger(HTMLTextPane.class);
    public static final String DELETE_NEXT_WORD_ACTION = "delete-next-word";
    public static final String DELETE_PREV_WORD_ACTION = "delete-prev-word";
    private static final int TEST_SCREEN_RESOLUTION = -1;
    /**
     * Character code 8209. It is placed in the path pattern, and removeBrokenHyphen replaces it
     * with '-' before link matching.
     */
    private static char BROKEN_HYPHEN = (char) 8209;
    private static final String PATTERN_HTTP_PROTOCOL = "((([Hh][Tt])|([Ff]))[Tt][Pp]([Ss])?://)";
    private static final String PATTERN_MAILTO_PROTOCOL = "([Mm][Aa][Ii][Ll][Tt][Oo]:)";
    private static final String PATTERN_USER = "([\\$A-Za-z0-9_\\.\\-‑~]+)";
    private static final String PATTERN_PASSWORD = "((:\\S*)?)";
    private static final String PATTERN_HOSTNAME = "([A-Za-z0-9_\\-\\$‑~!]+(\\.[A-Za-z0-9_\\-\\$‑~!]+)*)";
    private static final String PATTERN_HTTP_HOSTNAME = "(((([Ww][Ww][Ww])|([Ff][Tt][Pp]))\\.)[A-Za-z0-9_\\-\\$‑~!]+(\\.[A-Za-z0-9_\\-\\$‑~!]+)*)";
    private static final String PATTERN_PORT = "(:\\d{1,5})";
    private static final String PATTERN_PATH = "(((/|\\\\)[A-Za-z0-9_\\.\\-" + HTMLTextPane.BROKEN_HYPHEN + "\\$‑~\\%!]*)*)";
    private static final String PATTERN_NAME = "([A-Za-z0-9_\\.\\-\\$]+)";
    private static final String PATTERN_VALUE = "([A-Za-z0-9_@\\+\\.\\-\\$‑~\\%\\#\\;:/,]*)";
    private static final String PATTERN_QUERY_WITH_COMMA = "([A-Za-z0-9_,\\.\\-\\$]+)";
    /**
     * A query is either one or more name=value pairs followed by &-joined pairs, or zero or more
     * pairs followed by at least one &-pair, or a bare token of letters, digits and , . - $ _ such
     * as a,b.c.
     */
    private static final String PATTERN_QUERY_STRING = "((((" + HTMLTextPane.PATTERN_NAME + "=" + HTMLTextPane.PATTERN_VALUE + ")+)(\\&" + HTMLTextPane.PATTERN_NAME + "=" + HTMLTextPane.PATTERN_VALUE + ")*)|((((" + HTMLTextPane.PATTERN_NAME + "=" + HTMLTextPane.PATTERN_VALUE + ")*)(\\&" + HTMLTextPane.PATTERN_NAME + "=" + HTMLTextPane.PATTERN_VALUE + ")+)|" + HTMLTextPane.PATTERN_QUERY_WITH_COMMA + "))";
    private static final String PATTERN_WWW_LINK = "((([\\$A-Za-z0-9_\\.\\-‑~]+)((:\\S*)?)@)?" + HTMLTextPane.PATTERN_HTTP_HOSTNAME + HTMLTextPane.PATTERN_PORT + "?" + HTMLTextPane.PATTERN_PATH + "?(\\#" + HTMLTextPane.PATTERN_NAME + ")?(\\?" + HTMLTextPane.PATTERN_QUERY_STRING + "?)?)";
    private static final String PATTERN_HTTP_LINK = HTMLTextPane.PATTERN_WWW_LINK + "|(" + HTMLTextPane.PATTERN_HTTP_PROTOCOL + "(" + HTMLTextPane.PATTERN_USER + HTMLTextPane.PATTERN_PASSWORD + "@)?" + HTMLTextPane.PATTERN_HOSTNAME + HTMLTextPane.PATTERN_PORT + "?" + HTMLTextPane.PATTERN_PATH + "?(\\#" + HTMLTextPane.PATTERN_NAME + ")?(\\?" + HTMLTextPane.PATTERN_QUERY_STRING + "?)?)";
    private static final String PATTERN_EMAIL = "((([\\$A-Za-z0-9_\\.\\-‑~]+)((:\\S*)?)@)" + HTMLTextPane.PATTERN_HOSTNAME + HTMLTextPane.PATTERN_PORT + "?" + HTMLTextPane.PATTERN_PATH + "?)";
    private static final String PATTERN_EMAIL_LIST = "(" + HTMLTextPane.PATTERN_EMAIL + "((\\,|\\;)" + HTMLTextPane.PATTERN_EMAIL + ")*)";
    private static final String PATTERN_MAIL_LINK = "(([Mm][Aa][Ii][Ll][Tt][Oo]:)?" + HTMLTextPane.PATTERN_EMAIL_LIST + "([\\S&&[^<>]]*))";
    /**
     * Web-style links are tried first, then mail links. A mail link's last group also takes any
     * further non-space characters except '<' and '>'.
     */
    private static final String PATTERN_LINK = "(" + HTMLTextPane.PATTERN_HTTP_LINK + ")|(" + HTMLTextPane.PATTERN_MAIL_LINK + ")";
    /**
     * Compiled once and shared by recognizeRtfLinks and insertLinks. Each match's group(0) is the
     * whole link text.
     */
    private static Pattern patternHyperlink = Pattern.compile(HTMLTextPane.PATTERN_LINK);
    /**
     * Attribute key under which insertLink stores the link text on the styled run.
     */
    public static final String LINK_ATTR = "hyperlink";
    protected int mode = -1; // Invalid until setMode is called; 1 is HTML, 2 and 3 are RTF
    /**
     * Set through setEditableDocumentListener and attached only in registerListeners, together
     * with the undo listener below.
     */
    private EditableDocumentListener editableDocumentListener;
    /**
     * Added to and removed from the document together with the other listeners in
     * registerListeners and unregisterListeners.
     */
    private HTMLTextPane.LinkRecognizerDocumentListener linkRecognizerDocumentListener = new HTMLTextPane.LinkRecognizerDocumentListener();
    private UndoableEditListener undoableEditListener;
    private SCMouseListener spellCheckListener = new SCMouseListener();
    private boolean ignoreDefaultFontAttributes = false;
    /**
     * Shared by all panes. Maps a FontKey (name, style, size) to the enlarged font that
     * increaseFontSize built.
     */
    private static Hashtable fontTable = new Hashtable();
    /**
     * Lookup key that is overwritten on each increaseFontSize call. Entries are stored under their
     * own new FontKey, so changing this one never alters a key already in the table.
     */
    private FontKey fontKey = new FontKey(null, 0, 0);

    public HTMLTextPane() {
        this.setFocusable(true);
        // Tab and Shift+Tab move focus to the next or previous component instead of inserting a
        // tab character.
        this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK), "goToPrevComponent");
        this.getActionMap().put("goToPrevComponent", new GoToPrevComponentAction(this, "goToPrevComponent"));
        this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "goToNextComponent");
        this.getActionMap().put("goToNextComponent", new GoToNextComponentAction(this, "goToNextComponent"));
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        this.addFocusListener(new ScrollPaneBorderHighlightFocusListener(this));
        this.setTransferHandler(new HTMLTransferHandler(this.getTransferHandler()));
        this.setDragEnabled(true);
    }

    @Override
    public String getSelectedText() {
        String selectedText = super.getSelectedText();
        if (selectedText != null) {
            //replacing &nbsp symbol with ' '
            selectedText = selectedText.replaceAll("\u00a0", " ");
        }
        return selectedText;
    }

    public URL getPage() {
        return null;
    }

    /**
     * Returns the HTML kit for mode 1, an RTF kit for modes 2 and 3, and null for any other value.
     * The key bindings are added only if the pane is editable when this runs, so a pane made
     * editable later gets them on its next kit creation.
     */
    public StyledEditorKit createEditorKit(int mode) {
        StyledEditorKit resultKit = null;
        if (mode == 1) {
            resultKit = new HTMLStyledEditorKit(this.isEditable());
        } else if (mode == 2 || mode == 3) {
            resultKit = new GwRTFEditorKit(mode);
        }

        //Adding delete_prev_word support
        if (this.isEditable()) {
            this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, KeyEvent.CTRL_DOWN_MASK),
                    DELETE_PREV_WORD_ACTION);
            this.getActionMap().put(DELETE_PREV_WORD_ACTION, new DeletePrevWordAction());

            this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, KeyEvent.CTRL_DOWN_MASK),
                    DELETE_NEXT_WORD_ACTION);
            this.getActionMap().put(DELETE_NEXT_WORD_ACTION, new DeleteNextWordAction());

            // Shift+Backspace is mapped to plain single-character backspace.
            this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, KeyEvent.SHIFT_DOWN_MASK),
                    DefaultEditorKit.deletePrevCharAction);
        }

        return resultKit;
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * Font name and size both depend on the current mode and editable flag, so they follow later
     * calls to setMode or setEditable.
     */
    public String getDefaultFontName() {
        return HTMLConstants.getDefaultFontName(this.getMode(), this.isEditable());
    }

    public int getDefaultFontSize() {
        return HTMLConstants.getDefaultFontSize(this.getMode(), this.isEditable());
    }

    public void setDefaultFont(String name, int size) {
        HTMLUtils.setDefaultFont(this, name, size);
    }

    public void setDefaultFont() {
        this.setDefaultFont(this.getDefaultFontName(), this.getDefaultFontSize());
    }

    /**
     * setEditorKit installs a new document, so listeners are detached from the old document first
     * and attached to the new one last; none stay on a document the pane no longer shows. Setting
     * the mode it already has does nothing.
     */
    public synchronized void setMode(int newMode) {
        if (this.mode != newMode) {
            this.mode = newMode;
            this.unregisterListeners(this.getDocument());

            this.setEditorKit(this.createEditorKit(newMode));

            if (this.isEditable()) {
                this.setDefaultFont();
            }

            this.registerListeners(this.getDocument());
        }
    }

    public void applyHTMLParagraphAttributes() {
        StyledDocument sd = (StyledDocument) this.getDocument();
        SimpleAttributeSet defaultAttrs = new SimpleAttributeSet();
        sd.setParagraphAttributes(0, this.getDocument().getLength(), defaultAttrs, false);
    }

    /**
     * Any out-of-range value moves the caret to the end, not to the nearest bound: with a
     * 10-character document, both -1 and 15 give 10.
     */
    public void setCaretPosition(int caretPosition) {
        int newCaretPosition = caretPosition;
        if ((caretPosition > this.getDocument().getLength()) || (caretPosition < 0)) {
            newCaretPosition = this.getDocument().getLength();
        }
        super.setCaretPosition(newCaretPosition);
    }

    //HTML
    private int getStartPosition(Element elem) {
        // Searches depth first for the first element whose name is BODY and returns its start
        // offset. Returns -1 when no such element exists. setStyledText deletes everything before
        // this offset.
        if (HTMLUtils.getNameAttribute(elem) == HTML.Tag.BODY) {
            return elem.getStartOffset();
        } else {
            for (int i = 0; i < elem.getElementCount(); i++) {
                int res = this.getStartPosition(elem.getElement(i));
                if (res != -1) {
                    return res;
                }
            }
        }

        return -1;
    }

    /**
     * Only stores the listener; registerListeners attaches it the next time it runs, from setMode
     * or setStyledText.
     */
    public void setEditableDocumentListener(EditableDocumentListener listener) {
        this.editableDocumentListener = listener;
    }

    public void setUndoableListener(UndoableEditListener listener) {
        this.undoableEditListener = listener;
    }

    /**
     * The charset client property is set to utf-8 before all content is removed. An empty document
     * gives remove(0, 0), which is a valid call.
     */
    public void clear() {
        try {
            this.putClientProperty("charset", "utf-8");
            this.getDocument().remove(0, this.getDocument().getLength());
        } catch (BadLocationException e) {
            logger.error(e);
        }
    }

    /**
     * The old content is cleared before super.setPage loads the new page.
     */
    public void setPage(URL page) throws IOException {
        HTMLUtils.removeEscapeChars(page);
        this.clear();
        super.setPage(page);
    }

    /**
     * Detaches this pane's listeners from the outgoing document; unregisterListeners returns at
     * once when getDocument() is still null. Nothing is attached to the new document here, because
     * registerListeners runs from setMode and setStyledText.
     */
    public void setDocument(Document doc) {
        this.unregisterListeners(this.getDocument());
        super.setDocument(doc);
    }

    public String getStyledText() {
        return HTMLUtils.getStyledText(this);
    }

    public String getPlainText() {
        return HTMLUtils.getPlainText(this);
    }

    /**
     * Prepares text for setStyledText according to the mode. In HTML mode span tags are turned
     * into div tags through HTMLUtils. Any mode other than 1, 2 or 3 returns the text unchanged.
     */
    private String normalizeText(String text) {
        String res = text;
        int mode = this.getMode();
        if ((mode == 2) || (mode == 3)) {
            // Order matters. \line becomes \par first (a\line b gives a\par b); then field
            // hyperlinks are flattened, \_ symbols replaced and font sizes rescaled on the result.
            res = this.removeBrokenHyphenRTF(this.recognizeRtfLinks(text.replaceAll("\\\\line", "\\\\par")));
            res = this.replaceFonts(res);
            return res;
        } else if (mode == 1) {
            res = HTMLUtils.replaceTags(res, "span", "div");
        }
        return res;
    }

    /**
     * Rewrites each \_ control symbol in RTF text as a literal '-'. The group before it holds the
     * backslashes directly in front, so escaped forms can be told apart.
     */
    private String removeBrokenHyphenRTF(String text) {
        Pattern pattern = Pattern.compile("((\\\\)*)\\\\_");
        Matcher matcher = pattern.matcher(text);
        StringBuffer sbBuf = new StringBuffer();
        while (matcher.find()) {
            String controlPart = matcher.group(1);
            // A \_ is replaced only when 0, 4, 8 and so on backslashes come before it, so a\_b
            // becomes a-b. For any other count nothing is appended, and the next appendReplacement
            // or appendTail copies the matched text unchanged.
            if (controlPart.length() % 4 == 0) {
                matcher.appendReplacement(sbBuf, controlPart + "-");
            }
        }
        matcher.appendTail(sbBuf);
        return sbBuf.toString();
    }

    /**
     * Rescales every \fs size after the style sheet so that sizes keep their ratio to the style
     * sheet's first \fs but are based on the pane's default size. RTF \fs values are half-points,
     * which is why each value is halved and the result doubled. Text without the style sheet
     * header, or with no digits after it, is returned unchanged.
     */
    private String replaceFonts(String text) {
        StringBuffer buf = new StringBuffer(text);
        String FS_SYMBOL = "\\fs";
        String value = "";
        String STYLESHEET_START_POINT = "{\\stylesheet{" + FS_SYMBOL;
        String STYLES_END_POINT = "GroupWiseView;}";
        int position = buf.indexOf(STYLESHEET_START_POINT);
        int startPosition = 0;
        int defSize = this.getDefaultFontSize();
        if (position != -1) {
            // Searching for \fs control words starts at the end-of-styles marker, so the style
            // sheet's own sizes are left as they are.
            startPosition = buf.indexOf(STYLES_END_POINT);
            int defaultFontSize;
            int currentFontSize;
            Integer nDefaultSize = getInteger(position + STYLESHEET_START_POINT.length(),
                    buf.toString());
            if (nDefaultSize == null) {
                return buf.toString();
            }

            defaultFontSize = nDefaultSize / 2;
            position = startPosition;
            while ((position = buf.indexOf(FS_SYMBOL, position)) != -1) {
                // Skips a \fs whose backslash has another backslash in front of it, as in escaped
                // text such as \\fs.
                if (buf.charAt(position - 1) != '\\') {
                    position = position + FS_SYMBOL.length();
                    Integer nSize = getInteger(position, buf.toString());
                    if (nSize == null) {
                        continue;
                    }

                    currentFontSize = nSize / 2;
                    float multiply = (float) currentFontSize / defaultFontSize;
                    // For example, a style sheet \fs24 gives a default of 12. A body \fs20 gives
                    // 10 and a ratio of 0.833. With a default size of 10 that rounds to 8, and the
                    // code is written as \fs16. Odd half-point values are truncated when halved.
                    int nNewSize = Math.round(defSize * multiply);

                    nNewSize *= 2;
                    value = Integer.toString(nNewSize);
                    // The digits are replaced in place. The next search starts at the new digits,
                    // which hold no \fs, so no control word is skipped.
                    buf.replace(position, position
                            + nSize.toString().length(), value);
                    continue;
                }

                position = position + FS_SYMBOL.length();
            }
        }

        return buf.toString();
    }

    /**
     * Parses the run of decimal digits that starts at position, so "24 " gives 24. Returns null
     * when the character at position is not a digit.
     */
    private static Integer getInteger(int position, String buf) {
        int nPos = position;
        while (Character.isDigit(buf.charAt(nPos))) {
            nPos++;
        }
        Integer value = null;
        if (nPos != position) {
            value = Integer.valueOf(buf.substring(position, nPos));
        }
        return value;

    }
    private static final String HYPERLINK = "HYPERLINK";

    private String recognizeRtfLinks(String text) {
        int fldStart = -1;

        try {
            // A field that starts at index 0 is never processed, because the loop needs an index
            // above 0. fldStart keeps its old value after the text is rebuilt, so the next search
            // resumes just past it.
            while ((fldStart = text.indexOf("{\\*\\fldinst", fldStart + 1)) > 0) {
                int hlStart = text.indexOf(HTMLTextPane.HYPERLINK, fldStart);
                int fldEnd = text.indexOf("}", fldStart);
                // HYPERLINK counts only if it lies inside the fldinst group, before that group's
                // first '}'.
                if ((hlStart <= 0) || (hlStart >= fldEnd)) {
                    continue;
                }

                // The first match of the link pattern anywhere after HYPERLINK is taken as the
                // target, so the quotes around it are not part of it.
                Matcher matcher = HTMLTextPane.patternHyperlink.matcher(text.substring(hlStart));
                if (matcher.find()) {
                    String link = matcher.group(0);

                    //find result
                    String rsltDelimeter = "{\\fldrslt";
                    int rsltStart = text.indexOf(rsltDelimeter, hlStart);
                    if (rsltStart <= 0) {
                        continue;
                    }

                    int rsltEnd = text.indexOf("}", rsltStart);
                    if (rsltEnd <= 0) {
                        continue;
                    }

                    int cfStart = text.lastIndexOf("\\", rsltEnd);
                    int textDelimIndex = text.indexOf(" ", cfStart);
                    if ((textDelimIndex <= 0) || (textDelimIndex > rsltEnd)) {
                        continue;
                    }

                    String startDelim = text.substring(textDelimIndex + 1, rsltEnd);

                    //double check if result string equal to link
                    if (!startDelim.equals(link)) {
                        startDelim = startDelim + " <" + link + ">";
                    }

                    // {\field ... and cut
                    int globalStart = text.lastIndexOf("{\\field", fldStart);
                    // Goes past two more closing braces after the result text. In the example
                    // these close the fldrslt group and then the whole field, and the replacement
                    // covers everything from {\field through the second brace.
                    int globalEnd = text.indexOf("}", rsltEnd + 1);
                    globalEnd = text.indexOf("}", globalEnd + 1);
                    if ((globalStart > 0) && (globalEnd > globalStart)) {
                        text = text.substring(0, globalStart) + " " + startDelim + text.substring(globalEnd + 1);
                    }
                }
            }
        } catch (Exception exc) {
            logger.debug(exc, exc);
        }
        return text;
    }

    /**
     * Runs only for read-only panes in RTF modes. The read-plain-text font option serves only as a
     * gate: when it is blank nothing happens, and otherwise the family of the pane's default font
     * is applied to the whole document and to the input attributes.
     */
    private void forceDefaultFontAttributes() {
        if ((this.getMode() != 1)
                && (!this.isEditable())) {
            String defaultReadPlainTextFontName = OptionManager.getInstance().getTextOption().getDefaultReadPlainTextFont();
            if ((defaultReadPlainTextFontName == null) || (defaultReadPlainTextFontName.trim().equals(""))) {
                return;
            }

            Font font = new Font(this.getDefaultFontName(), Font.PLAIN, this.getDefaultFontSize());

            if ((this.getMode() == 2)
                    || (this.getMode() == 3)) {
                StyledDocument sd = this.getStyledDocument();
                SimpleAttributeSet attrs = new SimpleAttributeSet();
                StyleConstants.setFontFamily(attrs, font.getFamily());
                sd.setCharacterAttributes(0, sd.getLength(), attrs, false);
                ((StyledEditorKit) this.getEditorKit()).getInputAttributes().addAttributes(attrs);
            }
        }
    }

    /**
     * Applies the font's size, family, italic and bold to all RTF text and to the input attributes
     * used for new typing. Underline is only switched on, never off, and in HTML mode the call
     * does nothing.
     */
    public void setRTFTextFont(Font font) {
        if ((this.getMode() == 2)
                || (this.getMode() == 3)) {
            StyledDocument sd = this.getStyledDocument();
            SimpleAttributeSet attrs = new SimpleAttributeSet();
            StyleConstants.setFontSize(attrs, font.getSize());
            StyleConstants.setFontFamily(attrs, font.getFamily());
            StyleConstants.setItalic(attrs, font.isItalic());
            StyleConstants.setBold(attrs, font.isBold());
            if (TextAttribute.UNDERLINE_ON.equals(font.getAttributes().get(TextAttribute.UNDERLINE))) {
                StyleConstants.setUnderline(attrs, true);
            }
            sd.setCharacterAttributes(0, sd.getLength(), attrs, false);
            ((StyledEditorKit) this.getEditorKit()).getInputAttributes().addAttributes(attrs);
        }
    }

    /**
     * Loads styled text in the current mode. Listeners are detached during the load so that
     * setText, the trimming and the font changes raise no link recognition, undo entries or edit
     * notifications. The caret ends at the body start, which is 0 after any trimming.
     */
    public void setStyledText(String text) {
        if ((this.mode == 1)
                || (this.mode == 2)
                || (this.mode == 3)) {
            this.unregisterListeners(this.getDocument());
            super.setText(this.normalizeText(text));
            if (!this.ignoreDefaultFontAttributes) {
                this.forceDefaultFontAttributes();
            }

            // Any content before the first BODY element is deleted, so the document starts at the
            // body and the caret can be placed at 0.
            Element root = this.getDocument().getDefaultRootElement();
            int position = this.getStartPosition(root);
            if (position > 0) {
                try {
                    this.getDocument().remove(0, position);
                    position = 0;
                } catch (BadLocationException e) {
                    logger.error(e, e);
                }
            }
            if (this.isEditable()) {
                this.setDefaultFont();
            }

            // Links are styled here only in read-only mode 2. Editable panes get link styling from
            // the link recognizer as the user types.
            if ((!this.isEditable()) && (this.mode == 2)) {
                this.insertLinks();
            }

            this.setCaretPosition(position);
            this.registerListeners(this.getDocument());
            // In mode 3 the default font name and size are set on the first character, replacing
            // its attributes. When the reply type is non-zero and replies go at the bottom, they
            // are set at the document's end instead.
            if (this.mode == 3) {
                boolean isReplyInsertedToBeginning = false;
                AccountSettings.PlainTextReplyFormat format = EngineCommandManager.getAccountSettings().getPlainTextReplyFormat();
                if (format.getReplyType() != 0 && format.isReplyInsertAtBottom()) {
                    isReplyInsertedToBeginning = true;
                }

                SimpleAttributeSet attrs = new SimpleAttributeSet();
                attrs.addAttribute(StyleConstants.FontSize, new Integer(this.getDefaultFontSize()));
                attrs.addAttribute(StyleConstants.FontFamily, this.getDefaultFontName());
                if (!isReplyInsertedToBeginning) {
                    ((StyledDocument) this.getDocument()).setCharacterAttributes(0, 1, attrs, true);
                } else {
                    ((StyledDocument) this.getDocument()).setCharacterAttributes(this.getDocument().getLength(), this.getDocument().getLength(), attrs, true);
                }
            }
        } else {
            // Thrown for mode -1 (setMode never called) and for any value other than 1, 2 or 3.
            throw new InvalidParameterException("Incorrect mode. Expecting modes: [1, 2] Current mode: [" + this.mode + "]");
        }
    }

    /**
     * Wraps plain text into HTML or RTF for the mode and loads it through setStyledText. In RTF
     * modes, link styling is then applied to the loaded text, and the caret is always reset to 0.
     */
    public void setPlainText(String text) {
        if (this.mode == 1) {
            this.setStyledText(UIUtils.wrapIntoHTML(text));
        } else if ((this.mode == 2)
                || (this.mode == 3)) {
            this.setStyledText(UIUtils.wrapIntoRTF(text));
            this.insertLinks();
        } else {
            throw new InvalidParameterException("Incorrect mode. Expecting modes: [1, 2] Current mode: [" + this.mode + "]");
        }

        this.setCaretPosition(0);
    }

    /**
     * Finds every link in the plain text and restyles the same span in the document. Offsets in
     * getPlainText's result are used directly as document offsets, so the two must line up
     * character for character.
     */
    public void insertLinks() {
        String plainText = this.getPlainText();
        Matcher matcher;
        int from = -1;
        plainText = this.removeBrokenHyphen(plainText);
        matcher = HTMLTextPane.patternHyperlink.matcher(plainText);
        while (matcher.find()) {
            String link = matcher.group(0);
            // drop a trailing period or comma
            char lastChar = link.charAt(link.length() - 1);
            if ((lastChar == '.') || (lastChar == ',')) {
                link = link.substring(0, link.length() - 1);
            }

            // The match start maps each link, repeated or nested, to its own occurrence.
            from = matcher.start();
            this.insertLink(link, from);
        }
    }

    /**
     * Replaces each code-8209 character with '-', one for one, so the string length and every
     * offset in it stay the same.
     */
    private String removeBrokenHyphen(String str) {
        String text = str;
        int pos = 0;
        while ((pos = text.indexOf(8209)) != -1) {
            text = text.replace((char) 8209, '-');
        }
        return text;
    }

    /**
     * Styles one link run: it copies the character attributes already at offset, then adds italic,
     * underline, blue when no "foreground" attribute is present, and the link text under
     * LINK_ATTR. The style is added to the pane under the link text as its name.
     */
    private void insertLink(String link, int offset) {
        Document doc = this.getDocument();
        Style linkStyle = addStyle(link, StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE));
        if (doc instanceof DefaultStyledDocument) {
            linkStyle.addAttributes(((DefaultStyledDocument) doc).getCharacterElement(offset).getAttributes());
        }

        StyleConstants.setItalic(linkStyle, true);
        StyleConstants.setUnderline(linkStyle, true);
        if (linkStyle.getAttribute("foreground") == null) {
            StyleConstants.setForeground(linkStyle, java.awt.Color.BLUE);
        }
        linkStyle.addAttribute(LINK_ATTR, link);
        try {
            // The text is removed and inserted again with the same length, so the offsets of later
            // matches found by insertLinks stay valid.
            doc.remove(offset, link.length());
            doc.insertString(offset, link, linkStyle);
        } catch (BadLocationException e) {
            logger.error(e);
        }
    }

    /**
     * Attaches the edit, link-recognition and undo listeners and the spell-check mouse listener.
     * Auto spell checking starts only for editable panes while the option is on. If starting it
     * throws, the option is stored as false, so later calls skip it.
     */
    private void registerListeners(Document document) {
        document.addDocumentListener(this.editableDocumentListener);
        ApplicationOptions op = ApplicationOptions.getInstance();
        boolean result = op.getBoolean("SPELL_CHECKER_AS_YOU_TYPE", true);
        if (result && this.isEditable()) {
            try {
                JSpellDialog.enableAutoCheck(this, OS.getDictLanguage());
            } catch (Exception exc) {
                op.put("SPELL_CHECKER_AS_YOU_TYPE", Boolean.FALSE);
            }
        }
        this.addMouseListener(this.spellCheckListener);
        document.addDocumentListener(this.linkRecognizerDocumentListener);
        document.addUndoableEditListener(this.undoableEditListener);
    }

    /**
     * Mirrors registerListeners and returns at once for a null document. Spell checking is stopped
     * only when the option is on and the pane is editable, which are the same conditions under
     * which it was started.
     */
    private void unregisterListeners(Document document) {
        if (document == null) {
            return;
        }

        document.removeDocumentListener(this.editableDocumentListener);
        ApplicationOptions op = ApplicationOptions.getInstance();
        boolean result = op.getBoolean("SPELL_CHECKER_AS_YOU_TYPE", true);
        if (result && this.isEditable()) {
            JTextAutoSpellCheck.stopChecking(this);
        }
        this.removeMouseListener(this.spellCheckListener);
        document.removeDocumentListener(this.linkRecognizerDocumentListener);
        document.removeUndoableEditListener(this.undoableEditListener);
    }

    public boolean isIgnoreDefaultFontAttributes() {
        return this.ignoreDefaultFontAttributes;
    }

    public void setIgnoreDefaultFontAttributes(boolean ignoreDefaultFontAttributes) {
        this.ignoreDefaultFontAttributes = ignoreDefaultFontAttributes;
    }

    /**
     * Returns an enlarged copy of a font, cached in fontTable. A font that is already an
     * IncreasedFont is returned as it is, so calling this twice does not enlarge twice.
     */
    protected Font increaseFontSize(Font fnt) {
        if (fnt instanceof IncreasedFont) {
            return fnt;
        }

        float increaseFactor = HTMLUtils.getFontIncreaseFactor();
        // Factors below 1 count as 1, so fonts never shrink. For example, size 12 with a factor of
        // 1.25 gives 15, and with 0.8 it stays 12.
        int size = Math.round(fnt.getSize() * (increaseFactor < 1 ? 1 : increaseFactor));
        Font nFnt;
        this.fontKey.setValue(fnt.getFontName(), fnt.getStyle(), size);
        nFnt = (Font) HTMLTextPane.fontTable.get(this.fontKey);
        if (nFnt == null) {
            nFnt = new IncreasedFont(fnt.getFontName(), fnt.getStyle(), size);
            // fall back to a composite font if the font can't display the default encoding
            try {
                Class fontMgr = Class.forName("sun.font.FontManager");
                if (!(Boolean) fontMgr.getMethod("fontSupportsDefaultEncoding",
                        Font.class).invoke(this, nFnt)) {
                    nFnt = (Font) fontMgr.getMethod("getCompositeFontUIResource",
                            Font.class).invoke(this, nFnt);
                }
            } catch (Exception e) {
            }
            // If the reflective calls fail for any reason, the IncreasedFont is cached without
            // conversion. Either way, later lookups for the same name, style and size return this
            // entry.
            HTMLTextPane.fontTable.put(new FontKey(fnt.getFontName(), fnt.getStyle(), size), nFnt);
        }

        return nFnt;
    }

    /**
     * Watches edits to a DefaultStyledDocument and adds or removes link styling on the word around
     * the change. Styling is not applied inside the notification itself: each change is queued as
     * an InsertLinkThread on the event thread.
     */
    private class LinkRecognizerDocumentListener implements DocumentListener {

        /**
         * When a single divider character is typed, the word that ends just before it is checked
         * and marked as non-insert, so text after the divider is not styled as a link. Other
         * inserts check each word of the inserted text; if the insert lands in an existing A
         * element, the whole word around it is checked again.
         */
        public void insertUpdate(DocumentEvent e) {
            Document doc = HTMLTextPane.this.getDocument();
            if (doc instanceof DefaultStyledDocument) {

                DefaultStyledDocument styledDocument = (DefaultStyledDocument) doc;
                int position = e.getOffset();
                int length = e.getLength();

                String text = "";
                try {
                    text = styledDocument.getText(position, length);
                } catch (BadLocationException exc) {
                    HTMLTextPane.logger.error(exc, exc);
                    //ignore and process
                }

                // If getText failed, text is empty and takes the multi-word path, which then finds
                // no link.
                if ((text.length() == 1) && this.isDivider(text)) {
                    this.replaceIfLink(styledDocument, position, false, position);
                    return;
                }

                this.checkContainsLink(styledDocument, text, position);
                if (styledDocument.getCharacterElement(position).getAttributes().isDefined(HTML.Tag.A)) {
                    this.replaceIfLink(styledDocument, this.getEndDividerOffset(styledDocument, position), true, position + text.length());
                }
            }
        }

        public void checkContainsLink(DefaultStyledDocument styledDocument, String text, int position) {
            // the word after the last divider is checked as well
            for (int offset = 0, beginOffset = 0; offset <= text.length(); offset++) {
                // The loop runs up to offset == text.length() so that the word after the last
                // divider is also checked.
                if (offset < text.length() && !this.isDivider(text.substring(offset, offset + 1))) {
                    continue;
                }

                if (this.isLink(text.substring(beginOffset, offset))) {
                    this.replaceIfLink(styledDocument, position + offset, true, position + offset);
                }

                beginOffset = offset + 1;
            }
        }

        /**
         * After a deletion, if the character at the deletion point or the one before it is in an A
         * element, the word there is checked again, so a link that has been cut down is restyled
         * or loses its link styling.
         */
        public void removeUpdate(DocumentEvent e) {
            Document doc = HTMLTextPane.this.getDocument();
            if (doc instanceof DefaultStyledDocument) {
                DefaultStyledDocument styledDocument = (DefaultStyledDocument) doc;
                int position = e.getOffset();
                if (styledDocument.getCharacterElement(position).getAttributes().isDefined(HTML.Tag.A)) {
                    this.replaceIfLink(styledDocument, this.getEndDividerOffset(styledDocument, position), true, position);
                } else if (styledDocument.getCharacterElement(position - 1).getAttributes().isDefined(HTML.Tag.A)) {
                    this.replaceIfLink(styledDocument, this.getEndDividerOffset(styledDocument, position), true, position);

                }
            }
        }

        public void changedUpdate(DocumentEvent e) {
        }

        private int getBeginDividerOffset(DefaultStyledDocument doc, int position) {
            int dividerOffset = position;
            String text = "";
            // text starts empty, and isDivider("") is false, so the loop always reads at least one
            // character.
            while (!this.isDivider(text)) {
                dividerOffset--;
                try {
                    text = doc.getText(dividerOffset, 1);
                } catch (BadLocationException e) {
                    break;
                }
            }

            dividerOffset++;
            int endDivider = this.getEndDividerOffset(doc, dividerOffset);
            do {
                try {
                    text = doc.getText(dividerOffset, endDivider - dividerOffset);
                } catch (BadLocationException e) {
                    break;
                }

                dividerOffset++;
            } while (!this.isLink(text));

            // Undoes the last increment, so the returned offset is the start whose substring
            // passed isLink. If none passed, it is one less than the offset at which getText
            // failed.
            dividerOffset--;

            return dividerOffset;
        }

        /**
         * Returns the offset of the first divider at or after position, or the offset at which
         * reading fails. Starting at position - 1 lets the first loop pass read the character at
         * position itself.
         */
        private int getEndDividerOffset(DefaultStyledDocument doc, int position) {
            int dividerOffset = position - 1;
            String text = "";
            while (!this.isDivider(text)) {
                dividerOffset++;
                try {
                    text = doc.getText(dividerOffset, 1);
                } catch (BadLocationException e) {
                    break;
                }
            }

            return dividerOffset;
        }

        /**
         * A divider is a single character with code 256 or lower that is not set in ControlsUtils'
         * not-URL-divider bit set. Longer or empty strings and all higher codes are never
         * dividers.
         */
        private boolean isDivider(String divider) {
            BitSet bs = ControlsUtils.getNotURLDivider();
            if ((divider.length() == 1)) {
                char ch = divider.charAt(0);
                if ((ch <= 128 * 2) && (!bs.get(ch))) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Reads the text from the link start up to position. If it is a link, it queues styling
         * with an A tag whose href comes from LinkFinder, plus blue, italic and underline. If it
         * is not a link but position lies in an A element, it queues the same task with an empty
         * attribute set.
         */
        private void replaceIfLink(DefaultStyledDocument doc, int position, boolean isInsert, int carretPosition) {
            int startOffset = this.getBeginDividerOffset(doc, position);
            try {
                String link = doc.getText(startOffset, position - startOffset);
                if (this.isLink(link)) {
                    Link linkobj = LinkFinder.getLinkForString(link);
                    SimpleAttributeSet linkTag = new SimpleAttributeSet();
                    linkTag.addAttribute("href", linkobj.getNameWithProtocol());
                    SimpleAttributeSet linkAttrs = new SimpleAttributeSet();
                    linkAttrs.addAttribute(HTML.Tag.A, linkTag);
                    linkAttrs.addAttribute(StyleConstants.Foreground, Color.BLUE);
                    linkAttrs.addAttribute(StyleConstants.Italic, Boolean.TRUE);
                    linkAttrs.addAttribute(StyleConstants.Underline, Boolean.TRUE);
                    // Swing does not allow a document to be changed while it is sending listener
                    // notifications, so the change runs later on the event thread.
                    SwingUtilities.invokeLater(new InsertLinkThread(linkAttrs, startOffset, position, doc, isInsert, carretPosition));
                } else if (doc.getCharacterElement(position).getAttributes().isDefined(HTML.Tag.A)) {
                    SwingUtilities.invokeLater(new InsertLinkThread(new SimpleAttributeSet(), startOffset, position, doc, isInsert, carretPosition));
                }
            } catch (BadLocationException e) {
                HTMLTextPane.logger.error(e, e);

            }
        }

        private boolean isLink(String link) {
            return (link.indexOf("@") > 0)
                    || (link.indexOf("www.") == 0)
                    || (link.indexOf("ftp.") == 0)
                    || (link.indexOf("mailto:") == 0)
                    || (link.indexOf("https://") == 0)
                    || (link.indexOf("http://") == 0)
                    || (link.indexOf("ftp://") == 0)
                    || (link.indexOf("news://") == 0)
                    || (link.indexOf("gopher://") == 0)
                    || (link.indexOf("wais://") == 0);
        }

        /**
         * Deferred styling task. It applies tagAttributes to [beginOffset, endOffset), then either
         * resets the typing attributes after a divider or puts the caret back at carretPosition.
         */
        private class InsertLinkThread implements Runnable {

            private int beginOffset;
            private int endOffset;
            private DefaultStyledDocument styledDocument;
            private SimpleAttributeSet tagAttributes;
            private boolean insert;
            private int carretPosition;

            public InsertLinkThread(SimpleAttributeSet tagAttributes, int beginOffset, int endOffset, DefaultStyledDocument styledDocument, boolean isInsert, int carretPosition) {
                this.tagAttributes = tagAttributes;
                this.beginOffset = beginOffset;
                this.endOffset = endOffset;
                this.styledDocument = styledDocument;
                this.insert = isInsert;
                this.carretPosition = carretPosition;
            }

            public void run() {
                // Builds plain attributes from those at the link start, with the link styling
                // taken out: in HTML mode the CSS font-style, text-decoration and color and the A
                // tag are removed, and in RTF modes italic and underline are turned off and the
                // color set to black.
                AttributeSet currentAttributes = this.styledDocument.getCharacterElement(this.beginOffset).getAttributes();
                MutableAttributeSet nullAttributes = new SimpleAttributeSet(currentAttributes);
                if (HTMLTextPane.this.mode == 1) {
                    nullAttributes.removeAttribute(CSS.Attribute.FONT_STYLE);
                    nullAttributes.removeAttribute(CSS.Attribute.TEXT_DECORATION);
                    nullAttributes.removeAttribute(CSS.Attribute.COLOR);
                    nullAttributes.removeAttribute(HTML.Tag.A);
                } else {
                    StyleConstants.setItalic(nullAttributes, false);
                    StyleConstants.setUnderline(nullAttributes, false);
                    StyleConstants.setForeground(nullAttributes, Color.BLACK);
                }

                HTMLTextPane.this.setSelectionStart(this.beginOffset);
                HTMLTextPane.this.setSelectionEnd(this.endOffset);
                // JTextPane.setCharacterAttributes acts on the current selection, which is why the
                // selection is moved before each call. With replace false the link attributes are
                // merged into those already there.
                HTMLTextPane.this.setCharacterAttributes(this.tagAttributes, false);

                // After a typed divider, the divider and then the empty range after it get the
                // plain attributes. An empty selection applies them to the input attributes, so
                // text typed next does not continue the link style.
                if (!this.insert) {
                    HTMLTextPane.this.setSelectionStart(this.endOffset);
                    HTMLTextPane.this.setSelectionEnd(this.endOffset + 1);
                    HTMLTextPane.this.setCharacterAttributes(nullAttributes, true);

                    HTMLTextPane.this.setSelectionStart(this.endOffset + 1);
                    HTMLTextPane.this.setSelectionEnd(this.endOffset + 1);
                    HTMLTextPane.this.setCharacterAttributes(nullAttributes, true);
                } else {
                    HTMLTextPane.this.setSelectionStart(this.carretPosition);
                    HTMLTextPane.this.setSelectionEnd(this.carretPosition);
                }

            }
        }
    }

    /**
     * Marks fonts that increaseFontSize has already enlarged, so they are not enlarged again.
     */
    private static class IncreasedFont extends Font {

        public IncreasedFont(String name, int style, int size) {
            super(name, style, size);
        }
    }

    // Deletes up to the next word, stopping at the end of the paragraph
    private static class DeleteNextWordAction extends TextAction {

        /**
         * Deletes from the caret to the start of the next word, but stops at the end of the
         * current paragraph. Only when the caret is already at the paragraph end is the line break
         * itself deleted.
         */
        public DeleteNextWordAction() {
            super(DELETE_NEXT_WORD_ACTION);
        }

        public void actionPerformed(ActionEvent e) {
            JTextComponent target = this.getTextComponent(e);
            if (target != null) {
                int oldDot = target.getCaretPosition();
                int newDot = oldDot;
                boolean failed = false;
                int originalOldDot = oldDot;
                Element paragraph = Utilities.getParagraphElement(target, newDot);
                try {
                    newDot = Utilities.getNextWord(target, newDot);
                    // In "ab cd\nef" the paragraph is [0,6). From caret 3 the next word starts at
                    // 6, which is clamped to 5, so only "cd" is removed. From caret 5 the 6 is
                    // kept, and the "\n" is removed.
                    if (newDot >= paragraph.getEndOffset() && originalOldDot != paragraph.getEndOffset() - 1) {
                        newDot = paragraph.getEndOffset() - 1;
                    }
                } catch (BadLocationException bl) {
                    // Reached when there is no next word; newDot still equals the caret. Away from
                    // the document end, the deletion runs to the paragraph end, or to the document
                    // end when the caret is already at the paragraph end. At the document end
                    // nothing is deleted and error feedback is given.
                    int last = target.getDocument().getLength();
                    if (newDot != last) {
                        if (originalOldDot != paragraph.getEndOffset() - 1) {
                            newDot = paragraph.getEndOffset() - 1;
                        } else {
                            newDot = last;
                        }
                    } else {
                        failed = true;
                    }
                }
                if (!failed) {
                    try {
                        target.getDocument().remove(target.getCaretPosition(), newDot
                                - target.getCaretPosition());
                    } catch (BadLocationException pt) {
                        HTMLTextPane.logger.error(pt);
                        HTMLTextPane.logger.debug(pt, pt);
                    }
                } else {
                    UIManager.getLookAndFeel().provideErrorFeedback(target);
                }
            }
        }
    }

    // Deletes back to the previous word, stopping at the start of the paragraph
    private static class DeletePrevWordAction extends TextAction {

        public DeletePrevWordAction() {
            super(DELETE_PREV_WORD_ACTION);
        }

        /**
         * Deletes from the start of the previous word up to the caret. If that word is in an
         * earlier paragraph, only the line break before the caret's paragraph is deleted.
         */
        public void actionPerformed(ActionEvent e) {
            JTextComponent target = this.getTextComponent(e);
            if (target != null) {
                int oldDot = target.getCaretPosition();
                int newDot = oldDot;
                boolean failed = false;
                try {
                    Element paragraph = Utilities.getParagraphElement(target, newDot);
                    newDot = Utilities.getPreviousWord(target, newDot);
                    if (newDot < paragraph.getStartOffset()) {
                        // In "ab\ncd", from caret 3 the previous word starts at 0, before the
                        // paragraph start 3. newDot becomes 2, the end of the first paragraph
                        // minus one, so remove(2, 1) deletes just the "\n".
                        newDot = Utilities.getParagraphElement(target, newDot).getEndOffset() - 1;
                    }
                } catch (BadLocationException bl) {
                    // When no previous word can be found, everything from the document start to
                    // the caret is deleted. At offset 0 there is nothing to delete, so error
                    // feedback is given instead.
                    if (newDot != 0) {
                        newDot = 0;
                    } else {
                        failed = true;
                    }
                }
                if (!failed) {
                    try {
                        target.getDocument().remove(newDot, oldDot - newDot);
                    } catch (BadLocationException pt) {
                        HTMLTextPane.logger.error(pt);
                        HTMLTextPane.logger.debug(pt, pt);
                    }
                } else {
                    UIManager.getLookAndFeel().provideErrorFeedback(target);
                }
            }
        }
    }
}

/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

import java.util.Vector;

/**
 * Text in rows that wrap at the width. FIRE on an editable one opens the device's text editor
 * (an lcdui TextBox); its OK sets the text and runs the action listeners.
 */
public class TextArea extends Component {

    private String text;
    private int rows = 1;
    private int columns = 20;
    private int maxSize = 1000;
    private boolean editable = true;
    private boolean growByContent;
    private boolean singleLine;
    private final Vector listeners = new Vector();

    public TextArea() {
        this("");
    }

    public TextArea(String text) {
        this(text, 1000);
    }

    public TextArea(String text, int maxSize) {
        this(text, 1, 20, "TextArea");
        this.maxSize = maxSize;
    }

    public TextArea(String text, int rows, int columns) {
        this(text, rows, columns, "TextArea");
    }

    TextArea(String text, int rows, int columns, String uiid) {
        super(uiid);
        this.text = text == null ? "" : text;
        this.rows = rows;
        this.columns = columns;
        setFocusable(true);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        changed();
        repaint();
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setGrowByContent(boolean growByContent) {
        this.growByContent = growByContent;
    }

    public void setSingleLineTextArea(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void addActionListener(ActionListener l) {
        listeners.addElement(l);
    }

    void fireActionEvent() {
        Form.fireActionEvent(listeners, new ActionEvent(this));
    }

    void fire() {
        if (editable) {
            Display.getInstance().editString(this);
        }
    }

    protected Dimension calcPreferredSize() {
        int w = columns * getStyle().getFont().charWidth('n') + padW();
        return new Dimension(w, calcPreferredH(w));
    }

    int calcPreferredH(int width) {
        int lines = growByContent ? Math.max(rows, lines(width - padW()).size()) : rows;
        return lines * getStyle().getFont().getHeight() + padH();
    }

    /** The text broken into lines no wider than width: at line breaks, then between words. */
    private Vector lines(int width) {
        Font f = getStyle().getFont();
        Vector out = new Vector();
        String rest = text;
        while (rest.length() > 0 || out.isEmpty()) {
            int nl = rest.indexOf('\n');
            String para = nl < 0 ? rest : rest.substring(0, nl);
            rest = nl < 0 ? "" : rest.substring(nl + 1);
            if (singleLine) {
                out.addElement(para);
                break;
            }
            while (true) {
                int end = para.length();
                while (end > 1 && f.stringWidth(para.substring(0, end)) > width) {
                    int space = para.lastIndexOf(' ', end - 1);
                    end = space > 0 ? space : end - 1;
                }
                out.addElement(para.substring(0, end));
                para = para.substring(end).trim();
                if (para.length() == 0) {
                    break;
                }
            }
        }
        return out;
    }

    public void paint(Graphics g) {
        Style s = currentStyle();
        Font f = s.getFont();
        g.setFont(f);
        g.setColor(s.getFgColor());
        Vector lines = lines(getWidth() - padW());
        for (int i = 0; i < lines.size(); i++) {
            g.drawString((String) lines.elementAt(i), s.getPadding(2), s.getPadding(0) + i * f.getHeight());
        }
    }
}

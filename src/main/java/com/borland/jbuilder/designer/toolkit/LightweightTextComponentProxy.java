/*
 * Base proxy for AWT text components: it renders through a Swing JTextComponent and serves as
 * their TextComponentPeer. initPeer pushes the target's text, selection and editable flag into the
 * Swing peer. The getters for text, selection, caret and input method requests read from the peer,
 * and the setters write to the peer and repaint. The shown subclasses create more specific Swing
 * peers and extend initPeer, setting peerInitialized themselves after calling this one. Paint
 * requests loop from the Swing peer back to the proxy, which paints the Swing component and then
 * the target.
 */
package com.borland.jbuilder.designer.toolkit;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextComponent;
import java.awt.im.InputMethodRequests;
import java.awt.peer.TextComponentPeer;

import javax.swing.text.JTextComponent;

public class LightweightTextComponentProxy extends LightweightComponentProxy
  implements TextComponentPeer {
  /**
   * Forwards location, focus, paint and repaint to the owning proxy; after dispose sets proxy to
   * null, repaints are ignored.
   */
  class LightweightTextComponentPeer extends JTextComponent {
    private LightweightTextComponentProxy proxy;
    public LightweightTextComponentPeer(LightweightTextComponentProxy proxy) {
       this.proxy = proxy;
    }
    public Point getLocationOnScreen() {
       return proxy.getLocationOnScreen();
    }
    public void requestFocus() {
       proxy.requestFocus();
    }
    public void paint(Graphics g) {
       proxy.paint(g);
    }
    public void internalPaint(Graphics g) {
       super.paint(g);
    }
    public void repaint(long tm, int x, int y, int width, int height) {
       if (proxy != null)
         proxy.repaint();
    }
    public void processEvent(AWTEvent event) {
       super.processEvent(event);
    }
  }
  public LightweightTextComponentProxy(TextComponent target) {
     super(target);
  }
  public void dispose() {
     if (peer != null) {
        ((LightweightTextComponentPeer)peer).proxy = null;
        peer = null;
     }
     super.dispose();
  }
  protected void addListeners() {
     // Lets the event enabler receive the target's text events; removeListeners takes it off the
     // same way before the base class cleans up.
     if (target != null) {
        ((TextComponent)target).addTextListener(eventEnabler);
     }
     super.addListeners();
  }
  protected void removeListeners() {
     if (target != null) {
        ((TextComponent)target).removeTextListener(eventEnabler);
     }
     super.removeListeners();
  }
  protected Component createPeer() {
     peer = new LightweightTextComponentPeer(this);
     return peer;
  }
  protected void initPeer() {
     super.initPeer();
     JTextComponent peer = (JTextComponent) this.peer;
     TextComponent target = (TextComponent)this.target;
     peer.setOpaque(true);
     // The margin of 1 top, 4 left, 3 bottom and 4 right is built once and reused on every later
     // initPeer call.
     if (marginInsets == null)
        marginInsets = new Insets(1, 4, 3, 4);
     peer.setMargin(marginInsets);
     String text = target.getText();
     // A null text from the target leaves the peer's current text in place.
     if (text != null)
        peer.setText(text);
     // The selection is applied after the text, so its offsets refer to the text just set; a
     // target selection of 2 to 5 selects characters 2 through 4 of that text.
     peer.select(target.getSelectionStart(), target.getSelectionEnd());
     peer.setEditable(target.isEditable());
   }
  private Insets marginInsets;
  
  public boolean isFocusTraversable() {
     return true;
  }
  public void setEditable(boolean editable) {
     ((JTextComponent)peer).setEditable(editable);
     repaint();
  }
  /**
   * Reads from the Swing peer, not from the target.
   */
  public String getText() {
     return ((JTextComponent)peer).getText();
  }
  /**
     * Sets the text of this TextComponent to the specified text.
     *
     * @param text the new text
     * @see #getText
     */
   public void setText(String text) {
      ((JTextComponent)peer).setText(text);
      repaint();
   }
  public int getSelectionStart() {
     return  ((JTextComponent)peer).getSelectionStart();
  }
  /**
     *  Returns the end position of the selected text in this object. 
     *  @return     the end position of the selection.
     */
   public int getSelectionEnd() {
     return ((JTextComponent)peer).getSelectionEnd();
   }
  /**
   * Each setter changes the Swing peer and then asks the proxy to repaint, so the change gets
   * drawn.
   */
  public void select(int selStart, int selEnd) {
    ((JTextComponent)peer).select(selStart, selEnd);
    repaint();
  }
  
  public void setCaretPosition(int pos) {
    ((JTextComponent)peer).setCaretPosition(pos);
    repaint();
  }
  public int getCaretPosition() {
    return ((JTextComponent)peer).getCaretPosition();
  }
  public InputMethodRequests getInputMethodRequests() {
    return ((JTextComponent)peer).getInputMethodRequests();
  }

  void clearRectBeforePaint(Graphics g, Rectangle r) {
  }


  /**
   * Draws the Swing component first and then lets the target paint on top of it.
   */
  public void paint(Graphics g) {
    ((LightweightTextComponentPeer)peer).internalPaint(g);
    target.paint(g);
  }
}

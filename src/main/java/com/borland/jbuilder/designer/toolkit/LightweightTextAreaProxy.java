/*
 * Acts as the TextAreaPeer for an AWT TextArea, drawing it with a Swing JTextArea that has a
 * lowered bevel border. The inherited initPeer copies text, selection and editability from the
 * target, and this class adds marking the peer initialized and a repaint. Sizes come from the
 * target's font: each column is the width of a zero digit and each row one line height, plus 20
 * pixels in each direction. The preferred size equals the minimum, and the old AWT size methods
 * delegate to the getter forms.
 */
package com.borland.jbuilder.designer.toolkit;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.peer.TextAreaPeer;

import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

public class LightweightTextAreaProxy extends LightweightTextComponentProxy
  implements TextAreaPeer {
  /**
   * Swing text area whose screen location, focus, paint and repaint calls go through the owning
   * proxy; repaint stops forwarding once dispose sets proxy to null.
   */
  class LightweightTextAreaPeer extends JTextArea {
    private LightweightTextAreaProxy proxy;
    public LightweightTextAreaPeer(LightweightTextAreaProxy proxy) {
       this.proxy = proxy;
       setBorder(new BevelBorder( BevelBorder.LOWERED
                                ,  UIManager.getColor("controlLtHighlight")
                                ,  UIManager.getColor("controlHighlight")
                                ,  UIManager.getColor("controlDkShadow")
                                ,  UIManager.getColor("controlShadow")
                                ));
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
    public void invalidate() {
       super.invalidate();
    }
    public void repaint(long tm, int x, int y, int width, int height) {
       if (proxy != null)
         proxy.repaint();
    }
    public void processEvent(AWTEvent event) {
       super.processEvent(event);
    }
  }
   public LightweightTextAreaProxy(TextArea target) {
      super(target);
   }
   public void dispose() {
      if (peer != null) {
         ((LightweightTextAreaPeer)peer).proxy = null;
         peer = null;
      }
      super.dispose();
   }
  protected Component createPeer() {
     peer = new LightweightTextAreaPeer(this);
     return peer;
  }
  protected void initPeer() {
      super.initPeer();
      peerInitialized = true;
      repaint();
   }
   private boolean test;
   /**
       * Returns the minimum size of this TextArea.
       * @return the minimum size of this TextArea
       */
   public Dimension getMinimumSize() {
      // Uses 10 rows and 60 columns when no count is given.
      return getMinimumSize(10, 60);
   }
  /**
   * Each edit is applied to the peer, which is then refreshed from the target.
   */
  public void insert(String text, int pos) {
      ((LightweightTextAreaPeer)peer).insert(text, pos);
      // initPeer copies the target's text over the peer whenever that text is not null, so the
      // target must already hold the edit for it to stay visible.
      initPeer();
   }
   public void replaceRange(String text, int start, int end) {
      ((LightweightTextAreaPeer)peer).replaceRange(text, start, end);
      initPeer();
   }
   /**
        * Returns the preferred size of this TextArea. 
        */   
   public Dimension getPreferredSize(int rows, int cols) {
      // Preferred and minimum size are the same for a given row and column count.
      return getMinimumSize(rows, cols);
   }
   /**
        * Returns the minimum size of this TextArea.
        */   
   public Dimension getMinimumSize(int rows, int cols) {
      FontMetrics fm = getFontMetrics(target.getFont());
      // With a zero 7 pixels wide and a line height of 15, 10 rows and 60 columns give 7*60+20 =
      // 440 by 15*10+20 = 170.
      return new Dimension(fm.charWidth('0') * cols + 20, fm.getHeight() * rows + 20);
   }
   /**
    * Empty; edits reach the peer only through insert and replaceRange.
    */
   public void insertText(String txt, int pos) {
   }
   public void replaceText(String txt, int start, int end) {
   }
   /**
    * The old-style AWT size names forward to the getter forms, and the no-argument ones reach the
    * inherited getters.
    */
   public Dimension preferredSize() {
      return getPreferredSize();
   }
   public Dimension minimumSize() {
      return getMinimumSize();
   }
   public Dimension preferredSize(int rows, int cols) {
      return getPreferredSize(rows, cols);
   }
   public Dimension minimumSize(int rows, int cols) {
      return getMinimumSize(rows, cols);
   }
   void clearRectBeforePaint(Graphics g, Rectangle r) {
   }
   /**
    * The Swing area is drawn first, then the target paints over it.
    */
   public void paint(Graphics g) {
      ((LightweightTextAreaPeer)peer).internalPaint(g);
      target.paint(g);
   }
}

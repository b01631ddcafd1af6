/*
 * Acts as the TextFieldPeer for an AWT TextField, drawing it with a Swing JTextField. It reuses
 * the text component proxy for text, selection and editability, and it adds the target's action
 * events to the event enabler. After the inherited initPeer, it passes on any echo character the
 * target has set, marks the peer initialized and repaints. The size methods that take a column
 * count all end in the no-argument getters. The minimum size is the Swing field's preferred size
 * widened by 12 pixels.
 */
package com.borland.jbuilder.designer.toolkit;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.peer.TextFieldPeer;

import javax.swing.JTextField;

public class LightweightTextFieldProxy extends LightweightTextComponentProxy
   implements TextFieldPeer {
  private boolean test;
  /**
   * Swing text field that sends location, focus, paint and repaint back to the owning proxy;
   * repaint is dropped once dispose sets proxy to null.
   */
  class LightweightTextFieldPeer extends JTextField {
    private LightweightTextFieldProxy proxy;
    public LightweightTextFieldPeer(LightweightTextFieldProxy proxy) {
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

  public LightweightTextFieldProxy(TextField target) {
    super(target);
  }
  public void dispose() {
     if (peer != null) {
        ((LightweightTextFieldPeer)peer).proxy = null;
        peer = null;
     }
     super.dispose();
  }
  protected void addListeners() {
     // Registers the event enabler for the target's action events before the base class adds its
     // text listener.
     if (target != null) {
        ((TextField)target).addActionListener(eventEnabler);
     }
     super.addListeners();
  }
  protected void removeListeners() {
     if (target != null) {
        ((TextField)target).removeActionListener(eventEnabler);
     }
     super.removeListeners();
  }
  protected Component createPeer() {
     peer = new LightweightTextFieldPeer(this);
     return peer;
  }
  protected void initPeer() {
      super.initPeer();
      TextField target = (TextField)this.target;

      // Only an echo character the target has set is passed on, and setEchoChar itself just
      // repaints.
      if (target.echoCharIsSet())
         setEchoChar(target.getEchoChar());
      peerInitialized = true;
      repaint();
   }

   public void setEchoChar(char echoChar) {
      repaint();
   }
   /**
        * Returns the preferred size of this TextField.
        */
   public Dimension getPreferredSize(int columns) {
      // Goes through preferredSize, which calls the no-argument getter, so the result is the same
      // for every column count.
      return preferredSize(columns);
   }
   /**
     * Returns the minimum size of this TextField.
     */
   public Dimension getMinimumSize(int columns) {
      // Chains to minimumSize and then to getMinimumSize, whose result does not depend on the
      // column count.
      return minimumSize(columns);
   }
   public void setEchoCharacter(char echoChar) {
      repaint();
   }
   /**
      * Returns the preferred size of this TextField.
      */
   public Dimension preferredSize(int cols) {
       return getPreferredSize();
   }
   /**
      * Returns the minimum size of this TextField.
      */
   public Dimension minimumSize(int cols) {
      return getMinimumSize();
   }
   /**
    * Returns the minimum size of this TextField.
    * @return the minimum size of this TextField
    */
   public Dimension getMinimumSize() {
      // A peer preferred size of 100 by 20 gives a minimum of 112 by 20.
      Dimension size = peer.getPreferredSize();
      size.width += 12;
      return size;
   }
   void clearRectBeforePaint(Graphics g, Rectangle r) {
   }
   public void paint(Graphics g) {
      ((LightweightTextFieldPeer)peer).internalPaint(g);
      // The target paints after the Swing field, so its drawing lands on top.
      target.paint(g);
   }
}

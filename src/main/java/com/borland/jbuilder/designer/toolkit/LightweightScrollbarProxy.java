/*
 * Acts as the ScrollbarPeer for an AWT Scrollbar and renders it with a Swing JScrollBar. initPeer
 * copies orientation, value, visible amount, minimum and maximum from the target into the Swing
 * bar. The AWT update calls setValues, setLineIncrement and setPageIncrement all re-run initPeer,
 * so the Swing bar takes on the target's state at that moment. Painting goes from the Swing peer
 * back to the proxy, which draws the Swing bar and then the target. Swing repaint requests are
 * forwarded to the proxy until dispose cuts the link.
 */
package com.borland.jbuilder.designer.toolkit;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.peer.ScrollbarPeer;

import javax.swing.JScrollBar;

public class LightweightScrollbarProxy extends LightweightComponentProxy
  implements ScrollbarPeer {
  /**
   * Forwards screen location, focus, paint and repaint to the owning proxy; repaint is dropped
   * once dispose has set proxy to null.
   */
  class LightweightScrollBarPeer extends JScrollBar {
    private LightweightScrollbarProxy proxy;
    public LightweightScrollBarPeer(LightweightScrollbarProxy proxy) {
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
  public LightweightScrollbarProxy(Scrollbar target) {
     super(target);
  }
  public void dispose() {
     if (peer != null) {
        ((LightweightScrollBarPeer)peer).proxy = null;
        peer = null;
     }
     super.dispose();
  }
  protected void addListeners() {
     // Hooks the event enabler to the target's adjustment events before the base class adds its
     // own listeners; removeListeners undoes this in the same order.
     if (target != null) {
        ((Scrollbar)target).addAdjustmentListener(eventEnabler);
     }
     super.addListeners();
  }
  protected void removeListeners() {
     if (target != null) {
        ((Scrollbar)target).removeAdjustmentListener(eventEnabler);
     }
     super.removeListeners();
  }
  protected Component createPeer() {
     peer = new LightweightScrollBarPeer(this);
     return peer;
  }
  protected void initPeer() {
      super.initPeer();
      JScrollBar peer = (JScrollBar) this.peer;
      Scrollbar target = (Scrollbar)this.target;
      peer.setOpaque(true);
      peer.setOrientation(target.getOrientation());
      // All four values go in one setValues call, so the Swing model takes the new value, extent
      // and range together, e.g. value 20, visible 10, minimum 0, maximum 100.
      peer.setValues( target.getValue()
                      , target.getVisibleAmount()
                      , target.getMinimum()
                      , target.getMaximum()
                      );
      peerInitialized = true;
      repaint();
   }
  /**
    * Returns the minimum size of this Scrollbar.
    * @return the minimum size of this Scrollbar
    */
   public Dimension getMinimumSize() {
      // Uses a fixed 15-pixel thickness and 50-pixel length, swapped by orientation: a vertical
      // bar gives 15 wide by 50 high, a horizontal one 50 by 15.
      if(((Scrollbar)target).getOrientation() == Scrollbar.VERTICAL)
         return new Dimension(15, 50);
      else
         return new Dimension(50, 15);
   }
   public boolean isFocusTraversable() {
      return true;
   }
   // ScrollbarPeer implementation
   public void setValues(int value, int visible, int minimum, int maximum) {
      initPeer();
   }
   public void setLineIncrement(int lineIncrement) {
      initPeer();
   }
   public void setPageIncrement(int pageIncrement) {
      initPeer();
   }
   void clearRectBeforePaint(Graphics g, Rectangle r) {
   }

   public void paint(Graphics g) {
      ((LightweightScrollBarPeer)peer).internalPaint(g);
      target.paint(g);
   }
}

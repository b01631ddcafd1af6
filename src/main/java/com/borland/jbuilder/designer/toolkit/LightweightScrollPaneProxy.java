/*
 * Stands in as the ScrollPanePeer for an AWT ScrollPane and draws it with a Swing JScrollPane held
 * in the inherited peer field. Painting flows from the Swing peer's paint back into the proxy. The
 * proxy first draws the Swing pane through internalPaint and then lets the AWT target paint over
 * it. Repaint requests raised inside the Swing peer are forwarded to the proxy, and the proxy
 * listens to the target's children so it can lay them out again. Each peer update call from AWT,
 * such as scroll position, value, unit increment or child size, re-runs initPeer, which marks the
 * peer initialized and repaints.
 */
package com.borland.jbuilder.designer.toolkit;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.peer.ScrollPanePeer;

import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

public class LightweightScrollPaneProxy extends LightweightContainerProxy
  implements ScrollPanePeer, ContainerListener {
  /**
   * Swing scroll pane with a lowered bevel border that reports screen location and focus through
   * the owning proxy; once dispose sets proxy to null, its repaint requests are dropped.
   */
  class LightweightScrollPanePeer extends JScrollPane {
    private LightweightScrollPaneProxy proxy;
    public LightweightScrollPanePeer(LightweightScrollPaneProxy proxy) {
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
    /**
     * Swing's own paint calls are routed through the proxy, so the target is drawn after the Swing
     * pane.
     */
    public void paint(Graphics g) {
       proxy.paint(g);
    }
    public void internalPaint(Graphics g) {
       // The clip area is filled with the background first because clearRectBeforePaint does
       // nothing here; a clip of 0,0,100,50 is filled before the border and scroll bars are drawn.
       Rectangle r = g.getClipBounds();
       g.setColor(getBackground());
       g.fillRect(r.x, r.y, r.width, r.height);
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
  /**
   * Any child added to or removed from the target triggers a new layout of the scroll pane.
   */
  public void componentAdded(ContainerEvent e) {
     target.doLayout();
   }
   public void componentRemoved(ContainerEvent e) {
     target.doLayout();
   }
   public LightweightScrollPaneProxy(ScrollPane target) {
      super(target);
      // Registered here and removed again in dispose, so the proxy sees child changes for as long
      // as it is in use.
      target.addContainerListener(this);
   }
   public void dispose() {
      if (this.target != null)
         ((ScrollPane)target).removeContainerListener(this);
      // Cutting the back link turns the Swing peer's repaint into a no-op after disposal.
      if (peer != null) {
         ((LightweightScrollPanePeer)peer).proxy = null;
         peer = null;
      }
      super.dispose();
   }
  protected Component createPeer() {
     peer = new LightweightScrollPanePeer(this);
     return peer;
  }
  protected void update() {
      initPeer();
   }
   protected void initPeer() {
      super.initPeer();
      LightweightScrollPanePeer peer = (LightweightScrollPanePeer) this.peer;
      peer.setOpaque(true);
      peerInitialized = true;
      repaint();
   }
   void clearRectBeforePaint(Graphics g, Rectangle r) {
   }
   /**
    * Uses the Swing scroll bar's preferred size, so the thickness follows the installed look and
    * feel.
    */
   public int getHScrollbarHeight() {
      return ((JScrollPane)peer).getHorizontalScrollBar().getPreferredSize().height;
   }
   public int getVScrollbarWidth() {
      return ((JScrollPane)peer).getVerticalScrollBar().getPreferredSize().width;
   }
   public void setScrollPosition(int x, int y) {
      initPeer();
   }
   public void childResized(int width, int height) {
      initPeer();
   }
   public void setUnitIncrement(Adjustable adj, int unitIncrement) {
      initPeer();
   }
  /**
     * Sets the value of this {@code Adjustable} object.
     *
     * @param adj the Adjustable object
     * @param value the object's value
     */
   public void setValue(Adjustable adj, int value) {
      initPeer();
   }

   private Insets _insets;

   /**
    * The 2-pixel insets on each side are created once, and the same object is returned every time,
    * so a caller that changes it changes later results too.
    */
   public Insets insets() {
      if (_insets == null)
         _insets = new Insets(2, 2, 2, 2);
      return _insets;
   }
   public void paint(Graphics g) {
      ((LightweightScrollPanePeer)peer).internalPaint(g);
      target.paint(g);
   }
}

package com.borland.jbuilder.designer.toolkit;

import java.awt.AWTEvent;
import java.awt.BufferCapabilities;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.PaintEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.image.ColorModel;
import java.awt.image.VolatileImage;
import java.awt.peer.ComponentPeer;
import java.awt.peer.ContainerPeer;

import javax.swing.JPanel;

import sun.java2d.pipe.Region;

/**
 * Stands in as the AWT peer for a component, drawing it with the Swing component that createPeer
 * returns; the subclasses make that Swing peer for one kind of AWT component.
 */
public class LightweightComponentProxy implements ComponentPeer {
  /**
   * Listens to the target only so that the target delivers its events; every method does nothing.
   */
  static class EventEnabler extends MouseAdapter
    implements KeyListener, FocusListener, TextListener, ActionListener, AdjustmentListener {
    public void keyTyped(KeyEvent e) {
    }
    public void keyPressed(KeyEvent e) {
    }
    public void keyReleased(KeyEvent e) {
    }
    public void focusGained(FocusEvent e) {
    }
    public void focusLost(FocusEvent e) {
    }
    public void textValueChanged(TextEvent e) {
    }
    public void actionPerformed(ActionEvent e) {
    }
    public void adjustmentValueChanged(AdjustmentEvent e) {
    }
  }
  protected Component target;
  protected Component peer;
  protected boolean peerInitialized;
  /**
   * One instance per proxy, so removeListeners takes off exactly what addListeners put on.
   */
  protected EventEnabler eventEnabler = new EventEnabler();

  public LightweightComponentProxy(Component target) {
     this.target = target;
     // target must be set first, because createPeer and initPeer read it. A subclass's createPeer
     // runs here, before that subclass's own field initializers.
     peer = createPeer();
     initPeer();
     addListeners();
  }
  protected Component createPeer() {
     return new JPanel();
  }
  /**
   * Copies the target's size, and its font, colours and enabled state where the target has them
   * set, into the Swing peer, then lays the Swing peer out.
   */
  protected void initPeer() {
     // The Swing peer stays at (0, 0) in the target's own coordinates. getGraphics does the move
     // to the target's place.
     peer.setBounds(0, 0, target.getWidth(), target.getHeight());
     // Properties the target never set are left at the Swing peer's look-and-feel defaults.
     if (target.isFontSet())
        peer.setFont(target.getFont());
     if (target.isForegroundSet())
        peer.setForeground(target.getForeground());
     if (target.isBackgroundSet())
        peer.setBackground(target.getBackground());
     peer.setEnabled(target.isEnabled());
     layoutTree(peer);
  }
  /**
   * Lays out the component and all below it; validate() would do nothing, as the Swing peer never
   * gets a native peer of its own.
   */
  static void layoutTree(Component component) {
     // Each component is laid out before its children, so the children have their bounds before
     // they lay out their own.
     component.doLayout();
     if (component instanceof Container) {
        Component[] children = ((Container)component).getComponents();
        for (int i = 0; i < children.length; i++)
           layoutTree(children[i]);
     }
  }
  protected void addListeners() {
     target.addMouseListener(eventEnabler);
     target.addMouseMotionListener(eventEnabler);
     target.addKeyListener(eventEnabler);
     target.addFocusListener(eventEnabler);
  }
  protected void removeListeners() {
     target.removeMouseListener(eventEnabler);
     target.removeMouseMotionListener(eventEnabler);
     target.removeKeyListener(eventEnabler);
     target.removeFocusListener(eventEnabler);
  }
  protected void update() {
     layoutTree(peer);
     peer.repaint();
  }
  /**
   * This clears to the Graphics' background colour. Other proxies in this package can override it.
   */
  void clearRectBeforePaint(Graphics g, Rectangle r) {
     g.clearRect(r.x, r.y, r.width, r.height);
  }
  /**
   * Only the target paints here; nothing of the Swing peer is drawn.
   */
  public void paint(Graphics g) {
     target.paint(g);
  }
  public void print(Graphics g) {
     paint(g);
  }
  public void dispose() {
     // Listeners come off while target is still set. Afterwards every call that reads target
     // throws NullPointerException.
     removeListeners();
     target = null;
  }
  public void repaint() {
     // Until peerInitialized is true, repaint does nothing.
     if (peerInitialized)
        target.repaint();
  }
  public void requestFocus() {
     target.requestFocus();
  }
  /**
   * The target's place on screen, worked out from its parent's; target.getLocationOnScreen() would
   * ask this peer again.
   */
  public Point getLocationOnScreen() {
     // getLocation returns a new Point, so translating it leaves the target as it is.
     Point location = target.getLocation();
     Container parent = target.getParent();
     // With no parent on screen, the location relative to the parent is returned as it is. For
     // example, (10, 5) in a parent at (100, 200) gives (110, 205).
     if (parent != null && parent.isShowing()) {
        Point origin = parent.getLocationOnScreen();
        location.translate(origin.x, origin.y);
     }
     return location;
  }
  public Dimension getPreferredSize() {
     return peer.getPreferredSize();
  }
  public Dimension getMinimumSize() {
     return peer.getMinimumSize();
  }
  public FontMetrics getFontMetrics(Font font) {
     return peer.getFontMetrics(font);
  }
  /**
   * Answers isFocusTraversable(), which the focusable proxies override.
   */
  public boolean isFocusable() {
     return isFocusTraversable();
  }
  public boolean isFocusTraversable() {
     return false;
  }

  // ComponentPeer implementation
  public void setBounds(int x, int y, int width, int height, int op) {
     // Only the size is kept, and x, y and op are ignored; the Swing peer stays at (0, 0).
     peer.setSize(width, height);
     update();
  }
  public void setVisible(boolean visible) {
     peer.setVisible(visible);
     repaint();
  }
  public void setEnabled(boolean enabled) {
     peer.setEnabled(enabled);
     repaint();
  }
  public void setForeground(Color color) {
     peer.setForeground(color);
     repaint();
  }
  public void setBackground(Color color) {
     peer.setBackground(color);
     repaint();
  }
  public void setFont(Font font) {
     peer.setFont(font);
     repaint();
  }
  /**
   * Paint events are painted here on getGraphics(); mouse, key and focus events go to the Swing
   * peer's processEvent, which each Swing peer class makes public, with the Swing peer as source.
   */
  public void handleEvent(AWTEvent e) {
     int id = e.getID();
     if (id == PaintEvent.PAINT || id == PaintEvent.UPDATE) {
        Graphics g = getGraphics();
        if (g == null)
           return;
        try {
           // The update rectangle is in target coordinates, which matches g after getGraphics
           // moved it.
           clearRectBeforePaint(g, ((PaintEvent)e).getUpdateRect());
           paint(g);
        } finally {
           // g is a new Graphics from the parent, so it is disposed even if paint throws.
           g.dispose();
        }
     } else if (e instanceof MouseEvent || e instanceof KeyEvent || e instanceof FocusEvent) {
        // Coordinates pass through unchanged, which fits because the Swing peer sits at (0, 0)
        // with the target's size.
        e.setSource(peer);
        try {
           // getMethod finds only public methods. A Swing peer class that keeps processEvent
           // protected, such as the JPanel made above, makes this throw.
           peer.getClass().getMethod("processEvent", AWTEvent.class).invoke(peer, e);
        } catch (ReflectiveOperationException ex) {
           throw new IllegalStateException(ex);
        }
     }
  }
  /**
   * The parent's Graphics, moved to the target and clipped to its size; null when the parent has
   * none.
   */
  public Graphics getGraphics() {
     Container parent = target.getParent();
     Graphics g = parent == null ? null : parent.getGraphics();
     if (g != null) {
        // The clip is in the moved coordinates. A target at (20, 10) sized 160x30 clips the parent
        // to (20, 10) through (180, 40).
        g.translate(target.getX(), target.getY());
        g.clipRect(0, 0, target.getWidth(), target.getHeight());
     }
     return g;
  }
  public ColorModel getColorModel() {
     return peer.getColorModel();
  }

  // No native window stands behind this peer, so the members below do nothing or answer so.
  public boolean isObscured() {
     return false;
  }
  public boolean canDetermineObscurity() {
     return false;
  }
  public void coalescePaintEvent(PaintEvent e) {
  }
  public void updateCursorImmediately() {
  }
  public boolean requestFocus(Component lightweightChild, boolean temporary,
                              boolean focusedWindowChangeAllowed, long time,
                              FocusEvent.Cause cause) {
     // Focus requests are always refused.
     return false;
  }
  public Image createImage(int width, int height) {
     return null;
  }
  public VolatileImage createVolatileImage(int width, int height) {
     return null;
  }
  public GraphicsConfiguration getGraphicsConfiguration() {
     return null;
  }
  public boolean handlesWheelScrolling() {
     return false;
  }
  public void createBuffers(int numBuffers, BufferCapabilities caps) {
  }
  public Image getBackBuffer() {
     return null;
  }
  public void flip(int x1, int y1, int x2, int y2, BufferCapabilities.FlipContents flipAction) {
  }
  public void destroyBuffers() {
  }
  public void reparent(ContainerPeer newContainer) {
  }
  public boolean isReparentSupported() {
     return false;
  }
  public void layout() {
  }
  public void applyShape(Region shape) {
  }
  public void setZOrder(ComponentPeer above) {
  }
  public boolean updateGraphicsData(GraphicsConfiguration gc) {
     return false;
  }
}

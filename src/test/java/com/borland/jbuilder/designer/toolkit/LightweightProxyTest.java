/*
 * Each test builds a target, sets it up before making the proxy, and then checks either the Swing
 * peer inside the proxy or the pixels the proxy paints. Images start filled with MARK, so a pixel
 * still holding MARK was left untouched or was painted red on purpose. The helpers count a
 * target's listeners and look for dark pixels within a rectangle.
 */
package com.borland.jbuilder.designer.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.PaintEvent;
import java.awt.event.TextListener;
import java.awt.image.BufferedImage;
import java.awt.peer.ComponentPeer;
import java.util.EventListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import org.junit.Test;

import sun.awt.AWTAccessor;

/**
 * Drives each proxy as a designer does: a real AWT target, the proxy made for it, its peer
 * methods called as AWT would, and painting into a BufferedImage. Needs a display (Xvfb).
 */
public class LightweightProxyTest {
  /**
   * The field tests compare the Swing peer's font with this one to show it was copied from the
   * target.
   */
  static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 14);
  static final int MARK = Color.RED.getRGB();

  @Test
  public void textFieldShowsTargetAndAnswersTextCalls() {
     // The overridden paint draws a 3x3 MARK square at the corner; because the proxy's paint calls
     // the target's paint, that square shows the target's own drawing ran.
     TextField field = new TextField("Hello world", 20) {
        public void paint(Graphics g) {
           g.setColor(Color.RED);
           g.fillRect(0, 0, 3, 3);
        }
     };
     field.setFont(FONT);
     field.setBounds(0, 0, 200, 30);
     field.select(6, 11);
     field.setEditable(false);
     // Text, selection, editability and font are all set on the field before this line, so the
     // assertions below check what construction copied.
     LightweightTextFieldProxy proxy = new LightweightTextFieldProxy(field);
     JTextField swing = (JTextField) proxy.peer;
     assertEquals("Hello world", swing.getText());
     assertEquals(6, swing.getSelectionStart());
     assertEquals(11, swing.getSelectionEnd());
     assertFalse(swing.isEditable());
     assertEquals(FONT, swing.getFont());

     proxy.setText("Hi there");
     assertEquals("Hi there", proxy.getText());
     proxy.select(3, 8);
     assertEquals(3, proxy.getSelectionStart());
     assertEquals(8, proxy.getSelectionEnd());
     proxy.setCaretPosition(2);
     assertEquals(2, proxy.getCaretPosition());

     Dimension preferred = swing.getPreferredSize();
     assertEquals(preferred, proxy.getPreferredSize(20));
     // At 20 columns the minimum size is expected to be 12 pixels wider than the preferred size,
     // with the same height.
     assertEquals(new Dimension(preferred.width + 12, preferred.height), proxy.getMinimumSize(20));
     field.setSize(220, 30);
     // The target is resized first and the proxy told afterwards, the order AWT uses; the base
     // class then resizes the Swing peer.
     proxy.setBounds(0, 0, 220, 30, ComponentPeer.SET_SIZE);
     assertEquals(220, swing.getWidth());

     // The field and its text first, then the target's own mark on top of the field's border.
     BufferedImage image = paint(proxy, 200, 30, null);
     // Text drawn in the field shows up as at least one dark pixel in this band.
     assertTrue(hasDark(image, new Rectangle(6, 6, 100, 18)));
     assertEquals(MARK, image.getRGB(1, 1));

     // An empty field with an echo character is shown empty and editable, in Swing's own font.
     TextField password = new TextField("");
     // No font is set on this field, so isFontSet is false and the Swing peer keeps the
     // look-and-feel font.
     password.setEchoChar('*');
     JTextField swingPassword = (JTextField) new LightweightTextFieldProxy(password).peer;
     assertEquals("", swingPassword.getText());
     assertTrue(swingPassword.isEditable());
     assertEquals(UIManager.getFont("TextField.font"), swingPassword.getFont());
  }

  @Test
  public void textAreaSizesFollowFontAndEditsAreCopied() {
     TextArea area = new TextArea("one\ntwo", 3, 10);
     area.setFont(FONT);
     area.setBounds(0, 0, 200, 100);
     LightweightTextAreaProxy proxy = new LightweightTextAreaProxy(area);
     JTextArea swing = (JTextArea) proxy.peer;
     assertEquals("one\ntwo", swing.getText());
     assertEquals(BevelBorder.LOWERED, ((BevelBorder) swing.getBorder()).getBevelType());

     FontMetrics fm = swing.getFontMetrics(FONT);
     Dimension size = new Dimension(fm.charWidth('0') * 12 + 20, fm.getHeight() * 4 + 20);
     assertEquals(size, proxy.getMinimumSize(4, 12));
     assertEquals(size, proxy.getPreferredSize(4, 12));
     // With no arguments the expected size is that of 10 rows and 60 columns.
     assertEquals(new Dimension(fm.charWidth('0') * 60 + 20, fm.getHeight() * 10 + 20),
                  proxy.getMinimumSize());

     area.insert("zero\n", 0);
     // The proxy is not yet the area's peer, so each edit is made on both.
     proxy.insert("zero\n", 0);
     assertEquals("zero\none\ntwo", swing.getText());
     // In "zero\none\ntwo" the range 5 to 8 covers "one".
     area.replaceRange("ONE", 5, 8);
     proxy.replaceRange("ONE", 5, 8);
     assertEquals("zero\nONE\ntwo", swing.getText());

     // As the area's own peer, the proxy alone is told of an edit and must keep it.
     AWTAccessor.getComponentAccessor().setPeer(area, proxy);
     // With the proxy as peer, TextArea passes the edits on, and getText reads back through the
     // peer. After the insert, the range 6 to 9 of "-zero\nONE\ntwo" covers "ONE".
     area.insert("-", 0);
     area.replaceRange("1", 6, 9);
     assertEquals("-zero\n1\ntwo", area.getText());
  }

  @Test
  public void scrollbarTakesTargetValues() {
     Scrollbar horizontal = new Scrollbar(Scrollbar.HORIZONTAL, 30, 10, 0, 100);
     horizontal.setBounds(0, 0, 200, 16);
     LightweightScrollbarProxy proxy = new LightweightScrollbarProxy(horizontal);
     JScrollBar swing = (JScrollBar) proxy.peer;
     assertValues(swing, 30, 10, 0, 100);
     assertEquals(JScrollBar.HORIZONTAL, swing.getOrientation());
     // A horizontal bar is expected to have a minimum of 50 wide by 15 high; the vertical one
     // below swaps the two.
     assertEquals(new Dimension(50, 15), proxy.getMinimumSize());

     // The arguments are ignored: the values are read from the target again.
     horizontal.setValues(50, 20, 10, 200);
     proxy.setValues(0, 0, 0, 0);
     assertValues(swing, 50, 20, 10, 200);
     horizontal.setValue(70);
     // A call that carries no values still leaves the Swing peer at the target's value of 70.
     proxy.setPageIncrement(5);
     assertEquals(70, swing.getValue());

     Scrollbar vertical = new Scrollbar(Scrollbar.VERTICAL, 0, 10, 0, 100);
     vertical.setBounds(0, 0, 16, 200);
     LightweightScrollbarProxy verticalProxy = new LightweightScrollbarProxy(vertical);
     assertEquals(JScrollBar.VERTICAL, ((JScrollBar) verticalProxy.peer).getOrientation());
     assertEquals(new Dimension(15, 50), verticalProxy.getMinimumSize());
  }

  static void assertValues(JScrollBar bar, int value, int visible, int minimum, int maximum) {
     assertEquals(value, bar.getValue());
     assertEquals(visible, bar.getVisibleAmount());
     assertEquals(minimum, bar.getMinimum());
     assertEquals(maximum, bar.getMaximum());
  }

  @Test
  public void scrollPaneLaysOutChildAndPane() {
     ScrollPane pane = new ScrollPane();
     pane.setBounds(0, 0, 200, 100);
     LightweightScrollPaneProxy proxy = new LightweightScrollPaneProxy(pane);
     JScrollPane swing = (JScrollPane) proxy.peer;
     // Two pixels of inset on every side.
     assertEquals(new Insets(2, 2, 2, 2), proxy.getInsets());
     assertEquals(swing.getHorizontalScrollBar().getPreferredSize().height,
                  proxy.getHScrollbarHeight());
     assertEquals(swing.getVerticalScrollBar().getPreferredSize().width,
                  proxy.getVScrollbarWidth());

     Panel child = new Panel();
     pane.add(child);
     // Adding the child is expected to size it to the pane's full 200x100.
     assertEquals(new Dimension(200, 100), child.getSize());

     // AWT resizes the target, then tells its peer.
     pane.setBounds(0, 0, 300, 150);
     proxy.setBounds(0, 0, 300, 150, ComponentPeer.SET_BOUNDS);
     assertEquals(new Dimension(300, 150), swing.getSize());
     // The viewport sits inside the 2-pixel insets: 300-4 = 296 wide and 150-4 = 146 high.
     assertEquals(new Rectangle(2, 2, 296, 146), swing.getViewport().getBounds());

     // The whole clip is filled with the background, then the pane is drawn over its own part.
     proxy.setBackground(Color.RED);
     BufferedImage image = paint(proxy, 400, 200, new Rectangle(0, 0, 400, 200));
     // The point (350,180) lies outside the 300x150 pane but inside the clip, so it shows the red
     // background; the point (150,75) is covered by the pane.
     assertEquals(MARK, image.getRGB(350, 180));
     assertNotEquals(MARK, image.getRGB(150, 75));
  }

  @Test
  public void inputColoursFontAndPaintEventsReachTheSwingPeer() {
     final BufferedImage image = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
     fill(image);
     // With no layout manager the field keeps its set bounds. Because getGraphics is overridden,
     // the proxy's getGraphics, which starts from the parent's Graphics, draws into the image.
     Panel surface = new Panel(null) {
        public Graphics getGraphics() {
           return image.createGraphics();
        }
     };
     TextField field = new TextField("abcdefghij");
     field.setFont(FONT);
     field.setBounds(20, 10, 160, 30);
     surface.add(field);
     LightweightTextFieldProxy proxy = new LightweightTextFieldProxy(field);
     JTextField swing = (JTextField) proxy.peer;

     // The caret starts at 0 so that any move caused by the press can be seen.
     proxy.setCaretPosition(0);
     Point press = new Point(100, 15);
     // The event's source is the AWT field; handleEvent switches it to the Swing peer before
     // passing it to processEvent.
     proxy.handleEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0,
                                      InputEvent.BUTTON1_DOWN_MASK, press.x, press.y, 1, false,
                                      MouseEvent.BUTTON1));
     assertNotEquals(0, swing.getCaretPosition());
     assertEquals(swing.viewToModel2D(press), swing.getCaretPosition());

     Font font = FONT.deriveFont(20f);
     proxy.setForeground(Color.BLUE);
     proxy.setBackground(Color.YELLOW);
     proxy.setFont(font);
     assertEquals(Color.BLUE, swing.getForeground());
     assertEquals(Color.YELLOW, swing.getBackground());
     assertEquals(font, swing.getFont());

     // Painted at the target's place in its parent, clipped to the target.
     proxy.handleEvent(new PaintEvent(field, PaintEvent.PAINT, new Rectangle(0, 0, 160, 30)));
     // Image point (24,14) is field point (4,4) once the (20,10) offset is applied, and it is
     // expected to show the yellow background.
     assertEquals(Color.YELLOW.getRGB(), image.getRGB(24, 14));
     // (10,5) lies above and left of the field, and (185,45) lies beyond its right edge at 180 and
     // bottom edge at 40, so both keep MARK because of the clip.
     assertEquals(MARK, image.getRGB(10, 5));
     assertEquals(MARK, image.getRGB(185, 45));
  }

  @Test
  public void disposeRemovesListenersAndDropsLaterRepaints() {
     TextField field = new TextField("x");
     TextArea area = new TextArea("x");
     Scrollbar bar = new Scrollbar();
     ScrollPane pane = new ScrollPane();
     LightweightComponentProxy[] proxies = {
        new LightweightTextFieldProxy(field), new LightweightTextAreaProxy(area),
        new LightweightScrollbarProxy(bar), new LightweightScrollPaneProxy(pane)
     };
     Component[] targets = { field, area, bar, pane };
     for (int i = 0; i < proxies.length; i++) {
        Component swing = proxies[i].peer;
        // Construction registered at least one listener on the target.
        assertTrue(listenerCount(targets[i]) > 0);
        proxies[i].dispose();
        assertEquals(0, listenerCount(targets[i]));
        // After dispose the proxy's target is null; the test expects this repaint of the Swing
        // peer to finish without throwing.
        swing.repaint();
     }
  }

  static int listenerCount(Component target) {
     // Eight listener types are counted, which covers the base class's four and any others a
     // subclass may add.
     Class<?>[] types = { MouseListener.class, MouseMotionListener.class, KeyListener.class,
                          FocusListener.class, TextListener.class, ActionListener.class,
                          AdjustmentListener.class, ContainerListener.class };
     int count = 0;
     for (Class<?> type : types)
        count += target.getListeners(type.asSubclass(EventListener.class)).length;
     return count;
  }

  /**
   * Paints the proxy into a new image filled with the mark colour, optionally clipped.
   */
  static BufferedImage paint(LightweightComponentProxy proxy, int width, int height, Rectangle clip) {
     BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
     // Pre-filling with MARK lets a check tell pixels the proxy never reached from painted ones.
     fill(image);
     Graphics g = image.createGraphics();
     if (clip != null)
        g.setClip(clip);
     proxy.paint(g);
     g.dispose();
     return image;
  }

  static void fill(BufferedImage image) {
     Graphics g = image.createGraphics();
     g.setColor(Color.RED);
     g.fillRect(0, 0, image.getWidth(), image.getHeight());
     g.dispose();
  }

  static boolean hasDark(BufferedImage image, Rectangle r) {
     for (int x = r.x; x < r.x + r.width; x++)
        for (int y = r.y; y < r.y + r.height; y++)
           if ((image.getRGB(x, y) & 0xff) < 0x40 && (image.getRGB(x, y) & 0xff0000) < 0x400000)
              return true;
     return false;
  }
}

/*
 * Each target is given its bounds and font before its proxy is made, because the proxy copies them
 * into its Swing peer only once, at construction. After that, every change is made on the target
 * first and then repeated on the proxy, so the two hold the same state. The field, the area and
 * the horizontal bar share a column at x 10, the vertical bar sits at x 282 and the pane at x 310,
 * all inside the 520x218 image.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import com.borland.jbuilder.designer.toolkit.LightweightComponentProxy;
import com.borland.jbuilder.designer.toolkit.LightweightScrollPaneProxy;
import com.borland.jbuilder.designer.toolkit.LightweightScrollbarProxy;
import com.borland.jbuilder.designer.toolkit.LightweightTextAreaProxy;
import com.borland.jbuilder.designer.toolkit.LightweightTextFieldProxy;

/**
 * Does a GUI designer's part for every proxy: makes the AWT components and their proxies, tells
 * each proxy of a change to its target as AWT tells a peer, prints what the proxies answer, and
 * paints them all into the PNG named by the first argument.
 */
public class ToolkitExample {
  public static void main(String[] args) throws Exception {
     Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 14);

     TextField field = new TextField("Hello", 20);
     field.setFont(font);
     // Without these bounds the Swing peer would start at 0x0, since initPeer sizes it from the
     // target's width and height.
     field.setBounds(10, 10, 260, 28);
     LightweightTextFieldProxy fieldProxy = new LightweightTextFieldProxy(field);
     field.setText("Hello, designer");
     // The proxy is never made the field's peer here, so AWT does not pass setText on to it and
     // the call is repeated by hand.
     fieldProxy.setText(field.getText());
     field.select(7, 15);
     // In "Hello, designer" the range 7 to 15 covers "designer", the whole text after the seven
     // characters "Hello, ".
     fieldProxy.select(7, 15);
     System.out.println("TextField: text \"" + fieldProxy.getText() + "\", selection "
                        + fieldProxy.getSelectionStart() + "-" + fieldProxy.getSelectionEnd()
                        + ", caret " + fieldProxy.getCaretPosition()
                        + ", preferred " + size(fieldProxy.getPreferredSize(20))
                        + ", minimum " + size(fieldProxy.getMinimumSize(20)));

     TextArea area = new TextArea("first line\nsecond line\nthird line", 5, 30);
     area.setFont(font);
     area.setBounds(10, 50, 260, 130);
     LightweightTextAreaProxy areaProxy = new LightweightTextAreaProxy(area);
     area.insert("inserted line\n", 0);
     areaProxy.insert("inserted line\n", 0);
     // After the insert the text holds four lines, so the split yields 4.
     System.out.println("TextArea: " + areaProxy.getText().split("\n").length + " lines"
                        + ", preferred " + size(areaProxy.getPreferredSize(5, 30))
                        + ", minimum " + size(areaProxy.getMinimumSize()));

     Scrollbar horizontal = new Scrollbar(Scrollbar.HORIZONTAL);
     horizontal.setBounds(10, 192, 260, 16);
     // Value 60 with 20 visible in the range 0 to 100; the vertical bar below gets 25 with 30
     // visible.
     LightweightScrollbarProxy horizontalProxy = scrollbar("horizontal", horizontal, font, 60, 20);
     Scrollbar vertical = new Scrollbar(Scrollbar.VERTICAL);
     vertical.setBounds(282, 10, 16, 198);
     LightweightScrollbarProxy verticalProxy = scrollbar("vertical", vertical, font, 25, 30);

     ScrollPane pane = new ScrollPane();
     pane.setFont(font);
     pane.setBounds(310, 10, 200, 198);
     LightweightScrollPaneProxy paneProxy = new LightweightScrollPaneProxy(pane);
     Panel child = new Panel();
     // The child is added after the proxy exists, so its printed size is whatever adding it into
     // the pane gave it.
     pane.add(child);
     System.out.println("ScrollPane: insets " + paneProxy.getInsets()
                        + ", horizontal bar height " + paneProxy.getHScrollbarHeight()
                        + ", vertical bar width " + paneProxy.getVScrollbarWidth()
                        + ", child " + size(child.getSize()));

     // The pane's right edge at 510 and the lowest edges at 208 fit within 520x218.
     BufferedImage image = new BufferedImage(520, 218, BufferedImage.TYPE_INT_RGB);
     Graphics2D g = image.createGraphics();
     g.setColor(Color.WHITE);
     g.fillRect(0, 0, image.getWidth(), image.getHeight());
     paint(g, field, fieldProxy);
     paint(g, area, areaProxy);
     paint(g, horizontal, horizontalProxy);
     paint(g, vertical, verticalProxy);
     paint(g, pane, paneProxy);
     g.dispose();
     // With no argument, args[0] throws ArrayIndexOutOfBoundsException after all the printing is
     // done and before anything is written.
     ImageIO.write(image, "png", new File(args[0]));
     System.out.println("Painted every proxy into " + args[0]);
  }
  /**
   * Makes the bar's proxy, then gives the bar new values and tells the proxy as AWT tells a peer.
   */
  static LightweightScrollbarProxy scrollbar(String name, Scrollbar bar, Font font, int value,
                                             int visible) {
     // The font must be set before the proxy is built, or initPeer finds no font set and leaves
     // Swing's default.
     bar.setFont(font);
     LightweightScrollbarProxy proxy = new LightweightScrollbarProxy(bar);
     bar.setValues(value, visible, 0, 100);
     // The same four values in the same order as the target gets them: value, visible amount,
     // minimum, maximum.
     proxy.setValues(value, visible, 0, 100);
     System.out.println("Scrollbar (" + name + "): minimum " + size(proxy.getMinimumSize()));
     return proxy;
  }
  /**
   * Paints a proxy at its target's place, clipped to the target's size.
   */
  static void paint(Graphics g, Component target, LightweightComponentProxy proxy) {
     // The copy is moved to the target's top-left corner and clipped to its size, so the proxy
     // draws in its own coordinates.
     Graphics cg = g.create(target.getX(), target.getY(), target.getWidth(), target.getHeight());
     proxy.paint(cg);
     // Only the copy is disposed; the caller's Graphics stays usable for the next component.
     cg.dispose();
  }
  /**
   * Formats a size as width "x" height, for example 260x28.
   */
  static String size(Dimension size) {
     return size.width + "x" + size.height;
  }
}

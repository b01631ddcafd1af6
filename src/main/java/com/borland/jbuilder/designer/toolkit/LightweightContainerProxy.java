package com.borland.jbuilder.designer.toolkit;

import java.awt.Container;
import java.awt.Insets;
import java.awt.peer.ContainerPeer;

/**
 * Stands in as the AWT peer for a container; the subclasses give its insets.
 */
public class LightweightContainerProxy extends LightweightComponentProxy
  implements ContainerPeer {
  public LightweightContainerProxy(Container target) {
     super(target);
  }
  /**
   * Answers insets(), the older name that the subclasses override.
   */
  public Insets getInsets() {
     return insets();
  }
  public Insets insets() {
     // A new Insets each call, so a caller may change it without affecting later answers.
     return new Insets(0, 0, 0, 0);
  }
  public void beginValidate() {
  }
  public void endValidate() {
  }
  public void beginLayout() {
  }
  public void endLayout() {
  }
}

package com.ralvotra.rcp.framework;

class UIControllerPanel$2 implements Runnable {
  final UIControllerPanel panel;
  
  UIControllerPanel$2(UIControllerPanel panel) {
    this.panel = panel;
  }
  
  public void run() {
    // Layout is recomputed first so the repaint shows the new arrangement.
    this.panel.revalidate();
    this.panel.repaint();
  }
}

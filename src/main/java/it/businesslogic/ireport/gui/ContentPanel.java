/*
 * A BorderLayout panel that rewrites the components added to it. When a JToolBar is added, its
 * first three components are removed and an upload button and an image-list button are appended,
 * each after a separator. When any other JPanel is added, it is kept as the body. Clicks on the
 * buttons reach the protected hooks upload and showImageList, which do nothing here, so subclasses
 * supply the behaviour. scanDown prints an indented component tree to standard output and keeps
 * printing children that are added later.
 */
package it.businesslogic.ireport.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

class ContentPanel extends JPanel
{
    private JPanel body;
    private JToolBar toolbar;
    private JButton uploadButton;
    private JButton imageButton;
    
    public ContentPanel() {
        initComponent();
    }
    
    protected void initComponent() {
        setLayout(new BorderLayout());
    }    
    
    protected void upload(){}
    
    protected void download() {}
    
    protected void showImageList() {}
    
    /**
     * Every Container.add overload goes through addImpl, so this hook sees every child. The
     * superclass call runs first, so the child is already in the panel before the toolbar is
     * reworked.
     */
    protected void addImpl(Component comp, Object constraints, int index) {
        super.addImpl(comp, constraints, index);
        
        if (comp instanceof JToolBar) {
            toolbar = (JToolBar) comp;
            // comps is a snapshot, and removal is by reference, so the indices stay valid while
            // the toolbar shrinks. For example, a toolbar holding five items keeps only its fourth
            // and fifth.
            Component[] comps = toolbar.getComponents();
            for (int i=0; i< comps.length; i++) {
                if (i < 3) toolbar.remove(comps[i]);
            }
            
            // The buttons are created once per panel. A second toolbar added later still loses its
            // first three items, but it gets no new buttons because the fields are already set.
            if (uploadButton == null) {
                uploadButton = new UploadAction().createButton();
                toolbar.addSeparator();
                toolbar.add(uploadButton); 
            }
            if (imageButton == null) {
                imageButton = new ImageListAction().createButton();
                toolbar.addSeparator();
                toolbar.add(imageButton); 
            }
        } 
        else if (comp instanceof JPanel) {
            body = (JPanel) comp;
        }
    }
    
    
    void scanDown(Component c, int level) {
        if (c == null) return;
        // This final copy lets the anonymous listener use the level, because it cannot capture the
        // non-final parameter.
        final int lv = level;  //for inner class use 
        String str = createSpaces(level)+"("+ level +") "+ c; 
        
        System.out.println(str);
        if (c instanceof Container) {
            Container con = (Container) c;
            // The listener makes each child added later print and scan at one level deeper than
            // this container.
            con.addContainerListener(new ContainerListener() { 
                public void componentAdded(ContainerEvent e) { 
                    scanDown(e.getChild(), lv+1); 
                }
                public void componentRemoved(ContainerEvent e) {;} 
            });
            
            Component[] comps = con.getComponents();
            for (int i=0; i< comps.length; i++) {
                scanDown(comps[i], level+1);
            }
        }
    }
    
    /**
     * Indents by three spaces per level, so level 2 gives six spaces. A level of zero or less
     * gives an empty string.
     */
    String createSpaces(int level) {
        StringBuilder buff = new StringBuilder();
        for (int i=0; i<level; i++) {
            buff.append("   ");
        } 
        return buff.toString(); 
    }
    
    /**
     * The same instance builds the button and listens to it, so a click calls the enclosing
     * panel's upload hook.
     */
    class UploadAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            upload();
        }
        
        JButton createButton() {
            // The path starts with "/", so it resolves from the classpath root whatever package
            // the inner class is in.
            ImageIcon icon = new ImageIcon(getClass().getResource("/it/businesslogic/ireport/icons/upload-16.png"));
            JButton btn = new JButton();
            btn.setIcon(icon); 
            btn.setToolTipText("Upload Changes to Server..."); 
            // With no border and fixed 22x22 sizes, the icon button stays compact whatever layout
            // the toolbar uses.
            btn.setBorder(null); 
            btn.setBorderPainted(false); 
            btn.setMaximumSize(new Dimension(22, 22)); 
            btn.setMinimumSize(new Dimension(22, 22)); 
            btn.setPreferredSize(new Dimension(22, 22)); 
            btn.addActionListener(this); 
            
            return btn;  
        } 
    }
    
    class DownloadAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            download();
        }
        
        JButton createButton() {
            ImageIcon icon = new ImageIcon(getClass().getResource("/it/businesslogic/ireport/icons/download-16.png"));
            JButton btn = new JButton();
            btn.setIcon(icon); 
            btn.setToolTipText("Download Images from Server"); 
            btn.setBorder(null); 
            btn.setBorderPainted(false); 
            btn.setMaximumSize(new Dimension(22, 22)); 
            btn.setMinimumSize(new Dimension(22, 22)); 
            btn.setPreferredSize(new Dimension(22, 22)); 
            btn.addActionListener(this); 
            
            return btn;  
        } 
    }
    
    /**
     * Works the same way as UploadAction, but a click calls showImageList instead.
     */
    class ImageListAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            showImageList();
        }
        
        JButton createButton() {
            ImageIcon icon = new ImageIcon(getClass().getResource("/it/businesslogic/ireport/icons/image-16.png"));
            JButton btn = new JButton();
            btn.setIcon(icon); 
            btn.setToolTipText("View Uploaded Images ..."); 
            btn.setBorder(null); 
            btn.setBorderPainted(false); 
            btn.setMaximumSize(new Dimension(22, 22)); 
            btn.setMinimumSize(new Dimension(22, 22)); 
            btn.setPreferredSize(new Dimension(22, 22)); 
            btn.addActionListener(this); 
            
            return btn;  
        }
    }
}

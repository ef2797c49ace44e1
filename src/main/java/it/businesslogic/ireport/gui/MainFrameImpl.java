/*
 * Embeds the MainFrame report designer in a host application and drives it from an
 * IReportDesignerModel. beforeInit checks the configured home folder and fills the startup map
 * with directories and the model's files, and afterInit trims the first menu. The content pane is
 * replaced on first use by a ContentPanelImpl, whose toolbar buttons pass upload, download and
 * image-list requests to the model. Both the frame's resource lookup and its report class loader
 * try the configured custom directory first for names starting with "/". The default connection
 * draws report data from the model's ReportModel.
 */
package it.businesslogic.ireport.gui;

import com.ralvotra.osiris2.reports.ReportModel;
import com.ralvotra.rcp.common.IReportDesigner;
import com.ralvotra.rcp.common.IReportDesignerModel;
import com.ralvotra.rcp.common.MsgBox;
import com.ralvotra.rcp.framework.ClientContext;

import it.businesslogic.ireport.IReportConnection;
import it.businesslogic.ireport.ReportClassLoader;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class MainFrameImpl extends MainFrame { 
    
    
    static {
        System.out.println("static load from MainFrameImpl");
    }
    
    private ContentPanel contentPanel;
    private IReportDesignerModel model;
        
    public MainFrameImpl(IReportDesignerModel model) {
        super(0);
        this.model = model;
    }
    
    /**
     * Uses the current ClientContext's class loader as parent when one exists, so report classes
     * can see host classes. Otherwise it falls back to the loader's default parent.
     */
    ReportClassLoader createReportClassLoader() {
        ClientContext ctx = ClientContext.getCurrentContext();
        ClassLoader parent = ctx==null? null: ctx.getClassLoader();
        if( parent == null ) {
            return new ReportClassLoaderImpl();
        }
        
        return new ReportClassLoaderImpl(parent);
    } 
    
    /**
     * Fails with a RuntimeException when the location is blank or is not an existing directory.
     * The "files" entry is added only for a non-empty list.
     */
    protected void beforeInit(Map map) {
        
        String home_dir = IReportDesigner.getConfig().getLocation();
        if (home_dir==null || home_dir.trim().length()==0) {
            throw new RuntimeException("Please specify first the location of your IReport folder");
        } 

        File file_dir = new File(home_dir); 
        if(!file_dir.exists() || !file_dir.isDirectory()) {
            try {
                // getCanonicalPath can itself throw IOException, so that failure is wrapped in a
                // RuntimeException in place of the message.
                throw new RuntimeException("'"+file_dir.getCanonicalPath()+"' is not a valid file directory");
            } catch(IOException ioe) {
                throw new RuntimeException(ioe);
            }
        }
        map.put("ireport-home", home_dir); 
        // "tmp-dir" and "temp-dir" both get the same temp directory path.
        map.put("tmp-dir", IReportDesigner.getConfig().getTempDir().getPath()); 
        map.put("temp-dir", IReportDesigner.getConfig().getTempDir().getPath()); 
        map.put("user-home", IReportDesigner.getConfig().getUserDir().getPath()); 
 
        List<File> files = (model == null? null : model.getFiles());
        if (files != null && files.size() > 0) {
            map.put("files", files); 
        }
    } 
    
    protected void afterInit(Map map) { 
        initComponents();
    } 
    
    public boolean isEmbedded() { return true; } 
    
    /**
     * The body is empty and does not call the superclass, so nothing happens here when the window
     * opens.
     */
    protected void adjustDockablesOnWindowOpened(WindowEvent evt) {
        
    } 
    
    protected IReportConnection getDefaultConnection() {
        ReportModel rm = (model == null? null : model.getReportModel()); 
        // A null ReportModel is passed through as is. The connection then gives an empty data
        // source and null parameters.
        return new TestJRCustomDataSourceConnection(this, rm);
    }
    
    
    /**
     * The model field is replaced only after super.reopen succeeds. On any Throwable, the error is
     * shown and the previous model stays.
     */
    public void reopen(IReportDesignerModel model) {
        try {  
            super.reopen(model.getFiles()); 
            this.model = model; 
        } catch(Throwable t) {
            MsgBox.err(t);
        } 
    } 
    
    private void initComponents() {
        // Acts only on the first JMenuBar found, and only when it has more than one menu; the
        // first menu is the one trimmed.
        Component c = findComponentDownward(this, JMenuBar.class); 
        if (c instanceof JMenuBar) {
            JMenuBar jbar = (JMenuBar) c;
            int count = jbar.getMenuCount();
            if (count > 1) {
                JMenu jm = jbar.getMenu(0);
                
                // This is a snapshot, so removing items while looping does not shift the indices
                // being checked.
                Component[] comps = jm.getMenuComponents(); 
                for (int i=0; i<comps.length; i++) {
                    //keep the first item; drop the next two and the "recent" and "save as" entries
                    if (i == 0) continue;                     
                    
                    if (i < 3) {
                        jm.remove(comps[i]);
                    } 
                    else if (comps[i] instanceof JMenuItem) {
                        JMenuItem jmi = (JMenuItem) comps[i];
                        // Appending "" turns a null text into "null", so the matching never
                        // dereferences null. Matching ignores case and surrounding spaces, so "
                        // Save As..." is removed.
                        String text = (jmi.getText()+"").toLowerCase().trim();
                        if (text.startsWith("recent")) {
                            jm.remove(jmi); 
                        } else  if (text.startsWith("save as")) {
                            jm.remove(jmi);  
                        } 
                    } 
                } 
            }
        }  
    } 
    
    /**
     * Strips every action listener from the button and returns early when it has none.
     */
    void removeActions(AbstractButton ab) {
        ActionListener[] als = ab.getActionListeners();
        if (als == null || als.length == 0) return; 
        
        for (ActionListener al :als) {
            ab.removeActionListener(al); 
        }
    } 
    
    /**
     * Checks the source itself, then all of its direct children, and only then searches each child
     * depth-first. A shallow match therefore wins over one deep in an earlier sibling.
     * isAssignableFrom lets subclasses match, and the result is null when nothing matches.
     */
    Component findComponentDownward(Component source, Class findClass) {
        if (source == null) return source;
        
        if (findClass.isAssignableFrom(source.getClass())) {
            return source; 
        }
       
        if (source instanceof Container) {
            Component[] comps = ((Container) source).getComponents();
            if (comps == null) return null; 
            
            for (Component cc : comps) {
                if (findClass.isAssignableFrom(cc.getClass())) {
                    return cc; 
                }
            }
            
            for (Component cc : comps) {
                Component res = findComponentDownward(cc, findClass);
                if (res != null)  return res; 
            }
        } 
        
        return null;
    } 

    /**
     * Prints the same indented tree as ContentPanel.scanDown, but attaches no listeners, so it
     * shows only the current hierarchy.
     */
    void scanDown(Component c, int level) {
        if (c == null) return;
        String str = createSpaces(level)+"("+ level +") "+ c; 
        System.out.println(str);
        
        if (c instanceof Container) { 
            Component[] comps = ((Container) c).getComponents(); 
            for (int i=0; i< comps.length; i++) {
                scanDown(comps[i], level+1);
            }
        }
    }
    
    String createSpaces(int level) {
        StringBuilder buff = new StringBuilder();
        for (int i=0; i<level; i++) {
            buff.append("   ");
        } 
        return buff.toString(); 
    } 
    
    
    /**
     * The ContentPanelImpl is installed on the first call. After that, everything added to the
     * content pane goes through ContentPanel.addImpl, which reworks the toolbar.
     */
    public Container getContentPane() {
        if (contentPanel == null) {
            contentPanel = new ContentPanelImpl();
            setContentPane(contentPanel);
        } 
        return super.getContentPane();  
    }     
    
    
    /**
     * Each hook does nothing when the frame has no model.
     */
    class ContentPanelImpl extends ContentPanel {
        MainFrameImpl root = MainFrameImpl.this;
        
        protected void upload() {
            if (root.model == null) return; 
            
            // An upload is refused while any file needs saving. The frame closes only when
            // model.upload() reports success.
            if (root.isSaveAllRequired()) { 
                String message = "There are unsaved files.  Please save them first"; 
                JOptionPane.showMessageDialog(root, message, "Unsaved files", JOptionPane.WARNING_MESSAGE); 
                return;
            } 
            
            if (root.model.upload()) root.close(); 
        }
        
        protected void download() {
            if (root.model != null) root.model.download(); 
        }
        
        protected void showImageList() {
            if (root.model != null) root.model.showImageList(); 
        }        
    }
    
    class SaveAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
        }
    }
    
    class SaveAllAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
        }
    }    
    
    
    /**
     * A file in the custom directory takes precedence over the superclass lookup.
     */
    public URL findResource(String name) {
        URL url = findResourceImpl(name);
        if( url != null ) return url;
        
        return super.findResource(name);
    } 
    
    /**
     * Only names starting with "/" are looked up. The slash is stripped and the rest resolves
     * under the custom directory, so "/icons/a.png" maps to customDir/icons/a.png. A missing file
     * or any exception gives null, so the caller falls back.
     */
    private URL findResourceImpl(String name) {
        if( name == null ) return null;
        if( !name.startsWith("/")) return null;
        
        File custom_dir = IReportDesigner.getConfig().getCustomDir();
        File file = new File(custom_dir, name.substring(1));

        try {
            if( !file.exists() ) return null;
            return file.toURI().toURL();
        } catch(Throwable t) {
            return null;
        }
    } 
    
    class ReportClassLoaderImpl extends ReportClassLoader {
        MainFrameImpl root = MainFrameImpl.this;
        
        public ReportClassLoaderImpl() {
            super();
        }
        public ReportClassLoaderImpl(ClassLoader parent) {
            super(parent);
        } 
        
        /**
         * Applies the same custom-directory override to resources loaded through this report class
         * loader.
         */
        public URL findResource(String name) {
            URL url = root.findResourceImpl(name);
            if( url != null ) return url;
            
            return super.findResource(name);
        }        
    } 
    
    /**
     * Starts the base frame's main with no arguments, using the frame that is passed in.
     */
    public static void main(MainFrameImpl frame) {
        MainFrame.main(new String[]{}, frame); 
    } 
}

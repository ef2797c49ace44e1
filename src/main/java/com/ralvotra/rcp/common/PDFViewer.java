/*
 * Opens a PDF from a URL in a Swing dialog built with the ICEpdf viewer library. The static and
 * instance show methods all end in the map-based showImpl. That method reads url, title, width,
 * height, alwaysOnTop and modal from the map, then builds the controller and view panel. It finds
 * the viewer's toolbar among the panel's direct children, clears its buttons' rollover and
 * disabled icons, and prints its component tree three levels deep to standard output. The dialog's
 * owner is the currently active window, and the dialog is disposed on close.
 */
package com.ralvotra.rcp.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

import org.icepdf.ri.common.MyAnnotationCallback;
import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.SwingViewBuilder;
import org.icepdf.ri.common.views.AnnotationCallback;
import org.icepdf.ri.util.FontPropertiesManager;
import org.icepdf.ri.util.PropertiesManager;

public final class PDFViewer {

	/**
	 * Passes the caller's map straight through, so its "url" entry must already hold a URL object;
	 * other entries are read by their toString or Number type.
	 */
	public static final void show(Map param) {
		new PDFViewer().showImpl( param );
	}
	
	public static final void show(URL url, Map props) {
		new PDFViewer().showImpl( url, props, true );
	}
	
	public static final void show(URL url, Map props, boolean modal) {
		new PDFViewer().showImpl( url, props, modal );
	}
	
	/**
	 * Used only by the static show methods, which pass their values as arguments rather than
	 * through the fields.
	 */
	private PDFViewer() {}

	private URL url;
	private Map props;
	private boolean modal;
	
	public PDFViewer(URL url) {
		this(url, null);
	}
	
	public PDFViewer(URL url, Map props) {
		this(url, props, true);
	}
	
	public PDFViewer(URL url, Map props, boolean modal) {
		this.url = url;
		this.props = props;
		this.modal = modal;
	}

	/**
	 * Uses the values captured by the constructor; a null props map simply leaves every optional
	 * setting at its default.
	 */
	public void show() {
		showImpl( url, props, modal );
	}
	
	/**
	 * Copies props into a new HashMap so the caller's map is not written to; url and modal are put
	 * afterwards and so override same-named entries in props.
	 */
	private void showImpl(URL url, Map props, boolean modal) { 
		Map param = new HashMap();
		if (props instanceof Map) param.putAll( props );
		param.put("url", url);
		param.put("modal", modal);
		showImpl( param );
	}
	
	private void showImpl(Map param) { 
		Object val = getObject(param, "url"); 
		if (val == null) {
			throw new IllegalStateException("url is required in PDFViewer");
		} else if (!(val instanceof URL)) {
			throw new IllegalStateException("URL object is required in PDFViewer");
		}
		
		URL url = (URL)val; 
		
		String title = getString(param, "title");
		if (title == null) title = "";
		
		Number width = getNumber(param, "width");
		// Only Number values count: a String such as "800" is not a Number, so getNumber returns
		// null and 1024 is used.
		if (width == null) width = 1024;
		
		Number height = getNumber(param, "height");
		if (height == null) height = 700;
		
		// A missing key becomes the text "null" through concatenation, which matches neither
		// pattern, so alwaysOnTop defaults to false; "TRUE" or "1" turn it on.
		String text = getString(param, "alwaysOnTop")+""; 
		boolean alwaysOnTop = text.toLowerCase().matches("true|1");

		text = getString(param, "modal")+""; 
		// The test is inverted: the dialog is modal unless the value is "false" or "0", so a
		// missing key ("null") gives a modal dialog.
		boolean modal = !text.toLowerCase().matches("false|0");
		
		//prepare a writable directory for the viewer's generated files
		try
		{
			// user.home is used only when user.dir is unset; any failure in this block is
			// swallowed, so the viewer still opens.
			String userDir = System.getProperty("user.dir",
			        System.getProperty("user.home"));
			File tempDir = new File(userDir, ".icesoft/icepdf_viewer");
			if (tempDir.isDirectory() == false) {
			    tempDir.mkdirs();
			}
			//set the swingri.home, this is where any generated files
			//by ICEpdf will be written to.
			System.getProperties().put("swingri.home", tempDir.getAbsolutePath());
		}
		catch (Throwable e)
		{}

		SwingController controller = new SwingController();
		controller.setIsEmbeddedComponent(true);

		ResourceBundle messageBundle =
		        ResourceBundle.getBundle("org.icepdf.ri.resources.MessageBundle");
		PropertiesManager properties = new PropertiesManager(System.getProperties(),
		        messageBundle);
		messageBundle =
		        ResourceBundle.getBundle("org.icepdf.ri.resources.MessageBundle");
		new FontPropertiesManager(properties, System.getProperties(), messageBundle);
		// set the default zoom factor manually, since the controller reads it
		// from the properties.
		properties.set("application.zoom.factor.default", "1.25");

		// Create a custom jpanel that ICEpdf uses to house the active document
		// single page and continuous document views.
		SwingViewBuilder factory = new SwingViewBuilder(controller, properties);

		// add interactive mouse link annotation support via callback
		org.icepdf.ri.common.views.AnnotationCallback ac =
		        new MyAnnotationCallback(controller.getDocumentViewController());
		controller.getDocumentViewController().setAnnotationCallback(ac);

		// Build a component that houses the document and adds search capabilities.
		JPanel viewPanel = factory.buildViewerPanel();
		// Only direct children of the view panel are searched for the toolbar.
		JToolBar toolbar = findToolBar( viewPanel );
		applyToolbarSettings( toolbar );
		// With level 0 and maxlevel 3, the toolbar and two levels below it are printed.
		scan( toolbar, 0, 3 );
		System.out.println("");

		Window parent = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		JDialog win = new JDialog( parent );
		win.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		win.getContentPane().add( viewPanel );
		win.setTitle( title ); 
		
		// alwaysOnTop wins: when it is true the dialog is never made modal, even if modal is also
		// true.
		if (alwaysOnTop) {
			win.setAlwaysOnTop( alwaysOnTop );
		} else if (modal) {
			win.setModal( modal ); 
		} 
		
		controller.openDocument(url);
		win.addWindowListener( controller );
		win.setSize( width.intValue(), height.intValue() );
		// For a modal dialog this call blocks until the dialog is closed.
		win.setVisible( true );
	}
	
	private Object getObject(Map map, String name) {
		return (map == null ? null : map.get(name));
	}
	
	private String getString(Map map, String name) {
		Object value = (map == null ? null : map.get(name));
		return (value == null ? null : value.toString());
	}

	private Number getNumber(Map map, String name) {
		Object value = (map == null ? null : map.get(name));
		if (value instanceof Number) {
			return (Number) value;
		} 
		return null;
	}
	
	/**
	 * Returns the first JToolBar among the direct children, without searching nested containers,
	 * and null when none is found.
	 */
	private JToolBar findToolBar(JPanel panel) {
		if ( panel == null ) return null; 
		
		Component[] comps = panel.getComponents();
		for (int i=0; i<comps.length; i++) {
			if ( comps[i] instanceof JToolBar ) {
				return (JToolBar)comps[i]; 
			}
		}
		return null;
	}
	
	/**
	 * Depth-first walk that prints each component on its own line, prefixed by buildPads;
	 * recursion stops once level reaches maxlevel.
	 */
	private void scan(Component comp, int level, int maxlevel) {
		if (level >= maxlevel) return;
		
		if ( comp == null ) return;
		
		String pad = buildPads( level );
		System.out.println("");
		System.out.print(pad);
		System.out.print( comp.toString() );
		
		if ( comp instanceof Container ) {
			Container con = (Container) comp;
			Component[] comps = con.getComponents();
			for (int i=0; i<comps.length; i++ ) {
				scan(comps[i],level+1, maxlevel);
			}
		}
	}
	
	/**
	 * Example: level 2 yields six spaces followed by "***", level 0 yields "*", and a negative
	 * level yields an empty string.
	 */
	private String buildPads(int level) {
		StringBuilder result = new StringBuilder();
		if (level<0) return result.toString();
		
		StringBuilder pads = new StringBuilder();
		if (level == 0) {
			pads.append("*");
		} else {
			pads.append("*");
			for (int i=0; i<level; i++) {
				result.append("   ");
				pads.append("*");
			}
		}
		result.append(pads);
		return result.toString();
	}
	
	/**
	 * Recurses into nested toolbars; components that are neither buttons nor toolbars are left
	 * unchanged.
	 */
	private void applyToolbarSettings(JToolBar toolbar) {
		boolean passed = false;
		Component[] comps = toolbar.getComponents();
		for (int i=0; i<comps.length; i++ ) {
			passed = false;
			
			if ( comps[i] instanceof JToolBar ) passed = true;
			else if ( comps[i] instanceof AbstractButton ) passed = true;
			
			if (passed) {
				if ( comps[i] instanceof AbstractButton  ){
					AbstractButton btn = (AbstractButton) comps[i];
					btn.setRolloverIcon( null );
					btn.setDisabledIcon( null );
				} else if ( comps[i] instanceof JToolBar ) {
					applyToolbarSettings( (JToolBar)comps[i] );
				}
			}			
		}
	}
}

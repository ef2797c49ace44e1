/*
 * Stand-in for the report designer host's main frame (it.businesslogic.ireport.gui.MainFrame), a
 * whole host program that no package registry serves. It builds a plain frame: a File menu, a tool
 * bar and a body showing each open report file as text, with only what the project's frame calls
 * or overrides.
 */
package it.businesslogic.ireport.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Plain designer frame whose open report files are edited as text and written back by Save All.
 */
public class MainFrame extends JFrame {
    
    private final JTabbedPane documents = new JTabbedPane();
    private final Map<File, JTextArea> open = new LinkedHashMap<>();
    private final Set<File> unsaved = new HashSet<>();
    
    /**
     * The host's start options; the stand-in has none to apply.
     */
    public MainFrame(int options) {
    }
    
    /**
     * Fills the settings the frame is built with: "files" (a List of File) are opened.
     */
    protected void beforeInit(Map map) {}
    
    protected void afterInit(Map map) {}
    
    /**
     * Builds the frame between its two hooks, then shows it.
     */
    public static void main(String[] args, MainFrame frame) {
        Map map = new HashMap();
        frame.beforeInit(map);
        frame.build(map);
        frame.afterInit(map);
        frame.setVisible(true);
    }
    
    private void build(Map map) {
        setTitle("Report Designer");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        
        JMenu file = new JMenu("File");
        file.add(new JMenuItem("New Document"));
        file.add(new JMenuItem("Open..."));
        file.add(new JMenuItem("Close"));
        file.add(new JMenuItem("Save"));
        file.add(new JMenuItem("Save As..."));
        file.add(action(new JMenuItem("Save All"), e -> saveAll()));
        file.add(new JMenu("Recent Files"));
        file.addSeparator();
        file.add(action(new JMenuItem("Exit"), e -> close()));
        JMenuBar bar = new JMenuBar();
        bar.add(file);
        bar.add(new JMenu("Help"));
        setJMenuBar(bar);
        
        JToolBar tools = new JToolBar();
        tools.add(new JButton("New"));
        tools.add(new JButton("Open"));
        tools.add(new JButton("Save"));
        tools.add(action(new JButton("Save All"), e -> saveAll()));
        JPanel body = new JPanel(new BorderLayout());
        body.add(documents);
        getContentPane().add(tools, BorderLayout.NORTH);
        getContentPane().add(body, BorderLayout.CENTER);
        
        List<File> files = (List<File>) map.get("files");
        if (files != null) {
            try {
                reopen(files);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        setSize(1000, 700);
    }
    
    private static AbstractButton action(AbstractButton button, ActionListener listener) {
        button.addActionListener(listener);
        return button;
    }
    
    /**
     * Closes the open files, unsaved changes included, and opens the given ones.
     */
    public void reopen(List<File> files) throws IOException {
        Map<File, String> texts = new LinkedHashMap<>();
        for (File f : files) {
            texts.put(f, new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
        documents.removeAll();
        open.clear();
        unsaved.clear();
        for (Map.Entry<File, String> e : texts.entrySet()) {
            final File f = e.getKey();
            JTextArea text = new JTextArea(e.getValue());
            text.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent ev) { unsaved.add(f); }
                public void removeUpdate(DocumentEvent ev) { unsaved.add(f); }
                public void changedUpdate(DocumentEvent ev) { unsaved.add(f); }
            });
            open.put(f, text);
            documents.addTab(f.getName(), new JScrollPane(text));
        }
    }
    
    private void saveAll() {
        try {
            for (File f : open.keySet()) {
                if (!unsaved.contains(f)) continue;
                Files.write(f.toPath(), open.get(f).getText().getBytes(StandardCharsets.UTF_8));
                unsaved.remove(f);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * True while an open file has changes not yet saved.
     */
    public boolean isSaveAllRequired() {
        return !unsaved.isEmpty();
    }
    
    public void close() {
        dispose();
    }
    
    /**
     * The designer's own resources, looked up on its class path.
     */
    public URL findResource(String name) {
        return MainFrame.class.getResource(name);
    }
}

package com.ralvotra.rcp.control;

import com.ralvotra.rcp.framework.AbstractUIInput;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Path field with a browse button that picks a file in a chooser filtered by fileNamePattern
 * ("*.xls,*.xlsx"). The bean gets the path when its property is a String, else the File. The path
 * can be typed only when editable.
 */
public class XFileBrowser extends AbstractUIInput {

    private JTextField field;
    private JButton browse = new JButton("...");
    private String fileNamePattern;

    public XFileBrowser() {
        field.setEditable(false);
        browse.setMargin(new Insets(0, 4, 0, 4));
        browse.addActionListener(e -> browse());
        // The button follows the field when it is disabled or made read-only.
        field.addPropertyChangeListener("enabled", e -> browse.setEnabled(field.isEnabled()));
        add(browse, BorderLayout.EAST);
    }

    public JComponent getComponent() {
        if (field == null) {
            field = new JTextField();
            field.setInputVerifier(new InputVerifier() {
                public boolean verify(JComponent c) {
                    return verifyInput();
                }
            });
        }
        return field;
    }

    private void browse() {
        JFileChooser chooser = new JFileChooser();
        if (!isEmpty(fileNamePattern)) {
            String[] exts = fileNamePattern.split(",");
            for (int i = 0; i < exts.length; i++) {
                exts[i] = exts[i].trim().replaceFirst("^\\*?\\.", "");
            }
            chooser.setFileFilter(new FileNameExtensionFilter(fileNamePattern, exts));
        }
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            field.setText(chooser.getSelectedFile().getPath());
            fireValueChanged();
        }
    }

    public void setValue(Object value) {
        field.setText(value == null ? "" : value.toString());
    }

    public Object getValue() {
        String path = field.getText().trim();
        if (path.length() == 0) {
            return null;
        }
        return getValueType(getName()) == String.class ? path : new File(path);
    }

    public boolean isEditable() {
        return field.isEditable();
    }

    public void setEditable(boolean editable) {
        field.setEditable(editable);
    }

    public String getFileNamePattern() {
        return fileNamePattern;
    }

    public void setFileNamePattern(String fileNamePattern) {
        this.fileNamePattern = fileNamePattern;
    }
}

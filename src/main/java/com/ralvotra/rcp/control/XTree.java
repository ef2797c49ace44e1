/*
 * Shows a JTree whose nodes come from a TreeNodeModel bean named by handler and load lazily. Each
 * DefaultNode wraps a model Node and fetches its children from the model the first time Swing asks
 * for its child count. Selecting a node stores it in the bean under the control's name and
 * notifies dependent controls. A double click or Ctrl+Enter sends the selection to the model's
 * openLeaf or openFolder, and any non-null result goes to the binding's navigation handler. load
 * must run first, because it creates the tree and reads the model.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.Node;
import com.ralvotra.rcp.common.TreeNodeModel;
import com.ralvotra.rcp.framework.AbstractUIControl;
import com.ralvotra.rcp.framework.ActiveControlFocusListener;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.UIActiveControl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.Beans;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;

public class XTree extends AbstractUIControl implements UIActiveControl, TreeSelectionListener {
    
    /**
     * Holds the name of the bean property that supplies the TreeNodeModel, not the model itself.
     */
    private String handler;
    private DefaultMutableTreeNode root;
    private JTree tree;
    private TreeNodeModel nodeModel;
    private boolean dynamic;
    /**
     * Last node selected in the tree; it stays null until the first selection event.
     */
    private Node selectedNode;

    public XTree() {
        if (Beans.isDesignTime()) {
            super.setBackground(Color.CYAN);
        }
    }

    public void load() {
        if (isEmpty(handler)) {
            throw new IllegalStateException("XTree error. A handler must be provided");
        }

        // The bean value is cast to TreeNodeModel, and its root node becomes the tree's root.
        nodeModel = (TreeNodeModel) getBeanValue(handler);
        root = new DefaultNode(nodeModel.getRootNode());
        // Passing true makes the tree decide leaf icons from allowsChildren, which DefaultNode
        // sets from the model's isLeaf, so folders whose children have not loaded yet still show
        // as folders.
        tree = new JTree(root, true);
        tree.addTreeSelectionListener(this);
        // Single selection keeps each selection event down to one node, which valueChanged reads
        // from the event's path.
        tree.getSelectionModel().setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setName(super.getName());     
        
        NodeTreeRenderer renderer = new NodeTreeRenderer();
        tree.setCellRenderer(renderer);
        
        ((DefaultTreeModel) tree.getModel()).setAsksAllowsChildren(true);
        setLayout(new BorderLayout());
        add(new JScrollPane(tree), BorderLayout.CENTER);
        
        tree.addFocusListener(ActiveControlFocusListener.INSTANCE);
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                if(event.getClickCount()==2)
                    openNode(selectedNode);
            }
            
        });
        // Ctrl+Enter is mapped to the same openNode action that a double click triggers.
        tree.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.CTRL_MASK), "openNode");
        tree.getActionMap().put("openNode", new AbstractAction() {
            public void actionPerformed(ActionEvent event) {
                openNode(selectedNode);
            }
        
        });
        if(!dynamic)
            render();
    }
    
    private void renderDesign() {
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("Tree");
        tree = new JTree(rootNode);
        add(new JScrollPane(tree), BorderLayout.CENTER);   
    }
    
    public void refresh(String name) {
        if(dynamic) render();
    }
    
    private void render() {
    }
    
    public class DefaultNode extends DefaultMutableTreeNode {

        private Node node;

        public DefaultNode(String text) {
            super(text);
        }
        
        public DefaultNode(Node node) {
            // Children are allowed exactly when the model node is not a leaf, which drives the
            // folder or leaf icon before any children are fetched.
            super(node.getCaption(), !node.isLeaf() );
            this.node = node;
        }

        /**
         * On the first call the node is marked loaded, emptied and filled from the model; later
         * calls return the cached count, so the model is asked once per node.
         */
        public int getChildCount() {
            if (!node.isLoaded()) {
                synchronized (this) {
                    // Marking the node loaded before fetching means any nested call to
                    // getChildCount during loadChildren does not start a second load.
                    node.setLoaded(true);
                    removeAllChildren();
                    loadChildren();
                }
            }
            return super.getChildCount();
        }

        public void loadChildren() {
            // A null result from the model leaves the node with no children.
            Node[] nodes = nodeModel.fetchNodes(node);
            if (nodes != null) {
                for (Node n : nodes) {
                    add(new DefaultNode(n));
                }
            }
        }

        public Node getNode() {
            return node;
        }
    }
    
    public void setStyle(Map props) {
    }
    
    // <editor-fold defaultstate="collapsed" desc="Getters/Setters">
    
    public String getHandler() { return handler; }
    public void setHandler(String handler) {
        this.handler = handler;
    }
    
    public boolean isDynamic() { return dynamic; }
    public void setDynamic(boolean dynamic) { this.dynamic = dynamic; }
    
    // </editor-fold>

    public void valueChanged(TreeSelectionEvent event) {
        // The newly selected path's last element is a DefaultNode, and its wrapped model Node is
        // kept for openNode.
        selectedNode = ((DefaultNode)event.getPath().getLastPathComponent()).getNode();
        // Without a name the selection is only kept locally; with one it is written to the bean
        // and dependents are told to refresh.
        if(getName()!=null) {
            super.setBeanValue(getName(), selectedNode);
            binding.getActiveControlManager().notifyDependents(getName());
        }
    }
    
    class NodeTreeRenderer extends DefaultTreeCellRenderer {

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
            // The label and default tooltip come from the node's string form, which for these tree
            // nodes is the caption given as the user object.
            setText(value+"");
            setToolTipText(value+"");
            if (value instanceof DefaultNode) {
                Node n = ((DefaultNode) value).getNode();
                if(n!=null) {
                    if(n.getIcon()!=null) {
                        // The icon is replaced only when the node names one; otherwise the default
                        // folder or leaf icon chosen by the superclass stays.
                        setIcon(ControlSupport.getImageIcon(n.getIcon()));
                    }
                    if(n.getTooltip()!=null)
                        setToolTipText(n.getTooltip());
                }
            }
            return this;
        }
    }

    private void openNode(Node selectedNode) {
        // nothing selected yet (e.g. double-click before any selection)
        if(selectedNode == null) return;
        
        Object retVal = null;
        // Leaves and folders go to separate model callbacks, and either may return a navigation
        // target.
        if(selectedNode.isLeaf()) {
            retVal = nodeModel.openLeaf(selectedNode);
        } else {
            retVal = nodeModel.openFolder(selectedNode);
        }
        
        // Navigation happens only when the binding has a handler and the model returned something
        // to open.
        if(binding.getNavigationHandler()!=null && retVal!=null) {
            binding.getNavigationHandler().navigate(this, retVal);
        }
    }
}

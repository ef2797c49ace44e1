package com.ralvotra.rcp.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What a tree asks of its handler: the root node, each node's children, and what opening a leaf
 * or a folder leads to.
 */
public abstract class AbstractTreeNodeModel implements Serializable {

    /**
     * A new, not yet loaded folder node on each call, so a tree that loads again fetches the
     * children again.
     */
    public Node getRootNode() {
        Map data = new HashMap();
        data.put("caption", "Root");
        return new Node(data);
    }

    /**
     * The children of the node, or null when it has none.
     */
    public abstract Node[] fetchNodes(Node parentNode);

    /**
     * The outcome to navigate to when the leaf is opened; null stays on the page.
     */
    public Object openLeaf(Node node) {
        return null;
    }

    /**
     * The outcome to navigate to when the folder is opened; null stays on the page.
     */
    public Object openFolder(Node node) {
        return null;
    }
}

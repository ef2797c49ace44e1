/*
 * Builds child nodes for a parent: fetchNodes asks the overridable getNodeList for row maps and
 * wraps each non-empty map in a Node.
 */
package com.ralvotra.rcp.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TreeNodeModel extends AbstractTreeNodeModel {
    private static final long serialVersionUID = 1L;
    
    /*------------------------------------------------------------
     * 
     *  OVERRIDEABLES
     *
     -------------------------------------------------------------*/
    public List<Map> getNodeList(Node parentNode) {
        // Returning null makes fetchNodes return null, so subclasses override this to supply
        // children.
        return null;
    }
    
    
    /*------------------------------------------------------------
     * 
     *  SUPPORT METHODS
     *
     -------------------------------------------------------------*/
    @Override
    public Node[] fetchNodes(Node parentNode) {
        List<Map> list = getNodeList(parentNode);
        if(list == null || list.isEmpty()) return null;
        
        List<Node> nodes = new ArrayList();
        for(Map data : list) {
            // Null or empty maps are skipped, so a list holding only such entries yields an empty
            // array rather than null.
            if(data == null || data.isEmpty()) continue;
            nodes.add(new Node(data));
        }

        return nodes.toArray(new Node[]{});
    }
    
}

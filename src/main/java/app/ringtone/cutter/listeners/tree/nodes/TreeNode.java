/*
 * Plain tree node. Its name and both values are fixed at construction, and addChild appends to the
 * mutable children list, keeping insertion order and allowing duplicates.
 */
package app.ringtone.cutter.listeners.tree.nodes;

import java.util.ArrayList;
import java.util.List;

/**
 * A named node holding a byte and an int value, with its child nodes in the order added.
 */
public class TreeNode {
    public final String name;
    public final byte byteValue;
    public final int intValue;
    public final List<TreeNode> children = new ArrayList<>();

    public TreeNode(String name, byte byteValue, int intValue) {
        this.name = name;
        this.byteValue = byteValue;
        this.intValue = intValue;
    }

    public void addChild(TreeNode child) {
        children.add(child);
    }
}

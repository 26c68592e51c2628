/*
 * Orders nodes depth-first: roots, meaning nodes with no parent id or with a parent id that
 * matches no node, come in input order, each followed recursively by its children in input order.
 */
package ms.TreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 把节点排成树的顺序：每个节点后面紧跟它的子节点，同级保持原来的顺序
 */
public class TreeBuilder {

	public static List build(List nodes) {
		List tree = new ArrayList();
		for (Object o : nodes) {
			TreeNode node = (TreeNode) o;
			if (node.getParentId() == null || find(nodes, node.getParentId()) == null) {
				add(tree, nodes, node);
			}
		}
		return tree;
	}

	private static void add(List tree, List nodes, TreeNode node) {
		// contains keeps a node that is reachable twice, as through duplicate ids, from being
		// added again.
		if (tree.contains(node)) {
			return;
		}
		tree.add(node);
		for (Object o : nodes) {
			TreeNode child = (TreeNode) o;
			if (node.getId() != null && node.getId().equals(child.getParentId())) {
				add(tree, nodes, child);
			}
		}
	}

	private static TreeNode find(List nodes, String id) {
		for (Object o : nodes) {
			if (id.equals(((TreeNode) o).getId())) {
				return (TreeNode) o;
			}
		}
		return null;
	}
}

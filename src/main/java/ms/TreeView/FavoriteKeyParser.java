/*
 * Converts each usable line of text into a TreeNode, keeping input order, for TreeBuilder.build to
 * arrange.
 */
package ms.TreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析树形目录文本：每行 id&level&title&fold&hasChild&hasParent&parentId&info
 */
public class FavoriteKeyParser {

	public static List parse(String text) {
		List nodes = new ArrayList();
		for (String line : text.split("\n")) {
			String[] f = line.split("&");
			// split drops trailing empty fields, so a line ending "&null&" still has seven fields
			// and gets empty info; shorter lines, such as blank ones, are skipped.
			if (f.length < 7) {
				continue;
			}
			TreeNode node = new TreeNode();
			node.setId(f[0]);
			node.setLevel(Integer.parseInt(f[1].trim()));
			node.setTitle(f[2]);
			node.setFold(Boolean.parseBoolean(f[3]));
			node.setHasChild(Boolean.parseBoolean(f[4]));
			node.setHasParent(Boolean.parseBoolean(f[5]));
			// The text null marks a root.
			node.setParentId(f[6].equals("null") ? null : f[6]);
			node.setInfo(f.length > 7 ? f[7] : "");
			nodes.add(node);
		}
		return nodes;
	}
}

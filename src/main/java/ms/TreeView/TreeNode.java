/*
 * A plain data holder for one tree row, filled through setters from the '&'-separated line format.
 * Its fields are package-visible, so other classes in this package can read them directly. Until
 * they are set, strings are null, flags are false and level is -1. toString joins the fields as
 * key:value pairs with '&', in the order of the input line, for logging.
 */
package ms.TreeView;

public class TreeNode {

    String id = null;
    String title = null;
    String info = null;
    
    boolean hasParent = false;
    boolean hasChild = false;
    boolean checked = false;

    String parentId = null;
    
    /**
     * -1 marks an unassigned level; rows built by buildTree start at 1 because it adds one to the
     * raw level.
     */
    int level = -1;
    
    boolean fold = false;
    
    
    public boolean isChecked() {
		return checked;
	}
    public void setChecked(boolean checked) {
		this.checked = checked;
	}
    
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
   public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	} 
	public boolean isHasParent() {
		return hasParent;
	}
	public void setHasParent(boolean hasParent) {
		this.hasParent = hasParent;
	}
	public boolean isHasChild() {
		return hasChild;
	}
	public void setHasChild(boolean hasChild) {
		this.hasChild = hasChild;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
    
    public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}

    
    public boolean isFold() {
		return fold;
	}
	public void setFold(boolean fold) {
		this.fold = fold;
	}
	
	
	@Override
	public String toString() {
		String str = "";
		str += "id:"+id;
		str += "&level:"+level;
		str += "&title:"+title;
		str += "&fold:"+fold;
		str += "&hasChidl:"+hasChild;
		str += "&hasParent:"+hasParent;
		str += "&parentId:"+parentId;
		str += "&info:"+info;
		return str;
	}

}

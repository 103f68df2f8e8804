/*
 * Carries one forum entry as four strings (fid, title, description and type), each empty until
 * set. Every field has a getter and a setter.
 */
package cancer.net.wrapper;

public class ForumWrapper {

	String fid = "";
	String title = "";
	String description = "";
	String type = "";

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}

/*
 * Pairs a name with comment text; both default to empty strings.
 */
package cancer.net.wrapper;

public class CommentWrapper {

	String name = "";
	String comment = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

}

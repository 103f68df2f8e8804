/*
 * Serializable record of a search hit: id, title, title1, description, description1, type, word
 * and url, all strings that start empty. An instance can travel whole in an Intent extra or
 * Bundle. Only title1 and description1 have getters.
 */
package cancer.net.wrapper;

import java.io.Serializable;

public class SearchWrapper implements Serializable {

	String id = "";
	String title = "";
	String title1 = "";
	String description = "";
	String description1 = "";
	String type = "";
	String word = "";
	String url = "";

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle1() {
		return title1;
	}

	public void setTitle1(String title1) {
		this.title1 = title1;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription1() {
		return description1;
	}

	public void setDescription1(String description1) {
		this.description1 = description1;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}

/*
 * Holds one patient story: id, name, age, location, story text, image, story_date and storyurl,
 * all strings that default to empty. age is stored as text rather than a number. image is stored
 * as a string rather than as bytes.
 */
package cancer.net.wrapper;

public class PatientStoryWrapper {

	String id = "";
	String name = "";
	String age = "";
	String location = "";
	String story = "";
	String image = "";
	String story_date = "";
	String storyurl = "";

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getStory() {
		return story;
	}

	public void setStory(String story) {
		this.story = story;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setStory_date(String story_date) {
		this.story_date = story_date;
	}

	public String getStoryurl() {
		return storyurl;
	}

	public void setStoryurl(String storyurl) {
		this.storyurl = storyurl;
	}

}

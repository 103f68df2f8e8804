/*
 * Holds one question entry: qid, the asker's name, location, age, mets and year_of_diagnosed, plus
 * feedback, question, treatment_received, answer and type. Every field is a string that starts
 * empty. qid and treatment_received have getters but no setters, so they stay empty unless code in
 * the cancer.net.wrapper package assigns the package-private fields directly.
 */
package cancer.net.wrapper;

public class QuestionWrapper {

	String qid = "";
	String name = "";
	String location = "";
	String age = "";
	String mets = "";
	String year_of_diagnosed = "";
	String feedback = "";
	String question = "";
	String treatment_received = "";
	String answer = "";
	String type = "";

	public String getQid() {
		return qid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getMets() {
		return mets;
	}

	public void setMets(String mets) {
		this.mets = mets;
	}

	public String getYear_of_diagnosed() {
		return year_of_diagnosed;
	}

	public void setYear_of_diagnosed(String year_of_diagnosed) {
		this.year_of_diagnosed = year_of_diagnosed;
	}

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getTreatment_received() {
		return treatment_received;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}

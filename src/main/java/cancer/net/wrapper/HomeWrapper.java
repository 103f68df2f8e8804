/*
 * Gathers the home screen data: three lists of AudioVideoWrapper items, an about-us text and a
 * list of link strings. Every list starts empty, not null. Getters hand back the stored list
 * itself and setters keep the caller's list, so changes made through either reference show up in
 * this wrapper.
 */
package cancer.net.wrapper;

import java.util.ArrayList;

public class HomeWrapper {

	/**
	 * Audio, video and resource items share one element type; which list an item sits in is the
	 * only thing that sorts them.
	 */
	private ArrayList<AudioVideoWrapper> audioArrayList = new ArrayList<AudioVideoWrapper>();

	private ArrayList<AudioVideoWrapper> videoArrayList = new ArrayList<AudioVideoWrapper>();

	private ArrayList<AudioVideoWrapper> resourcesArrayList = new ArrayList<AudioVideoWrapper>();

	private String aboutUsText = "";
	/**
	 * Plain strings, not wrappers; no link is checked or tied to any entry in the other lists.
	 */
	private ArrayList<String> linkArrayList = new ArrayList<String>();

	public ArrayList<AudioVideoWrapper> getAudioArrayList() {
		return audioArrayList;
	}

	public void setAudioArrayList(ArrayList<AudioVideoWrapper> audioArrayList) {
		this.audioArrayList = audioArrayList;
	}

	public ArrayList<AudioVideoWrapper> getVideoArrayList() {
		return videoArrayList;
	}

	public void setVideoArrayList(ArrayList<AudioVideoWrapper> videoArrayList) {
		this.videoArrayList = videoArrayList;
	}

	public ArrayList<AudioVideoWrapper> getResourcesArrayList() {
		return resourcesArrayList;
	}

	public void setResourcesArrayList(
			ArrayList<AudioVideoWrapper> resourcesArrayList) {
		this.resourcesArrayList = resourcesArrayList;
	}

	public String getAboutUsText() {
		return aboutUsText;
	}

	public void setAboutUsText(String aboutUsText) {
		this.aboutUsText = aboutUsText;
	}

	public ArrayList<String> getLinkArrayList() {
		return linkArrayList;
	}

	public void setLinkArrayList(ArrayList<String> linkArrayList) {
		this.linkArrayList = linkArrayList;
	}

}

/*
 * Holds one student testimonial as plain string fields plus three string lists. The cc and bcc
 * lists have no setters, so callers fill them through the list their getters return. The images
 * list can also be replaced whole by setImages.
 */
package com.ixdetor.CustomClasses;

import java.util.ArrayList;

/**
 * One student testimonial. images holds jpg drawable names for the slideshow; video, when set, is
 * a file name in the expansion zip.
 */
public class SYTestimonialObject
{
	private String studentFirstName;
	private String studentLastName;
	private String nationality;
	private String description;
	private String thumbnailImage;
	/**
	 * Null until setVideo runs; unlike the lists below, the string fields start unset.
	 */
	private String video;
	private String email;
	// The parser appends to these lists, so they exist from the start.
	private ArrayList<String> images = new ArrayList<String>();
	/**
	 * getCcEmails returns this list itself, not a copy, so additions made through it change this
	 * object; the same holds for bccEmails.
	 */
	private ArrayList<String> ccEmails = new ArrayList<String>();
	private ArrayList<String> bccEmails = new ArrayList<String>();

	public String getStudentFirstName() {
		return studentFirstName;
	}

	public void setStudentFirstName(String studentFirstName) {
		this.studentFirstName = studentFirstName;
	}

	public String getStudentLastName() {
		return studentLastName;
	}

	public void setStudentLastName(String studentLastName) {
		this.studentLastName = studentLastName;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getThumbnailImage() {
		return thumbnailImage;
	}

	public void setThumbnailImage(String thumbnailImage) {
		this.thumbnailImage = thumbnailImage;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public ArrayList<String> getImages() {
		return images;
	}

	/**
	 * Replaces the list that getImages returns; passing null makes getImages return null, undoing
	 * the empty-list default.
	 */
	public void setImages(ArrayList<String> images) {
		this.images = images;
	}

	public ArrayList<String> getCcEmails() {
		return ccEmails;
	}

	public ArrayList<String> getBccEmails() {
		return bccEmails;
	}
}

/*
 * Loads the app's configuration once from a bundled XML resource and keeps it in a single shared
 * object. The resource holds image names, feature flags, stats and carousel entries, media
 * galleries, share and language options, email settings, tell-a-friend form text, testimonials and
 * referrals. getXmlParserInstance builds the instance and runs parseXMLFile, which walks the
 * pull-parser events. Container start tags create lists, and child start tags fill objects. For
 * element, item and student, a temp field holds the object until its end tag appends it. The
 * getters and setters then read and change those fields in place.
 */
package com.ixdetor.XML;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.widget.Toast;

import com.ixdetor.Carousel.SYCarouselItem;
import com.ixdetor.CustomClasses.SYFieldObject;
import com.ixdetor.CustomClasses.SYLanguageObject;
import com.ixdetor.CustomClasses.SYShareObject;
import com.ixdetor.CustomClasses.SYTestimonialObject;
import com.ixdetor.CustomClasses.SYVideoObject;
import com.ixdetor.R;
import com.ixdetor.ReferralBanner.SYReferralObject;
import com.ixdetor.Stats.SYStatsObject;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * The constructor is private, so instances come only from getXmlParserInstance. Any field whose
 * tag is absent from the resource keeps its Java default: null, false or 0.
 */
public class SYXMLParser 
{
	/**
	 * Once set, this reference is never replaced, so later calls ignore the Context they pass.
	 */
	private static SYXMLParser _instance;
	/**
	 * Context from the first caller. It is used to open the XML resource and to show the error
	 * Toast, and it is held for as long as the instance lives.
	 */
	private Context localContext;

	private String logoImageName;
	private String launchImageName;
	private ArrayList<SYStatsObject> statsObjects;
	private ArrayList<SYCarouselItem> carouselObjects;
	private ArrayList<SYVideoObject> videos;
	/**
	 * Holds photo names exactly as written in the name attribute, with no extension added, unlike
	 * the video names.
	 */
	private ArrayList<String> photoes;
	private ArrayList<SYShareObject> shareOptions;
	private ArrayList<SYLanguageObject> languages;
	private ArrayList<SYReferralObject> referrals;
	
	private String statsActionButtonTitle;
	private String mainImageName;
	private String carouselContentButtonTitle;
	
	/**
	 * Set from the languages tag's columnsPerRow attribute, falling back to 3. It stays 0 if no
	 * languages tag exists.
	 */
	private int languagesColumnsPerRow;
	/**
	 * Set from the shareOptions tag's columnsPerRow attribute, falling back to 2. It stays 0 if no
	 * shareOptions tag exists.
	 */
	private int shareColumnsPerRow;
	/**
	 * True only when the subscribePopup tag's enabled attribute is exactly "yes".
	 */
	private boolean subscribePopupEnabled;
	private boolean hasMap;
	
	private String universityEmail;
	private String universityEmailSubject;
	private String universityEmailMessage;
	private String skypeMeetingEmail;
	private String skypeMeetingSubject;
	private String skypeMeetingMessage;
	
	private String tellFriendTitle;
	private String tellFriendToNameMsg;
	private String tellFriendToEmailMsg;
	private String tellFriendToEmailErrMsg;
	private String tellFriendFromNameMsg;
	private String tellFriendFromEmailMsg;
	private String tellFriendFromEmailErrMsg;
	private String tellFriendMessageMsg;
	private String tellFriendSendMsg;
	private ArrayList<SYFieldObject> tellFriendFieldsList;
	
	private String testimonialEmailSubject;
	private String testimonialContactButtonText;
	private ArrayList<SYTestimonialObject> testimonials;
	/**
	 * True between the testimonials start and end tags. It decides whether a video tag is added to
	 * the gallery or attached to the current testimonial.
	 */
	boolean isParsingTestimonials;
	
	/**
	 * Objects being filled between a start tag and its end tag. They are appended to their list
	 * only when the end tag arrives, so child tags always update the most recently started object.
	 */
	SYStatsObject tempStatsObject;
	SYCarouselItem tempCarouselObject;
	SYTestimonialObject temptestimonialObject;
	
	
	private SYXMLParser(Context context)
	{
		localContext= context;
	}
	
	/**
	 * The whole resource is parsed inside the first call, so that caller waits until parsing
	 * finishes. If parsing fails partway, the half-filled instance is still stored and is never
	 * parsed again.
	 */
	public static SYXMLParser getXmlParserInstance(Context context)
	{
		if(_instance==null)
		{
			_instance = new SYXMLParser(context);			
			_instance.parseXMLFile();
		}
		return _instance;
	}
	
	/**
	 * Loops over events until END_DOCUMENT, looking only at start and end tags; text events fall
	 * through to next(). Tags are matched by name alone, at any depth. For example, a tag named
	 * message anywhere in the document sets tellFriendMessageMsg.
	 */
	private void parseXMLFile() 
	{
		
		String tagName;
		XmlResourceParser parser = null;
		
		try 
		{
			
			// Opens the compiled XML resource. Its parser starts positioned on START_DOCUMENT.
			parser = localContext.getResources().getXml(R.xml.ixuconfigdoc);
			
			// getEventType reports the current event without moving. Only the next() call at the
			// bottom of the loop advances, so each event is handled exactly once.
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) 
			{
				tagName =null;
			   
				if(parser.getEventType() == XmlPullParser.START_TAG)
				{
					tagName = parser.getName();
					
					if(tagName!=null && tagName.equals("logo"))
				    {
						// A null namespace looks up a plain attribute name. A missing attribute
						// yields null, which is stored as is.
						logoImageName = parser.getAttributeValue(null, "name");
					}
					else if(tagName!=null && tagName.equals("map"))
				    {
						String hasMapString = parser.getAttributeValue(null, "enabled");
						// Cleared before the check, so if several map tags appear, the last one
						// decides the value.
						hasMap=false;
						if(hasMapString!=null && hasMapString.equals("yes"))
						{
							hasMap=true;
						}
					}
					else if(tagName!=null && tagName.equals("subscribePopup"))
				    {
						String hasSubscribeString = parser.getAttributeValue(null, "enabled");
						subscribePopupEnabled=false;
						if(hasSubscribeString!=null && hasSubscribeString.equals("yes"))
						{
							subscribePopupEnabled=true;
						}
					}	
					else if(tagName!=null && tagName.equals("launchImage"))
				    {
						// Appends the extension, e.g. name="splash" gives "splash.png". A missing
						// name becomes "null.png" through Java string concatenation.
						launchImageName = parser.getAttributeValue(null, "name")+".png";
					}	
					else if(tagName!=null && tagName.equals("stats"))
				    {
						// Element end tags append to this list, so a stats tag must come before
						// any element tags.
						statsObjects = new ArrayList<SYStatsObject>();
					}
					
					else if(tagName!=null && tagName.equals("element"))
					{
						// A fresh object for each element tag. It is appended at the element end
						// tag, not here.
						tempStatsObject=new SYStatsObject();
						
						String statValueString = parser.getAttributeValue(null, "statValue");
						String statObjectText = parser.getAttributeValue(null, "statText");
						String statBackgroundImageName = parser.getAttributeValue(null, "backgroundImage");
						
						tempStatsObject.setValue(statValueString);
						tempStatsObject.setText(statObjectText);
						tempStatsObject.setBackgroundImageName(statBackgroundImageName);
					}
					else if(tagName!=null && tagName.equals("actionButton"))
				    {
						statsActionButtonTitle = parser.getAttributeValue(null, "title");
					}
					else if(tagName!=null && tagName.equals("mainImage"))
				    {
						mainImageName = parser.getAttributeValue(null, "name")+".png";
					}	
					else if(tagName!=null && tagName.equals("carousel"))
					{
						// Item end tags append to this list, so a carousel tag must come before
						// the items.
						carouselObjects = new ArrayList<SYCarouselItem>();
					}
					else if(tagName!=null && tagName.equals("item"))
					{
						tempCarouselObject=new SYCarouselItem();
						
						String imageName = parser.getAttributeValue(null, "image");
						String text = parser.getAttributeValue(null, "text");
						String htmlFileName = parser.getAttributeValue(null, "webViewName");
						String videoNameListString = parser.getAttributeValue(null, "videoName");
						String itemID = parser.getAttributeValue(null, "id");
						
						tempCarouselObject.setItemID(itemID);
						tempCarouselObject.setImageName(imageName);
						tempCarouselObject.setText(text);
						tempCarouselObject.setHtmlFileName(htmlFileName);
						// Copies the content button title as it stands at this point. A
						// contentButton tag that comes after an item does not reach that item.
						tempCarouselObject.setContentButtonTitle(carouselContentButtonTitle);
						ArrayList<String> resultVideoNames = new ArrayList<String>();
						if(videoNameListString!=null)
						{
							// Splits on commas without trimming, e.g. "intro,campus" gives
							// "intro.mp4" and "campus.mp4", while " campus" would keep its leading
							// space. A missing attribute leaves the list empty rather than null.
							String[] sepatratedVideoNames = videoNameListString.split(",");
							for(String name:sepatratedVideoNames)
							{
								name+=".mp4";
								resultVideoNames.add(name);
							}
						}
						tempCarouselObject.setVideoNamesList(resultVideoNames);
					}
					else if(tagName!=null && tagName.equals("contentButton"))
				    {
						carouselContentButtonTitle = parser.getAttributeValue(null, "title");
					}
					else if(tagName!=null && tagName.equals("videoGallery"))
				    {
						videos = new ArrayList<SYVideoObject>();
					}
					else if(tagName!=null && tagName.equals("video") && !isParsingTestimonials)
				    {
						SYVideoObject videoObject = new SYVideoObject();
						
						String videoName = parser.getAttributeValue(null, "name");
						String videoTitle = parser.getAttributeValue(null, "title");
						// Gallery videos take their name from the name attribute plus ".mp4", e.g.
						// "tour" gives "tour.mp4".
						videoName+=".mp4";
						videoObject.setName(videoName);
						videoObject.setTitle(videoTitle);
						videos.add(videoObject);
					}
					else if(tagName!=null && tagName.equals("photoGallery"))
				    {
						photoes = new ArrayList<String>();
					}
					else if(tagName!=null && tagName.equals("photo"))
				    {
						String photoName = parser.getAttributeValue(null, "name");
						// Appends to the list made by photoGallery, so that tag must come first.
						photoes.add(photoName);
					}
					else if(tagName!=null && tagName.equals("referrals"))
					{
						referrals = new ArrayList<SYReferralObject>();
					}
					
					else if(tagName!=null && tagName.equals("refItem"))
					{
						String key = parser.getAttributeValue(null, "key");
						String message = parser.getAttributeValue(null, "message");
						String logo = parser.getAttributeValue(null, "logo");
						
						
						SYReferralObject referralObject = new SYReferralObject();
						referralObject.setKey(key);
						referralObject.setMessage(message);
						referralObject.setLogo(logo);
						
						// Appends to the list created by the referrals tag, which must come before
						// any refItem.
						referrals.add(referralObject);
					}
					else if(tagName!=null && tagName.equals("shareOptions"))
				    {
						shareOptions = new ArrayList<SYShareObject>();
						
						String numberString = parser.getAttributeValue(null, "columnsPerRow");
						int number=2;
						try
						{
							// Integer.parseInt throws NumberFormatException for both a missing
							// (null) and a non-numeric value. The empty catch keeps the default,
							// e.g. "4" gives 4 but "abc" gives 2.
							number = Integer.parseInt(numberString);
						}
					    catch(NumberFormatException nfe) {}
						shareColumnsPerRow = number;
					}
					else if(tagName!=null && tagName.equals("share"))
				    {
						SYShareObject shareObject = new SYShareObject();
						
						String shareObjectType = parser.getAttributeValue(null, "type");
						String shareObjectTitle = parser.getAttributeValue(null, "title");
						String shareObjectImageName = parser.getAttributeValue(null, "image");
						String shareObjectShareUrl = parser.getAttributeValue(null, "shareUrl");
						String shareObjectFullShareUrl = parser.getAttributeValue(null, "fullShareUrl");
						String shareObjectImageToShare = parser.getAttributeValue(null, "imageToShare");
						
						shareObject.setType(shareObjectType);
						shareObject.setTitle(shareObjectTitle);
						shareObject.setiConName(shareObjectImageName);
						shareObject.setShareUrl(shareObjectShareUrl);
						shareObject.setFullShareUrl(shareObjectFullShareUrl);
						shareObject.setImageToShare(shareObjectImageToShare);
						// Requires an earlier shareOptions tag, which creates this list.
						shareOptions.add(shareObject);
					}
					else if(tagName!=null && tagName.equals("languages"))
				    {
						languages = new ArrayList<SYLanguageObject>();
						
						String numberString = parser.getAttributeValue(null, "columnsPerRow");
						int number=3;
						try
						{
							// Same fallback as for shareOptions: a missing or non-numeric value
							// keeps 3.
							number = Integer.parseInt(numberString);
						}
					    catch(NumberFormatException nfe) {}
						languagesColumnsPerRow = number;
					}
					else if(tagName!=null && tagName.equals("language"))
				    {
						SYLanguageObject languageObject = new SYLanguageObject();
						
						String type = parser.getAttributeValue(null, "type");
						String imageName = parser.getAttributeValue(null, "image");
						
						languageObject.setType(type);
						languageObject.setImageName(imageName);
						languages.add(languageObject);
					}
					else if(tagName!=null && tagName.equals("emailUs"))
				    {
						// The address comes from the email_Prod attribute, not from one named
						// email.
						universityEmail = parser.getAttributeValue(null, "email_Prod");
						universityEmailSubject = parser.getAttributeValue(null, "subject");
						universityEmailMessage = parser.getAttributeValue(null, "message");
					}
					else if(tagName!=null && tagName.equals("skypeMeeting"))
				    {
						// Also read from email_Prod, like the emailUs tag.
						skypeMeetingEmail = parser.getAttributeValue(null, "email_Prod");
						skypeMeetingSubject = parser.getAttributeValue(null, "subject");
						skypeMeetingMessage = parser.getAttributeValue(null, "message");
					}
					
					else if(tagName!=null && tagName.equals("tellFriend"))
					{
						tellFriendTitle= parser.getAttributeValue(null, "title");
					}
					else if(tagName!=null && tagName.equals("fields"))
					{
						tellFriendFieldsList = new ArrayList<SYFieldObject>();
					}
					else if(tagName!=null && tagName.equals("field"))
					{
						SYFieldObject fieldObject = new SYFieldObject();
						
						String fieldID= parser.getAttributeValue(null, "id");
						String fieldLabel= parser.getAttributeValue(null, "label");
						String fieldIsRequiredString= parser.getAttributeValue(null, "isRequired");
						
						boolean fieldRequired=false;
						// Calling equals on the constant is null-safe, so a missing isRequired
						// attribute means not required.
						if("yes".equals(fieldIsRequiredString))fieldRequired=true;
						
						fieldObject.setId(fieldID);
						fieldObject.setLabel(fieldLabel);
						fieldObject.setRequired(fieldRequired);
						// Requires an earlier fields tag to have created this list.
						tellFriendFieldsList.add(fieldObject);
					}
					else if(tagName!=null && tagName.equals("toName"))
					{
						tellFriendToNameMsg = parser.getAttributeValue(null, "text");
					}
					else if(tagName!=null && tagName.equals("toEmail"))
					{
						tellFriendToEmailMsg = parser.getAttributeValue(null, "text");
					}
					else if(tagName!=null && tagName.equals("toEmailError"))
					{
						tellFriendToEmailErrMsg = parser.getAttributeValue(null, "text");
					}
					else if(tagName!=null && tagName.equals("fromName"))
					{
						tellFriendFromNameMsg = parser.getAttributeValue(null, "text");
					}
					else if(tagName!=null && tagName.equals("fromEmail"))
					{
						tellFriendFromEmailMsg = parser.getAttributeValue(null, "text");
					}
					else if(tagName!=null && tagName.equals("fromEmailError"))
					{
						tellFriendFromEmailErrMsg = parser.getAttributeValue(null, "text");
					}
					else if(tagName!=null && tagName.equals("message"))
					{
						tellFriendMessageMsg = parser.getAttributeValue(null, "text");
					}
					else if(tagName!=null && tagName.equals("send"))
					{
						tellFriendSendMsg = parser.getAttributeValue(null, "text");
					}
					
					
					
					else if(tagName!=null && tagName.equals("emailSubject"))
					{
						testimonialEmailSubject = parser.getAttributeValue(null, "text");
					}
					else if(tagName!=null && tagName.equals("contactButton"))
					{
						testimonialContactButtonText = parser.getAttributeValue(null, "text");
					}
					else if(tagName!=null && tagName.equals("testimonials"))
				    {
						testimonials = new ArrayList<SYTestimonialObject>();
						// From here until the testimonials end tag, video tags are treated as
						// testimonial videos.
						isParsingTestimonials=true;
					}
					else if(tagName!=null && tagName.equals("student"))
					{
						temptestimonialObject=new SYTestimonialObject();
						// Starts each student with an empty images list, so non-thumbnail image
						// tags have somewhere to go.
						temptestimonialObject.setImages(new ArrayList<String>());
					}
					else if(tagName!=null && tagName.equals("firstName"))
					{
						String firstName = parser.getAttributeValue(null, "value");
						// Writes into the most recently started student, so these child tags must
						// appear after a student tag.
						temptestimonialObject.setStudentFirstName(firstName);
					}
					else if(tagName!=null && tagName.equals("lastName"))
					{
						String lastName = parser.getAttributeValue(null, "value");
						temptestimonialObject.setStudentLastName(lastName);
					}
					else if(tagName!=null && tagName.equals("nationality"))
				    {
						String nationality = parser.getAttributeValue(null, "value");
						temptestimonialObject.setNationality(nationality);
					}
					else if(tagName!=null && tagName.equals("description"))
					{
						String description = parser.getAttributeValue(null, "value");
						temptestimonialObject.setDescription(description);
					}
					else if(tagName!=null && tagName.equals("image"))
				    {
						String testimonialImage = parser.getAttributeValue(null, "source");
						String isThumbImageString = parser.getAttributeValue(null, "is_thumb");
						// is_thumb="yes" makes this image the thumbnail, replacing any earlier
						// one. Any other value, or none, adds it to the images list.
						if(isThumbImageString!=null && isThumbImageString.equals("yes"))
						{
							temptestimonialObject.setThumbnailImage(testimonialImage);
						}
						else
						{
							if(temptestimonialObject.getImages()!=null)
								temptestimonialObject.getImages().add(testimonialImage);
						}
					}
					else if(tagName!=null && tagName.equals("video") && isParsingTestimonials)
				    {
						// Testimonial videos read the source attribute, whereas gallery videos
						// read name. Both get ".mp4" appended.
						String videoName = parser.getAttributeValue(null, "source");
						videoName+=".mp4";
						
						temptestimonialObject.setVideo(videoName);
					}
					else if(tagName!=null && tagName.equals("studentEmail"))
					{
						String email = parser.getAttributeValue(null, "email");
						temptestimonialObject.setEmail(email);
					}
					else if(tagName!=null && tagName.equals("ccEmails"))
					{
						String ccEmail = parser.getAttributeValue(null, "email");
						// Adds to the cc list returned by the current testimonial object. Each
						// ccEmails tag contributes one address.
						temptestimonialObject.getCcEmails().add(ccEmail);
					}
					else if(tagName!=null && tagName.equals("bccEmails"))
					{
						String bCCEmail = parser.getAttributeValue(null, "email");
						// Adds to the bcc list the same way, one address per bccEmails tag.
						temptestimonialObject.getBccEmails().add(bCCEmail);
					}
					
				}	
				else if(parser.getEventType()==XmlPullParser.END_TAG)
				{
					// Only end tags that close a temp object or the testimonials block act here.
					// All other end tags are ignored.
					tagName = parser.getName();
					
					if(tagName!=null && tagName.equals("element"))
				    {
						statsObjects.add(tempStatsObject);
					}
					else if(tagName!=null && tagName.equals("item"))
				    {
						carouselObjects.add(tempCarouselObject);
					}
					else if(tagName!=null && tagName.equals("student"))
					{
						// The student is added only at its end tag, after all of its child tags
						// have filled it.
						testimonials.add(temptestimonialObject);
					}
					else if(tagName!=null && tagName.equals("testimonials"))
					{
						// Clearing the flag sends any later video tags back to the gallery list.
						isParsingTestimonials=false;
					}
				}
				
				// Advances to the next event of any kind, including text and whitespace, which the
				// loop skips.
				parser.next();
			}			
		}
		catch (Throwable t) 
		{
			// Any Throwable, such as a missing resource, malformed XML or a runtime error from a
			// missing container list, ends the loop. Fields set before the failure are kept.
			t.printStackTrace();
			// Shows the exception text to the user in a long Toast using the stored Context.
			Toast.makeText(localContext,"Request failed: " + t.toString(),Toast.LENGTH_LONG).show();
		}
		finally
		{
			if(parser != null)
			{
				// Runs on both success and failure, releasing the resource parser once the loop
				// stops.
				parser.close();
			}
		}
	}

	public String getLaunchImageName() {
		// Returns the name with ".png" already added by the parser.
		return launchImageName;
	}

	public String getLogoImageName() {
		return logoImageName;
	}
	
	public ArrayList<SYStatsObject> getStatsObjects() {
		// Returns the internal list itself, so changes made by a caller are seen by every other
		// user of the shared instance.
		return statsObjects;
	}

	public ArrayList<SYCarouselItem> getCarouselObjects() {
		return carouselObjects;
	}

	public ArrayList<SYVideoObject> getVideos() {
		return videos;
	}

	/**
	 * Names are returned without an extension, unlike the video names.
	 */
	public ArrayList<String> getPhotoes() {
		return photoes;
	}

	public ArrayList<SYShareObject> getShareOptions() {
		return shareOptions;
	}

	public ArrayList<SYLanguageObject> getLanguages() {
		return languages;
	}

	public int getLanguagesColumnsPerRow() {
		// Returns 3 when the attribute was missing or not numeric, and 0 when no languages tag
		// existed.
		return languagesColumnsPerRow;
	}

	public int getShareColumnsPerRow() {
		return shareColumnsPerRow;
	}


	public String getStatsActionButtonTitle() {
		return statsActionButtonTitle;
	}


	public String getMainImageName() {
		return mainImageName;
	}


	public String getCarouselContentButtonTitle() {
		// Holds the last contentButton title read. Items parsed before that tag kept the earlier
		// value.
		return carouselContentButtonTitle;
	}


	public String getUniversityEmail() {
		return universityEmail;
	}


	public String getUniversityEmailSubject() {
		return universityEmailSubject;
	}


	public String getTellFriendTitle() {
		return tellFriendTitle;
	}


	public String getTellFriendToNameMsg() {
		return tellFriendToNameMsg;
	}


	public String getTellFriendToEmailMsg() {
		return tellFriendToEmailMsg;
	}


	public String getTellFriendToEmailErrMsg() {
		return tellFriendToEmailErrMsg;
	}


	public String getTellFriendFromNameMsg() {
		return tellFriendFromNameMsg;
	}


	public String getTellFriendFromEmailMsg() {
		return tellFriendFromEmailMsg;
	}


	public String getTellFriendFromEmailErrMsg() {
		return tellFriendFromEmailErrMsg;
	}


	public String getTellFriendMessageMsg() {
		return tellFriendMessageMsg;
	}


	public String getTellFriendSendMsg() {
		return tellFriendSendMsg;
	}


	public ArrayList<SYFieldObject> getTellFriendFieldsList() {
		return tellFriendFieldsList;
	}


	public String getSkypeMeetingEmail() {
		return skypeMeetingEmail;
	}

	/**
	 * Overwrites the parsed value on the shared instance for every caller. Nothing re-reads the
	 * resource afterward.
	 */
	public void setSkypeMeetingEmail(String skypeMeetingEmail) {
		this.skypeMeetingEmail = skypeMeetingEmail;
	}

	public String getSkypeMeetingSubject() {
		return skypeMeetingSubject;
	}

	public void setSkypeMeetingSubject(String skypeMeetingSubject) {
		this.skypeMeetingSubject = skypeMeetingSubject;
	}

	public String getSkypeMeetingMessage() {
		return skypeMeetingMessage;
	}

	public void setSkypeMeetingMessage(String skypeMeetingMessage) {
		this.skypeMeetingMessage = skypeMeetingMessage;
	}

	public boolean isSubscribePopupEnabled() {
		return subscribePopupEnabled;
	}

	public boolean isHasMap() {
		return hasMap;
	}

	/**
	 * Overrides the map flag parsed from the enabled attribute, for all holders of the instance.
	 */
	public void setHasMap(boolean hasMap) {
		this.hasMap = hasMap;
	}


	public ArrayList<SYTestimonialObject> getTestimonials() {
		// Contains only students whose end tag was reached. A student cut off by a parse error is
		// not included.
		return testimonials;
	}


	public String getTestimonialEmailSubject() {
		return testimonialEmailSubject;
	}

	public void setTestimonialEmailSubject(String testimonialEmailSubject) {
		this.testimonialEmailSubject = testimonialEmailSubject;
	}

	public String getTestimonialContactButtonText() {
		return testimonialContactButtonText;
	}

	public void setTestimonialContactButtonText(String testimonialContactButtonText) {
		this.testimonialContactButtonText = testimonialContactButtonText;
	}

	public String getUniversityEmailMessage() {
		return universityEmailMessage;
	}

	public void setUniversityEmailMessage(String universityEmailMessage) {
		this.universityEmailMessage = universityEmailMessage;
	}

	public ArrayList<SYReferralObject> getReferrals() {
		return referrals;
	}

	/**
	 * Replaces the whole parsed list on the shared instance, and getReferrals returns the new list
	 * afterward.
	 */
	public void setReferrals(ArrayList<SYReferralObject> referrals) {
		this.referrals = referrals;
	}
}

package atg.projects.b2cstore;

import atg.userprofiling.dms.DPSMessage;

/**
 * SearchMessage -- a simple DPS message object which contains a search string.
 * 
*/

public class SearchMessage extends DPSMessage {

	//----------------------------------------
	// Version

	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/projects/b2cstore/SearchMessage.java#2 $$Change: 890057 $";

	//----------------------------------------
	// member variables

	String mSearchString;

	public void setSearchString(String pSearchString) {
		mSearchString = pSearchString; 
	}

	public String getSearchString() {
		return mSearchString; 
	}

	//----------------------------------------
	// member functions
	public String toString() {
		// Example: "red bikes" gives SearchMessage = 'red bikes', and a null string shows as
		// 'null'.
		return "SearchMessage = '" + getSearchString() +"'";
	}

}

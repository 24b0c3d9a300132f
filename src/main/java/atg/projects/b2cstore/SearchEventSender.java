package atg.projects.b2cstore;

import atg.dms.patchbay.MessageSource;
import atg.dms.patchbay.MessageSourceContext;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

/**
 * SearchEventSender -- a component in the Dynamo Server which is registered as a JMS
 * producer.  SearchEventSender implements the MessageSource interface, which allows
 * the Dynamo server to treat it as a message source.
 * 
 */

public class SearchEventSender implements MessageSource {

	//----------------------------------------
	// Version

	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/projects/b2cstore/SearchEventSender.java#2 $$Change: 890057 $";

	//----------------------------------------
	// member variables

	// the message source context provided by the messaging system
	// (see: setMessageSourceContext below)
	MessageSourceContext mContext;

	// started flag controlled by the start and stop message source methods
	boolean mStarted=false;

	/**
	 * setMessageSourceContext sets the associated MessageSourceContext 
	 */
	public void setMessageSourceContext(MessageSourceContext pContext) {
		mContext=pContext;
	}

	/**
	 * getMessageSourceContext getter method
	 */
	public MessageSourceContext getMessageSourceContext() {
		return mContext;
	}

	/**
	 * startMessageSource is the JMS startup method.  This method is called when 
	 * the Dynamo Server is starting this message source.  When this method is called,
	 * we are allowed to send messages to JMS.
	 */
	public void startMessageSource() {
		// Messages are sent only while started, between startMessageSource and stopMessageSource.
		mStarted=true;
	}

	/**
	 * stopMessageSource is the JMS shutdown method.  This method is called when 
	 * the Dynamo Server is stopping this message source.  When this method is called,
	 * we are not allowed to send messages to JMS.
	 */
	public void stopMessageSource() {
		// After this call, fireSearchEvent drops events without sending them.
		mStarted=false;
	}

	/**
	 * fireSearchEvent creates and sends a JMS message that contains the user's search
	 */

	public boolean fireSearchEvent(String searchString) {
	
		// if we are currently running...
		if (mStarted) {
			// A message is built and sent only while started. Otherwise the event is dropped and
			// true is still returned.
			try {
				// Create a new search message and populate it.
				SearchMessage search = new SearchMessage();
				// The search string is stored as given and may be null or empty.
				search.setSearchString(searchString);
				
				// Create a new object message
				ObjectMessage msg=getMessageSourceContext().createObjectMessage();
				
				// Set the object in the message
				msg.setObject(search);
				
				// Set the message type, prefixed by atg.
				msg.setJMSType("atg.projects.b2cstore.search");
				
				// Actually send the message.
				getMessageSourceContext().sendMessage(msg);
			} catch (JMSException jmse) {
				// A JMSException is printed and not rethrown, so the caller gets true whether or
				// not sending succeeded.
				jmse.printStackTrace();
			}
		}

		// return
		return true;
	}
}

package atg.commerce.order.edit;

public class CloneOrderStateContext {
	/** Class/interface version and revision id. */
	public static String CLASS_VERSION =
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/CloneOrderStateContext.java#2 $$Change: 890057 $"; 

	/**
	 * Each thread sees only the state it set itself. A value stays on a pooled thread until
	 * removeCloneEditState is called, so callers should clear it when they finish.
	 */
	private static ThreadLocal mThreadLocal = new ThreadLocal();
	
	//---------------------------------------------------------------------------------------------
	/**
	 * Constructor.  Made private so that this class cannot be instantiated.
	 */
	//---------------------------------------------------------------------------------------------
	private CloneOrderStateContext()
	{
	}
	
	//---------------------------------------------------------------------------------------------
	/**
	 * Returns the CloneEditState for the current thread.
	 */
	//---------------------------------------------------------------------------------------------
	public static CloneEditState getCloneEditState()
	{
		return (CloneEditState) mThreadLocal.get();
	}

	//---------------------------------------------------------------------------------------------
	/**
	 * Sets the CloneEditState for the current thread.
	 */
	//---------------------------------------------------------------------------------------------
	public static void setCloneEditState(CloneEditState pCloneEditState)
	{
		mThreadLocal.set(pCloneEditState);
	}

	//---------------------------------------------------------------------------------------------
	/**
	 * Removes the CloneEditState from the current thread.
	 */
	//---------------------------------------------------------------------------------------------
	public static void removeCloneEditState()
	{
		// This stores null instead of calling remove(). Later reads return null, which is the same
		// result as a thread that never set a value.
		mThreadLocal.set(null);
	}
}

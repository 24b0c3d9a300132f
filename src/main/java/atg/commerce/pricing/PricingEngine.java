package atg.commerce.pricing;

import atg.repository.RepositoryItem;

import java.util.Collection;

/**
 * This interface should be implemented by any pricing engine.  Primarily this
 * mandates a method for returning the set of pricing models cached in memory
 * (so any caching and versioning can be hidden from the rest of the system).
 *
 */
public interface PricingEngine {
	
	/**	Class version string */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PricingEngine.java#2 $$Change: 890057 $";

	/**
	 * Return a set of PricingModelHolder
	 * for holding the standard (non-exclusive) set of templates.
	 * Default ones that are pre-loaded into the engine have their
	 * repository id set to zero.
	 * <p> 
	 * The return value of this method must not be modified.
	 *
	 * @param pProfile - parameter not used in Library engine
	 *                   but used in other subclassing engines
	 */
	public Collection getPricingModels(RepositoryItem pProfile);

}

package atg.commerce.claimable;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.repository.ItemDescriptorImpl;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.PropertiesChangedEvent;
import atg.repository.PropertiesChangedListener;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryView;
import atg.service.dynamo.LangLicense;
import atg.service.random.SecureRandomConfiguration;
import atg.service.random.SecureRandomService;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;

import javax.transaction.TransactionManager;

/**
 * Class for generating and validating coupon codes.
 * 
 */
public class CouponBatchTools extends GenericService 
implements PropertiesChangedListener
{
	
	/** Class version string */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/claimable/CouponBatchTools.java#2 $$Change: 890057 $";
	
	/** Resource file for Claimables */
	static final String MY_RESOURCE_NAME="atg.commerce.claimable.ClaimableResources";
	
	/**  String resources **/
	protected static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle (MY_RESOURCE_NAME,
			LangLicense.getLicensedDefault());	
	
	/**
	 * Length in bytes of every batch seed, and of each validation seed derived from one in
	 * generateCouponBatchValidationSeed.
	 */
	private static final int SEED_LENGTH = 128;
	
	/**
	 * Turns a signed Java byte into its unsigned value 0..255. For example, (byte) 0xF0 is -16,
	 * and -16 & 0xFF gives 240.
	 */
	private static final int BYTE_MASK = 0xFF;

	/** The length in bits in a Byte (Octet) */
	private static final int BYTE_LENGTH = 8;

	/** Size of Base32 characters in Bits  */
	private static final int BASE32_LENGTH = 5;

	/**
	 * The remainder between a Byte and Base32 lengths.  The remainder is utilized 
	 * in the encoding process to properly encode a byte value with Base32 characters.
	 */
	private static final int REMAINDER = BYTE_LENGTH - BASE32_LENGTH;
	
	/** The number of characters encoded in the Base-32 table */
	private static final int NUMBER_OF_ENCODED_CHARACTERS = 32;
	
	private static final String DEFAULT_COUPON_BATCH_ITEM_DESCRIPTOR = "CouponBatch";
	
	/** The name of the coupon batch item descriptor. */
	private String mCouponBatchItemDescriptorName = DEFAULT_COUPON_BATCH_ITEM_DESCRIPTOR;
	
	/**
	 * Set the name of the coupon batch item descriptor.
	 * 
	 * @param pCouponBatchItemDescriptorName
	 */
	public void setCouponBatchItemDescriptorName(String pCouponBatchItemDescriptorName) {
		mCouponBatchItemDescriptorName = pCouponBatchItemDescriptorName;
	}

	/**
	 * Return the name of the coupon batch item descriptor.
	 * 
	 * @return the name of the coupon batch item descriptor.
	 */
	public String getCouponBatchItemDescriptorName() {
		return mCouponBatchItemDescriptorName;
	}
	
	private static final String DEFAULT_BATCH_PROMO_CLAIMABLE_ITEM_DESCRIPTOR = "BatchPromotionClaimable";
	
	/** The name of the batch promotion claimable item descriptor. */
	private String mBatchPromotionClaimableItemDescriptorName = DEFAULT_BATCH_PROMO_CLAIMABLE_ITEM_DESCRIPTOR;
	
	/** the claimable repository to store coupon information. */
	private Repository mClaimableRepository;
	
	/** The name of the prefix property on the CouponBatch. */
	private String mPrefixPropertyName;

	/** The name of the seed value property on the CouponBatch. */
	private String mSeedValuePropertyName;

	/** The name of the number of coupons property on the CouponBatch. */
	private String mNumberOfCouponsPropertyName;
	
	/** The name of the coupon batch property on the BatchPromotionClaimable. */
	private String mCouponBatchPropertyName;
	
	/** The name of the codes generated property on the coupon batch. */
	private String mCodesGeneratedPropertyName;
	
	/**
	 * Set the name of the batch promotion claimable item descriptor name.
	 * 
	 * @param pBatchPromotionClaimableItemDescriptorName
	 */
	public void setBatchPromotionClaimableItemDescriptorName(String pBatchPromotionClaimableItemDescriptorName) {
		mBatchPromotionClaimableItemDescriptorName = pBatchPromotionClaimableItemDescriptorName;
	}

	/**
	 * Return the name of the batch promotion claimable item descriptor name.
	 * 
	 * @return the name of the batch promotion claimable item descriptor name.
	 */
	public String getBatchPromotionClaimableItemDescriptorName() {
		return mBatchPromotionClaimableItemDescriptorName;
	}
	
	/**
	 * Sets the repository where claimables are stored, i.e. claimable repository.
	 * 
	 * @param pClaimableRepository the claimable repository
	 */
	public void setClaimableRepository(Repository pClaimableRepository) {
		mClaimableRepository = pClaimableRepository;
	}

	/**
	 * Gets the claimable repository.
	 * @return Repository instance
	 */
	public Repository getClaimableRepository() {
		return mClaimableRepository;
	}
	
	/**
	 * Sets the name of the prefix property on the coupon batch.
	 * 
	 * @param pPrefixPropertyName the name of the prefix property on the coupon batch.
	 */
	public void setPrefixPropertyName(String pPrefixPropertyName) {
		mPrefixPropertyName = pPrefixPropertyName;
	}	
	
	/**
	 * Gets the name of the prefix property on the coupon batch.
	 * 
	 * @return the name of the prefix property on the coupon batch.
	 */
	public String getPrefixPropertyName() {
		return mPrefixPropertyName;
	}
	
	/**
	 * Sets the name of the seed value property on the coupon batch.
	 * 
	 * @param pSeedValuePropertyName the name of the seed value property on the coupon batch.
	 */
	public void setSeedValuePropertyName(String pSeedValuePropertyName) {
		mSeedValuePropertyName = pSeedValuePropertyName;
	}	
	
	/**
	 * Gets the name of the seed value property on the coupon batch.
	 * 
	 * @return the name of the seed value property on the coupon batch.
	 */
	public String getSeedValuePropertyName() {
		return mSeedValuePropertyName;
	}
	
	/**
	 * Sets the name of the number of coupons property on the coupon batch.
	 * 
	 * @param pNumberOfCouponsPropertyName the name of the number of coupons property on the coupon batch.
	 */
	public void setNumberOfCouponsPropertyName(String pNumberOfCouponsPropertyName) {
		mNumberOfCouponsPropertyName = pNumberOfCouponsPropertyName;
	}	
	
	/**
	 * Gets the name of the number of coupons property on the coupon batch.
	 * 
	 * @return the name of the number of coupons property on the coupon batch.
	 */
	public String getNumberOfCouponsPropertyName() {
		return mNumberOfCouponsPropertyName;
	}
	
	/**
	 * Sets the name of the coupon batch property on the BatchPromotionClaimable.
	 * 
	 * @param pCouponBatchPropertyName the name of the coupon batch property on the
	 * BatchPromotionClaimable.
	 */
	public void setCouponBatchPropertyName(String pCouponBatchPropertyName) {
		mCouponBatchPropertyName = pCouponBatchPropertyName;
	}	
	
	/**
	 * Gets the name of the coupon batch property on the BatchPromotionClaimable.
	 * 
	 * @return the name of the coupon batch property on the BatchPromotionClaimable.
	 */
	public String getCouponBatchPropertyName() {
		return mCouponBatchPropertyName;
	}
	
	/**
	 * Sets the name of the codes generated property on the coupon batch.
	 * 
	 * @param pCodesGeneratedPropertyName the name of the codes generated
	 * property on the coupon batch.
	 */
	public void setCodesGeneratedPropertyName(String pCodesGeneratedPropertyName) {
		mCodesGeneratedPropertyName = pCodesGeneratedPropertyName;
	}	
	
	/**
	 * Gets the name of the codes generated property on the coupon batch.
	 * 
	 * @return the name of the codes generated property on the coupon batch.
	 */
	public String getCodesGeneratedPropertyName() {
		return mCodesGeneratedPropertyName;
	}
		
	/** The Base-32 characters that will be used to encode each byte. */
	private char[] mEncodedCharacters;
	
	/**
	 * Gets the Base-32 characters that are used to encode generated bytes.
	 * 
	 * @return the Base-32 characters that are used to encode generated bytes.
	 */
	public char[] getEncodedCharacters() {
		return mEncodedCharacters;
	}
	/**
	 * Sets the Base-32 characters that are used to encode generated bytes.
	 * There must be 32 unique, non-whitespace characters or the service
	 * will fail to start.
	 * 
	 * @param pEncodedCharacters the Base-32 characters that are used to encode generated bytes.
	 */
	public void setEncodedCharacters(char[] pEncodedCharacters) {
		mEncodedCharacters = pEncodedCharacters;
	}

	/** The number of Base-32 characters in a generated coupon number. */
	private int mCouponBatchNumberLength;
	
	/**
	 * Sets the length of the coupon batch number.
	 * 
	 * @param pCouponBatchNumberLength the length of the coupon batch code. This value must be a
	 * positive number or the service will fail to start.
	 */
	public void setCouponBatchNumberLength(int pCouponBatchNumberLength) {
		mCouponBatchNumberLength = pCouponBatchNumberLength;
	}
	
	/**
	 * Gets the length of the coupon batch number.
	 * 
	 * @return the length of the coupon batch code.
	 */
	public int getCouponBatchNumberLength() {
		return mCouponBatchNumberLength;
	}
	
	/** The number of Base-32 characters in a generated coupon validation code. */
	private int mCouponBatchValidationLength;
	
	/**
	 * Sets the length of the coupon batch validation code.
	 * 
	 * @param pCouponBatchValidationLength the length of the coupon batch validation code. The
	 * value for this must be positive or the service will fail to start.
	 */
	public void setCouponBatchValidationLength(int pCouponBatchValidationLength) {
		mCouponBatchValidationLength = pCouponBatchValidationLength;
	}
	
	/**
	 * Gets the length of the coupon batch validation code.
	 * 
	 * @return the length of the coupon batch validation code.
	 */
	public int getCouponBatchValidationLength() {
		return mCouponBatchValidationLength;
	}
	
	/** The ratio of the maximum number of coupons for a a given batch. */
	private double mMaxBatchRatio = 0.96;
	
	/**
	 * Gets the maximum batch ratio.
	 * 
	 * @return the maximum batch ratio.
	 */
	public double getMaxBatchRatio() {
		return mMaxBatchRatio;
	}
	
	/**
	 * Sets the maximum batch ratio.
	 * 
	 * @param pMaxBatchRatio 
	 */
	public void setMaxBatchRatio(double pMaxBatchRatio) {
		mMaxBatchRatio = pMaxBatchRatio;
	}
	
	/** The transaction manager. */
	private TransactionManager mTransactionManager = null;

	private SecureRandomService mSecureRandomService;

	private SecureRandomConfiguration mSecureRandomConfiguration;
	
	private ClaimableTools mClaimableTools;
	
	/**
	 * Gets the current transaction manager.
	 *
	 * @return the current transaction manager.
	 */
	public TransactionManager getTransactionManager() {
		return mTransactionManager;
	}

	/**
	 * Sets the transaction manager to use for the service.
	 * @param pTransactionManager transaction manager to use for the service.
	 */
	public void setTransactionManager (TransactionManager pTransactionManager)
	{
	    mTransactionManager = pTransactionManager;
	}

	/**
	 * @param pSecureRandomService the {@link atg.service.random.SecureRandomService} to set
	 */
	public void setSecureRandomService(SecureRandomService pSecureRandomService) {
		mSecureRandomService = pSecureRandomService;
	}

	/**
	 * @return the {@link atg.service.random.SecureRandomService}
	 */
	public SecureRandomService getSecureRandomService() {
		return mSecureRandomService;
	}
	
	/**
	 * @return the secureRandomConfiguration
	 */
	public SecureRandomConfiguration getSecureRandomConfiguration() {
		return mSecureRandomConfiguration;
	}

	/**
	 * @param pSecureRandomConfiguration the secureRandomConfiguration to set
	 */
	public void setSecureRandomConfiguration(
			SecureRandomConfiguration pSecureRandomConfiguration) {
		mSecureRandomConfiguration = pSecureRandomConfiguration;
	}
	
	/**
	 * Inject the ClaimableTools which this class is dependent on.
	 * @param pClaimableTools
	 */
	public void setClaimableTools(ClaimableTools pClaimableTools) {
		mClaimableTools = pClaimableTools;
	}
	
	/**
	 * Return the ClaimableTools which this class is dependent on.
	 * @return the ClaimableTools which this class is dependent on.
	 */
	public ClaimableTools getClaimableTools() {
		return mClaimableTools;
	}
	
	private boolean mRestrictChangingCouponBatchAfterCodeGeneration;

	/**
	 * @param pRestrictChangingCouponBatchAfterCodeGeneration the restrictChangingCouponBatchAfterCodeGeneration to set
	 */
	public void setRestrictChangingCouponBatchAfterCodeGeneration(
			boolean pRestrictChangingCouponBatchAfterCodeGeneration) {
		mRestrictChangingCouponBatchAfterCodeGeneration = pRestrictChangingCouponBatchAfterCodeGeneration;
	}
	
	/**
	 * @return the restrictChangingCouponBatchAfterCodeGeneration
	 */
	public boolean isRestrictChangingCouponBatchAfterCodeGeneration() {
		return mRestrictChangingCouponBatchAfterCodeGeneration;
	}
	
	/** 
	 * Starts the service.
	 * 
	 * @throws ServiceException if an error occurs.
	 */
	@Override
	public void doStartService() throws ServiceException {
		char[] encodedChars = getEncodedCharacters();
		
		//Check to make sure exactly 32 characters are configured.
		if (encodedChars.length != NUMBER_OF_ENCODED_CHARACTERS) {
			String message = ResourceUtils.getMsgResource("encodedCharactersInvalid", 
					MY_RESOURCE_NAME, sResourceBundle, null);
			throw new ServiceException(message);
		}
		//Check to make sure no whitspace characters used and all characters are unique.
		HashSet characters = new HashSet();
		for (int i = 0; i < NUMBER_OF_ENCODED_CHARACTERS; i++) {
			if (Character.isWhitespace(encodedChars[i])) {
				String message = ResourceUtils.getMsgResource("encodedCharactersInvalid", 
						MY_RESOURCE_NAME, sResourceBundle, null);
				throw new ServiceException(message);
			}	
			characters.add(encodedChars[i]);
		}
		if (characters.size() != NUMBER_OF_ENCODED_CHARACTERS) {
			String message = ResourceUtils.getMsgResource("encodedCharactersInvalid", 
					MY_RESOURCE_NAME, sResourceBundle, null);
			throw new ServiceException(message);
		}
		
		//Check to make sure reasonable values are used for batch ratio.
		if (getMaxBatchRatio() <= 0  || getMaxBatchRatio() > 1) {
			Object[] messageArguments = new Object[] {getMaxBatchRatio()};
			String message = ResourceUtils.getMsgResource(
					"maxBatchRatioInvalid", MY_RESOURCE_NAME, sResourceBundle, messageArguments);
			throw new ServiceException(message);
		}
		
		//Check valid values for lengths.
		if (getCouponBatchNumberLength() <= 0) {
			Object[] messageArguments = new Object[] {getCouponBatchNumberLength()};
			String message = ResourceUtils.getMsgResource(
					"couponBatchNumberLengthInvalid", MY_RESOURCE_NAME, sResourceBundle, messageArguments);
			throw new ServiceException(message);
		}
		if (getCouponBatchValidationLength() <= 0) {
			Object[] messageArguments = new Object[] {getCouponBatchValidationLength()};
			String message = ResourceUtils.getMsgResource(
					"couponBatchValidationLengthInvalid", MY_RESOURCE_NAME, sResourceBundle, messageArguments);
			throw new ServiceException(message);
		}
		
		// Only ItemDescriptorImpl accepts the listener. If the descriptor cannot be found, the
		// error is logged and the service still starts; a missing seed is then created by
		// generateCouponBatchCodes instead.
		try {
			RepositoryItemDescriptor couponBatchDesc = getClaimableRepository().getItemDescriptor(getCouponBatchItemDescriptorName());
			if (couponBatchDesc instanceof ItemDescriptorImpl) {
				((ItemDescriptorImpl) couponBatchDesc).addPropertiesChangedListener(this);
			}
		} catch (RepositoryException exc) {
			if (isLoggingError()) {
				logError(exc);
			}
		}
	}
	
	/* (non-Javadoc)
     * @see atg.repository.PropertiesChangedListener#propertiesChanged(atg.repository.PropertiesChangedEvent)
     */
    public void propertiesChanged(PropertiesChangedEvent pEvent) {
        // Only events for the coupon batch descriptor with the type checked here lead to seeding.
        // generateCouponBatchSeed leaves an existing seed alone, so repeated events never replace
        // it.
        if (pEvent.getItemDescriptorName().equals(getCouponBatchItemDescriptorName())
                && pEvent.getType() == PropertiesChangedEvent.INSERT) {
            // Exceptions are printed and not rethrown, so a seeding failure does not reach the
            // code that raised the event.
            try {
				generateCouponBatchSeed(pEvent.getItem());
			} catch (Exception e) {
				e.printStackTrace();
			}
        }

    }
	
	
    /**
	 * Looks up the coupon batch associated with a coupon code.
	 * 
	 * @param pCouponClaimCode the coupon code to look up.
	 * @return the coupon batch item or null if none could be found.
	 * @throws ClaimableException if an error occurs.
	 */
	@SuppressWarnings("unchecked")
	public RepositoryItem getCouponBatch(String pCouponClaimCode) 
        throws ClaimableException {
		// A claim code is prefix + number + validation, and the prefix is whatever precedes the
		// two fixed-length parts. Example: with number length 8 and validation length 2, a
		// 16-character code has a 6-character prefix.
		int endPrefix = pCouponClaimCode.length() - (getCouponBatchNumberLength() + getCouponBatchValidationLength());
		
		// A code that is too short to hold a prefix matches no batch, so null is returned without
		// a query.
		if (endPrefix <= 0) {
			//No prefix return null.
			return null;
		} else {
		    String prefixToMatch = pCouponClaimCode.substring(0, endPrefix);
		    Repository claimableRepository = getClaimableRepository();
		    RepositoryView claimFolderView = null;
		    QueryBuilder claimFolderQueryBuilder = null;
		    Query findClaimFolderFromPrefixQuery = null;
		    // Stays true unless the query completes, so the finally block rolls the transaction
		    // back on every failure path.
		    boolean rollbackTransaction = true;
		    TransactionDemarcation td = new TransactionDemarcation();
		    
		    RepositoryItem[] couponBatches;
		    try {    
		    	td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
		    	
		    	claimFolderView = claimableRepository.getView(getCouponBatchItemDescriptorName());
		    	claimFolderQueryBuilder = claimFolderView.getQueryBuilder();
		    	findClaimFolderFromPrefixQuery = claimFolderQueryBuilder.createPatternMatchQuery(
		    			claimFolderQueryBuilder.createPropertyQueryExpression(
		    	        getPrefixPropertyName()), claimFolderQueryBuilder.createConstantQueryExpression(
		    	        		prefixToMatch), 4, getClaimableTools().isCaseInsensitiveClaimableIds());
		    	
		    	couponBatches = claimFolderView.executeQuery(findClaimFolderFromPrefixQuery);
		    	rollbackTransaction = false;
		    } catch (TransactionDemarcationException e) {
		    	String[] messageArguments = new String[] {e.getMessage()};
		    	String message = ResourceUtils.getMsgResource(
		            "findCouponBatchFailed", MY_RESOURCE_NAME, sResourceBundle, messageArguments);
		    	if (isLoggingError()) {
		    		logError(message, e);
		    	}
		    	throw new ClaimableException("couponFolderCreationFailed", message);
		    } catch (RepositoryException e) {
		    	String[] messageArguments = new String[] {e.getMessage()};
		    	String message = ResourceUtils.getMsgResource(
		            "findCouponBatchFailed", MY_RESOURCE_NAME, sResourceBundle, messageArguments);
		    	if (isLoggingError()) {
		    		logError(message, e);
		    	}
		    	throw new ClaimableException("couponFolderCreationFailed", message);
		    } finally {
		        try {
		        	td.end(rollbackTransaction);
		        } catch (TransactionDemarcationException e) {
		        	String[] messageArguments = new String[] {e.getMessage()};
		        	String message = ResourceUtils.getMsgResource(
		                "findCouponBatchFailed", MY_RESOURCE_NAME, sResourceBundle, messageArguments);
		        	if (isLoggingError()) {
		        		logError(message, e);
		        	}
		        	throw new ClaimableException("couponFolderCreationFailed", message);
		        }
		    }
		    // Several batches can match, for example in a case-insensitive lookup where stored
		    // prefixes differ only in case. An exact-case match is preferred; otherwise the first
		    // result is returned.
		    if (couponBatches != null) {
		        if (couponBatches.length == 0) {
		        	return null;
		        } else if (couponBatches.length == 1) {
		        	return couponBatches[0];
		        } else {
		        	for (RepositoryItem couponBatch : couponBatches) {
		        		if (couponBatch.getPropertyValue(getPrefixPropertyName()).equals(prefixToMatch)) {
		        			if (isLoggingDebug()) {
		        				logDebug("Multiple matches in case insentive lookup but one match case sensitive so returning that one.");
		        			}
							return couponBatch;
		        		}
		        	}
		        	if (isLoggingDebug()) {
        				logDebug("Multiple matches in case insentive lookup returning the first one.");
        			}
		        	return couponBatches[0];
		        }
		    } else {
		    	//call returned no results return null.
		    	return null;
		    }
		}
	}
	
	/**
	 * Looks up the number of claims for a given coupon batch id
	 * in the default claimable repository.
	 * 
	 * @param pBatchId the batch id to look up
	 * @return the number of claims for the batch, or 0 if the batch id is null.
	 * @throws ClaimableException if the lookup fails
	 */
	public int getNumberClaimed(String pBatchId) 
        throws ClaimableException {
		return getNumberClaimed(pBatchId, getClaimableRepository());
	}
	
	/**
	 * Looks up the number of claims for a given coupon batch id
	 * in the given repository.
	 * 
	 * @param pBatchId the batch id to look up
	 * @param pRepository the repository to query
	 * @return the number of claims for the batch, or 0 if the batch id is null.
	 * @throws ClaimableException if the lookup fails
	 */
	public int getNumberClaimed(String pBatchId, Repository pRepository) 
        throws ClaimableException {
		int rowcount = 0;
		// A null id returns 0 without opening a transaction.
		if (pBatchId == null) {
			return 0;
		}
		    RepositoryView claimFolderView = null;
		    QueryBuilder claimFolderQueryBuilder = null;
		    Query findClaimFolderFromPrefixQuery = null;
		    // Stays true unless the count completes, so the finally block rolls back on failure.
		    boolean rollbackTransaction = true;
		    TransactionDemarcation td = new TransactionDemarcation();
		    
		    try {    
		    	td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
		    	claimFolderView = pRepository.getView(getBatchPromotionClaimableItemDescriptorName());
		    	claimFolderQueryBuilder = claimFolderView.getQueryBuilder();
		    	// Counts the claimables whose coupon batch property matches the given id.
		    	findClaimFolderFromPrefixQuery = claimFolderQueryBuilder.createComparisonQuery(
		    			claimFolderQueryBuilder.createConstantQueryExpression(
		    	        pBatchId), claimFolderQueryBuilder.createPropertyQueryExpression(
		    	        getCouponBatchPropertyName()), 4);
		    	
		    	rowcount = claimFolderView.executeCountQuery(findClaimFolderFromPrefixQuery);
		    	rollbackTransaction = false;
		    } catch (TransactionDemarcationException e) {
		    	String[] messageArguments = new String[] {e.getMessage()};
		    	String message = ResourceUtils.getMsgResource(
		            "numberClaimedFailed", MY_RESOURCE_NAME, sResourceBundle, messageArguments);
		    	if (isLoggingError()) {
		    		logError(message, e);
		    	}
		    	throw new ClaimableException("numberClaimedFailed", message);
		    } catch (RepositoryException e) {
		    	String[] messageArguments = new String[] {e.getMessage()};
		    	String message = ResourceUtils.getMsgResource(
		            "numberClaimedFailed", MY_RESOURCE_NAME, sResourceBundle, messageArguments);
		    	if (isLoggingError()) {
		    		logError(message, e);
		    	}
		    	throw new ClaimableException("couponFolderCreationFailed", message);
		    } finally {
		        try {
		        	td.end(rollbackTransaction);
		        } catch (TransactionDemarcationException e) {
		        	String[] messageArguments = new String[] {e.getMessage()};
		        	String message = ResourceUtils.getMsgResource(
		                "numberClaimedFailed", MY_RESOURCE_NAME, sResourceBundle, messageArguments);
		        	if (isLoggingError()) {
		        		logError(message, e);
		        	}
		        	throw new ClaimableException("couponFolderCreationFailed", message);
		        }
		    }
		    return rowcount;
	}

	/**
	 * Generates all coupon values for a given coupon batch.
	 * 
	 * Each code is the batch prefix followed by a coupon number of
	 * {@link #getCouponBatchNumberLength()} characters and
	 * {@link #getCouponBatchValidationLength()} validation characters.
	 * Coupon numbers are drawn from a secure random generator seeded with the
	 * batch seed; duplicate numbers are regenerated. Afterwards the batch is
	 * marked as having its codes generated.
	 * 
	 * @param pCouponBatch the coupon batch that codes should be generated for
	 * @return generated codes
	 * @throws ClaimableException if the codes cannot be generated
	 */
	public List<String> generateCouponBatchCodes(RepositoryItem pCouponBatch) 
        throws ClaimableException {
		// Fails before any work is done. When the batch itself is null, the message argument is
		// null.
		if (getCouponBatchNumberLength() <= 0 || getCouponBatchValidationLength() <= 0 || pCouponBatch == null) {
			String[] messageParameters = new String[] {pCouponBatch == null ? null : pCouponBatch.getRepositoryId()};
	        String message = ResourceUtils.getMsgResource("generateCouponBatchCodesFailed",
	                    MY_RESOURCE_NAME,sResourceBundle, messageParameters);
	        throw new ClaimableException("generateCouponBatchCodesFailed", message);
		}
		HashMap<String, String> finalCodes = new HashMap<String, String>();
		String prefix = (String) pCouponBatch.getPropertyValue(getPrefixPropertyName());
		
		// The number-of-coupons property must hold an Integer; a null value fails on unboxing with
		// a NullPointerException.
		int numberToGenerate = (Integer)pCouponBatch.getPropertyValue(getNumberOfCouponsPropertyName());
		double maxBatchRatio = getMaxBatchRatio();
		if (maxBatchRatio > 1 || maxBatchRatio < 0) {
			Object[] messageArguments = new Object[] {getMaxBatchRatio()};
	        String message = ResourceUtils.getMsgResource("maxBatchRatioInvalid",
	                     MY_RESOURCE_NAME,sResourceBundle, messageArguments);
			throw new ClaimableException(message);
		}
		// The batch must be strictly smaller than 32^numberLength * maxBatchRatio. Duplicate
		// numbers are redrawn, so asking for more numbers than can exist would never finish.
		// Example: with length 4, 32^4 = 1,048,576 and 0.96 of that is 1,006,632.96, so at most
		// 1,006,632 codes.
		if ((getMaxBatchSize() <= numberToGenerate)) {
			String[] messageArguments = new String[] {pCouponBatch.getRepositoryId(), Integer.toString(numberToGenerate), Double.toString(getMaxBatchSize())};
	        String message = ResourceUtils.getMsgResource("exceededMaxCouponBatchSize",
	                     MY_RESOURCE_NAME,sResourceBundle, messageArguments);
			throw new ClaimableException("exceededMaxCouponBatchSize", message);
		}
		// Each character carries five bits, so n characters need n * 5 / 8 = n * 0.625 bytes,
		// rounded up. Example: length 10 needs 50 bits, and ceil(6.25) = 7 bytes.
		byte[] bytesToEncode = new byte[(int)Math.ceil(getCouponBatchNumberLength() * 0.625f)];
		byte[] bridge = ((byte[])pCouponBatch.getPropertyValue(getSeedValuePropertyName()));
		// A batch without a seed gets one created and persisted before any number is drawn.
		// Validation later reads that same seed back from the item.
		if (bridge == null || bridge.length == 0) {
			try {
				generateCouponBatchSeed(pCouponBatch);
			} catch (Exception e) {
				throw new ClaimableException(e);
			}
			// Re-read from the item, where generateCouponBatchSeed stored the new seed.
			bridge = ((byte[])pCouponBatch.getPropertyValue(getSeedValuePropertyName()));
		}
		
		SecureRandom couponNumberSecureRandom;
		try {
			// The number generator is seeded only from the batch seed, and it is created once for
			// the whole batch.
			couponNumberSecureRandom = createSeededSecureRandom(bridge);
		} catch (Exception e) {
			throw new ClaimableException(e);
		}

		for (int i = 0; i < numberToGenerate; i++) {
			couponNumberSecureRandom.nextBytes(bytesToEncode);
			String couponNumber = encodeBytes(bytesToEncode, getCouponBatchNumberLength());
			
			//See if these characters have been used before.  If so we should try to generate a new coupon number.  Not increment the loop.
			if (finalCodes.containsKey(couponNumber)) {
				// finalCodes is keyed by the number alone, so a repeated number is dropped and i--
				// makes the loop draw again. The result always holds exactly numberToGenerate
				// distinct numbers.
				i--;
			} else {
				String validationCharacters;
				try {
					validationCharacters = generateValidationCharacters(couponNumber, bridge);
				} catch (Exception e) {
					throw new ClaimableException(e);
				}	
				finalCodes.put(couponNumber, 
					prefix + 
					couponNumber +  
					validationCharacters);
			}	
		}
			

		//Now lets update the property saying the codes have been generated.
		try {
			// The flag is set only after every code has been built. The item and repository must
			// be mutable for the casts to succeed. If the update fails, an exception is thrown and
			// no codes are returned.
			DynamicBeans.setPropertyValue(pCouponBatch, getCodesGeneratedPropertyName(), Boolean.valueOf(true));
			((MutableRepository) getClaimableRepository()).updateItem((MutableRepositoryItem) pCouponBatch);
		} catch (PropertyNotFoundException exc) {
			throw new ClaimableException(exc);
		} catch (RepositoryException exc) {
			throw new ClaimableException(exc);
		}
		
		
		// New we return the list of codes.
		List<String> allCoupons = new ArrayList<String>(finalCodes.values());  
		// The values come from a HashMap, so the list is not in generation order.
		return allCoupons;
	}
	
	/**
	 * Checks to see if a Coupon Batch Code is valid.
	 * 
	 * @param pCouponBatch the coupon batch of the code being checked
	 * @param pCouponClaimCode The code to validate
	 * @return true if the code is valid otherwise false.
	 * @throws ClaimableException if the validation characters cannot be generated
	 */
	public boolean validateCouponBatchCode(RepositoryItem pCouponBatch, String pCouponClaimCode) 
        throws ClaimableException {
		// Uses the same split as getCouponBatch: the number and validation are the last
		// numberLength + validationLength characters. A code without a prefix is invalid.
		int startValidation = pCouponClaimCode.length() - (getCouponBatchNumberLength() + getCouponBatchValidationLength());
		
		//The claim code must have a valid length.
		if (startValidation <= 0) {
			return false;
		} else {
		    // Only the number and validation parts are checked here; the prefix is not compared
		    // with the batch's prefix.
		    String rest = pCouponClaimCode.substring(startValidation);
		    String number = rest.substring(0, getCouponBatchNumberLength());
		    String validation = rest.substring(getCouponBatchNumberLength());
		    
		    String correctValidationString;
		    
		    try {
				correctValidationString = generateValidationCharacters(number, pCouponBatch);
			} catch (Exception e) {
				throw new ClaimableException(e);
			}
			
			// In case-insensitive mode the number is also lowercased before it seeds the
			// validation generator. Entries that differ only in case therefore expect the same
			// validation string.
			if (getClaimableTools().isCaseInsensitiveClaimableIds()) {
				return validation.equalsIgnoreCase(correctValidationString);
			} else {
				return validation.equals(correctValidationString);
			}
		}
	}
	
	/**
	 * If the seed for the given coupon batch is null or empty, a random seed will be created and
	 * set for the batch as well as being persisted.  A seed should only be set once and not
	 * modified after a coupon batch has been exposed to customers.
	 * 
	 * @param pCouponBatch 
	 * @throws PropertyNotFoundException if a property was not found with the name configured for
	 * {@link #setSeedValuePropertyName(String)}
	 * @throws RepositoryException if an unexpected repository exception occurs.
	 */
	public void generateCouponBatchSeed(RepositoryItem pCouponBatch) throws PropertyNotFoundException, RepositoryException {
		// Only a null or empty seed is replaced. Changing an existing seed would change every validation
		// string derived from it.
		byte[] bridge = ((byte[])pCouponBatch.getPropertyValue(
						getSeedValuePropertyName()));
		
		if (bridge == null || bridge.length == 0) {
			byte[] bytes = generateSeed();
			//Now set the seed on the Coupon batch
			DynamicBeans.setPropertyValue(pCouponBatch, getSeedValuePropertyName(), bytes);
			((MutableRepository) getClaimableRepository()).updateItem((MutableRepositoryItem) pCouponBatch);
		}	
	}

	/**
	 * Return the maximum batch size which is the product of the following two items.
	 * mEncodedCharacter.length ^ getCouponBatchNumberLength() * getMaxBatchRatio().
	 * 
	 * @return the maximum batch size.
	 */
	public double getMaxBatchSize() {
		// The result is a double and exceeds the int range for longer numbers; for example, length
		// 7 gives 32^7 = 34,359,738,368 before the ratio.
		return Math.pow(NUMBER_OF_ENCODED_CHARACTERS, getCouponBatchNumberLength()) * getMaxBatchRatio();
	}
	
	
	
	/**
	 * Encodes a byte array into a sequence of characters.  Each five bits
	 * are encoded as a character in a Base-32 representation.  
	 * The encoding process treats the bytes as a big-endian bitstream.
	 */
	protected String encodeBytes(byte[] pBytes, int pNumberBytesToEncode) throws ClaimableException {
		// The alphabet is checked again here because the setter can replace it after startup.
		// Every 5-bit index from 0 to 31 must map to a character.
		if (getEncodedCharacters().length != NUMBER_OF_ENCODED_CHARACTERS) {
			String message = ResourceUtils.getMsgResource("encodedCharactersInvalid", 
					MY_RESOURCE_NAME, sResourceBundle, null);
			throw new ClaimableException(message);
		}
		// pBytes must hold at least ceil(pNumberBytesToEncode * 5 / 8) bytes, or reading runs past
		// its end. pNumberBytesToEncode is the count of characters returned, not bytes read.
		// bitNumber counts the bits already used in the current byte, from 0 to 7.
		int byteNumber = 0;
		int bitNumber = 0;
		int bytesEncoded = 0;
		char[] encodedBytes = new char[pNumberBytesToEncode];
		while (bytesEncoded < pNumberBytesToEncode) {
			// The shift applies to the mask before the AND. This yields the byte as unsigned with
			// the already-used high bits cleared. Example: at bitNumber 5 the mask is 0xFF >>> 5 =
			// 0x07, leaving only the three unread bits.
			int b = BYTE_MASK >>> bitNumber & pBytes[byteNumber];
			// At most three bits have been used, so the next five still fit in this byte. Shifting
			// right by 3 - bitNumber moves them to the low end; at bitNumber 0 that is b >>> 3,
			// the top five bits.
			if (bitNumber <= REMAINDER) {
				int encodeByteNumber = b >>> (REMAINDER - bitNumber);
				bitNumber += BASE32_LENGTH;
				
				if (bitNumber == BYTE_LENGTH) {
					//we read a full byte move back to bit 0
					bitNumber = 0;
					byteNumber++;
				}
				encodedBytes[bytesEncoded] = mEncodedCharacters[encodeByteNumber];
				bytesEncoded++;
				
			} else {
				// The five bits straddle two bytes. Example at bitNumber 5: the three leftover
				// bits are shifted left by 2, and the next byte's top two bits arrive through >>>
				// 6. The OR gives an index from 0 to 31, and bitNumber becomes 2.
				byteNumber++;
				b = b << (bitNumber - REMAINDER);
				int encodeByteNumber = (BYTE_MASK & pBytes[byteNumber]);
				int shift = BYTE_LENGTH - (bitNumber - REMAINDER);
				encodeByteNumber = (encodeByteNumber >>> shift);
				encodeByteNumber = b | encodeByteNumber; 
				
				bitNumber -= REMAINDER;
				encodedBytes[bytesEncoded] = mEncodedCharacters[encodeByteNumber];
				bytesEncoded++;
			}
		}
		String result = new String(encodedBytes);
		return result;
	}
	
	protected String generateValidationCharacters(String pCouponNumber, RepositoryItem pCouponBatch) throws Exception {
		// The batch must already carry its seed, because it is read straight from the item.
		byte[] baseSeed = ((byte[])pCouponBatch.getPropertyValue(getSeedValuePropertyName()));
		return generateValidationCharacters(pCouponNumber, baseSeed);
	}
	
	/**
	 * Generates the coupon validation characters for a specified coupon number using 
	 * the specified base seed.  The base seed is combined with the coupon number
	 * (see {@link #generateCouponBatchValidationSeed(byte[], String)}), the result seeds
	 * a secure random number generator, and the generated bytes are encoded into
	 * {@link #getCouponBatchValidationLength()} Base-32 characters.
	 * 
	 * @param pCouponNumber the coupon number
	 * @param pBaseSeed the base seed of the coupon batch
	 * @return the validation characters
	 * @throws Exception if the secure random number generator cannot be created
	 */
	protected String generateValidationCharacters(String pCouponNumber, byte[] pBaseSeed) throws Exception {

		// Same five-bits-per-character sizing as the coupon number. Example: validation length 2
		// needs 10 bits, which is 2 bytes.
		byte[] bytesToGenerateSeed = new byte[(int)Math.ceil(getCouponBatchValidationLength() * 0.625f)];
		byte[] seedToSeedSecureRandom = generateCouponBatchValidationSeed(pBaseSeed, pCouponNumber);
		// The same number and base seed must yield the same characters at generation time and at
		// validation time. Codes therefore validate only if the configured generator's output
		// depends on the explicit seed alone.
		SecureRandom couponNumberSecureRandom = createSeededSecureRandom(seedToSeedSecureRandom);
		couponNumberSecureRandom.nextBytes(bytesToGenerateSeed);
		
		return new String(encodeBytes(bytesToGenerateSeed, getCouponBatchValidationLength()));
	}
	/**
	 * Creates a secure random number generator using the configured algorithm and
	 * provider and seeds it with the given seed.
	 * 
	 * @param pSeed the seed
	 * @return the seeded secure random number generator
	 * @throws Exception if the algorithm or provider is not available
	 */
	protected SecureRandom createSeededSecureRandom(byte[] pSeed)
			throws Exception {
		// The configuration must be set. The generator uses the algorithm and provider, the
		// algorithm alone, or the platform default, depending on which are given.
		String algorithm = getSecureRandomConfiguration().getAlgorithm();
		String provider = getSecureRandomConfiguration().getProvider();
			
		SecureRandom couponNumberSecureRandom = null;
		if (algorithm != null && provider != null) {
			couponNumberSecureRandom = 
				SecureRandom.getInstance(algorithm, provider);
		} else if (algorithm != null) {
			couponNumberSecureRandom =
				SecureRandom.getInstance(algorithm);
		} else {
			couponNumberSecureRandom = new SecureRandom();
		}
		// The seed is set on a fresh instance before any output is drawn.
		couponNumberSecureRandom.setSeed(pSeed);
		return couponNumberSecureRandom;
	}
	
	protected byte[] generateSeed() {
		// 128 random bytes; generateCouponBatchValidationSeed reads exactly this many from the
		// base seed.
		byte[] seed = new byte[SEED_LENGTH];
		getSecureRandomService().nextBytes(seed);
		return seed;
	}

	/**
	 * Generates the seed for generating validation characters.
	 * 
	 * The first {@link #getCouponBatchNumberLength()} bytes of the base seed are
	 * XORed with the characters of the coupon number (lower-cased when claimable ids
	 * are case insensitive), so the seed depends on the coupon number.  The remaining
	 * bytes are copied unchanged.
	 * 
	 * @param pBaseSeed the base seed stored on the owning coupon batch.
	 * @param pCouponNumber the coupon number that we are using the validation seed for.
	 * @return the generated seed for generating validation characters
	 */
	protected byte[] generateCouponBatchValidationSeed(byte[] pBaseSeed, String pCouponNumber) 
	{
		// pBaseSeed must have at least SEED_LENGTH bytes, and pCouponNumber at least
		// min(numberLength, 128) characters. Only the first numberLength bytes vary per coupon,
		// and number characters beyond position 128 are ignored.
		byte[] result = new byte[SEED_LENGTH];
		for (int i = 0; i < SEED_LENGTH; i++) {
			if (i < getCouponBatchNumberLength()) {
				//Inject seed with coupon claim code.
				if (getClaimableTools().isCaseInsensitiveClaimableIds()) {
					// The char is promoted to int for the XOR, and the cast keeps the low 8 bits.
					// Example: 0x10 ^ 'a' (0x61) = 0x71. Lowercasing makes 'A' and 'a' give the
					// same seed byte.
					result[i] = (byte) (pBaseSeed[i] ^ Character.toLowerCase(pCouponNumber.charAt(i)));
				} else {
					result[i] = (byte) (pBaseSeed[i] ^ pCouponNumber.charAt(i));
				}
			} else {
				result[i] = pBaseSeed[i];
			}
		}
		return result;
	}
	
}

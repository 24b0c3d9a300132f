package atg.commerce.catalog.custom;

import atg.adapter.gsa.GSAItemDescriptor;
import atg.adapter.gsa.GSAPropertyDescriptor;
import atg.adapter.gsa.GSARepository;
import atg.nucleus.GenericService;
import atg.repository.RepositoryException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

//------------------------------------------------------------------------------

/**
 * Default implementation of the AncestorGeneratorHelper interface that
 * supports SQL and SQL-derived repository components.
 *
 * 
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/AncestorGeneratorHelperImpl.java#2 $
 * @see atg.commerce.catalog.custom.AncestorGeneratorHelper
 */
public class AncestorGeneratorHelperImpl extends GenericService 
	implements AncestorGeneratorHelper { 

  /**
   * Class version string
   * 
   * @beta
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/AncestorGeneratorHelperImpl.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Property: members
  //-------------------------------------
  private String mProductTableName;
  private String mProductIDName;
  private String mSkuTableName;
  private String mSkuIDName;
  private CatalogProperties mCatalogProperties;
  CustomCatalogTools mCatalogTools;

  /**
   * Range construction SQL strings for different databases
   */
  private String  mAnsiProductRangeSQL;
  private String  mAnsiSkuRangeSQL;
  private String  mMySQLProductRangeSQL;
  private String  mMySQLSkuRangeSQL;
  private String  mGenericProductRangeSQL;
  private String  mGenericSkuRangeSQL;
  
  //
  // The following variables hold the current projected range
  // SQL to avoid having to calculate the strings for every
  // range request;  the SQL-related properties must all be
  // immutable once they are retrieved.
  //
  private String  mProductRangeSQL;
  private String  mSkuRangeSQL;

  /**
   * This public method is used to set the catalog properties object.
   * <p>
   * 
   * @beta
   * */
  public void setCatalogProperties (CatalogProperties pCatalogProperties) {
    mCatalogProperties = pCatalogProperties;
  }

  /**
   * This public method is used to retrieve the catalog properties object used
   * by the repository.
   * <p>
   * 
   * @beta
   */
  public CatalogProperties getCatalogProperties () {
    return mCatalogProperties;
  }
    
  //----------------------------------------
  /**
   * This public method is used to specify which catalog tools component is 
   * to be used.
   * <p>
   * @param pCatalogTools the catalog tools component.
   * 
   * @beta
   */
  public void setCatalogTools(CustomCatalogTools pCatalogTools) {
    mCatalogTools = pCatalogTools;
  }

  /**
   * This public method is used to retrieve the catalog tools component.
   * <p>
   * @return the catalog tools component.
   * @beta
   */
  public CustomCatalogTools getCatalogTools() {
    return mCatalogTools;
  }

  //
  // SQL property methods
  //
  
  //----------------------------------------
  /**
   * This method returns a SQL string used to create ranges of product
   * IDs for the ANSI standard
   * <p>
   * 
   * @beta
   */
  public String getAnsiProductRangeSQL ()  {
    return mAnsiProductRangeSQL;
  }
  /**
   * This method sets the SQL string used to create ranges of product
   * IDs for the ANSI standard
   * <p>
   * 
   * @beta
   */
  public void setAnsiProductRangeSQL (String pAnsiProductRangeSQL)  {
    mAnsiProductRangeSQL = pAnsiProductRangeSQL;
  }
  
  //----------------------------------------
  /**
   * This method returns a SQL string used to create ranges of sku
   * IDs for the ANSI standard
   * <p>
   * 
   * @beta
   */
  public String getAnsiSkuRangeSQL ()  {
    return mAnsiSkuRangeSQL;
  }
  /**
   * This method sets the SQL string used to create ranges of sku
   * IDs for the ANSI standard
   * <p>
   * 
   * @beta
   */
  public void setAnsiSkuRangeSQL (String pAnsiSkuRangeSQL)  {
    mAnsiSkuRangeSQL = pAnsiSkuRangeSQL;
  }
  
  //----------------------------------------
  /**
   * This method returns a SQL string used to create ranges of product
   * IDs for the MySQL database
   * <p>
   * 
   * @beta
   */
  public String getMySQLProductRangeSQL ()  {
    return mMySQLProductRangeSQL;
  }
  /**
   * This method sets the SQL string used to create ranges of product
   * IDs for the MySQL database
   * <p>
   * 
   * @beta
   */
  public void setMySQLProductRangeSQL (String pMySQLProductRangeSQL)  {
    mMySQLProductRangeSQL = pMySQLProductRangeSQL;
  }

  //----------------------------------------
  /**
   * This method returns a SQL string used to create ranges of sku
   * IDs for the MySQL database
   * <p>
   * 
   * @beta
   */
  public String getMySQLSkuRangeSQL ()  {
    return mMySQLSkuRangeSQL;
  }
  /**
   * This method sets the SQL string used to create ranges of sku
   * IDs for the MySQL database
   * <p>
   * 
   * @beta
   */
  public void setMySQLSkuRangeSQL (String pMySQLSkuRangeSQL)  {
    mMySQLSkuRangeSQL = pMySQLSkuRangeSQL;
  }

  //----------------------------------------
  /**
   * This method returns a SQL string used to create ranges of product
   * IDs for an unknown database that needs the simplest possible SQL
   * for constructing the range
   * <p>
   * 
   * @beta
   */
  public String getGenericProductRangeSQL ()  {
    return mGenericProductRangeSQL;
  }
  /**
   * This method sets the SQL string used to create ranges of product
   * IDs for an unknown database that needs the simplest possible SQL
   * for constructing the range
   * <p>
   * 
   * @beta
   */
  public void setGenericProductRangeSQL (String pGenericProductRangeSQL)  {
    mGenericProductRangeSQL = pGenericProductRangeSQL;
  }

  //----------------------------------------
  /**
   * This method returns a SQL string used to create ranges of sku
   * IDs for an unknown database that needs the simplest possible SQL
   * for constructing the range
   * <p>
   * 
   * @beta
   */
  public String getGenericSkuRangeSQL ()  {
    return mGenericSkuRangeSQL;
  }
  /**
   * This method sets the SQL string used to create ranges of sku
   * IDs for an unknown database that needs the simplest possible SQL
   * for constructing the range
   * <p>
   * 
   * @beta
   */
  public void setGenericSkuRangeSQL (String pGenericSkuRangeSQL)  {
    mGenericSkuRangeSQL = pGenericSkuRangeSQL;
  }

  //----------------------------------------
  // SQL Methods
  //----------------------------------------
  //----------------------------------------
  /**
   * This method returns an SQL creating range values for the product item type.
   * The SQL is built once for the repository's database type and then stored.
   * @param pRep - repository containing the catalog
   * @param pRangeSize - size of the range to create
   * @return the SQL string
   * @beta
   */
  public String getProductRangeSQL(GSARepository pRep, int pRangeSize) 
      throws RepositoryException {
    
    //
    // If we don't have a stored SQL string, create one and save it
    //
    if (mProductRangeSQL != null) {
      // Once built, the SQL is returned regardless of pRep or pRangeSize. A later call with
      // another batch size still gets the size from the first call, and later changes to the
      // template properties have no effect.
      return mProductRangeSQL;
    }
    // Template placeholders are {0} for the id column, {1} for the table name and {2} for the
    // range size. The size goes in as a string so MessageFormat does not group its digits. For
    // example, 1000 becomes "1000", whereas an Integer argument would become "1,000" in many
    // locales.
    Object[] arguments =  { getProductIDName(pRep),
                            getProductTableName(pRep),
                            new Integer(pRangeSize).toString()  };
    // The database name is matched exactly and case-sensitively. Any name other than the four
    // listed uses the generic template.
    String database = pRep.getDatabaseName();
    if (( database.equals("Oracle")) ||
        ( database.equals("DB2")) ||
        ( database.equals("MSSQL"))) {
      // Templates go through MessageFormat, so a literal single quote in the SQL must be written
      // as two.
      mProductRangeSQL = MessageFormat.format(mAnsiProductRangeSQL,
                                           arguments);
    }
    else if (database.equals("MySQL")) {
      mProductRangeSQL = MessageFormat.format(mMySQLProductRangeSQL,
                                           arguments);
    }
    else {
      mProductRangeSQL = MessageFormat.format(mGenericProductRangeSQL,
                                           arguments);
    }
    return mProductRangeSQL;
  }

  //----------------------------------------
  /**
   * This method returns an SQL creating range values for the sku item type.
   * The SQL is built once for the repository's database type and then stored.
   * @param pRep - repository containing the catalog
   * @param pRangeSize - size of the range to create
   * @return the SQL string
   * @beta
   */
  public String getSkuRangeSQL(GSARepository pRep, int pRangeSize) 
      throws RepositoryException {
    //
    // If we don't have a stored SQL string, create one and save it
    //
    if (mSkuRangeSQL != null) {
      return mSkuRangeSQL;
    }
    // Same placeholders and caching rules as getProductRangeSQL.
    Object[] arguments =  { getSkuIDName(pRep),
                            getSkuTableName(pRep),
                            new Integer(pRangeSize).toString()  };
    String database = pRep.getDatabaseName();
    if (( database.equals("Oracle")) ||
        ( database.equals("DB2")) ||
        ( database.equals("MSSQL"))) {
      mSkuRangeSQL = MessageFormat.format(mAnsiSkuRangeSQL,
                                           arguments);
    }
    else if (database.equals("MySQL")) {
      mSkuRangeSQL = MessageFormat.format(mMySQLSkuRangeSQL,
                                           arguments);
    }
    else {
      mSkuRangeSQL = MessageFormat.format(mGenericSkuRangeSQL,
                                           arguments);
    }
    return mSkuRangeSQL;
  }
  
  //----------------------------------------
  // others.
  //----------------------------------------

  /**
   * This method builds the range of product ids for the current repository.
   * It is suitable for SQL-derived repositories.
   * @param pRep GSA repository instance
   * @param pBatchSize the batch size used,
   * @throws RepositoryException
   * @beta
   */
  public String[] buildProductRange(GSARepository pRep, int pBatchSize)
    throws RepositoryException {

    // The batch size only shapes the SQL text. buildRange returns whatever ids the query projects.
    return buildRange(pRep, getProductRangeSQL(pRep, pBatchSize), pBatchSize);

  }
    
  /**
   * This method builds the range of sku ids for the current repository.
   * It is suitable for SQL-derived repositories.
   * @param pRep GSA repository instance
   * @param pBatchSize the batch size used,
   * @throws RepositoryException
   * @beta
   */
  public String[] buildSkuRange(GSARepository pRep, int pBatchSize)
    throws RepositoryException {

    return buildRange(pRep, getSkuRangeSQL(pRep, pBatchSize ), pBatchSize);
  }


  /**
   * This method builds a suitable range of ID values for a given range SQL string
   * @param pRep GSA repository instance
   * @param pSQLString - String containing the SQL statement to project the ID values
   * for a range.
   * @param pBatchSize - range size
   * @return values in the range.
   * @beta
   */
  protected String[] buildRange(GSARepository pRep, String pSQLString, int pBatchSize) {

    List range = new ArrayList();
    Connection dbConnection = null;
    PreparedStatement psToexec = null;
    
    //
    // Save the GSA setting temporarily
    //
    boolean handleRangesInMemory = pRep.getHandleRangesInMemory ();
    try {
      dbConnection = pRep.getDataSource().getConnection();
      // The in-memory range setting is off only while this query runs. The saved value is restored
      // in finally, even when the connection or the query fails.
      pRep.setHandleRangesInMemory (false);
      // just return whole list back in one range
      String statementToExecute=pSQLString;
      psToexec = dbConnection.prepareStatement(statementToExecute);
      // One id is collected per row, from the first column, in the order the query returns the
      // rows.
      ResultSet rs = psToexec.executeQuery();
      while (rs.next()){
        range.add(rs.getString(1));
      }
      rs.close();
      psToexec.close();
    }
    catch (SQLException sqle) {
      // A SQL failure is logged, not thrown. The method then returns the ids read before the
      // failure, possibly none.
      if (isLoggingError()) {
        logError(sqle);
      }
    }
    finally{
      //
      // Reset the repository to whatever it was before
      //
      pRep.setHandleRangesInMemory (handleRangesInMemory);
      if (psToexec != null) {
        try {
          psToexec.close();
        }
        catch (SQLException sqle) {
          if (isLoggingError()) {
            logError(sqle);
          }
        }
      }
      if (dbConnection != null) {
        try {
          // The connection is closed on every path; a failure to close is only logged.
          dbConnection.close();
        }
        catch (SQLException sqle) {
          if (isLoggingError()) {
            logError(sqle);
          }
        }
      }
    }
    // No rows gives a zero-length array, never null, as the interface requires.
    String[] returnRange = new String[range.size()];
    for (int i=0;i<range.size();i++){
      returnRange[i]=(String)range.get(i);
    }
    return returnRange;
  }

  //----------------------------------------
  // helper methods
  //----------------------------------------

  protected String getProductTableName(GSARepository pRep)
      throws RepositoryException {
    // Table and column names are looked up once and cached for the life of the component. Later
    // calls ignore pRep, so one instance serves one repository's mapping.
    if (mProductTableName != null) {
      return mProductTableName;
    }
    GSAItemDescriptor productItemDescriptor = (GSAItemDescriptor) pRep.getItemDescriptor(
        getCatalogProperties().getProductItemName());

    // Uses the first table mapped to the product item descriptor. This requires catalogProperties
    // to be set.
    mProductTableName = productItemDescriptor.getTables()[0].getName();
    return mProductTableName;
  }

  protected String getProductIDName(GSARepository pRep) throws RepositoryException {
    if (mProductIDName != null) {
      return mProductIDName;
    }
    GSAItemDescriptor productItemDescriptor = (GSAItemDescriptor) pRep.getItemDescriptor(
        getCatalogProperties().getProductItemName());

    GSAPropertyDescriptor productDesc =
        productItemDescriptor.getGSAPropertyDescriptor(
            getCatalogProperties().getIdPropertyName());

    // Only the first column of the id property is used, so a multi-column id contributes just its
    // first column.
    mProductIDName = productDesc.getColumnNames()[0];
    return mProductIDName;
  }

  protected String getSkuTableName(GSARepository pRep) throws RepositoryException {
    if (mSkuTableName != null) {
      return mSkuTableName;
    }
    GSAItemDescriptor skuItemDescriptor = (GSAItemDescriptor) pRep.getItemDescriptor(
        getCatalogProperties().getSkuItemName());

    // Same first-table rule and caching as for products.
    mSkuTableName = skuItemDescriptor.getTables()[0].getName();
    return mSkuTableName;
  }

  protected String getSkuIDName(GSARepository pRep) throws RepositoryException {
    if (mSkuIDName != null) {
      return mSkuIDName;
    }
    GSAItemDescriptor skuItemDescriptor = (GSAItemDescriptor) pRep.getItemDescriptor(
        getCatalogProperties().getSkuItemName());

    GSAPropertyDescriptor skuDesc =
        skuItemDescriptor.getGSAPropertyDescriptor(
            getCatalogProperties().getIdPropertyName());

    // Same first-column rule as getProductIDName.
    mSkuIDName = skuDesc.getColumnNames()[0];
    return mSkuIDName;
  }

} // end of class

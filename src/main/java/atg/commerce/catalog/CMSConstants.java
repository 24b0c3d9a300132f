/*
 * Shared constant values for the catalog code: string keys, type names, message keys and int
 * codes, plus one resource bundle loaded when the interface is initialized. Because this is an
 * interface, every field is implicitly public, static and final. The String and int literals are
 * compile-time constants copied into the classes that use them, so reading them does not load the
 * bundle, while touching sResourceBundle does.
 */
package atg.commerce.catalog;

import atg.service.dynamo.LangLicense;

import java.util.ResourceBundle;

public abstract interface CMSConstants
{
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/CMSConstants.java#2 $$Change: 890057 $";
  /**
   * The same bundle base name is passed as a literal to getBundle below, so changing this value
   * alone does not change which bundle loads.
   */
  public static final String MY_RESOURCE_NAME = "atg.commerce.catalog.custom.UserResources";

  public static final int DEFAULT_MAP_SIZE = 10001;

  /**
   * Resolved once, during interface initialization, with the locale from
   * LangLicense.getLicensedDefault(); if no matching bundle exists, getBundle throws
   * MissingResourceException, which surfaces as an initialization error on first access to this
   * field.
   */
  public static final ResourceBundle sResourceBundle = ResourceBundle.getBundle("atg.commerce.catalog.custom.UserResources", LangLicense.getLicensedDefault());
  public static final String DEFAULT_CATALOG_ITEM_TYPE = "catalog";
  public static final String DEFAULT_CATALOG_FOLDER_ITEM_TYPE = "catalogFolder";
  public static final String CATEGORIES_VERIFIED = "CategoriesVerified";

  /**
   * The value is "SubcatalogsGenerated", not the constant's name, so code that compares stored
   * keys must use this value.
   */
  public static final String CATALOGS_UPDATED = "SubcatalogsGenerated";

  public static final String INFOS_GENERATED = "InfosGenerated";

  public static final String ANCESTORS_GENERATED = "AncestorsGenerated";

  public static final String CATALOGS_VERIFIED = "CatalogsVerified";

  public static final String IS_ANCESTORS_GENERATED_MAP = "isAncestorsGeneratedMap";

  public static final String GENERATED_ANCESTORS_MAP = "generatedAncestorsMap";

  /**
   * Three distinct int codes, 0, 1 and 2; callers compare against these exact values.
   */
  public static final int NOT_GENERATOR = 0;

  public static final int NO_PATH = 1;

  public static final int VALID_PATH = 2;

  /**
   * Severity codes 0 to 3, as stored in CMSMessage.mLevel; a CMSMessage built with the no-argument
   * constructor keeps level 0, which reads as LEVEL_WARNING, not LEVEL_INFO.
   */
  public static final int LEVEL_WARNING = 0;
  public static final int LEVEL_INFO = 1;
  public static final int LEVEL_ERROR = 2;
  public static final int LEVEL_DEBUG = 3;

  /**
   * These type-name values differ from the constant names; for example, TYPE_VERIFY holds
   * "CatalogVerification".
   */
  public static final String TYPE_ANCESTOR = "AncestorGenerator";
  public static final String TYPE_VERIFY = "CatalogVerification";
  public static final String TYPE_MIGRATION = "CatalogMigration";
  public static final String TYPE_CUSTOM_MIGRATION = "CustomCatalogMigration";
  public static final String TYPE_UPDATE = "CatalogUpdate";
  public static final String TYPE_CATALOGMAINTENANCE = "CatalogMaintenance";
  /**
   * From here to the end, each constant holds its own name as its string value, so a value can be
   * matched back to its constant by text alone.
   */
  public static final String AGS_GENPROPERTIES = "AGS_GENPROPERTIES";
  public static final String AGS_GENANCESTORS = "AGS_GENANCESTORS";
  public static final String AGS_GENCATALOGS = "AGS_GENCATALOGS";
  public static final String AGS_GENPARENTCATS = "AGS_GENPARENTCATS";

  public static final String AGS_GENCATALOGS_FOR_CATEGORY = "AGS_GENCATALOGS_FOR_CATEGORY";
  public static final String AGS_GENANCESTORS_FOR_CATEGORY = "AGS_GENANCESTORS_FOR_CATEGORY";
  public static final String AGS_GENCATALOGS_FOR_PRODUCT = "AGS_GENCATALOGS_FOR_PRODUCT";
  public static final String AGS_GENANCESTORS_FOR_PRODUCT = "AGS_GENANCESTORS_FOR_PRODUCT";
  public static final String AGS_GENCATALOGS_FOR_SKU = "AGS_GENCATALOGS_FOR_SKU";
  public static final String AGS_GENPROPERTIES_FOR_CATEGORY = "AGS_GENPROPERTIES_FOR_CATEGORY";
  public static final String AGS_GENPROPERTIES_FOR_PRODUCT = "AGS_GENPROPERTIES_FOR_PRODUCT";

  public static final String CVS_VERIFYCATALOGS = "CVS_VERIFYCATALOGS";
  public static final String CVS_VERIFYCATEGORIES = "CVS_VERIFYCATEGORIES";
  public static final String CVS_VERIFYPRODUCTS = "CVS_VERIFYPRODUCTS";
  public static final String CVS_VERIFYSKUS = "CVS_VERIFYSKUS";

  public static final String CUS_UPDATECATALOGS = "CUS_UPDATECATALOGS";

  public static final String CUS_WS_NOT_CREATED = "CUS_WS_NOT_CREATED";

  public static final String CUS_UNABLE_TO_GET_WS = "CUS_UNABLE_TO_GET_WS";
  public static final String CUS_USING_CHECKED_IN_WS = "CUS_USING_CHECKED_IN_WS";
  public static final String CUS_INVALID_PARENT_BRANCH = "CUS_INVALID_PARENT_BRANCH";
  public static final String CUS_WS_REQUIRED = "CUS_WS_REQUIRED";

  public static final String CUS_VM_NOT_SET = "CUS_VM_NOT_SET";

  public static final String CUS_WS_NOT_CREATED_INVALID_PARENT_BRANCH = "CUS_WS_NOT_CREATED_INVALID_PARENT_BRANCH";

  public static final String CUS_NAME_ALREADY_IN_USE = "CUS_NAME_ALREADY_IN_USE";
}

package atg.commerce.catalog.custom;

import atg.commerce.catalog.CatalogTypeInfo;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;

import java.util.HashMap;
import java.util.Map;

/**
 * The item types of a custom catalog: those of a standard catalog, with catalogs and catalog
 * folders.
 */
public class CustomCatalogTypeInfo extends CatalogTypeInfo
{
  public static String CLASS_VERSION = "$Id$";

  String mBaseCatalogItemType = "catalog";

  /** @param pType the base item type of catalogs */
  public void setBaseCatalogItemType(String pType) {
    mBaseCatalogItemType = pType;
  }

  /** @return the base item type of catalogs */
  public String getBaseCatalogItemType() {
    return mBaseCatalogItemType;
  }

  String[] mCatalogItemTypes;

  /** @param pTypes the item types of catalogs */
  public void setCatalogItemTypes(String[] pTypes) {
    mCatalogItemTypes = pTypes;
  }

  /** @return the item types of catalogs */
  public String[] getCatalogItemTypes() {
    return mCatalogItemTypes;
  }

  Map mCatalogBeanInfos;

  String mBaseCatalogFolderItemType = "catalogFolder";

  /** @param pType the base item type of catalog folders */
  public void setBaseCatalogFolderItemType(String pType) {
    mBaseCatalogFolderItemType = pType;
  }

  /** @return the base item type of catalog folders */
  public String getBaseCatalogFolderItemType() {
    return mBaseCatalogFolderItemType;
  }

  String[] mCatalogFolderItemTypes;

  /** @param pTypes the item types of catalog folders */
  public void setCatalogFolderItemTypes(String[] pTypes) {
    mCatalogFolderItemTypes = pTypes;
  }

  /** @return the item types of catalog folders */
  public String[] getCatalogFolderItemTypes() {
    return mCatalogFolderItemTypes;
  }

  Map mCatalogFolderBeanInfos;

  /**
   * Reads the descriptors of the catalog item types.
   * @throws RepositoryException if a descriptor cannot be read
   */
  public void initializeCatalogBeanInfos(Repository pCatalog) throws RepositoryException {
    mCatalogBeanInfos = readDescriptors(pCatalog, getCatalogItemTypes());
  }

  /**
   * Reads the descriptors of the catalog folder item types.
   * @throws RepositoryException if a descriptor cannot be read
   */
  public void initializeCatalogFolderBeanInfos(Repository pCatalog) throws RepositoryException {
    mCatalogFolderBeanInfos = readDescriptors(pCatalog, getCatalogFolderItemTypes());
  }

  private Map readDescriptors(Repository pCatalog, String[] pTypes) throws RepositoryException {
    Map infos = new HashMap();
    if (pCatalog == null || pTypes == null)
      return infos;
    for (int i = 0; i < pTypes.length; i++) {
      RepositoryItemDescriptor desc = pCatalog.getItemDescriptor(pTypes[i]);
      if (desc != null)
        infos.put(desc.getItemDescriptorName(), desc);
    }
    return infos;
  }
}

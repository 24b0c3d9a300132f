package atg.commerce.promotion;

/**
 * Hooks run around a whole import or export session and around each promotion within it. Any hook
 * can abort by throwing PromotionException. Implementations receive the same session object in
 * every call, so state kept on it carries across calls.
 */
public interface PromotionImportExportIntegrator {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/PromotionImportExportIntegrator.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  //Methods
  //---------------------------------------------------------------------------
  
  //---------------------------------------------------------------------------
  /**
   * This method is used to start an import export session.
   * @param pSession - A PromotionImportExportSession object
   */
  public void preImportExportSession(PromotionImportExportSession pSession) throws PromotionException;

  //---------------------------------------------------------------------------
  /**
   * This method is used to end an import export session.
   * @param pSession - A PromotionImportExportSession object.
   */
  public void postImportExportSession(PromotionImportExportSession pSession) throws PromotionException;

  //---------------------------------------------------------------------------
  /**
   * This method is used to preprocess the individual promotion while a session is in process
   * @param pSession - current session info
   * @param pImportExportPromotionInfo - the current promotion to process.
   */
  public void preImportPromotion(PromotionImportExportSession pSession,
                                 PromotionImportExportInfo pImportExportPromotionInfo) throws PromotionException;

  //---------------------------------------------------------------------------
  /**
   * This method is used to postprocess the individual promotion while a session is in process.
   * @param pSession - current session info
   * @param pImportExportPromotionInfo - the current promotion to process.
   */
  public void postImportPromotion(PromotionImportExportSession pSession,
                                  PromotionImportExportInfo pImportExportPromotionInfo) throws PromotionException;

}

package atg.commerce.endeca.assembler.cartridge.handler;

import atg.endeca.assembler.AssemblerTools;
import atg.endeca.assembler.cartridge.handler.ResultsListHandler;
import atg.endeca.mapping.RepositorySourcedEntityFactory;
import atg.nucleus.logging.VariableArgumentApplicationLogging;

import com.endeca.infront.assembler.CartridgeHandlerException;
import com.endeca.infront.cartridge.ResultsList;
import com.endeca.infront.cartridge.ResultsListConfig;
import com.endeca.infront.cartridge.model.Record;

import java.util.List;

/**
 * ResultsListHandler variation that allow any kind of Records extension to be
 * returned instead to wrapped to the Java Bean Record class.
 * 
 * 
 * 
 */
public class WrappingResultsListHandler extends ResultsListHandler {
  /**
   * Class version string.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/assembler/cartridge/handler/WrappingResultsListHandler.java#2 $$Change: 890057 $"; //$NON-NLS-1$

  private VariableArgumentApplicationLogging mLogging = AssemblerTools.getApplicationLogging();

  /**
   * Applicaton logging
   * 
   * @return the application logging
   */
  public VariableArgumentApplicationLogging getLogging() {
    return this.mLogging;
  }

  private RepositorySourcedEntityFactory mWrappingFactory;

  /**
   * Default constructor
   */
  public WrappingResultsListHandler() {
    super();
  }

  /**
   * @param pWrappingFactory the wrappingFactory to set
   */
  public void setWrappingFactory(RepositorySourcedEntityFactory pWrappingFactory) {
    this.mWrappingFactory = pWrappingFactory;
  }

  /**
   * @return the wrappingFactory
   */
  public RepositorySourcedEntityFactory getWrappingFactory() {
    return this.mWrappingFactory;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * atg.endeca.assembler.cartridge.handler.ResultsListHandler#process(com.endeca
   * .infront.cartridge.ResultsListConfig)
   */
  @Override
  public ResultsList process(ResultsListConfig pContentItem) throws CartridgeHandlerException {
    ResultsList listResult = super.process(pContentItem);
    // The list from the parent is wrapped only when both it and a wrapping factory exist.
    // Otherwise it is returned exactly as the parent built it.
    if (listResult != null && getWrappingFactory() != null) {
      wrapResultsList(listResult);
    } else {
      getLogging().vlogDebug("Not wrapping because result or wrappingFactory is null."); //$NON-NLS-1$
    }

    return listResult;
  }

  /**
   * Update the results list with a wrapped record
   * 
   * @param pResultList results list
   */
  protected void wrapResultsList(ResultsList pResultList) {
    List<Record> records = pResultList.getRecords();
    if (records != null) {
      int size = records.size();
      // The size is read once. This holds because set() replaces elements without changing the
      // size. The list from getRecords() must therefore support set().
      for (int i = 0; i < size; i++) {
        Record record = records.get(i);
        // The factory gets the record's attributes together with the record itself. Its result is
        // cast to Record so it can go back into the same list.
        Record recordWrapped = (Record) getWrappingFactory().createRepositorySourcedEntityWrapperSubclass(record
            .getAttributes(), record, Record.class);
        if (recordWrapped == null) {
          getLogging().vlogDebug("Failed to wrap record {0}", record); //$NON-NLS-1$
        }
        // When wrapping yields null, the original record stays at its index, so one failure does
        // not drop or shift other records.
        if (recordWrapped != null) {
          getLogging().vlogDebug("Wrapped record {0}", record); //$NON-NLS-1$
          records.set(i, recordWrapped);
        }

      }
    }
  }
}

/* Stand-in for the guided-search integration's results list handler: a page of records, one per
   item of the configured type, with the mapped attributes and the record filters applied. */
package atg.endeca.assembler.cartridge.handler;

import atg.endeca.assembler.navigation.filter.RecordFilterBuilderImpl;
import atg.repository.RepositoryItem;

import com.endeca.infront.assembler.CartridgeHandlerException;
import com.endeca.infront.assembler.ContentItem;
import com.endeca.infront.cartridge.NavigationCartridgeHandler;
import com.endeca.infront.cartridge.ResultsList;
import com.endeca.infront.cartridge.ResultsListConfig;
import com.endeca.infront.cartridge.model.Record;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds a results list.
 */
public class ResultsListHandler extends NavigationCartridgeHandler {

  private int mRecordsPerPage = 10;
  private RecordFilterBuilderImpl[] mRecordFilterBuilders;

  /**
   * Sets the default records per page.
   * @param pRecordsPerPage the count
   */
  public void setRecordsPerPage(int pRecordsPerPage) {
    mRecordsPerPage = pRecordsPerPage;
  }

  /**
   * Returns the default records per page.
   * @return the count
   */
  public int getRecordsPerPage() {
    return mRecordsPerPage;
  }

  /**
   * Sets the record filter builders; each record must satisfy every filter.
   * @param pRecordFilterBuilders the builders
   */
  public void setRecordFilterBuilders(RecordFilterBuilderImpl[] pRecordFilterBuilders) {
    mRecordFilterBuilders = pRecordFilterBuilders;
  }

  /**
   * Returns the record filter builders.
   * @return the builders
   */
  public RecordFilterBuilderImpl[] getRecordFilterBuilders() {
    return mRecordFilterBuilders;
  }

  /**
   * Returns the first page of the records that pass the filters.
   * @param pContentItem the configuration
   * @return the list
   * @throws CartridgeHandlerException if the records can't be read
   */
  public ResultsList process(ResultsListConfig pContentItem) throws CartridgeHandlerException {
    List<String> filters = new ArrayList<String>();
    if (mRecordFilterBuilders != null) {
      for (int i = 0; i < mRecordFilterBuilders.length; i++) {
        String filter = mRecordFilterBuilders[i].buildRecordFilter();
        if (filter != null)
          filters.add(filter);
      }
    }
    ResultsList list = new ResultsList();
    list.put("recordFilters", filters);
    RepositoryItem[] items = readItems();
    for (int i = 0; i < items.length && list.getRecords().size() < pContentItem.getRecordsPerPage(); i++) {
      Record record = new Record();
      record.getAttributes().putAll(readProperties(items[i]));
      if (matches(record.getAttributes(), filters))
        list.getRecords().add(record);
    }
    return list;
  }

  /**
   * Returns true if the attributes satisfy every filter.
   */
  boolean matches(Map<String, Object> pAttributes, List<String> pFilters) {
    for (int i = 0; i < pFilters.size(); i++) {
      if (!matches(pAttributes, pFilters.get(i)))
        return false;
    }
    return true;
  }

  /**
   * Evaluates "name:value", "OR(...)" and "AND(...)" against the attributes; an empty filter
   * matches nothing; a range term "name:[low..high]" (either bound may be left out) matches a
   * number or date (in milliseconds) within its bounds, and a record without the attribute.
   */
  boolean matches(Map<String, Object> pAttributes, String pFilter) {
    if (pFilter.length() == 0)
      return false;
    boolean or = pFilter.startsWith("OR(");
    if (or || pFilter.startsWith("AND(")) {
      String body = pFilter.substring(pFilter.indexOf('(') + 1, pFilter.length() - 1);
      List<String> terms = splitTerms(body);
      for (int i = 0; i < terms.size(); i++) {
        boolean match = matches(pAttributes, terms.get(i));
        if (or && match)
          return true;
        if (!or && !match)
          return false;
      }
      return !or;
    }
    int colon = pFilter.lastIndexOf(':');
    String value = pFilter.substring(colon + 1);
    Object attribute = pAttributes.get(pFilter.substring(0, colon));
    if (value.startsWith("[")) {
      if (attribute == null)
        return true;
      String[] bounds = value.substring(1, value.length() - 1).split("\\.\\.", -1);
      double number = Double.parseDouble(attribute.toString());
      return (bounds[0].length() == 0 || number >= Double.parseDouble(bounds[0]))
        && (bounds[1].length() == 0 || number <= Double.parseDouble(bounds[1]));
    }
    if (attribute == null)
      return false;
    String[] values = attribute.toString().split(" ");
    for (int i = 0; i < values.length; i++) {
      if (values[i].equals(value))
        return true;
    }
    return false;
  }

  /**
   * Splits the terms of an operator at the top-level commas.
   */
  List<String> splitTerms(String pBody) {
    List<String> terms = new ArrayList<String>();
    int depth = 0;
    int start = 0;
    for (int i = 0; i < pBody.length(); i++) {
      char c = pBody.charAt(i);
      if (c == '(')
        depth++;
      else if (c == ')')
        depth--;
      else if (c == ',' && depth == 0) {
        terms.add(pBody.substring(start, i));
        start = i + 1;
      }
    }
    terms.add(pBody.substring(start));
    return terms;
  }

  /**
   * Runs the handler with the default page size.
   */
  public ContentItem processDefault() throws CartridgeHandlerException {
    return process(new ResultsListConfig(mRecordsPerPage));
  }
}
